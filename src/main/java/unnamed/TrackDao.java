/*
 * Contract for track data operations. Most methods return a PendingResult rather than a value,
 * covering submissions, configuration, fetching by one id or many ids, releasing a set of items,
 * applying value maps and finishing. listItems returns a List directly, close returns nothing, and
 * await takes a ResultContinuation and returns an Object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface TrackDao {

    List listItems(int start, int count, int mode, ArrayList items);

    PendingResult submit(List requests, List outputs, List extras, ValueSpec firstSpec, ValueSpec secondSpec, ValueSpec thirdSpec, ActionSpec action, long value, Function1 callback);

    PendingResult start();

    void close();

    PendingResult submitAll(List requests, List outputs, List extras);

    Object await(ResultContinuation continuation);

    PendingResult configure(RequestSpec spec, Map options);

    PendingResult fetch(int id);

    PendingResult fetchMany(List ids);

    PendingResult release(LinkedHashSet items, boolean force);

    PendingResult apply(Map values, DataListener listener, ExecutorRef executor);

    PendingResult applyAll(Map values, ExecutorRef executor);

    PendingResult finish();
}
