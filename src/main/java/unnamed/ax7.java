/* Player event: metadata from the stream itself (title x, artist y, album X, artwork Y, genre Z); equal when every field is. */
package unnamed;

import java.util.Objects;

import kotlin.Pair;

public final class ax7 implements BrowseEvent {
    public final String x;
    public final String y;
    public final String X;
    public final String Y;
    public final String Z;

    public ax7(String title, String artist, String album, String artwork, String genre) {
        this.x = title;
        this.y = artist;
        this.X = album;
        this.Y = artwork;
        this.Z = genre;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.STREAM_METADATA;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("title", x), new Pair("artist", y), new Pair("album", X), new Pair("artwork", Y), new Pair("genre", Z)};
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ax7)) {
            return false;
        }
        ax7 that = (ax7) other;
        return Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(X, that.X) && Objects.equals(Y, that.Y) && Objects.equals(Z, that.Z);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, X, Y, Z);
    }
}
