/* The app's Expo package list, each package a ListenerProvider, and its Expo module list. */
package unnamed

import expo.modules.ModulesProvider

object PackageRegistry : ModulesProvider {
    @JvmStatic
    fun getPackages(): List<ListenerProvider> = listOf()

    override fun getModulesList(): List<Class<out BaseModule>> = listOf(
        DownloadPowerModule::class.java,
        EntertainmentMediaModule::class.java,
    )
}
