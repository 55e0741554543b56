/*
 * Unregisters every ListenerEntry on unregisterAll. For each entry it resets and closes the
 * entry's lock and detaches its callback. It then checks that the lock points back to that entry
 * and clears the registration. Finally it nulls the list storage.
 */
package unnamed;

public class ListenerRegistry extends RegistryBase {

    public static final EmptyCallback emptyCallback = new EmptyCallback(1);
    public final ListenerList listeners = new ListenerList(0);
    public boolean registered = false;

    @Override
    public final void unregisterAll() {
        ListenerList list = this.listeners;
        int size = list.size();
        int i = 0;
        // i advances only after an entry unregisters cleanly. A mismatched or missing registration
        // returns early, leaving later entries and the list contents untouched.
        while (i < size) {
            ListenerEntry args = (ListenerEntry) list.get(i);
            ListenerLock opts = args.lock;
            opts.resetState();
            // isClosed stays true during detach and is cleared to false with the other flags once
            // the entry is unregistered.
            opts.isClosed = true;
            ListenerCallback callback = args.callback;
            if (callback != null) {
                args.detach(callback);
            }

            ListenerEntry regInner = opts.listenerEntry;
            if (regInner != null) {
                if (regInner != args) {
                    ArgumentChecks.require("Attempting to unregister the wrong listener");
                    return;
                }
                opts.listenerEntry = null;
                if (callback != null) {
                    boolean beforeUnregister = callback.onBeforeUnregister;
                }
                opts.isReset = true;
                opts.isActive = false;
                opts.isClosed = false;
                opts.hasPendingChange = false;
                i++;
            } else {
                ErrorHelper.fail("No listener register");
                return;
            }
        }
        // Nulling each slot drops the references, and resetting count empties the list.
        int count = list.count;
        Object[] elements = list.elements;
        for (int i2 = 0; i2 < count; i2++) {
            elements[i2] = null;
        }
        list.count = 0;
        list.dirty = false;
    }
}
