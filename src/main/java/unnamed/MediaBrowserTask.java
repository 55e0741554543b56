/*
 * Runnable that performs one of three controller steps chosen by mode. Mode 0 reconnects when the
 * controller is not released and has no session token. Mode 1 creates a MediaBrowserCompat and
 * starts connecting it. Any other mode tells the listener it is connected, on the application
 * thread.
 */
package unnamed;

import android.os.Looper;

public final class MediaBrowserTask implements Runnable {
    public final LegacyControllerImpl controller;
    public final int mode;

    /**
     * The token argument is not stored; this constructor always selects mode 2, which runs the
     * default branch.
     */
    public MediaBrowserTask(LegacyControllerImpl controller, CallbackToken token) {
        this.mode = 2;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LegacyControllerImpl controller = this.controller;
        switch (mode) {
            case 0:
                // Skips the connect when the controller is released or its session already has a
                // token.
                if (controller.released || ((LegacyState) controller.stateHolder.value).session.getToken() != null) {
                    return;
                }
                controller.connect();
                return;
            case 1:
                BrowserCompat browser = new BrowserCompat(controller.context, controller.sessionToken.impl.getComponentName(), new ConnectionCallback(controller), controller.wrapper.config.toBundle());
                // The browser is stored on the controller before connect is called.
                controller.browser = browser;
                CommonUtils.logDebug("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
                ((BrowserImplBase) browser.impl).mediaBrowser.connect();
                return;
            default:
                ControllerWrapper wrapper = controller.wrapper;
                wrapper.getClass();
                // Must run on the application handler's looper, or checkState fails.
                StateChecks.checkState(Looper.myLooper() == wrapper.applicationHandler.getLooper());
                ControllerCallbacks callbacks = wrapper.listener;
                callbacks.getClass();
                ControllerCallbacks.checkThread();
                int sdkInt = PlatformInfo.SDK_INT;
                callbacks.notifyConnected();
                return;
        }
    }

    public MediaBrowserTask(LegacyControllerImpl controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }
}
