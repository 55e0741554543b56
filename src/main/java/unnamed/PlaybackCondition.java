/* A remote-command session as the playback service checks it: is JavaScript ready to take its commands? */
package unnamed;

import android.content.Context;

public abstract class PlaybackCondition {
    public abstract boolean isMet(Context context);
}
