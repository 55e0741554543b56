/* The service's record of its notification: shouldBeForeground, whether it should be in the foreground (playback on, ready or buffering), as of the last refresh. */
package unnamed;

public final class ForegroundState {
    public boolean shouldBeForeground;

    public void refresh(DevicePlayer player) {
        shouldBeForeground = player.getPlayWhenReady() && (player.getState() == 2 || player.getState() == 3);
    }
}
