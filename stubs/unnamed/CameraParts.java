/*
 * Stand-ins for CameraX pieces that TaskRunnable (kinds 0, 1, 4, 25, default) and
 * TaskDispatchRunnable (kinds 4, 6-10, 16, 17, 21, 22, 24-27) reach: capture callbacks, the video
 * recorder's encoder configuration and sessions, the encoder, audio capture, the preview surface,
 * the camera state and observables.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaCodec;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mostly plain holders, with few pieces doing any work. Registered callbacks are kept as arrays.
 * The direct and ordered executors run each task on the calling thread, while mainThread posts
 * tasks to the main looper through a new Handler on every call. The config suppliers set both
 * frame rates to the range's upper bound, or to 30 when there is no range. TaskHandle.attach
 * completes its completer with the config at once. SessionCallback sets state 3 on success and 4
 * on failure, which StateNames renders as READY and RELEASED.
 */
class CaptureCallbackHolder {
    CameraCaptureSession.CaptureCallback callback;
}

class CallbackRegistry {
    final List<Object[]> callbacks = new ArrayList<>();

    void addCallback(Executor executor, Object filter, RegisteredCallback callback, CallbackOwner owner) {
        callbacks.add(new Object[] {executor, filter, callback, owner});
    }
}

class CallbackOwner {
}

class RegisteredCallback {
}

final class ThreadExecutors {
    static Executor mainThread() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        return handler::post;
    }
}

class RecordingSession {
    RecorderState state;
}

class RecorderState {
    EncoderSession encoderSession;
    boolean paused;
    Object encoderFactory;
    Executor sequentialExecutor = MoreExecutors.directExecutor();
    Object ioExecutor;
    Object mediaSpecSource;
    boolean retainBuffer;
    EncoderConfig encoderConfig;

    boolean isPaused() {
        return paused;
    }

    static Object unwrap(Object source) {
        return source instanceof java.util.function.Supplier ? ((java.util.function.Supplier) source).get() : source;
    }
}

class SurfaceCompletion {
    final CompleterFuture future = new CompleterFuture(new FutureCompleter());
}

class SurfaceHandle {
    final SurfaceCompletion completion = new SurfaceCompletion();
    ColorRange colorRange;
    Size resolution;
    Range frameRateRange;
}

class RecordingRequest {
    VideoSettings videoSettings;
}

class OutputSurface {
}

final class StateUtils {
    static int stateCode(int state) {
        return state;
    }
}

final class StateNames {
    static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    static String nameOf(int state) {
        return state >= 0 && state < NAMES.length ? NAMES[state] : "STATE_" + state;
    }
}

class MediaSpec {
    VideoSpec videoSpec;
}

class VideoSpec {
}

class VideoSettings {
    ProfileSpec profile;
    Object encoderType;
}

class ProfileSpec {
}

class ColorRange {
}

abstract class ConfigSupplier {
    final Object encoderType;
    final VideoSpec videoSpec;
    final Size resolution;
    final Range frameRateRange;

    ConfigSupplier(Object encoderType, VideoSpec videoSpec, Size resolution, Range frameRateRange) {
        this.encoderType = encoderType;
        this.videoSpec = videoSpec;
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
    }

    Object get() {
        ConfigBuilder builder = new ConfigBuilder(0);
        builder.mimeType = encoderType;
        builder.resolution = resolution;
        builder.frameRate = frameRateRange != null ? frameRateRange.getUpper() : 30;
        builder.captureFrameRate = builder.frameRate;
        builder.dataSpace = DataSpaceInfo.UNSPECIFIED;
        return builder.build();
    }
}

class ProfileConfigSupplier extends ConfigSupplier {
    final ProfileSpec profile;

    ProfileConfigSupplier(Object encoderType, OutputSurface surface, VideoSpec videoSpec, Size resolution, ProfileSpec profile, ColorRange colorRange, Range frameRateRange) {
        super(encoderType, videoSpec, resolution, frameRateRange);
        this.profile = profile;
    }

    Object get() {
        EncoderConfig config = (EncoderConfig) super.get();
        config.profile = profile;
        return config;
    }
}

class DefaultConfigSupplier extends ConfigSupplier {
    DefaultConfigSupplier(Object encoderType, OutputSurface surface, VideoSpec videoSpec, Size resolution, ColorRange colorRange, Range frameRateRange) {
        super(encoderType, videoSpec, resolution, frameRateRange);
    }
}

class EncoderConfig {
    Object mimeType;
    Object profile;
    Object inputTimebase;
    Object resolution;
    Object colorFormat;
    Object dataSpace;
    Object frameRate;
    Object captureFrameRate;
    Object iFrameInterval;
    Object bitrate;
}

final class DataSpaceInfo {
    static final DataSpaceInfo UNSPECIFIED = new DataSpaceInfo();
    static final DataSpaceInfo STANDARD = new DataSpaceInfo();
}

class ConfigBuilder {
    Object mimeType;
    Object profile;
    Object inputTimebase;
    Object resolution;
    Object colorFormat;
    Object dataSpace;
    Object frameRate;
    Object captureFrameRate;
    Object iFrameInterval;
    Object bitrate;

    ConfigBuilder(int kind) {
    }

    EncoderConfig build() {
        EncoderConfig config = new EncoderConfig();
        config.mimeType = mimeType;
        config.profile = profile;
        config.inputTimebase = inputTimebase;
        config.resolution = resolution;
        config.colorFormat = colorFormat;
        config.dataSpace = dataSpace;
        config.frameRate = frameRate;
        config.captureFrameRate = captureFrameRate;
        config.iFrameInterval = iFrameInterval;
        config.bitrate = bitrate;
        return config;
    }
}

final class QuirkRegistry {
    static final Map<Class, Object> quirks = new HashMap<>();
}

class TaskHandle implements CompleterResolver {
    final EncoderSession session;
    final SurfaceHandle surface;
    final EncoderConfig config;
    FutureCompleter completer;
    boolean cancelled;

    TaskHandle(EncoderSession session, SurfaceHandle surface, EncoderConfig config, int kind) {
        this.session = session;
        this.surface = surface;
        this.config = config;
    }

    public Object attach(FutureCompleter completer) {
        this.completer = completer;
        completer.set(config);
        return "VideoEncoderSession setup " + session;
    }

    void cancel() {
        cancelled = true;
        if (completer != null) {
            completer.future.cancel(false);
        }
    }
}

class SessionCallback implements ResultCallback {
    final EncoderSession session;

    SessionCallback(int kind, EncoderSession session) {
        this.session = session;
    }

    public void onSuccess(Object value) {
        session.state = 3;
    }

    public void onFailure(Throwable error) {
        session.state = 4;
    }
}

class RecorderCallback implements ResultCallback {
    final RecordingSession recording;
    final EncoderSession session;

    RecorderCallback(RecordingSession recording, EncoderSession session, RecordingRequest request, int kind) {
        this.recording = recording;
        this.session = session;
    }

    public void onSuccess(Object value) {
        recording.state.encoderSession = session;
    }

    public void onFailure(Throwable error) {
        ContentQueryHelper.warn("Recorder", "VideoEncoder Setup error: " + error);
    }
}

class SurfaceProvider {
    TaskHandle cancelable;
    Object state;
    SurfaceHandle request;
}

class AudioCapture {
    Object state = AudioCaptureState.CONFIGURED;
    Executor callbackExecutor;
    AudioCaptureCallback callback;
}

enum AudioCaptureState {
    CONFIGURED,
    STARTED,
    RELEASED
}

class AudioCaptureCallback {
}

final class EnumOrdinals {
    static int ordinal(Object value) {
        return ((Enum) value).ordinal();
    }
}

class AudioSourceWrapper {
    RecordingStream stream;
}

class RecordingStream {
    final AtomicBoolean started = new AtomicBoolean();
    boolean released;
    StreamCallback callback;
    OrderedExecutor callbackExecutor;
    RecordingConfigCallback recordingCallback;
    AudioRecord audioRecord;

    void checkNotReleased() {
        Guards.checkState("AudioStream has been released.", !released);
    }
}

class StreamCallback {
}

class OrderedExecutor implements Executor {
    public synchronized void execute(Runnable task) {
        task.run();
    }
}

class RecordingConfigCallback extends AudioManager.AudioRecordingCallback {
    final RecordingStream stream;

    RecordingConfigCallback(RecordingStream stream) {
        this.stream = stream;
    }
}

final class AudioRecordCompat {
    static void registerRecordingCallback(AudioRecord record, Executor executor, RecordingConfigCallback callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            record.registerAudioRecordingCallback(executor, callback);
        }
    }

    static void unregisterRecordingCallback(AudioRecord record, RecordingConfigCallback callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            record.unregisterAudioRecordingCallback(callback);
        }
    }
}

class CaptureProcessor {
    ProcessingListener listener;
    final List<CaptureRequestInfo> processed = new ArrayList<>();

    void process(CaptureRequestInfo request, CapturedImage image) {
        processed.add(request);
    }
}

interface ProcessingListener {
    void onProcessed(CaptureRequestInfo request, CapturedImage image);
}

class CaptureRequestInfo {
}

class CapturedImage {
    boolean closed;

    void close() {
        closed = true;
    }
}

interface CaptureCallbackAdapter {
    void onCaptureCompleted(Object request, CaptureResultData result);

    void onCaptureFailed(Object request, CaptureFailureData failure);
}

final class CaptureResults {
    static Object from(CaptureRequestTag tag) {
        return tag.request;
    }
}

class CaptureRequestTag {
    Object request;
}

class CaptureResultData {
}

class CaptureFailureData {
}

class CameraInfoBase {
    final CameraStateHolder cameraState = new CameraStateHolder();

    CameraStateHolder getCameraState() {
        return cameraState;
    }
}

class CameraInfoImpl extends CameraInfoBase {
}

class CameraStateHolder {
    final List<CameraStateObserver> observers = new ArrayList<>();

    void observe(CameraStateObserver observer) {
        observers.add(observer);
    }
}

class CameraStateObserver {
}

class CaptureSessionOwner {
    ConfigurableSession session;
    boolean isOpen;
}

class SessionSettings {
}

class ResultCompleter extends FutureCompleter {
    ResultCompleter() {
        future = new CompleterFuture(this);
    }
}

interface EncoderCallback {
    void onEncodeError(EncodeException error);
}

class EncodeException extends Exception {
    EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}

class MediaEncoder {
    int state;
    String tag = "Encoder";
    Object input;
    boolean sourceStopped;
    boolean stopOnReset;
    boolean codecReset;
    MediaCodec mediaCodec;
    long pausedAt = -2L;
    long stoppedAt = -2L;

    void releaseInternal() {
        mediaCodec.release();
        state = 8;
    }

    void reset() {
        mediaCodec.reset();
        codecReset = true;
    }

    void setState(int state) {
        this.state = state;
    }

    void notifyPaused(long time) {
        pausedAt = time;
    }

    void notifyStopped(long time) {
        stoppedAt = time;
    }
}

class SurfaceInput {
}

class StateObservable {
    final Map observers = new HashMap();
    Object currentState;
}

interface StateObserver {
    void onNewData(Object state);
}

class NotifyLambda implements Runnable {
    final StateObserver observer;
    final Object state;

    NotifyLambda(StateObserver observer, Object state, int kind) {
        this.observer = observer;
        this.state = state;
    }

    public void run() {
        observer.onNewData(state);
    }
}

class EncoderCallbackHolder {
    MediaEncoder encoder;
}

class EncoderLambda implements Runnable {
    final EncoderCallback callback;

    EncoderLambda(EncoderCallback callback, int kind) {
        this.callback = callback;
    }

    public void run() {
        callback.onEncodeError(new EncodeException("The encoder was stopped before it started.", null));
    }
}
