/* Boot outcome: the host started; context is its active React context, or null. */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public final class ContextResolution extends BootOutcome {
    public final ReactApplicationContext context;

    public ContextResolution(ReactApplicationContext context) {
        this.context = context;
    }
}
