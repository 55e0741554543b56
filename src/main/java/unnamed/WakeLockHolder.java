/* Holds the boot's wake lock once made; release frees it if held. */
package unnamed;

import android.os.PowerManager;

public final class WakeLockHolder {
    public final int kind;
    public Object wakeLock;

    public WakeLockHolder(int kind, boolean held) {
        this.kind = kind;
    }

    public void release() {
        PowerManager.WakeLock lock = (PowerManager.WakeLock) wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
