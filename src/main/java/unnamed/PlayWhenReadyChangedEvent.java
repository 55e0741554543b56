/* Player event: playback started or stopped playing. */
package unnamed;

import kotlin.Pair;

/**
 * An event with one boolean, tagged PLAY_WHEN_READY_CHANGED; toPairs gives it under the key
 * playing, boxed as a Boolean so writableMapOf puts it with putBoolean.
 */
public final class PlayWhenReadyChangedEvent implements BrokerEvent {
    public final boolean playing;

    public PlayWhenReadyChangedEvent(boolean playing) {
        this.playing = playing;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.PLAY_WHEN_READY_CHANGED;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("playing", playing)};
    }
}
