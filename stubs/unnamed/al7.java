/* Stand-in for media3's MediaSessionImpl: the service's session side that runs a controller's disconnect (ControllerCommandTask kind 0) and its player commands (g). */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class al7 {
    public final n15 I = new n15();
    public final Map H = new HashMap();
    public boolean B;
    public boolean released;
    public final com.norrivo.trackplayer.TrackPlayerPlaybackService e;
    public final pk7 k;
    public final Commands g = new Commands();

    public al7(com.norrivo.trackplayer.TrackPlayerPlaybackService service) {
        e = service;
        k = service;
    }

    public boolean p() {
        return released;
    }

    public static boolean q(ho7 controller) {
        return controller instanceof ControllerInfo && "com.android.systemui".equals(((ControllerInfo) controller).getPackageName());
    }

    public boolean o(ho7 controller) {
        return controller instanceof ControllerInfo && e.getPackageName().equals(((ControllerInfo) controller).getPackageName());
    }

    /* Runs a controller's player command on the service's player: V0 a given action, T0 play. */
    public final class Commands {
        public void V0(ho7 controller, int sequence, int command, Object task) {
            ((gp7) task).run(e.getPlayer());
        }

        public void T0(ho7 controller, int sequence) {
            DevicePlayer player = e.getPlayer();
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }
}
