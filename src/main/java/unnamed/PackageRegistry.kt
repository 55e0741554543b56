/* The app's Expo package list, each package a ListenerProvider. */
package unnamed

object PackageRegistry {
    @JvmStatic
    fun getPackages(): List<ListenerProvider> = listOf()
}
