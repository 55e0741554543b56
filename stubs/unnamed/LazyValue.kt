/* Stand-in for kotlin's synchronized lazy under the name the app uses: the initializer runs on the first read of value. */
package unnamed

class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
