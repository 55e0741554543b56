/* Stand-in for CameraX's VideoEncoderSession: its state code, surface, futures and executor. */
package unnamed;

import java.util.concurrent.Executor;

public class EncoderSession {
    public final Object encoderFactory;
    public final Executor executor;
    public final Object ioExecutor;
    public int state;
    public SurfaceHandle surfaceHandle;
    public FutureCompleter releasedCompleter;
    public FutureCompleter readyCompleter;
    public CompleterFuture releasedFuture;
    public CompleterFuture readyFuture;

    public EncoderSession(Object encoderFactory, Executor executor, Object ioExecutor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
        this.ioExecutor = ioExecutor;
    }

    public void stop() {
        if (readyCompleter != null) {
            readyCompleter.set(null);
        }
    }

    /**
     * This only completes the release future; CameraX's session also releases its encoder and
     * surface.
     */
    public void release() {
        if (releasedCompleter != null) {
            releasedCompleter.set(null);
        }
    }
}
