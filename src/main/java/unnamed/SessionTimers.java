/*
 * The broker's record of the headless tasks it started on one task context: each task's wake-lock
 * deadline by task id, and the task id for each token sent to JavaScript. A finished task drops its
 * deadline and the wake lock follows the deadlines left.
 */
package unnamed;

import com.facebook.react.jstasks.HeadlessJsTaskEventListener;

import java.util.HashMap;

public class SessionTimers implements HeadlessJsTaskEventListener {
    public final HashMap<Integer, Long> deadlines = new HashMap<>();
    public final HashMap<String, Integer> taskIds = new HashMap<>();

    @Override
    public void onHeadlessJsTaskStart(int taskId) {
    }

    @Override
    public void onHeadlessJsTaskFinish(int taskId) {
        deadlines.remove(taskId);
        taskIds.values().remove(taskId);
        PlaybackEventBroker.updateWakeLock();
    }
}
