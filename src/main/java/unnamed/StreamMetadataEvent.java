/* Player event: metadata from the stream itself (title, artist, album, artwork, genre); equal when every field is. */
package unnamed;

import java.util.Objects;

import kotlin.Pair;

public final class StreamMetadataEvent implements BrokerEvent {
    public final String title;
    public final String artist;
    public final String album;
    public final String artwork;
    public final String genre;

    public StreamMetadataEvent(String title, String artist, String album, String artwork, String genre) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.artwork = artwork;
        this.genre = genre;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.STREAM_METADATA;
    }

    @Override
    public Pair[] toPairs() {
        // The pairs keep the order title, artist, album, artwork, genre, and a null field still
        // yields a pair with a null second value rather than being left out.
        return new Pair[] {new Pair("title", title), new Pair("artist", artist), new Pair("album", album), new Pair("artwork", artwork), new Pair("genre", genre)};
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can make equality one-sided.
        if (!(other instanceof StreamMetadataEvent)) {
            return false;
        }
        StreamMetadataEvent that = (StreamMetadataEvent) other;
        // Objects.equals counts two nulls as equal, so two events whose artwork is null and whose
        // other fields match compare equal.
        return Objects.equals(title, that.title) && Objects.equals(artist, that.artist) && Objects.equals(album, that.album) && Objects.equals(artwork, that.artwork) && Objects.equals(genre, that.genre);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, so equal events hash alike; Objects.hash
        // accepts null fields.
        return Objects.hash(title, artist, album, artwork, genre);
    }
}
