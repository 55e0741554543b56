/* The notification's identity: a supplies new ids, b is the current id, c whether it is active, d asks for a new id at the next activation, e holds the retired ids. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class e09 {
    public final Function0<Number> a;
    public int b;
    public boolean c;
    public boolean d;
    public final Collection<Integer> e = new ArrayList<>();

    public e09() {
        AtomicInteger ids = new AtomicInteger();
        this.a = ids::incrementAndGet;
        this.b = a.invoke().intValue();
    }
}
