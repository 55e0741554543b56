/* Stand-in: media3's listener that drops a controller whose item lookup failed (TaskRunnable kind 8). */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class ItemLookupListener implements Runnable {
    public final SessionController controller;
    public final ListenableFuture<Object> future;
    public final ControllerInfo info;

    public ItemLookupListener(SessionController controller, ListenableFuture<Object> future, ControllerInfo info, int kind) {
        this.controller = controller;
        this.future = future;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            future.get();
        } catch (Exception e) {
            controller.removeInfo(info);
        }
    }
}
