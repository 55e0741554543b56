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
        int i = this.kind;
        Set set = this.items;
        SetNotifier notifier = this.notifier;
        // Every non-zero kind, not only 1, takes the releaseSet branch.
        switch (i) {
            case 0:
                notifier.listener.handleSet(set);
                return;
            default:
                notifier.listener.releaseSet(set);
                return;
        }
    }
}
