/*
 * Maps an input object to a result chosen by kind, always reading from the same holder. Kind 0
 * takes a Scope and pairs it with every item of holder.items() as a Binding. Kind 1 takes a Scope
 * and wraps every value of holder.entries() in an EntryWrapper; the scope is used only for the
 * null check. Any other kind takes a Receiver, runs Validator.check on the holder and returns
 * null. The four-argument constructor always selects kind 2 and keeps none of its other arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final int kind;
    public final Holder holder;

    public ResultMapper(Holder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public ResultMapper(Holder holder, Config scopePathRef, Options options, Extra extra) {
        this.kind = 2;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Scope scope = (Scope) obj;
                // Calling getClass() here only forces a NullPointerException when the scope is
                // null. The same idiom guards the items, the entries and the receiver.
                scope.getClass();
                List items = holder.items();
                items.getClass();
                Collection bindings = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    Item item = (Item) itemIterator.next();
                    // A null item makes requireNonNull throw, and the bindings built so far are
                    // dropped with the list.
                    bindings.add(new Binding(scope, Objects.requireNonNull(item)));
                }
                return bindings;
            case 1:
                Scope target = (Scope) obj;
                target.getClass();
                Collection entries = holder.entries().values();
                entries.getClass();
                Collection wrappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                Iterator entryIterator = entries.iterator();
                while (entryIterator.hasNext()) {
                    Entry entry = (Entry) entryIterator.next();
                    wrappers.add(new EntryWrapper(entry, 0));
                }
                return wrappers;
            default:
                ((Receiver) obj).getClass();
                Validator.check(holder);
                return null;
        }
    }
}
