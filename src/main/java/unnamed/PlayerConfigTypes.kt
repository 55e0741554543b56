/* The enumerated player settings of PlayerConfig, and the lazily built serializers of its fields. */
package unnamed

enum class LiveResumeBehavior { POSITION, LIVE_EDGE }

enum class WakeMode { NONE, LOCAL, NETWORK }

enum class TaskRemovedBehavior { CONTINUE, STOP }

/** Kinds 9 to 13: the serializers of liveResumeBehavior, wakeMode, taskRemovedBehavior, availableCommands and progressSyncHttpHeaders. */
class ConfigSerializerFactory(private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    9 -> EnumSerializer(LiveResumeBehavior.values())
    10 -> EnumSerializer(WakeMode.values())
    11 -> EnumSerializer(TaskRemovedBehavior.values())
    12 -> ListSerializer(EnumSerializer(RemoteCommand.values()))
    13 -> MapSerializer(ppb.a)
    else -> throw IllegalArgumentException("Unknown serializer kind $kind")
  }
}
