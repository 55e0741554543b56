/* Player event: playback failed, with the error's category (network, source, renderer, unknown) and message. */
package unnamed;

import kotlin.Pair;

public final class PlaybackErrorEvent implements BrokerEvent {
    public final String category;
    public final String message;

    public PlaybackErrorEvent(String category, String message) {
        this.category = category;
        this.message = message;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.PLAYBACK_ERROR;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("code", category), new Pair("message", message)};
    }
}
