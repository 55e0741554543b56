/*
 * Stand-ins for React Native's headless JS task machinery under the shrunk names the track player
 * uses: b25 (HeadlessJsTaskContext, one per React context, got through lx0.C), z15
 * (HeadlessJsTaskConfig) and ee8 (its no-retry policy). A started task is handed to JavaScript as
 * a JSON line; it ends when finished (completeHeadlessTask) or when its timeout passes.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.jstasks.HeadlessJsTaskEventListener
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class ee8 {
    companion object {
        @JvmField val C0 = ee8()
    }
}

class z15(
    @JvmField val taskKey: String,
    @JvmField val data: WritableMap,
    @JvmField val timeout: Long,
    @JvmField val allowedInForeground: Boolean,
    @JvmField val retryPolicy: ee8,
)

class b25(private val context: ReactContext) {
    private val listeners = CopyOnWriteArraySet<HeadlessJsTaskEventListener>()
    private val activeTasks = HashSet<Int>()
    private val lastTaskId = AtomicInteger()
    private val handler = Handler(Looper.getMainLooper())

    fun a(listener: HeadlessJsTaskEventListener) {
        listeners.add(listener)
    }

    fun startTask(config: z15): Int {
        check(context.lifecycleState != LifecycleState.RESUMED || config.allowedInForeground) {
            "Tried to start task ${config.taskKey} while in foreground, but this is not allowed."
        }
        val taskId = lastTaskId.incrementAndGet()
        synchronized(activeTasks) { activeTasks.add(taskId) }
        JavaScriptRuntime.output(
            JSONObject().put("headlessTask", config.taskKey).put("data", Arguments.toJson(config.data))
                .put("taskId", taskId).toString()
        )
        if (config.timeout > 0) handler.postDelayed({ finishTask(taskId) }, config.timeout)
        listeners.forEach { it.onHeadlessJsTaskStart(taskId) }
        return taskId
    }

    fun finishTask(taskId: Int) {
        if (!synchronized(activeTasks) { activeTasks.remove(taskId) }) return
        JavaScriptRuntime.output(JSONObject().put("headlessTaskFinished", taskId).toString())
        handler.post { listeners.forEach { it.onHeadlessJsTaskFinish(taskId) } }
    }

    companion object {
        @JvmField val g = WeakHashMap<ReactContext, b25>()
    }
}

object lx0 {
    @JvmStatic
    fun C(context: ReactContext): b25 = synchronized(b25.g) { b25.g.getOrPut(context) { b25(context) } }
}
