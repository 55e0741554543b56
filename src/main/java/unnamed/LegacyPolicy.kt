/* How remote commands are handled (by JavaScript, natively, or per command), as update_commands sends it. */
package unnamed

enum class HandlingMode { JS, NATIVE, HYBRID }

class LegacyPolicy(
  val handling: HandlingMode = HandlingMode.NATIVE,
  val perCommandHandling: Map<String, HandlingMode> = emptyMap(),
)
