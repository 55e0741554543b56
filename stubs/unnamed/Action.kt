/* Stand-in for a no-argument callback. */
package unnamed

fun interface Action {
    fun invoke()
}
