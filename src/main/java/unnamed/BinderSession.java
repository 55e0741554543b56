/*
 * Wraps a binder, its token string and a session id as a RemoteService by handing all three to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxyBase implements RemoteService {
    public BinderSession(IBinder binder, String iBinderToken, int sessionId) {
        super(binder, iBinderToken, sessionId);
    }
}
