/* The service's progress timer task (kind 0): each tick goes to the main thread, where it sends the player's progress to JavaScript. */
package unnamed;

import android.os.Handler;

import com.norrivo.trackplayer.TrackPlayerPlaybackService;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    private final Handler handler;
    private final TrackPlayerPlaybackService service;
    private final int kind;

    public ProgressTimerTask(Handler handler, TrackPlayerPlaybackService service, int kind) {
        this.handler = handler;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.post(this::tick);
    }

    // The one step of each tick; the progress sync's step belongs here too.
    private void tick() {
        z88.t(service, new ProgressEvent(service.getPlayer()));
    }
}
