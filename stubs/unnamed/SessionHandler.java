/* Stand-in: media3's session handler: the session and token prepared, a fallback target and the published queue. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionHandler {
    public SessionTarget fallback = (info, session, token) -> { };
    public Object queued = new ArrayList();
    public Session session;
    public Token token;

    public void prepare(Session session, Token token) {
        this.session = session;
        this.token = token;
    }

    public static void publishAll(Object queued, ArrayList entries) {
        ((List) queued).clear();
        ((List) queued).addAll(entries);
    }
}
