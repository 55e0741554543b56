/*
 * Forwards each rendered-frame callback to two receivers, primary first, passing the same
 * timestamps, track format and media format.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualFrameSink implements FrameRenderer {
    public final FrameSink secondary;
    public final FrameRenderer primary;

    public DualFrameSink(FrameSink secondary, FrameRenderer primary) {
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onFrameRendered(long j, long j2, TrackFormat trackFormat, MediaFormat mediaFormat) {
        this.primary.onFrameRendered(j, j2, trackFormat, mediaFormat);
        this.secondary.onFrameRendered(j, j2, trackFormat, mediaFormat);
    }
}
