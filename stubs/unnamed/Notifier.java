/* Stand-in: media3's controller notifier: counts updates and keeps what it published. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Notifier {
    public int updates;
    public final List<Object> published = new ArrayList<>();

    public void update(boolean force, boolean silent) {
        updates++;
    }

    public void publish(Object state, ControllerInfo info, List items) {
        published.add(new Object[] {state, info, items});
    }
}
