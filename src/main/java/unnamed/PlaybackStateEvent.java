/* Player event: the playback state (idle, buffering, ready, ended). */
package unnamed;

import kotlin.Pair;

public final class PlaybackStateEvent implements BrokerEvent {
    public final String state;

    public PlaybackStateEvent(String state) {
        this.state = state;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.PLAYBACK_STATE;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("state", state)};
    }
}
