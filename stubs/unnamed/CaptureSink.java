/* Stand-in for PostHog's client as a sink of session-replay events. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CaptureSink {
    public boolean enabled = true;
    public final List captured = new ArrayList();

    public boolean isEnabled() {
        return enabled;
    }
}
