/* The notification's identity: nextId supplies new ids, id is the current one, active whether it is active, renewOnActivation asks for a new id at the next activation, retiredIds holds the retired ids. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class NotificationIdentity {
    public final Function0<Number> nextId;
    public int id;
    public boolean active;
    public boolean renewOnActivation;
    public final Collection<Integer> retiredIds = new ArrayList<>();

    public NotificationIdentity() {
        AtomicInteger ids = new AtomicInteger();
        this.nextId = ids::incrementAndGet;
        this.id = nextId.invoke().intValue();
    }
}
