/* Waits on the React host for its context; once there, stops listening and hands the context to the broker. */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public final class HostAttachListener implements InstanceEventListener {
    public final int kind;
    public final ReactHostHandle host;

    public HostAttachListener(int kind, ReactHostHandle host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        PlaybackEventBroker.unregisterListener(host, this);
        PlaybackEventBroker.mainHandler.post(new ReactContextTask((ReactApplicationContext) context, 2));
    }
}
