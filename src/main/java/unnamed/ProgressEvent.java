/* Player event: the progress timer's tick, with position, duration and buffered position in seconds (an unknown duration is 0). */
package unnamed;

import kotlin.Pair;

public final class ProgressEvent implements BrokerEvent {
    public final double position;
    public final double duration;
    public final double buffered;

    public ProgressEvent(DevicePlayer player) {
        long durationMs = player.getDuration();
        position = player.getPosition() / 1000.0;
        duration = durationMs > 0L ? durationMs / 1000.0 : 0.0;
        buffered = player.getBufferedPosition() / 1000.0;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.PLAYBACK_PROGRESS_UPDATED;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("position", position), new Pair("duration", duration), new Pair("buffered", buffered)};
    }
}
