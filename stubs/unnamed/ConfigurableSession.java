/* Stand-in: CameraX's capture session as its config is applied (TaskDispatchRunnable kinds 16 and 21). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableSession {
    public SessionSettings applied;
    public boolean closing;
    public List sessionCallbacks = new ArrayList();
    public List captureCallbacks = new ArrayList();

    public void applyConfig(SessionSettings settings, boolean closing) {
        this.applied = settings;
        this.closing = closing;
    }
}
