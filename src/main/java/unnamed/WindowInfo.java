/*
 * Holds a window's default position and duration, whether it is seekable, its jj7 item and a uid.
 * UNSET uses the same sentinel for both times, jj7.g as the item and "UNKNOWN_CONTENT_ID" as the
 * uid.
 */
package unnamed;

public final class WindowInfo {

    public static final WindowInfo UNSET = new WindowInfo(-9223372036854775807L, -9223372036854775807L, false, jj7.g, "UNKNOWN_CONTENT_ID");
    public final jj7 mediaItem;
    public final long defaultPositionUs;
    public final long durationUs;
    public final boolean isSeekable;
    public final String uid;

    public WindowInfo(long defaultPositionUs, long durationUs, boolean isSeekable, jj7 mediaItem, String uid) {
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.mediaItem = mediaItem;
        this.uid = uid;
    }
}
