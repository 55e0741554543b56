/* Stand-in: hands a collection to a target with options (TaskRunnable kinds 14 and 15). */
package unnamed;

import java.util.Collection;

public class Dispatcher {
    public void dispatchTo(Target target, Options options, Collection items) {
        target.received.addAll(items);
    }
}
