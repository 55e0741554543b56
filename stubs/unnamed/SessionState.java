/* Stand-in: media3's DRM session state passed to an acquired-session event. */
package unnamed;

public class SessionState {
    public SessionListener listener;
}
