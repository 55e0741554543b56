/* The service's record of its notification: y0, whether it should be in the foreground (playback on, ready or buffering), as of the last refresh. */
package unnamed;

public final class ForegroundState {
    public boolean y0;

    public void refresh(DevicePlayer player) {
        y0 = player.getPlayWhenReady() && (player.getState() == 2 || player.getState() == 3);
    }
}
