/*
 * Groups the executor, scheduler, event sink and two task runners passed to the constructor into
 * one holder whose fields are each assigned once. The shared logger is named after ServiceClient
 * rather than this class.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorBundle {
    public static final Logger logger = Logger.getLogger(ServiceClient.class.getName());
    public final Executor executor;
    public final TaskScheduler scheduler;
    public final EventSink sink;
    public final TaskRunner cacheTaskRunner;
    public final TaskRunner fallbackTaskRunner;

    public ExecutorBundle(Executor executor, TaskScheduler scheduler, EventSink sink, TaskRunner cacheTaskRunner,
            TaskRunner fallbackTaskRunner) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.sink = sink;
        this.cacheTaskRunner = cacheTaskRunner;
        this.fallbackTaskRunner = fallbackTaskRunner;
    }
}
