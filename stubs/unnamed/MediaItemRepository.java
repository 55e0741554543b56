/* Stand-in: the media items a session looks up by id, answered on the given executor (TaskRunnable kind 8). */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class MediaItemRepository {
    public final Map<Object, Object> items = new HashMap<>();

    public ListenableFuture<Object> createFuture(Executor executor, Object owner, String mediaId) {
        FutureBase future = new FutureBase();
        executor.execute(() -> future.complete(items.get(mediaId)));
        return future;
    }
}
