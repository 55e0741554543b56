/* Stand-in for a library future type (ListenableFuture) that library code awaits or chains. */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingResult extends ListenableFuture<Object> {
}
