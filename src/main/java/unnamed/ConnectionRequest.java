/*
 * One controller connection as the controller manager tracks it: whether it is configured, its
 * callbacks (configure, ready, released), whether ready was reported, and the connected controller
 * or the future still connecting it.
 */
package unnamed;

public class ConnectionRequest {
    public boolean configured;
    public Object onConnected;
    public Object onReady;
    public boolean readyNotified;
    public Object onRelease;
    public Object connectedController;
    public Object pendingFuture;
}
