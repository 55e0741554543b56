/*
 * Loads data from the store and runs each queued function from initTask.Y against a zh2 built from
 * a lock, a flag and a data holder. It then clears that list, sets the flag while holding the lock
 * and releases it. The result is an sg2 of the loaded value, its hash and an int from the store's
 * coordinator. Labels 1–4 mark the resume point after each suspending call. Before every
 * suspension, the locals needed later are parked in the generic fields, whose roles change from
 * state to state.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Loads the data, runs the queued tasks, then unlocks and builds the result
 * from the loaded value, its hash and the coordinator's number.
 */
class CollectAndInvokeContinuation(
    @JvmField val store: pi2,
    @JvmField val initTask: g0b,
    completion: s62?,
) : qub(1, completion), Function1<Any?, Any?> {
    /**
     * Like collected, value and valueHolder, this holds whichever local the current label needs on
     * resume. The lock, flag and data holder are rotated through these fields between labels 2 and
     * 3.
     */
    @JvmField var item: Any? = null
    @JvmField var collected: Any? = null
    /**
     * Task iterator kept across a task's suspension so a resume at label 2 continues with the next
     * task, not the first.
     */
    @JvmField var iterator: Iterator<*>? = null
    /**
     * Hash of the loaded value, saved for the final suspension at label 4.
     */
    @JvmField var hash: Int = 0
    @JvmField var label: Int = 0
    @JvmField var value: Any? = null
    @JvmField var valueHolder: Serializable? = null

    /**
     * The new instance shares the store and initTask but starts at label 0.
     */
    override fun create(completion: s62?): s62 {
        return CollectAndInvokeContinuation(store, initTask, completion)
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as s62?) as CollectAndInvokeContinuation).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        val state = this.label
        val initTask = this.initTask
        val store = this.store
        val suspended = COROUTINE_SUSPENDED
        val hash: Int
        val loaded: Any?
        if (state == 4) {
            hash = this.hash
            loaded = this.value
            ResultChecker.throwOnFailure(current)
        } else {
            val lock: r68
            val dataRef: z3a
            val initialized: v3a
            if (state == 3) {
                lock = item as r68
                dataRef = valueHolder as z3a
                initialized = this.value as v3a
                ResultChecker.throwOnFailure(current)
            } else {
                val heldLock: r68
                val api: zh2
                var tasksIterator: Iterator<*>? = null
                if (state == 2) {
                    tasksIterator = this.iterator!!
                    api = collected as zh2
                    dataRef = item as z3a
                    initialized = valueHolder as v3a
                    heldLock = this.value as r68
                    ResultChecker.throwOnFailure(current)
                } else {
                    val target: z3a
                    if (state == 1) {
                        target = collected as z3a
                        dataRef = item as z3a
                        initialized = valueHolder as v3a
                        heldLock = this.value as r68
                        ResultChecker.throwOnFailure(current)
                    } else if (state == 0) {
                        ResultChecker.throwOnFailure(current)
                        // A new lock, flag and zero-initialised holder are created. The holder is
                        // stored both as the data reference and as the target that receives the
                        // loaded data.
                        heldLock = t68()
                        initialized = v3a()
                        target = z3a(0)
                        this.value = heldLock
                        valueHolder = initialized
                        item = target
                        collected = target
                        this.label = 1
                        // The result is read as sg2, and its b becomes the holder's value before
                        // the tasks run.
                        current = pi2.f(store, true, this)
                        if (current === suspended) {
                            return suspended
                        }
                        dataRef = target
                    } else {
                        rwb.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target.x = (current as sg2).b
                    api = zh2(heldLock, initialized, dataRef, store)
                    // A null list skips the loop entirely.
                    val tasks = initTask.Y as List<*>?
                    if (tasks != null) {
                        tasksIterator = tasks.iterator()
                    }
                }
                if (tasksIterator != null) {
                    while (tasksIterator.hasNext()) {
                        val task = tasksIterator.next() as Function2<Any?, Any?, Any?>
                        // State is re-saved on every iteration because any task may suspend.
                        this.value = heldLock
                        valueHolder = initialized
                        item = dataRef
                        collected = api
                        this.iterator = tasksIterator
                        this.label = 2
                        if (task.invoke(api, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The list is cleared, so later runs on the same initTask see null and run no
                // tasks.
                initTask.Y = null
                this.value = initialized
                valueHolder = dataRef
                item = heldLock
                collected = null
                this.iterator = null
                this.label = 3
                // Label 3 waits on f, and its resume path reads the lock from item, the holder
                // from valueHolder and the flag from value.
                val mutex = heldLock as t68
                lock = mutex
                if (mutex.f(this) === suspended) {
                    return suspended
                }
            }
            // The flag is set inside try, so i(null) releases the lock even if setting it throws.
            try {
                initialized.x = true
            } finally {
                (lock as t68).i(null)
            }
            loaded = dataRef.x
            // A null loaded value hashes to 0.
            hash = loaded?.hashCode() ?: 0
            val coordinator = store.g()
            this.value = loaded
            valueHolder = null
            item = null
            this.hash = hash
            this.label = 4
            val number: Any? = coordinator.a()
            if (number === suspended) {
                return suspended
            }
            current = number
        }
        // For example, a loaded value "abc" and a coordinator result of 7 give sg2("abc",
        // "abc".hashCode(), 7).
        val intValue = (current as Number).toInt()
        return sg2(loaded, hash, intValue)
    }
}
