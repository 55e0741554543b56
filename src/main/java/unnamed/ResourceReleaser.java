/*
 * Player listener bound to one owner and switch id that ends that switch in LiveSwitchCache as
 * events arrive. Timeline changes and errors cancel it only after isSwitchCurrent reports false,
 * while callback B always cancels it.
 */
package unnamed;

/**
 * Listener that ends the pending switch of an owner in {@link LiveSwitchCache} on player events.
 */
public final class ResourceReleaser implements z09 {
    public final b19 owner;
    public final long switchId;

    public ResourceReleaser(b19 owner, long switchId) {
        this.owner = owner;
        this.switchId = switchId;
    }

    @Override
    public final void K(acc timeline, int reason) {
        // getClass throws NullPointerException for a null timeline before the cache is consulted.
        timeline.getClass();
        if (!LiveSwitchCache.isSwitchCurrent(owner, switchId)) {
            LiveSwitchCache.cancelSwitch(owner, switchId);
        }
    }

    @Override
    public final void t(int playbackState) {
        // States 1, 3 and 4 end the pending switch; any other state leaves it alone.
        if (playbackState == 3 || playbackState == 4) {
            LiveSwitchCache.cancelSwitch(owner, switchId);
        } else if (playbackState == 1) {
            LiveSwitchCache.cancelSwitch(owner, switchId);
        }
    }

    @Override
    public final void q(int errorClass, jj7 holder) {
        if (!LiveSwitchCache.isSwitchCurrent(owner, switchId)) {
            LiveSwitchCache.cancelSwitch(owner, switchId);
        }
    }

    @Override
    public final void B(b09 eventTime) {
        eventTime.getClass();
        LiveSwitchCache.cancelSwitch(owner, switchId);
    }
}
