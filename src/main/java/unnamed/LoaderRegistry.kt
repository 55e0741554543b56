/* Holds the app's Expo package list, made on its first read. */
package unnamed

object LoaderRegistry {
    @JvmStatic
    val lazyPackages: Lazy<List<ListenerProvider>> = lazy { PackageRegistry.getPackages() }
}
