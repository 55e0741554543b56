/* Stand-ins for the library types of the playback service pieces and a few other files: media3 sample/frame sinks and formats, Firebase token entry, caches, OkHttp task and web socket, ExoPlayer core, camera and loader types. */
package unnamed;

import android.media.MediaFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TokenEntry {
    public String token;
    public long creationTimeSeconds;
    public long expiresInSeconds;
}

interface SampleSink {
    void onSampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData);

    void onSampleBytes(ParsableBytes data, int length, int part);

    int onSampleInput(ByteReader input, int length, boolean allowEndOfInput);

    void onFormat(StreamFormat format);

    default void writeBytes(int length, ParsableBytes data) {
        onSampleBytes(data, length, 0);
    }

    default int writeInput(ByteReader input, int length, boolean allowEndOfInput) {
        return onSampleInput(input, length, allowEndOfInput);
    }
}

/* media3 Format with its fields by name; merge fills unset fields from the manifest's format. */
class StreamFormat extends TrackFormat {
    public final Map<String, Object> fields = new HashMap<>();

    public StreamFormat merge(StreamFormat manifest) {
        StreamFormat merged = new StreamFormat();
        merged.fields.putAll(manifest.fields);
        merged.fields.putAll(fields);
        return merged;
    }
}

class EncryptionData {
}

interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}

interface SinkProvider {
}

/* Drops every sample; reads and throws away input bytes. */
class DiscardingSink implements SampleSink {
    public void onSampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData) {
    }

    public void onSampleBytes(ParsableBytes data, int length, int part) {
        data.skipBytes(length);
    }

    public int onSampleInput(ByteReader input, int length, boolean allowEndOfInput) {
        try {
            int read = input.read(new byte[length], 0, length);
            if (read == -1 && !allowEndOfInput) {
                throw new IllegalStateException("end of input");
            }
            return read;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onFormat(StreamFormat format) {
    }
}

class DeviceInfo {
    public static final int sdkInt = android.os.Build.VERSION.SDK_INT;
}

/* media3 ParsableByteArray: a byte array with a read position and a limit. */
class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(int length) {
        data = new byte[length];
        limit = length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = java.util.Arrays.copyOf(data, capacity);
        }
    }
}

interface FrameRenderer {
    void onFrameRendered(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat);
}

interface FrameSink extends FrameRenderer {
}

interface TaskScheduler {
}

interface EventSink {
}

interface TaskRunner {
}

class ServiceClient {
}

class LockToken {
    public final int kind;

    public LockToken(int kind) {
        this.kind = kind;
    }
}

class BaseCache extends Cache {
}

class CacheEntry {
    public final Object value;

    public CacheEntry(Object value) {
        this.value = value;
    }
}

class sj9 {
}

class eu2 {
}

class dr0 {
}

interface Source {
}

class TrackBinding {
}

class TrackUpdate {
}

class ValueSpec {
}

class ActionSpec {
}

class ResultContinuation {
}

class RequestSpec {
}

interface DataListener {
}

class ExecutorRef {
}

interface MediaItem {
}

class MediaAsset {
}

class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}

/* ExoPlayer's core: renderer messages are kept in order until released. */
class PlayerCore {
    public boolean released;
    public final List<Object[]> rendererMessages = new ArrayList<>();

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        rendererMessages.add(new Object[] {trackType, messageType, payload});
    }
}

class AssetLoaderTask {
    public Object player;

    private String relativePath;
    private RejectablePromise promise;

    public AssetLoaderTask(Object player) {
        this.player = player;
    }

    /* The music library's loader: the ids of the audio rows in the folder (all rows for null), to the promise. */
    public AssetLoaderTask(Object context, String relativePath, RejectablePromise promise) {
        this.player = context;
        this.relativePath = relativePath;
        this.promise = promise;
    }

    public AssetLoaderTask(Object context, expo.modules.musiclibrary.AssetsOptions options, RejectablePromise promise) {
        this(context, options.relativePath, promise);
    }

    /* Without read permission the resolver throws; that goes out as a coded error. */
    public void run() throws expo.modules.kotlin.exception.CodedException {
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        try (android.database.Cursor c = ((android.content.Context) player).getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, relativePath == null ? null : "relative_path = ?", relativePath == null ? null : new String[] {relativePath}, null)) {
            while (c != null && c.moveToNext()) {
                ids.add(c.getString(0));
            }
        } catch (SecurityException e) {
            throw new expo.modules.kotlin.exception.CodedException("Missing permission to read the music library", e);
        }
        promise.resolve(ids);
    }
}

/* OkHttp's queue task: a name, whether it may be cancelled, and a() that runs once and returns the delay to the next run (-1: none). */
abstract class ozb {
    public final String name;
    public final boolean cancelable;

    public ozb(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long a();
}

/* OkHttp's call: d() cancels it. */
class v0a {
    public boolean canceled;

    public void d() {
        canceled = true;
    }
}

/* OkHttp's web socket: name l, call g, a queue of frames; i() writes one frame, c() fails the socket. */
class g1a {
    public final String l;
    public final v0a g = new v0a();
    public final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    public final java.io.ByteArrayOutputStream sink = new java.io.ByteArrayOutputStream();
    public Exception failure;

    public g1a(String name) {
        l = name;
    }

    public boolean i() throws IOException {
        if (failure != null) {
            throw new IOException("socket failed", failure);
        }
        byte[] frame = queue.poll();
        if (frame == null) {
            return false;
        }
        sink.write(frame);
        return true;
    }

    public void c(Exception e, Object response) {
        failure = e;
        g.d();
    }
}

class Strings {
    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

class go7 {
}

/* Guava HashMultimap internals: Z maps a key to its collection, t0 the expected values per key, s0 the value count. */
class n15 {
    public final Map Z = new HashMap();
    public int t0 = 2;
    public int s0;
}

class mw1 {
    public static java.util.Set a(int expectedSize) {
        return new java.util.HashSet(Math.max(16, expectedSize * 2));
    }
}

class jr7 {
    public static Object a1(gp7 action) {
        return action;
    }
}

/* A player action by kind: 5 pause, 13 next, 9 previous, 11 forward, 8 back, 18 stop. */
class gp7 {
    public final int kind;

    public gp7(int kind) {
        this.kind = kind;
    }

    public void run(DevicePlayer player) {
        switch (kind) {
            case 5: player.setPlayWhenReady(false); break;
            case 13: player.seekToNext(); break;
            case 9: player.seekToPrevious(); break;
            case 11: player.seekTo(player.getPosition() + 15000L); break;
            case 8: player.seekTo(Math.max(0L, player.getPosition() - 5000L)); break;
            default: player.stop();
        }
    }
}

class c1b extends SessionResult {
    public c1b(int resultCode) {
        super(resultCode, android.os.Bundle.EMPTY);
    }
}

class a2b extends f2 {
}

/* media3 TS payload reader: takes a packet's payload, resets, and is bound to its outputs on seek. */
interface PacketPayloadReader {
    void consumePacket(int flags, ParsableBytes packet);

    void reset();

    void onSeek(TimestampOffset timestampOffset, TrackOutputFactory outputFactory, TrackIds trackIds);
}

/* media3 SectionPayloadReader: takes one whole section. */
interface SectionReader {
    void init(TimestampOffset timestampOffset, TrackOutputFactory outputFactory, TrackIds trackIds);

    void consume(ParsableBytes section);
}

class TimestampOffset {
}

interface TrackOutputFactory {
}

class TrackIds {
}

class Checksums {
    /* MPEG-2 CRC-32 (polynomial 0x04C11DB7, most significant bit first) of bytes [start, end), from initial. */
    public static int crc32(byte[] bytes, int start, int end, int initial) {
        int crc = initial;
        for (int i = start; i < end; i++) {
            crc ^= (bytes[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }
}

/* media3 PlayerId: c is UNSET, a its name. */
class c29 {
    public static final c29 c = new c29("");
    public final String a;

    public c29(String name) {
        a = name;
    }
}

/* media3 Allocator, TransferListener, MediaPeriodId, MediaPeriod, DRM and media-source event listeners. */
class ce {
}

interface op2 {
}

class lr7 {
}

interface ul7 {
}

interface af3 {
}

interface qr7 {
}

/* Supplies the transfer listener a source is prepared with. */
class eh0 {
    public final op2 transferListener;

    public eh0(op2 transferListener) {
        this.transferListener = transferListener;
    }

    public op2 b() {
        return transferListener;
    }
}

/* media3's MediaSourceCaller: told of each new timeline of a source. */
interface mr7 {
    void a(BaseMediaSource source, acc timeline);
}


/* media3's DRM event dispatcher: c holds its listener-and-handler entries (ye3). */
class ze3 {
    public final java.util.concurrent.CopyOnWriteArrayList c;
    public final int windowIndex;
    public final lr7 periodId;

    public ze3(java.util.concurrent.CopyOnWriteArrayList entries, int windowIndex, lr7 periodId) {
        this.c = entries;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}

class ye3 {
    public final android.os.Handler a;
    public final af3 b;

    public ye3(android.os.Handler handler, af3 listener) {
        a = handler;
        b = listener;
    }
}

class pr7 {
    public final android.os.Handler a;
    public final qr7 b;

    public pr7(android.os.Handler handler, qr7 listener) {
        a = handler;
        b = listener;
    }
}

/* expo-music-library pieces: album and folder entries, the album columns, album art, orderings, path to folder. */
class AlbumEntry {
    public final int trackCount;
    public final int songCount;
    public final String id;
    public final String title;
    public final String artwork;
    public final String artist;

    public AlbumEntry(int trackCount, int songCount, String id, String title, String artwork, String artist) {
        this.trackCount = trackCount;
        this.songCount = songCount;
        this.id = id;
        this.title = title;
        this.artwork = artwork;
        this.artist = artist;
    }

    public android.os.Bundle toBundle() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("artist", artist);
        bundle.putString("artwork", artwork);
        bundle.putInt("trackCount", trackCount);
        bundle.putInt("songCount", songCount);
        return bundle;
    }
}

class AlbumProjection {
    public static final String[] COLUMNS = {"_id", "album", "artist", "numsongs"};
}

class AlbumLoadException extends RuntimeException {
    public AlbumLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}

class FolderLoadException extends RuntimeException {
    public FolderLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}

class AlbumArt {
    public static String findArtworkUri(android.content.ContentResolver resolver, Long albumId) {
        return android.content.ContentUris.withAppendedId(android.net.Uri.parse("content://media/external/audio/albumart"), albumId).toString();
    }
}

/* Orders albums (26) or folders (28) by title. */
class IndexedComparator implements java.util.Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    public int compare(Object a, Object b) {
        String first = kind == 26 ? ((AlbumEntry) a).title : ((FolderSummary) a).title;
        String second = kind == 26 ? ((AlbumEntry) b).title : ((FolderSummary) b).title;
        return String.valueOf(first).compareToIgnoreCase(String.valueOf(second));
    }
}

class FolderRef {
    public final String id;
    public final String title;
    public final String path;

    public FolderRef(String id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }
}

class FolderSummary {
    public final String id;
    public final String title;
    public int assetCount;

    public FolderSummary(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

class PathUtil {
    /* The folder of a file path: its parent directory as id and its name as title. */
    public static FolderRef folderFromPath(String path) {
        java.io.File parent = new java.io.File(path).getParentFile();
        return parent == null ? null : new FolderRef(parent.getPath(), parent.getName(), parent.getPath());
    }
}

/* expo-media-library's asset failure and text result. */
class TextResult {
    public final String value;

    public TextResult(String value) {
        this.value = value;
    }
}

/* media3's legacy controller (MediaControllerImplLegacy) and its MediaBrowserCompat connection, as MediaBrowserTask drives them. */
class LegacyControllerImpl {
    public final android.content.Context context;
    public final ServiceToken sessionToken;
    public final ControllerWrapper wrapper;
    public final Holder stateHolder = new Holder();
    public boolean released;
    public BrowserCompat browser;

    public LegacyControllerImpl(android.content.Context context, ServiceToken sessionToken, ControllerWrapper wrapper) {
        this.context = context;
        this.sessionToken = sessionToken;
        this.wrapper = wrapper;
        stateHolder.value = new LegacyState();
    }

    /* A service token is reached through a media browser. */
    public void connect() {
        wrapper.applicationHandler.post(new MediaBrowserTask(this, 1));
    }

    static class Holder {
        public Object value;
    }
}

class LegacyState {
    public final Session session = new Session();

    static class Session {
        public Object token;

        public Object getToken() {
            return token;
        }
    }
}

class ControllerWrapper {
    public final Config config;
    public final android.os.Handler applicationHandler;
    public final ControllerCallbacks listener;

    public ControllerWrapper(android.os.Bundle hints, android.os.Handler applicationHandler, ControllerCallbacks listener) {
        this.config = new Config(hints);
        this.applicationHandler = applicationHandler;
        this.listener = listener;
    }

    static class Config {
        public final android.os.Bundle hints;

        Config(android.os.Bundle hints) {
            this.hints = hints;
        }

        public android.os.Bundle toBundle() {
            return new android.os.Bundle(hints);
        }
    }
}

/* Told once the controller is connected; calls must come from a looper thread. */
class ControllerCallbacks {
    public final Runnable onConnected;
    public boolean connected;

    public ControllerCallbacks(Runnable onConnected) {
        this.onConnected = onConnected;
    }

    public static void checkThread() {
        StateChecks.checkState(android.os.Looper.myLooper() != null);
    }

    public void notifyConnected() {
        connected = true;
        onConnected.run();
    }
}

class CallbackToken {
}

/* On connection, tells the controller's listener on the application thread. */
class ConnectionCallback extends android.media.browse.MediaBrowser.ConnectionCallback {
    public final LegacyControllerImpl controller;

    public ConnectionCallback(LegacyControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onConnected() {
        controller.wrapper.applicationHandler.post(new MediaBrowserTask(controller, 2));
    }
}

class BrowserCompat {
    public final BrowserImplBase impl;

    public BrowserCompat(android.content.Context context, android.content.ComponentName service, ConnectionCallback callback, android.os.Bundle hints) {
        impl = new BrowserImplBase(new android.media.browse.MediaBrowser(context, service, callback, hints));
    }
}

class BrowserImplBase {
    public final android.media.browse.MediaBrowser mediaBrowser;

    public BrowserImplBase(android.media.browse.MediaBrowser mediaBrowser) {
        this.mediaBrowser = mediaBrowser;
    }
}

class StateChecks {
    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }
}

class PlatformInfo {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
}


/* media3's LoadControl (gu6) and DefaultLoadControl (at2) with its allocator (mo2), for react-native-video's load control. */
interface gu6 {
    void c(c29 playerId);

    void f(c29 playerId);

    void d(c29 playerId);

    ce h(c29 playerId);

    long e();

    boolean a();

    void g(fu6 parameters, vgc trackGroups, mv3[] trackSelections);

    boolean j(fu6 parameters);

    boolean i(fu6 parameters);
}

/* DefaultAllocator: d allocations handed out of b bytes each. */
class mo2 extends ce {
    public int b = 65536;
    public int d;
}

/* LoadControl.Parameters: d is the buffered duration (us). */
class fu6 {
    public final long d;

    public fu6(long bufferedDurationUs) {
        d = bufferedDurationUs;
    }
}

class vgc {
}

interface mv3 {
}

/* Loads while the buffer is under minBufferMs, never past maxBufferMs, and between them keeps its last answer; starts playback once bufferForPlaybackMs is buffered. */
class at2 {
    public final mo2 allocator;
    public final long minBufferUs;
    public final long maxBufferUs;
    public final long bufferForPlaybackUs;
    public final long o;
    public final java.util.Set<c29> players = new java.util.HashSet<>();
    private boolean loading;

    public at2(mo2 allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs, int bufferForPlaybackMs,
            int bufferForPlaybackVideoMs, int bufferForPlaybackAfterRebufferMs, int bufferForPlaybackAfterRebufferVideoMs, boolean prioritizeTime,
            int backBufferDurationMs, HashMap maxAllocationsOverride) {
        this.allocator = allocator;
        minBufferUs = minBufferAudioMs * 1000L;
        maxBufferUs = maxBufferAudioMs * 1000L;
        bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        o = backBufferDurationMs * 1000L;
    }

    public static void k(String name, int value, int minimum, String minimumName) {
        if (value < minimum) throw new IllegalArgumentException(name + " cannot be less than " + minimumName);
    }

    public void c(c29 playerId) {
        players.add(playerId);
    }

    public void f(c29 playerId) {
        players.remove(playerId);
    }

    public void m(c29 playerId) {
        players.remove(playerId);
    }

    public void g(fu6 parameters, vgc trackGroups, mv3[] trackSelections) {
    }

    public boolean j(fu6 parameters) {
        return parameters.d >= bufferForPlaybackUs;
    }

    public boolean i(fu6 parameters) {
        if (parameters.d < minBufferUs) {
            loading = true;
        } else if (parameters.d >= maxBufferUs) {
            loading = false;
        }
        return loading;
    }

    public ce x(c29 playerId) {
        return allocator;
    }
}

/* react-native-video's player view: its context (v1), buffering strategy (n1) and source settings (d1.p). */
class xt9 {
    public final android.content.Context v1;
    public sw0 n1 = sw0.Buffer;
    public final Source d1 = new Source();

    public xt9(android.content.Context context) {
        v1 = context;
    }

    static class Source {
        public final qv0 p = new qv0();
    }
}

/* react-native-video's buffer config; -1 means unset. */
class qv0 {
    public int b = -1;
    public int c = -1;
    public int d = -1;
    public int e = -1;
    public int f = -1;
    public double g = -1.0d;
    public double i = -1.0d;
}

enum sw0 {
    Buffer, DisableBuffering, DependingOnMemory
}

class uv4 {
    public static void J(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
