/* Stand-in for Guava's directExecutor: runs each task at once on the calling thread. */
package unnamed;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor(0);

    public InlineExecutor(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
