/*
 * Runs one of two listener calls on notifier with the stored set: kind 0 calls handleSet, and any
 * other kind calls releaseSet.
 */
package unnamed;

import java.util.Set;

public final class SetActionRunnable implements Runnable {
    public final int kind;
    public final SetNotifier notifier;
    public final Set items;

    public SetActionRunnable(SetNotifier notifier, Set items, int kind) {
        this.kind = kind;
        this.notifier = notifier;
        this.items = items;
    }

    @Override
    public final void run() {
        // Every non-zero kind, not only 1, takes the releaseSet branch.
        switch (this.kind) {
            case 0:
                this.notifier.listener.handleSet(this.items);
                return;
            default:
                this.notifier.listener.releaseSet(this.items);
                return;
        }
    }
}
