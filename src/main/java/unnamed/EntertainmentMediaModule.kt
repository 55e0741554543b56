/*
 * Exposes media work to the app: it detects headphones, reports output latency and renders an
 * offline mix of an optional video track, a music track and an optional voice track into one
 * output file. definition() registers the module name, a headphones event, two synchronous
 * functions, a render function taking a RenderInput, and start and stop observing callbacks. The
 * companion holds the work. getHeadphoneType scans the audio outputs. renderMedia turns each
 * source into a clipped item through createMediaItem, applies a gain with createVolumeEffect,
 * wraps each item in its own sequence and builds a transformer with a TransformerListener holding
 * the promise, output file and input. When it is called on the transformer's looper, it starts the
 * export at once.
 */
package unnamed

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Trace
import com.facebook.react.bridge.ReactApplicationContext
import com.galvator.entertainment.RenderInput
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import com.google.common.collect.Sets
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class EntertainmentMediaModule : BaseModule() {
    @JvmField
    var appContextHolder: AppContextHolder? = null

    /**
     * Returns the React context from the app context when there is one. Otherwise it calls ErrorReporter.report()
     * and returns null, so a caller that applies !!, such as getHeadphoneType, throws in that
     * case.
     */
    fun getReactContext(): ReactApplicationContext? {
        val context = appContext.reactContextHolder.currentContext()
        if (context != null) {
            return context
        }
        ErrorReporter.report()
        return null
    }

    override fun definition(): ModuleDefinition {
        TraceHelper.beginSection(".ModuleDefinition", "[ExpoModulesCore] ", EntertainmentMediaModule::class.java)
        // All registration happens inside this try, so Trace.endSection in the finally runs
        // whether building the definition succeeds or throws.
        try {
            val builder = DefinitionBuilder(this, false)
            val syncFunctions = builder.syncFunctions
            val eventListeners = builder.eventObservers
            // builder.moduleName is assigned the module name here, and builder.build() at the end produces the
            // finished definition from everything registered in between.
            builder.moduleName = "EntertainmentMedia"

            builder.Events("onHeadphonesChange")

            // Both zero-argument functions key their return type on Any::class.java. On a miss,
            // the type is resolved, wrapped in ReturnType and stored, so the latency lookup below uses
            // the same key and reuses whatever was stored here.
            val headphonesArgs = arrayOf<ArgumentSpec>()
            val returnTypes = ReturnTypeProvider.types
            var headphonesReturnType = returnTypes[Any::class.java] as ReturnType?
            if (headphonesReturnType == null) {
                val kType = zf8.O(Any::class.java)
                val resolvedType = kType ?: zf8.Q(Any::class.java, null)
                headphonesReturnType = ReturnType(resolvedType)
                returnTypes[Any::class.java] = headphonesReturnType
            }
            // getHeadphones goes into the synchronous function map with an invoker that holds this
            // module, which is what lets it reach the React context.
            syncFunctions["getHeadphones"] =
                SyncFunctionComponent("getHeadphones", headphonesArgs, headphonesReturnType, GetHeadphonesInvoker(17, this))

            val latencyArgs = arrayOf<ArgumentSpec>()
            var latencyReturnType = returnTypes[Any::class.java] as ReturnType?
            if (latencyReturnType == null) {
                val kType = zf8.O(Any::class.java)
                val resolvedType = kType ?: zf8.Q(Any::class.java, null)
                latencyReturnType = ReturnType(resolvedType)
                returnTypes[Any::class.java] = latencyReturnType
            }
            // Unlike getHeadphones, the latency invoker receives no module reference.
            syncFunctions["getOutputLatencyMs"] = SyncFunctionComponent(
                "getOutputLatencyMs",
                latencyArgs,
                latencyReturnType,
                OutputLatencyInvoker(19)
            )

            val converterProvider = builder.converters
            val argumentCache = AnyTypeProvider.typesMap
            // The render argument is cached under the pair of the RenderInput class and false.
            val inputClass = ReflectionHelper.factory.getOrCreateKotlinClass(RenderInput::class.java)
            val cacheKey = Pair(inputClass, false)
            var renderArgument = argumentCache[cacheKey] as ArgumentSpec?
            if (renderArgument == null) {
                // Building the converter may throw. The throwable is wrapped in CaughtFailure, so a failure
                // becomes the fallback below instead of escaping definition().
                val converted: Any = try {
                    val typeInfo = RawTypeDescriptors.fromEnumType(TypeRefs.of(RenderInput::class.java, false, null))
                    val renderInputType = AppTypeProviders.renderInputType
                    ArgumentTypeDescriptor(typeInfo, renderInputType)
                } catch (e: Throwable) {
                    CaughtFailure(e)
                }
                // Only a successful ArgumentTypeDescriptor result is used. A CaughtFailure result falls back to the converter
                // from KTypeDescriptors.fromKType for RenderInput.
                val success = (if (converted !is CaughtFailure) converted else null) as ArgumentTypeDescriptor?
                val converter = success ?: KTypeDescriptors.fromKType(ReflectionHelper.typeOf(RenderInput::class.java))
                renderArgument = ArgumentSpec(converter, converterProvider)
            }
            val renderArgs = arrayOf<ArgumentSpec>(renderArgument)
            // render goes into a different map from the synchronous functions and takes exactly
            // one argument, the RenderInput.
            builder.asyncFunctions["render"] =
                AsyncFunctionComponent(
                    "render",
                    renderArgs,
                    RenderHandler(5, this),
                    0
                )

            // One RequestCallback class serves both listeners: 0 marks start observing and 1 marks
            // stop observing. Both share ObserverScope.t.
            val startObserving = RequestCallback(this, 0)
            val scope = ObserverScope.t
            eventListeners.add(EventObservingDefinition(ObserverType.StartObserving, scope, startObserving))
            val stopObserving = RequestCallback(this, 1)
            eventListeners.add(EventObservingDefinition(ObserverType.StopObserving, scope, stopObserving))

            return builder.build()
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        @JvmStatic
        fun getHeadphoneType(module: EntertainmentMediaModule): String {
            // Only output devices are scanned, so connected input-only devices never affect the
            // result.
            val audioManager = module.getReactContext()!!.getSystemService(AudioManager::class.java)

            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

            var bluetooth = false

            // A wired device wins immediately; Bluetooth is reported only when nothing wired is present
            for (d in devices) {
                when (d.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_USB_HEADSET -> return "wired"

                    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> bluetooth = true

                    else -> {
                        // TYPE_BLE_HEADSET exists only from API 31, so on older releases only A2DP
                        // counts as Bluetooth.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            d.type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                            bluetooth = true
                        }
                    }
                }
            }

            // For example, outputs [A2DP] give bluetooth, outputs [A2DP, wired headset] give wired
            // from inside the loop, and outputs with no matching type give none.
            return when {
                bluetooth -> "bluetooth"
                else -> "none"
            }
        }


        @JvmStatic
        fun createMediaItem(durationUs: Long, source: String, startSec: Double): jj7 {
            // A negative start clamps to 0 before the conversion to microseconds. For example, 1.5
            // gives 1,500,000 and -2.0 gives 0.
            val startUs = ((if (startSec < 0.0) 0.0 else startSec) * 1000000.0).toLong()
            val schemeBuilder = DrmConfigurationBuilder()
            val emptyList = Collections.EMPTY_LIST
            val emptyEntries = ImmutableList.of<Any>()
            val settingsBuilder = LiveConfigurationBuilder()
            val defaultRequest = RequestMetadata.EMPTY
            val path = if (!source.startsWith("file://")) source else Uri.parse(source).path ?: source
            val uri = Uri.fromFile(File(path))
            val clipBuilder = ClippingConfigurationBuilder()
            // The clip runs from startUs to startUs + durationUs. For example, a start of
            // 1,500,000 and a duration of 10,000,000 end at 11,500,000, so every source yields the
            // same length.
            clipBuilder.setStartPositionUs(startUs)
            clipBuilder.setEndPositionUs(startUs + durationUs)
            val clipping = ClippingConfiguration(clipBuilder).build()
            Preconditions.checkState((schemeBuilder.licenseUri as Uri?) == null || (schemeBuilder.scheme as UUID?) != null)
            // Uri.fromFile never returns null, so the local configuration is always built. Its
            // scheme part is added only when the scheme builder's scheme is set.
            val localConfiguration = if (uri != null) {
                LocalConfiguration(
                    uri,
                    null,
                    if ((schemeBuilder.scheme as UUID?) != null) DrmConfiguration(schemeBuilder) else null,
                    null,
                    emptyList,
                    null,
                    emptyEntries,
                    -9223372036854775807L
                )
            } else {
                null
            }

            return jj7("", ClippingProperties(clipping), localConfiguration, LiveConfiguration(settingsBuilder), hl7.M, defaultRequest)
        }

        /**
         * Builds up to three single-item sequences: video only when videoPath is set, music
         * always, and voice only when voicePath is set. It then configures a transformer for
         * audio/mp4a-latm with a listener, and starts the export only if the caller runs on that
         * transformer's looper.
         */
        @JvmStatic
        fun renderMedia(
            module: EntertainmentMediaModule,
            input: RenderInput,
            promise: RejectablePromise,
        ) {
            val noEffects = emptyList<Nothing>()
            val audioTrackType = 1
            // A non-positive duration returns here, before the output file is touched or any
            // sequence is built.
            if (input.durationSec <= 0.0) {
                ky0.o("durationSec must be > 0")
                return
            }
            // For example, durationSec 12.5 gives 12,500,000 microseconds. Every item below is
            // clipped to this length from its own start offset.
            val durationUs = (input.durationSec * 1_000_000).toLong()

            var outPath = input.outPath
            if (outPath.startsWith("file://")) {
                outPath = Uri.parse(outPath).path ?: outPath
            }

            val file = File(outPath)

            // Any earlier file at the output path is removed before the export is set up.
            if (file.exists()) {
                file.delete()
            }

            val list = ArrayList<EditedMediaItemSequence>()

            val videoPath = input.videoPath
            if (videoPath != null) {
                // Mirroring puts a single Scale effect with a negative x factor in the video
                // effect list. Without mirroring, the video gets the empty effect list.
                val videoEffects = if (input.mirrorVideo) {
                    listOf(Scale(-1f, 1f))
                } else {
                    noEffects
                }

                val videoItem = createMediaItem(durationUs, videoPath, input.videoStartSec)

                val videoBuilder = EditedMediaItemBuilder(videoItem)
                videoBuilder.removeAudio = true
                // EffectsHolder takes audio effects first and video effects second. The music and
                // voice items below pass their volume effect in the first slot, and the video
                // passes its effects in the second.
                videoBuilder.effects = EffectsHolder(noEffects, videoEffects)
                val videoItems = listOf(EditedMediaItem(videoBuilder))
                EditedMediaItemSequence.e
                val videoTrackType = 2
                // The video sequence declares track type 2 and the audio sequences declare 1. None
                // of them uses -2, the type that export rewrites.
                val videoTrackTypes = ImmutableSet.of(videoTrackType)
                val videoSequenceBuilder = EditedMediaItemSequenceBuilder(videoTrackTypes)
                (videoSequenceBuilder.items as ImmutableList.Builder<Any>).addAll(videoItems)

                list += EditedMediaItemSequence(videoSequenceBuilder)
            }

            // Music has no null check and is always added, so the sequence list handed to the
            // composition is never empty.
            val musicItem = createMediaItem(
                durationUs,
                input.musicPath,
                input.musicStartSec
            )
            val musicBuilder = EditedMediaItemBuilder(musicItem)
            musicBuilder.removeVideo = true
            val c = EffectsHolder.c
            val musicProcessors = listOf(
                createVolumeEffect(input.musicGain)
            )
            musicBuilder.effects = EffectsHolder(musicProcessors, noEffects)
            val musicItems = listOf(EditedMediaItem(musicBuilder))
            EditedMediaItemSequence.e
            val musicTrackTypes = ImmutableSet.of(audioTrackType)
            val musicSequenceBuilder = EditedMediaItemSequenceBuilder(musicTrackTypes)
            (musicSequenceBuilder.items as ImmutableList.Builder<Any>).addAll(musicItems)

            list += EditedMediaItemSequence(musicSequenceBuilder)

            // Voice follows the same steps as music but uses its own start and gain, and it is
            // skipped entirely when voicePath is null.
            val voicePath = input.voicePath
            if (voicePath != null) {
                val voiceItem = createMediaItem(durationUs, voicePath, input.voiceStartSec)
                val voiceBuilder = EditedMediaItemBuilder(voiceItem)
                voiceBuilder.removeVideo = true
                val voiceProcessors = listOf(createVolumeEffect(input.voiceGain))
                voiceBuilder.effects = EffectsHolder(voiceProcessors, noEffects)
                val voiceItems = listOf(EditedMediaItem(voiceBuilder))
                val voiceTrackTypes = ImmutableSet.of(audioTrackType)
                val voiceSequenceBuilder = EditedMediaItemSequenceBuilder(voiceTrackTypes)
                (voiceSequenceBuilder.items as ImmutableList.Builder<Any>).addAll(voiceItems)

                list += EditedMediaItemSequence(voiceSequenceBuilder)
            }

            val q = TransformerBuilder.q
            val context = module.getReactContext()
            val transformerBuilder = TransformerBuilder(context)
            // The output MIME type must pass the audio-type check before it is stored on the
            // builder.
            val audioMimeType = MimeTypes.normalizeMimeType("audio/mp4a-latm")
            Preconditions.checkArgument(MimeTypes.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType)
            transformerBuilder.b = audioMimeType
            // The listener is registered on the builder's h before the transformer is built, and h
            // is one of the fields the transformer is constructed from.
            val listener = TransformerListener(promise, file, input)
            transformerBuilder.h.a(listener)

            // The request is copied from the builder's current request, or a fresh one is started
            // with a = -1. It is given the requested audio MIME type and stored back on the
            // builder.
            val currentRequest = transformerBuilder.c
            val requestBuilder: TransformationRequestBuilder
            if (currentRequest == null) {
                requestBuilder = TransformationRequestBuilder()
                requestBuilder.a = -1
            } else {
                requestBuilder = currentRequest.buildUpon()
            }
            val requestedMimeType = transformerBuilder.b
            if (requestedMimeType != null) {
                requestBuilder.setAudioMimeType(requestedMimeType)
            }
            val request = requestBuilder.build()
            transformerBuilder.c = request
            // Each sample MIME type on the request, audio first and then video, must appear in the
            // builder's support table for its track type. If it does not, Preconditions.checkState
            // fails with the unsupported-type message.
            val sampleAudioMimeType = request.audioMimeType
            if (sampleAudioMimeType != null) {
                val mimeSupport = transformerBuilder.l
                val trackType = MimeTypes.getTrackType(sampleAudioMimeType)
                Preconditions.checkState(
                    mimeSupport.a.a(trackType).contains(sampleAudioMimeType),
                    "Unsupported sample MIME type %s",
                    sampleAudioMimeType
                )
            }
            val sampleVideoMimeType = transformerBuilder.c.videoMimeType
            if (sampleVideoMimeType != null) {
                val mimeSupport = transformerBuilder.l
                val trackType = MimeTypes.getTrackType(sampleVideoMimeType)
                Preconditions.checkState(
                    mimeSupport.a.a(trackType).contains(sampleVideoMimeType),
                    "Unsupported sample MIME type %s",
                    sampleVideoMimeType
                )
            }
            val timeoutMs = transformerBuilder.f
            val looper = transformerBuilder.m
            // The transformer is constructed from every builder field. timeoutMs and looper are
            // kept in locals because the export step below reads them.
            val transformer = Transformer(
                transformerBuilder.a,
                transformerBuilder.c,
                transformerBuilder.d,
                transformerBuilder.e,
                timeoutMs,
                transformerBuilder.g,
                transformerBuilder.h,
                transformerBuilder.i,
                transformerBuilder.j,
                transformerBuilder.k,
                transformerBuilder.l,
                looper,
                transformerBuilder.n,
                transformerBuilder.o,
                transformerBuilder.p
            )

            // The composition takes the collected sequences. Its emptiness check always passes
            // because music was always added.
            val compositionBuilder = SequenceBuilderFactory()
            Preconditions.checkArgument(!list.isEmpty(), "The composition must contain at least one EditedMediaItemSequence.")
            compositionBuilder.b = ImmutableList.copyOf(list)
            compositionBuilder.c = vp2.M0
            compositionBuilder.d = EffectsHolder.c
            val composition = compositionBuilder.a()
            val absolutePath = file.absolutePath

            // The export starts only when this runs on the transformer's looper. From any other
            // thread, control skips the whole block and reaches the wrong-thread call at the end.
            if (Looper.myLooper() == looper) {
                // transformer.exportSession is set to the export session further down, and at this point it
                // must still be null.
                Preconditions.checkState(transformer.exportSession == null, "There is already an export in progress.")
                // A watchdog is scheduled only when timeoutMs differs from this exact value. The
                // scheduled future is kept on the watchdog as scheduledFuture, and the watchdog itself is stored
                // on the transformer as watchdog.
                if (timeoutMs != -9223372036854775807L) {
                    val timeoutCallback = ExportTimeoutCallback(23, transformer)
                    val watchdog = ExportWatchdog(timeoutMs, timeoutCallback)
                    transformer.watchdog = watchdog
                    watchdog.scheduledFuture = (watchdog.scheduler as ScheduledExecutorService)
                        .schedule(ExportTimeoutRunnable(19, timeoutCallback), timeoutMs, TimeUnit.MILLISECONDS)
                }
                transformer.composition = composition

                // Each item of each sequence is rebuilt. Its entry list i must be empty, h is set
                // to a list holding qcc(1), and an lgb entry for its mode is appended unless the
                // mode is mi3.Q0.
                val sequences = ArrayList<EditedMediaItemSequence>()
                val sequenceIterator = composition.b.listIterator(0)
                while (sequenceIterator.hasNext()) {
                    val sequence = sequenceIterator.next() as EditedMediaItemSequence
                    val items = ArrayList<EditedMediaItem>()
                    val itemIterator = sequence.items.listIterator(0)
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next() as EditedMediaItem
                        Preconditions.checkState(item.i.isEmpty())
                        val itemBuilder = item.buildUpon()
                        itemBuilder.h = ImmutableList.copyOf(ImmutableList.of(qcc(1)))
                        var rebuilt = EditedMediaItem(itemBuilder)
                        val mode = rebuilt.mode
                        if (mode !== mi3.Q0) {
                            val currentEntries = rebuilt.i
                            val extendedEntries = ArrayList<Any>(currentEntries)
                            Objects.requireNonNull(rebuilt.h)
                            extendedEntries.add(lgb(mode, true))
                            val extendedBuilder = rebuilt.buildUpon()
                            extendedBuilder.h = ImmutableList.copyOf(extendedEntries)
                            rebuilt = EditedMediaItem(extendedBuilder)
                        }
                        items.add(rebuilt)
                    }
                    // Every sequence must still hold at least one item after rebuilding.
                    Preconditions.checkArgument(!items.isEmpty())
                    val trackTypes = sequence.trackTypes
                    val autoTrackType = -2
                    val rebuiltSequence: EditedMediaItemSequence
                    // A sequence whose track types contain -2 gets a new type set. Audio (1) is
                    // added when containsAudio is set and removed otherwise, and video (2) follows containsVideo the same
                    // way. The sequences from renderMedia carry only 1 or 2, so they take the else
                    // branch and keep their types.
                    if (trackTypes.contains(autoTrackType)) {
                        val sequenceBuilder = EditedMediaItemSequenceBuilder(items)
                        val keepAudio = sequence.containsAudio
                        val audioType = 1
                        Preconditions.checkState((sequenceBuilder.trackTypes as ImmutableSet<Int>).contains(autoTrackType))
                        if (keepAudio) {
                            val setBuilder = ImmutableSet.builderWithExpectedSize<Int>(4)
                            setBuilder.addAll(sequenceBuilder.trackTypes as ImmutableSet<Int>)
                            setBuilder.add(audioType)
                            sequenceBuilder.trackTypes = setBuilder.build()
                        } else {
                            val currentTypes = sequenceBuilder.trackTypes as ImmutableSet<Int>
                            val removedTypes = ImmutableSet.of(audioType)
                            Preconditions.checkNotNull(currentTypes, "set1")
                            sequenceBuilder.trackTypes = ImmutableSet.copyOf(Sets.difference(currentTypes, removedTypes))
                        }
                        val keepVideo = sequence.containsVideo
                        val videoType = 2
                        Preconditions.checkState((sequenceBuilder.trackTypes as ImmutableSet<Int>).contains(autoTrackType))
                        if (keepVideo) {
                            val setBuilder = ImmutableSet.builderWithExpectedSize<Int>(4)
                            setBuilder.addAll(sequenceBuilder.trackTypes as ImmutableSet<Int>)
                            setBuilder.add(videoType)
                            sequenceBuilder.trackTypes = setBuilder.build()
                        } else {
                            val currentTypes = sequenceBuilder.trackTypes as ImmutableSet<Int>
                            val removedTypes = ImmutableSet.of(videoType)
                            Preconditions.checkNotNull(currentTypes, "set1")
                            sequenceBuilder.trackTypes = ImmutableSet.copyOf(Sets.difference(currentTypes, removedTypes))
                        }
                        rebuiltSequence = EditedMediaItemSequence(sequenceBuilder)
                    } else {
                        val sequenceBuilder = EditedMediaItemSequenceBuilder(trackTypes)
                        (sequenceBuilder.items as ImmutableList.Builder<Any>).addAll(items)
                        rebuiltSequence = EditedMediaItemSequence(sequenceBuilder)
                    }
                    sequences.add(rebuiltSequence)
                }

                // The export composition copies every field of the composition and then replaces
                // only its sequence list with the rebuilt one.
                val exportCompositionBuilder = SequenceBuilderFactory()
                exportCompositionBuilder.b = composition.b
                exportCompositionBuilder.c = composition.c
                exportCompositionBuilder.d = composition.d
                exportCompositionBuilder.e = composition.e
                exportCompositionBuilder.f = composition.f
                Preconditions.checkArgument(!sequences.isEmpty(), "The composition must contain at least one EditedMediaItemSequence.")
                exportCompositionBuilder.b = ImmutableList.copyOf(sequences)
                transformer.exportComposition = exportCompositionBuilder.a()
                // Both the export composition and the output path are stored on the transformer
                // and read back with null checks before the session is created.
                transformer.outputPath = absolutePath

                val exportRequest = transformer.b
                val logSessionId = transformer.b()
                Objects.requireNonNull(transformer.composition)
                // The tracker gets a fresh AtomicInteger and the same export request in both X and
                // Z.
                val tracker = ExportProgressHolder()
                tracker.x = transformer.g
                tracker.y = transformer.o
                tracker.X = exportRequest
                tracker.Z = exportRequest
                tracker.Y = AtomicInteger()
                rm2.b()
                val exportComposition = transformer.exportComposition
                Objects.requireNonNull(exportComposition)
                val outputPath = transformer.outputPath
                Objects.requireNonNull(outputPath)
                val exportSession = TransformerExportSession(
                    transformer.a,
                    exportComposition,
                    exportRequest,
                    transformer.h,
                    transformer.i,
                    transformer.j,
                    transformer.c,
                    transformer.f,
                    transformer.p,
                    tracker,
                    transformer.o,
                    transformer.m,
                    transformer.n,
                    logSessionId,
                    false,
                    transformer.k,
                    outputPath
                )
                // Storing the session in transformer.exportSession is exactly what the in-progress check above
                // tests.
                transformer.exportSession = exportSession

                // The task is built from the session's fields plus an output factory made from the
                // session's q, p and outputPath. It is then stored on the session as transformerInternal.
                val outputFactory = ExportMuxerFactory(exportSession.q, exportSession.p, exportSession.outputPath, 0, null)
                val exportTask = TransformerInternal(
                    exportSession.a,
                    exportSession.b,
                    exportSession.c,
                    exportSession.d,
                    exportSession.e,
                    exportSession.f,
                    exportSession.g,
                    exportSession.h,
                    outputFactory,
                    exportSession.outputPath,
                    exportSession.j,
                    exportSession.k,
                    exportSession.l,
                    exportSession.m,
                    0L,
                    exportSession.n,
                    exportSession.o
                )
                exportSession.transformerInternal = exportTask
                // The task's internal thread must already be alive before sendEmptyMessage(1) is called on its internalHandler.
                Preconditions.checkState(exportTask.internalThread.isAlive, "Internal thread is dead.")
                exportTask.internalHandler.sendEmptyMessage(1)
                // z and A are both written while holding the task's lock, so any code that reads
                // them under that lock sees both new values together.
                synchronized(exportTask.lock) {
                    exportTask.z = 1
                    exportTask.A = 0
                }
                zyc.a
                rm2.a
                synchronized(rm2::class.java) {}
                // This return keeps the wrong-thread call below from running after an export has
                // been started.
                return
            }
            rwb.g("Transformer is accessed on the wrong thread.")
        }

        /**
         * Builds a volume effect from gain. The gain, as a float, is passed to ChannelMixer.x with
         * bounds 0.0 and 2.0. Two ChannelGain entries, made from the pairs (1, 2) and (2, 2) with
         * that result, are stored in the effect's map i, each under its own a value.
         */
        @JvmStatic
        fun createVolumeEffect(gain: Double): VolumeEffect {
            val volume = ChannelMixer.x(
                gain.toFloat(),
                0.0f,
                2.0f
            )
            val effect = VolumeEffect()
            val monoGain = ChannelGain.a(
                1,
                2
            ).b(volume)
            val inputChannels = monoGain.a
            val gains = effect.i
            gains.put(inputChannels, monoGain)
            val stereoGain = ChannelGain.a(
                2,
                2
            ).b(volume)
            gains.put(stereoGain.a, stereoGain)
            return effect
        }

    }
}
