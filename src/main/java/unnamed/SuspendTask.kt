/*
 * Runs one of five coroutine bodies, chosen by the variant fixed in the constructor: running a
 * block with a wrapped scope, putting an image on the clipboard, loading an image and reporting
 * its size, launching a file picker, and applying a function before emitting its result to a
 * collector. g is the three-argument entry point. It builds a fresh instance with the same
 * captured objects, stores the call's argument in input and starts invokeSuspend. invokeSuspend is
 * a state machine keyed by label. It parks what the resume path needs in input and extra before
 * each suspending call.
 */
package unnamed

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.PersistableBundle
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.clipboard.SetImageOptions
import expo.modules.filesystem.PickFileOptions
import expo.modules.image.Image
import expo.modules.image.records.ImageLoadOptions
import expo.modules.image.records.SourceMap
import expo.modules.kotlin.exception.CodedException
import java.io.File
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics

/**
 * Several suspend lambdas sharing one class; [variant] selects the body that runs.
 */
class SuspendTask : qub, pp4 {
    /**
     * Call argument set by g: a scope, an argument array or a collector. Variants 1–3 clear it
     * before suspending, and variant 4 clears it before emitting.
     */
    @JvmField var input: Any? = null
    /**
     * Resume point: 0 before the first run, 1 after the first suspending call, and 2 after
     * emitting in variant 4. Any other value is rejected on resume.
     */
    @JvmField var label: Int = 0
    /**
     * Read by both g and invokeSuspend to pick the body. It is 0 or 4 from the dedicated
     * constructors, and whatever the caller passes from the general one.
     */
    @JvmField val variant: Int
    /**
     * Variant 0 keeps the target here and variant 4 the function. Variants 1–3 use it to carry
     * their options or source map across the suspension.
     */
    @JvmField var extra: Any? = null
    /**
     * Captured block or module. In variant 4 it instead holds the value that g passes to the
     * function.
     */
    @JvmField var receiver: Any? = null

    /**
     * Builds variant 0 with the block in receiver and the target in extra.
     */
    constructor(block: nc3, target: ef, completion: s62?) : super(3, completion) {
        variant = 0
        receiver = block
        extra = target
    }

    /**
     * Builds variants 1–3, keeping the captured module or holder in receiver.
     */
    constructor(completion: s62?, captured: Any?, variant: Int) : super(3, completion) {
        this.variant = variant
        receiver = captured
    }

    /**
     * Builds variant 4 with the function in extra. Receiver stays null until g copies the second
     * argument into it.
     */
    constructor(function: Function2<Any?, Any?, Any?>, completion: s62?) : super(3, completion) {
        variant = 4
        extra = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(first: Any?, second: Any?, completion: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = first as kf
                val task = SuspendTask(receiver as nc3, extra as ef, completion as s62?)
                task.input = scope
                return task.invokeSuspend(Unit)
            }
            1 -> {
                val args = second as Array<*>
                val task = SuspendTask(completion as s62?, receiver as gr1, 1)
                task.input = args
                return task.invokeSuspend(Unit)
            }
            2 -> {
                val args = second as Array<*>
                val task = SuspendTask(completion as s62?, receiver as sw3, 2)
                task.input = args
                return task.invokeSuspend(Unit)
            }
            3 -> {
                val args = second as Array<*>
                val task = SuspendTask(completion as s62?, receiver as z3a, 3)
                task.input = args
                return task.invokeSuspend(Unit)
            }
            else -> {
                val collector = first as ee4
                val task = SuspendTask(extra as Function2<Any?, Any?, Any?>, completion as s62?)
                task.input = collector
                task.receiver = second
                return task.invokeSuspend(Unit)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        // A label other than 0 or 1 means a resume arrived before the body was
                        // started, so rwb.g gets a message and null is returned.
                        rwb.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecker.throwOnFailure(result)
                } else {
                    ResultChecker.throwOnFailure(result)
                    val scope = input as kf
                    val block = receiver as nc3
                    val target = extra as ef
                    // Label is set to 1 before invoking the block, so if the block suspends, the
                    // later resume takes the branch that just finishes with Unit.
                    val action = n0(target, scope, 2)
                    this.label = 1
                    if (block.invoke(action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val module = receiver as gr1
                val args = input as Array<*>?
                val state = this.label
                var value = result
                // Any failure while building or setting the clip ends up here.
                val failure: Throwable = run failed@{
                    val options: SetImageOptions
                    if (state != 0) {
                        if (state != 1) {
                            rwb.g("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // On resume the argument array has been released, so the options come back
                        // from extra.
                        options = extra as SetImageOptions
                        try {
                            ResultChecker.throwOnFailure(value)
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    } else {
                        ResultChecker.throwOnFailure(value)
                        val firstArg = args!![0]
                        options = args[1] as SetImageOptions
                        val path = firstArg as String
                        try {
                            val context: ReactApplicationContext = module.c()
                            val cacheDir = module.a.value as File
                            // Input is dropped and the options saved into extra before suspending,
                            // because only extra is read again on the resume path.
                            input = null
                            extra = options
                            this.label = 1
                            // The resolved or resumed value is treated as ClipData below.
                            value = i87.r(context, path, cacheDir, this)
                            if (value === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }
                    try {
                        val clip = value as ClipData
                        // For a sensitive image, a bundle carrying the IS_SENSITIVE flag replaces
                        // the description's extras before the clip is set. Otherwise the clip is
                        // set unchanged.
                        if (options.isSensitive) {
                            val description: ClipDescription = clip.description
                            val bundle = PersistableBundle()
                            bundle.putBoolean("android.content.extra.IS_SENSITIVE", true)
                            description.extras = bundle
                        }
                        module.b().setPrimaryClip(clip)
                    } catch (e: Throwable) {
                        return@failed e
                    }
                    return Unit
                }
                failure.printStackTrace()
                // The trace is printed first. A CodedException is rethrown as is, and any other
                // failure is wrapped in q82 with a fixed message.
                throw if (failure !is CodedException) q82("Failed to save image into clipboard", failure) else failure
            }
            2 -> {
                val module = receiver as sw3
                val args = input as Array<*>?
                val state = this.label
                var value = result
                val sourceMap: SourceMap
                if (state != 0) {
                    if (state != 1) {
                        rwb.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    sourceMap = extra as SourceMap
                    ResultChecker.throwOnFailure(value)
                } else {
                    ResultChecker.throwOnFailure(value)
                    val firstArg = args!![0]
                    // A null options argument becomes a default ImageLoadOptions when the loader
                    // is built.
                    val options = args[1] as ImageLoadOptions?
                    sourceMap = firstArg as SourceMap
                    val loader = qb2(module.appContext, sourceMap, options ?: ImageLoadOptions())
                    input = null
                    // The source map is kept in extra because its uri is needed after the loader
                    // resumes.
                    extra = sourceMap
                    this.label = 1
                    value = loader.H(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val image = value as Image
                // A missing uri is passed as an empty string, together with the drawable's
                // intrinsic width and height. The loaded Image itself is the result.
                val uri = sourceMap.uri ?: ""
                module.b((image.X as Drawable).intrinsicWidth, (image.X as Drawable).intrinsicHeight, uri)
                return image
            }
            3 -> {
                val args = input as Array<*>?
                val state = this.label
                var value = result
                val options: PickFileOptions?
                if (state != 0) {
                    if (state != 1) {
                        rwb.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    options = extra as PickFileOptions?
                    ResultChecker.throwOnFailure(value)
                } else {
                    ResultChecker.throwOnFailure(value)
                    // Options may be null, and each request field below then falls back to a
                    // default.
                    options = args!![0] as PickFileOptions?
                    val launcherValue = (receiver as z3a).x
                    // An unset launcher passes the field name to Intrinsics' lateinit check, and a
                    // NullPointerException is thrown.
                    if (launcherValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filePickerLauncher")
                        throw NullPointerException()
                    }
                    val launcher = launcherValue as gx
                    val initialUri: Uri? = options?.initialUri
                    // With null options the request becomes (null, emptyList(), false, FILE). With
                    // options that only set multipleFiles = true, it is (null, emptyList(), true, FILE).
                    val mimeTypes = options?.mimeTypes ?: emptyList()
                    val multiple = options?.multipleFiles ?: false
                    val request = n44(initialUri, mimeTypes, multiple, gx8.FILE)
                    input = null
                    extra = options
                    this.label = 1
                    value = launcher.a(request, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val pickResult = value as q44
                // On p44, a multiple-file pick returns the whole a, and a single pick returns
                // zt1.Q0(a). An o44 throws ex8, and any other result calls UnreachableGuard.noMatch() and returns
                // null.
                if (pickResult is p44) {
                    if (options?.multipleFiles == true) {
                        return pickResult.a
                    }
                    return zt1.Q0(pickResult.a)
                }
                if (pickResult is o44) {
                    throw ex8()
                }
                UnreachableGuard.noMatch()
                return null
            }
            else -> {
                val state = this.label
                var value = result
                val collector: ee4
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 means the collector has already taken the value, so resuming
                        // only finishes with Unit.
                        if (state == 2) {
                            ResultChecker.throwOnFailure(value)
                            return Unit
                        }
                        rwb.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = input as ee4
                    ResultChecker.throwOnFailure(value)
                } else {
                    ResultChecker.throwOnFailure(value)
                    collector = input as ee4
                    val argument = receiver
                    val function = extra as Function2<Any?, Any?, Any?>
                    // The collector stays in input across the function's suspension because it is
                    // needed once the value arrives.
                    input = collector
                    this.label = 1
                    value = function.invoke(argument, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Input is released and label moved to 2 before emitting, so a resume after the
                // collector suspends ends immediately.
                input = null
                this.label = 2
                if (collector.a(value, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
