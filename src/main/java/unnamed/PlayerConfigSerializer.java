/*
 * Converts PlayerConfig to and from a structure of 21 indexed elements, all described by one
 * shared descriptor built in the static block. Decoding in c reads elements in whatever order the
 * reader reports them. It stores each value in a local, sets the matching bit in a mask, and then
 * passes the mask and all values to the PlayerConfig constructor. Encoding in a writes an element
 * only when output.u(desc) returns true or the value differs from a fixed comparison value. Each
 * element's index, its descriptor name, its entry in b() and its cases in c and a must all stay
 * aligned.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerConfigSerializer implements js4 {

    /**
     * Single shared instance. The static block passes it to the descriptor, and static
     * initializers run in textual order, so it already exists when that block runs.
     */
    public static final PlayerConfigSerializer INSTANCE = new PlayerConfigSerializer();
    /**
     * Assigned once at the end of the static block and reused by b, c, a and d.
     */
    private static final mza descriptor;

    /**
     * Returns one ma6 per element, in index order 0 to 20. Entries at 3, 5, 7, 9 and 20 come from
     * PlayerConfig.$childSerializers at the same index, which forces those Lazy values. The entries
     * wrapped in z88.x are exactly the elements that c reads with u and a writes with n: indices
     * 12 to 15, 17, 19 and 20, which a compares with null.
     */
    @Override
    public final ma6[] b() {
        Lazy[] serializers = PlayerConfig.$childSerializers;
        return new ma6[]{
                ppb.a,
                jq0.a,
                jq0.a,
                (ma6) serializers[3].getValue(),
                ppb.a,
                (ma6) serializers[5].getValue(),
                jq0.a,
                (ma6) serializers[7].getValue(),
                jq0.a,
                (ma6) serializers[9].getValue(),
                z27.a,
                z27.a,
                z88.x(ppb.a),
                z88.x(ppb.a),
                z88.x(ppb.a),
                z88.x(z27.a),
                tv5.a,
                z88.x(ppb.a),
                ka3.a,
                z88.x(ppb.a),
                z88.x((ma6) serializers[20].getValue())
        };
    }

    @Override
    public final Object c(xn2 decoder) {
        mza desc = descriptor;
        // The reader obtained here must be finished with reader.l(desc) after the loop and before
        // the object is built.
        g02 reader = decoder.q(desc);
        Lazy[] serializers = PlayerConfig.$childSerializers;
        // Each local starts at the Java default. An element missing from the input keeps that
        // value and leaves its mask bit clear.
        String contentType = null;
        boolean handleAudioBecomingNoisy = false;
        boolean autoUpdateMetadataFromStream = false;
        LiveResumeBehavior liveResumeBehavior = null;
        String audioMixing = null;
        WakeMode wakeMode = null;
        boolean skipSilenceEnabled = false;
        TaskRemovedBehavior taskRemovedBehavior = null;
        boolean autoStartJs = false;
        List availableCommands = null;
        long forwardInterval = 0L;
        long backwardInterval = 0L;
        String notificationChannelId = null;
        String notificationChannelName = null;
        String notificationSmallIcon = null;
        Long cacheMaxSizeBytes = null;
        int preloadWindow = 0;
        String castReceiverAppId = null;
        double progressSyncIntervalSeconds = 0.0D;
        String progressSyncHttpUrl = null;
        Map progressSyncHttpHeaders = null;
        // Bit i is set when element i is read. For input holding only contentType and wakeMode,
        // mask ends as 1 | 32 = 33.
        int mask = 0;
        boolean reading = true;

        loop:
        while (reading) {
            // e returns the next element index, or -1 once no elements remain, so indices can
            // arrive in any order.
            int index = reader.e(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break loop;
                case 0:
                    contentType = reader.i(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    handleAudioBecomingNoisy = reader.v(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    autoUpdateMetadataFromStream = reader.v(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    // The current value is passed as the last argument, so if index 3 appears
                    // twice the second read receives the first result.
                    liveResumeBehavior = (LiveResumeBehavior) reader.n(desc, 3, (ma6) serializers[3].getValue(), liveResumeBehavior);
                    mask |= 8;
                    break;
                case 4:
                    audioMixing = reader.i(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    wakeMode = (WakeMode) reader.n(desc, 5, (ma6) serializers[5].getValue(), wakeMode);
                    mask |= 32;
                    break;
                case 6:
                    skipSilenceEnabled = reader.v(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    taskRemovedBehavior = (TaskRemovedBehavior) reader.n(desc, 7, (ma6) serializers[7].getValue(), taskRemovedBehavior);
                    mask |= 128;
                    break;
                case 8:
                    autoStartJs = reader.v(desc, 8);
                    mask |= 256;
                    break;
                case 9:
                    availableCommands = (List) reader.n(desc, 9, (ma6) serializers[9].getValue(), availableCommands);
                    mask |= 512;
                    break;
                case 10:
                    // Primitive elements are read directly with no ma6: v for booleans, A for the
                    // longs, o for the int at 16 and x for the double at 18.
                    forwardInterval = reader.A(desc, 10);
                    mask |= 1024;
                    break;
                case 11:
                    backwardInterval = reader.A(desc, 11);
                    mask |= 2048;
                    break;
                case 12:
                    // Nullable elements go through u with the same ma6 that b() wraps in z88.x for
                    // that index.
                    notificationChannelId = (String) reader.u(desc, 12, ppb.a, notificationChannelId);
                    mask |= 4096;
                    break;
                case 13:
                    notificationChannelName = (String) reader.u(desc, 13, ppb.a, notificationChannelName);
                    mask |= 8192;
                    break;
                case 14:
                    notificationSmallIcon = (String) reader.u(desc, 14, ppb.a, notificationSmallIcon);
                    mask |= 16384;
                    break;
                case 15:
                    cacheMaxSizeBytes = (Long) reader.u(desc, 15, z27.a, cacheMaxSizeBytes);
                    mask |= 32768;
                    break;
                case 16:
                    preloadWindow = reader.o(desc, 16);
                    mask |= 65536;
                    break;
                case 17:
                    castReceiverAppId = (String) reader.u(desc, 17, ppb.a, castReceiverAppId);
                    mask |= 131072;
                    break;
                case 18:
                    progressSyncIntervalSeconds = reader.x(desc, 18);
                    mask |= 262144;
                    break;
                case 19:
                    progressSyncHttpUrl = (String) reader.u(desc, 19, ppb.a, progressSyncHttpUrl);
                    mask |= 524288;
                    break;
                case 20:
                    progressSyncHttpHeaders = (Map) reader.u(desc, 20, (ma6) serializers[20].getValue(), progressSyncHttpHeaders);
                    mask |= 1048576;
                    break;
                // Any index outside 0 to 20 aborts decoding with euc carrying that index.
                default:
                    throw new euc(index);
            }
        }

        reader.l(desc);
        // The mask is the first constructor argument, followed by the values in index order.
        return new PlayerConfig(mask, contentType, handleAudioBecomingNoisy, autoUpdateMetadataFromStream, liveResumeBehavior, audioMixing, wakeMode, skipSilenceEnabled, taskRemovedBehavior, autoStartJs, availableCommands, forwardInterval, backwardInterval, notificationChannelId, notificationChannelName, notificationSmallIcon, cacheMaxSizeBytes, preloadWindow, castReceiverAppId, progressSyncIntervalSeconds, progressSyncHttpUrl, progressSyncHttpHeaders);
    }

    @Override
    public final void a(gpb encoder, Object value) {
        // A value that is not a PlayerConfig fails this cast with ClassCastException.
        PlayerConfig config = (PlayerConfig) value;
        Map headers = config.progressSyncHttpHeaders;
        String syncUrl = config.progressSyncHttpUrl;
        double syncInterval = config.progressSyncIntervalSeconds;
        String castAppId = config.castReceiverAppId;
        int preloadWindow = config.preloadWindow;
        Long cacheMaxSize = config.cacheMaxSizeBytes;
        String smallIcon = config.notificationSmallIcon;
        String channelName = config.notificationChannelName;
        String channelId = config.notificationChannelId;
        long backwardInterval = config.backwardIntervalSeconds;
        long forwardInterval = config.forwardIntervalSeconds;
        List availableCommands = config.availableCommands;
        boolean autoStartJs = config.autoStartJs;
        TaskRemovedBehavior taskRemovedBehavior = config.taskRemovedBehavior;
        boolean skipSilenceEnabled = config.skipSilenceEnabled;
        WakeMode wakeMode = config.wakeMode;
        String audioMixing = config.audioMixing;
        LiveResumeBehavior liveResumeBehavior = config.liveResumeBehavior;
        boolean autoUpdateMetadata = config.autoUpdateMetadataFromStream;
        boolean handleNoisy = config.handleAudioBecomingNoisy;
        String contentType = config.contentType;
        mza desc = descriptor;
        // All writes go to output rather than encoder, and output.t(desc) closes the structure
        // after the last element.
        gpb output = encoder.a(desc);
        Lazy[] serializers = PlayerConfig.$childSerializers;
        // Each block writes its element when output.u(desc) returns true or when the value differs
        // from a fixed one. The fixed values are "music" here, true for 1 and 2, POSITION,
        // "exclusive", NONE, false for 6 and 8, CONTINUE, the list from CollectionsKt.listOf(PLAY_PAUSE), 15 for
        // 10 and 11, null for the nullable ones, 0 for 16 and 0.0 for 18. With u false and every
        // value equal to these, nothing is written and c would later build with mask 0.
        if (output.u(desc) || !Intrinsics.areEqual(contentType, "music")) {
            output.s(desc, 0, contentType);
        }

        if (output.u(desc) || !handleNoisy) {
            output.c(desc, 1, handleNoisy);
        }

        if (output.u(desc) || !autoUpdateMetadata) {
            output.c(desc, 2, autoUpdateMetadata);
        }

        // Enum elements are compared by identity, which is exact for enum constants.
        if (output.u(desc) || liveResumeBehavior != LiveResumeBehavior.POSITION) {
            output.o(desc, 3, (ma6) serializers[3].getValue(), liveResumeBehavior);
        }

        if (output.u(desc) || !Intrinsics.areEqual(audioMixing, "exclusive")) {
            output.s(desc, 4, audioMixing);
        }

        if (output.u(desc) || wakeMode != WakeMode.NONE) {
            output.o(desc, 5, (ma6) serializers[5].getValue(), wakeMode);
        }

        if (output.u(desc) || skipSilenceEnabled) {
            output.c(desc, 6, skipSilenceEnabled);
        }

        if (output.u(desc) || taskRemovedBehavior != TaskRemovedBehavior.CONTINUE) {
            output.o(desc, 7, (ma6) serializers[7].getValue(), taskRemovedBehavior);
        }

        if (output.u(desc) || autoStartJs) {
            output.c(desc, 8, autoStartJs);
        }

        // A fresh list is built with CollectionsKt.listOf on every call and compared through Intrinsics.areEqual.
        if (output.u(desc) || !Intrinsics.areEqual(availableCommands, CollectionsKt.listOf(RemoteCommand.PLAY_PAUSE))) {
            output.o(desc, 9, (ma6) serializers[9].getValue(), availableCommands);
        }

        // Primitive elements take two calls: g(desc, index) first, then l writes the long. By
        // contrast, s, c, o and n take the index themselves.
        if (output.u(desc) || forwardInterval != 15L) {
            output.g(desc, 10);
            output.l(forwardInterval);
        }

        if (output.u(desc) || backwardInterval != 15L) {
            output.g(desc, 11);
            output.l(backwardInterval);
        }

        if (output.u(desc) || channelId != null) {
            output.n(desc, 12, ppb.a, channelId);
        }

        if (output.u(desc) || channelName != null) {
            output.n(desc, 13, ppb.a, channelName);
        }

        if (output.u(desc) || smallIcon != null) {
            output.n(desc, 14, ppb.a, smallIcon);
        }

        if (output.u(desc) || cacheMaxSize != null) {
            output.n(desc, 15, z27.a, cacheMaxSize);
        }

        // k writes the int after g, just as l does for the longs above.
        if (output.u(desc) || preloadWindow != 0) {
            output.g(desc, 16);
            output.k(preloadWindow);
        }

        if (output.u(desc) || castAppId != null) {
            output.n(desc, 17, ppb.a, castAppId);
        }

        // Because Double.compare is used, -0.0 and NaN both count as different from 0.0 and are
        // written. Only positive zero is skipped.
        if (output.u(desc) || Double.compare(syncInterval, 0.0D) != 0) {
            output.g(desc, 18);
            output.f(syncInterval);
        }

        if (output.u(desc) || syncUrl != null) {
            output.n(desc, 19, ppb.a, syncUrl);
        }

        if (output.u(desc) || headers != null) {
            output.n(desc, 20, (ma6) serializers[20].getValue(), headers);
        }

        output.t(desc);
    }

    /**
     * Returns the same descriptor instance used for every encode and decode.
     */
    @Override
    public final mza d() {
        return descriptor;
    }

    static {
        // The descriptor gets the serial name, the singleton and an element count of 21. Each i
        // call then adds the next element, so the order of these calls fixes the indices used in c
        // and a; every element is added with true.
        u29 generated = new u29("com.norrivo.trackplayer.models.PlayerConfig", INSTANCE, 21);
        generated.i("contentType", true);
        generated.i("handleAudioBecomingNoisy", true);
        generated.i("autoUpdateMetadataFromStream", true);
        generated.i("liveResumeBehavior", true);
        generated.i("audioMixing", true);
        generated.i("wakeMode", true);
        generated.i("skipSilenceEnabled", true);
        generated.i("taskRemovedBehavior", true);
        generated.i("autoStartJs", true);
        generated.i("availableCommands", true);
        // Element names can differ from PlayerConfig's fields. Here index 10 is named
        // forwardInterval, while a reads its value from forwardIntervalSeconds.
        generated.i("forwardInterval", true);
        generated.i("backwardInterval", true);
        generated.i("notificationChannelId", true);
        generated.i("notificationChannelName", true);
        generated.i("notificationSmallIcon", true);
        generated.i("cacheMaxSizeBytes", true);
        generated.i("preloadWindow", true);
        generated.i("castReceiverAppId", true);
        generated.i("progressSyncIntervalSeconds", true);
        generated.i("progressSyncHttpUrl", true);
        generated.i("progressSyncHttpHeaders", true);
        descriptor = generated;
    }
}
