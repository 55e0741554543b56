/* The type of the playback service's companion (its h1), under both names its listeners and timer tasks use. */
package unnamed

open class ServiceLock

open class a4c : ServiceLock()
