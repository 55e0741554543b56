/* Stand-in for Kotlin's EmptyList under its obfuscated name (vk3.x). */
package unnamed

object vk3 {
    @JvmField val x: List<Nothing> = emptyList()
}
