/*
 * Holds the player's settings in final fields and stores them as a JSON string under the
 * "player_config" key of the private "TrackPlayerPrefs" shared preferences. load and save both
 * synchronize on the static lock, so within one process a read, its possible write-back and a save
 * never interleave. load parses the stored text with the json format built in the static
 * initializer, strips two keys, writes the stripped text back when it changed, then decodes a
 * PlayerConfig. Missing text or any exception yields an all-defaults instance. Three constructors
 * apply defaults through different bit schemes, and copy$default builds a copy with four
 * replaceable fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Field order matters: the seen and mask constructors give bit 1 << i to the i-th field in
 * declaration order, and $childSerializers, equals, hashCode and toString all walk the fields in
 * this same order.
 */
public final class PlayerConfig {
   /**
    * Its serializer() result, cast to ma6, is what load decodes with and what save encodes with.
    */
   public static final ConfigLoader Companion = new ConfigLoader();
   /**
    * One slot per field in declaration order; only indices 3, 5, 7, 9 and 20 are filled, which are
    * liveResumeBehavior, wakeMode, taskRemovedBehavior, availableCommands and
    * progressSyncHttpHeaders, each a Lazy from LazyKt.lazy.
    */
   public static final Lazy[] $childSerializers;
   /**
    * Shared monitor for load and save; both hold it across the whole preferences access.
    */
   public static final Object lock;
   /**
    * Format that load parses with; it is built once in the static initializer from c46.d's
    * settings, while save encodes with c46.d itself.
    */
   public static final a56 json;
   /**
    * Defaults to "music" when absent; hashCode calls its hashCode directly, so it must be non-null
    * there.
    */
   public final String contentType;
   public final boolean handleAudioBecomingNoisy;
   public final boolean autoUpdateMetadataFromStream;
   public final LiveResumeBehavior liveResumeBehavior;
   public final String audioMixing;
   public final WakeMode wakeMode;
   public final boolean skipSilenceEnabled;
   public final TaskRemovedBehavior taskRemovedBehavior;
   public final boolean autoStartJs;
   /**
    * Defaults to CollectionsKt.listOf(RemoteCommand.PLAY_PAUSE); the mask constructor has no parameter for it,
    * so only the seen constructor, the full constructor or copy$default can set another list.
    */
   public final List availableCommands;
   /**
    * Both intervals default to 15 seconds and, like availableCommands, cannot be passed to the
    * mask constructor.
    */
   public final long forwardIntervalSeconds;
   public final long backwardIntervalSeconds;
   public final String notificationChannelId;
   public final String notificationChannelName;
   public final String notificationSmallIcon;
   public final Long cacheMaxSizeBytes;
   public final int preloadWindow;
   public final String castReceiverAppId;
   public final double progressSyncIntervalSeconds;
   public final String progressSyncHttpUrl;
   /**
    * Null when absent; copy$default is the only member that can swap it on an existing config.
    */
   public final Map progressSyncHttpHeaders;

   static {
      ConfigSerializerFactory liveResumeFactory = new ConfigSerializerFactory(9);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      // Length 21 equals the number of instance fields, so slot i lines up with bit 1 << i in the
      // seen constructor.
      $childSerializers = new Lazy[]{null, null, null, LazyKt.lazy(mode, liveResumeFactory), null, LazyKt.lazy(mode, new ConfigSerializerFactory(10)), null, LazyKt.lazy(mode, new ConfigSerializerFactory(11)), null, LazyKt.lazy(mode, new ConfigSerializerFactory(12)), null, null, null, null, null, null, null, null, null, null, LazyKt.lazy(mode, new ConfigSerializerFactory(13))};
      lock = new Object();
      c46 defaultFormat = c46.d;
      // The values are read from the default format so json differs from c46.d only where the xu
      // constructor call below sets it.
      xu settings = defaultFormat.a;
      boolean firstOption = settings.e;
      String indent = (String) settings.g;
      String secondText = (String) settings.b;
      gp1 extra = (gp1) settings.c;
      boolean secondOption = settings.f;
      pz0 module = defaultFormat.b;
      // Copies the default format's settings with the first flag switched on; only the default indent is accepted.
      if (Intrinsics.areEqual(indent, "    ")) {
         xu adjustedSettings = new xu(true, firstOption, indent, secondText, secondOption, extra);
         // Keeps c46.d's module b; requireNonNull throws NullPointerException if it is null, which
         // would fail class initialization.
         json = new a56(adjustedSettings, Objects.requireNonNull(module));
      } else {
         // If ky0.o returns instead of throwing, throw null raises NullPointerException; either
         // way initialization of PlayerConfig fails and later uses of the class throw
         // NoClassDefFoundError.
         ky0.o("Indent should not be specified when default printing mode is used");
         throw null;
      }
   }

   // All defaults.
   public PlayerConfig() {
      this(null, false, false, null, null, null, false, null, false, null, null, null, null, 0, null, 0.0, null, null, 2097151);
   }

   // The module's name for ConfigLoader.load: read, transform and save under the lock.
   public static PlayerConfig update(Context context, kotlin.jvm.functions.Function1<? super PlayerConfig, PlayerConfig> transform) {
      return ConfigLoader.load(context, transform);
   }

   // Bits in seen mark which fields were present; absent ones take their defaults.
   public PlayerConfig(int seen, String contentType, boolean handleAudioBecomingNoisy, boolean autoUpdateMetadataFromStream, LiveResumeBehavior liveResumeBehavior, String audioMixing, WakeMode wakeMode, boolean skipSilenceEnabled, TaskRemovedBehavior taskRemovedBehavior, boolean autoStartJs, List availableCommands, long forwardIntervalSeconds, long backwardIntervalSeconds, String notificationChannelId, String notificationChannelName, String notificationSmallIcon, Long cacheMaxSizeBytes, int preloadWindow, String castReceiverAppId, double progressSyncIntervalSeconds, String progressSyncHttpUrl, Map progressSyncHttpHeaders) {
      // Example: seen = 0x401 keeps the given contentType and forwardIntervalSeconds; every other
      // field takes its default, including backwardIntervalSeconds (bit 0x800 clear), which
      // becomes 15.
      this.contentType = (seen & 1) == 0 ? "music" : contentType;
      if ((seen & 2) == 0) {
         this.handleAudioBecomingNoisy = true;
      } else {
         this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
      }
      if ((seen & 4) == 0) {
         this.autoUpdateMetadataFromStream = true;
      } else {
         this.autoUpdateMetadataFromStream = autoUpdateMetadataFromStream;
      }
      if ((seen & 8) == 0) {
         this.liveResumeBehavior = LiveResumeBehavior.POSITION;
      } else {
         this.liveResumeBehavior = liveResumeBehavior;
      }
      if ((seen & 0x10) == 0) {
         this.audioMixing = "exclusive";
      } else {
         this.audioMixing = audioMixing;
      }
      if ((seen & 0x20) == 0) {
         this.wakeMode = WakeMode.NONE;
      } else {
         this.wakeMode = wakeMode;
      }
      if ((seen & 0x40) == 0) {
         this.skipSilenceEnabled = false;
      } else {
         this.skipSilenceEnabled = skipSilenceEnabled;
      }
      if ((seen & 0x80) == 0) {
         this.taskRemovedBehavior = TaskRemovedBehavior.CONTINUE;
      } else {
         this.taskRemovedBehavior = taskRemovedBehavior;
      }
      if ((seen & 0x100) == 0) {
         this.autoStartJs = false;
      } else {
         this.autoStartJs = autoStartJs;
      }
      if ((seen & 0x200) == 0) {
         this.availableCommands = CollectionsKt.listOf(RemoteCommand.PLAY_PAUSE);
      } else {
         this.availableCommands = availableCommands;
      }
      // defaultInterval and the literal 15 below hold the same value; changing one without the
      // other gives the two intervals different defaults.
      long defaultInterval = 15L;
      if ((seen & 0x400) == 0) {
         this.forwardIntervalSeconds = 15L;
      } else {
         this.forwardIntervalSeconds = forwardIntervalSeconds;
      }
      this.backwardIntervalSeconds = (seen & 0x800) != 0 ? backwardIntervalSeconds : defaultInterval;
      if ((seen & 0x1000) == 0) {
         this.notificationChannelId = null;
      } else {
         this.notificationChannelId = notificationChannelId;
      }
      if ((seen & 0x2000) == 0) {
         this.notificationChannelName = null;
      } else {
         this.notificationChannelName = notificationChannelName;
      }
      if ((seen & 0x4000) == 0) {
         this.notificationSmallIcon = null;
      } else {
         this.notificationSmallIcon = notificationSmallIcon;
      }
      if ((0x8000 & seen) == 0) {
         this.cacheMaxSizeBytes = null;
      } else {
         this.cacheMaxSizeBytes = cacheMaxSizeBytes;
      }
      if ((0x10000 & seen) == 0) {
         // 0 is the default preload window, the same value the mask constructor uses.
         this.preloadWindow = 0;
      } else {
         this.preloadWindow = preloadWindow;
      }
      if ((0x20000 & seen) == 0) {
         this.castReceiverAppId = null;
      } else {
         this.castReceiverAppId = castReceiverAppId;
      }
      // An absent interval becomes 0.0, matching the mask constructor's default.
      this.progressSyncIntervalSeconds = (0x40000 & seen) == 0 ? 0.0 : progressSyncIntervalSeconds;
      if ((0x80000 & seen) == 0) {
         this.progressSyncHttpUrl = null;
      } else {
         this.progressSyncHttpUrl = progressSyncHttpUrl;
      }
      // The highest bit tested is 0x100000, bit 20; any higher bits in seen are ignored.
      if ((seen & 0x100000) == 0) {
         this.progressSyncHttpHeaders = null;
         return;
      }
      this.progressSyncHttpHeaders = progressSyncHttpHeaders;
   }

   /**
    * Assigns all 21 fields as given, with no defaults or checks; the mask constructor and
    * copy$default both delegate here, so arguments must follow field order.
    */
   public PlayerConfig(String contentType, boolean handleAudioBecomingNoisy, boolean autoUpdateMetadataFromStream, LiveResumeBehavior liveResumeBehavior, String audioMixing, WakeMode wakeMode, boolean skipSilenceEnabled, TaskRemovedBehavior taskRemovedBehavior, boolean autoStartJs, List availableCommands, long forwardIntervalSeconds, long backwardIntervalSeconds, String notificationChannelId, String notificationChannelName, String notificationSmallIcon, Long cacheMaxSizeBytes, int preloadWindow, String castReceiverAppId, double progressSyncIntervalSeconds, String progressSyncHttpUrl, Map progressSyncHttpHeaders) {
      this.contentType = contentType;
      this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
      this.autoUpdateMetadataFromStream = autoUpdateMetadataFromStream;
      this.liveResumeBehavior = liveResumeBehavior;
      this.audioMixing = audioMixing;
      this.wakeMode = wakeMode;
      this.skipSilenceEnabled = skipSilenceEnabled;
      this.taskRemovedBehavior = taskRemovedBehavior;
      this.autoStartJs = autoStartJs;
      this.availableCommands = availableCommands;
      this.forwardIntervalSeconds = forwardIntervalSeconds;
      this.backwardIntervalSeconds = backwardIntervalSeconds;
      this.notificationChannelId = notificationChannelId;
      this.notificationChannelName = notificationChannelName;
      this.notificationSmallIcon = notificationSmallIcon;
      this.cacheMaxSizeBytes = cacheMaxSizeBytes;
      this.preloadWindow = preloadWindow;
      this.castReceiverAppId = castReceiverAppId;
      this.progressSyncIntervalSeconds = progressSyncIntervalSeconds;
      this.progressSyncHttpUrl = progressSyncHttpUrl;
      this.progressSyncHttpHeaders = progressSyncHttpHeaders;
   }

   // A set bit in mask makes the matching parameter take its default value.
   public PlayerConfig(String contentType, boolean handleAudioBecomingNoisy, boolean autoUpdateMetadataFromStream, LiveResumeBehavior liveResumeBehavior, String audioMixing, WakeMode wakeMode, boolean skipSilenceEnabled, TaskRemovedBehavior taskRemovedBehavior, boolean autoStartJs, String notificationChannelId, String notificationChannelName, String notificationSmallIcon, Long cacheMaxSizeBytes, int preloadWindow, String castReceiverAppId, double progressSyncIntervalSeconds, String progressSyncHttpUrl, LinkedHashMap progressSyncHttpHeaders, int mask) {
      // availableCommands and both intervals are always the defaults here whatever mask holds,
      // since this constructor takes no parameter for them; bits 0x200, 0x400 and 0x800 are never
      // read. Example: mask 0x11 gives contentType "music" and audioMixing "exclusive" and keeps
      // every other argument.
      this((mask & 1) != 0 ? "music" : contentType, (mask & 2) != 0 ? true : handleAudioBecomingNoisy, (mask & 4) != 0 ? true : autoUpdateMetadataFromStream,
            (mask & 8) != 0 ? LiveResumeBehavior.POSITION : liveResumeBehavior, (mask & 0x10) != 0 ? "exclusive" : audioMixing,
            (mask & 0x20) != 0 ? WakeMode.NONE : wakeMode, (mask & 0x40) != 0 ? false : skipSilenceEnabled,
            (mask & 0x80) != 0 ? TaskRemovedBehavior.CONTINUE : taskRemovedBehavior, (mask & 0x100) != 0 ? false : autoStartJs, CollectionsKt.listOf(RemoteCommand.PLAY_PAUSE), 15L,
            15L, (mask & 0x1000) != 0 ? null : notificationChannelId, (mask & 0x2000) != 0 ? null : notificationChannelName, (mask & 0x4000) != 0 ? null : notificationSmallIcon,
            (0x8000 & mask) != 0 ? null : cacheMaxSizeBytes, (0x10000 & mask) != 0 ? 0 : preloadWindow, (0x20000 & mask) != 0 ? null : castReceiverAppId,
            (0x40000 & mask) != 0 ? 0.0 : progressSyncIntervalSeconds, (0x80000 & mask) != 0 ? null : progressSyncHttpUrl, (mask & 0x100000) != 0 ? null : progressSyncHttpHeaders);
   }

   /**
    * Opposite of the mask constructor: a set bit keeps config's value and a clear bit takes the
    * argument. Only 0x200, 0x400, 0x800 and 0x100000 are read; all other fields are always copied.
    * Example: mask 0x100800 takes the new availableCommands and forwardIntervalSeconds but keeps
    * config's backward interval and headers.
    */
   public static PlayerConfig copy$default(PlayerConfig config, List availableCommands, long forwardIntervalSeconds, long backwardIntervalSeconds, Map progressSyncHttpHeaders, int mask) {
      String contentType = config.contentType;
      boolean handleAudioBecomingNoisy = config.handleAudioBecomingNoisy;
      boolean autoUpdateMetadataFromStream = config.autoUpdateMetadataFromStream;
      LiveResumeBehavior liveResumeBehavior = config.liveResumeBehavior;
      String audioMixing = config.audioMixing;
      WakeMode wakeMode = config.wakeMode;
      boolean skipSilenceEnabled = config.skipSilenceEnabled;
      TaskRemovedBehavior taskRemovedBehavior = config.taskRemovedBehavior;
      boolean autoStartJs = config.autoStartJs;
      List commands;
      if ((mask & 0x200) != 0) {
         commands = config.availableCommands;
      } else {
         commands = availableCommands;
      }

      long forward = (mask & 0x400) != 0 ? config.forwardIntervalSeconds : forwardIntervalSeconds;
      long backward = (mask & 0x800) != 0 ? config.backwardIntervalSeconds : backwardIntervalSeconds;
      String notificationChannelId = config.notificationChannelId;
      String notificationChannelName = config.notificationChannelName;
      String notificationSmallIcon = config.notificationSmallIcon;
      Long cacheMaxSizeBytes = config.cacheMaxSizeBytes;
      int preloadWindow = config.preloadWindow;
      String castReceiverAppId = config.castReceiverAppId;
      double progressSyncIntervalSeconds = config.progressSyncIntervalSeconds;
      String progressSyncHttpUrl = config.progressSyncHttpUrl;
      Map headers = (mask & 0x100000) != 0 ? config.progressSyncHttpHeaders : progressSyncHttpHeaders;
      // The list and map are passed by reference, so the copy shares them with config or with the
      // caller.
      return new PlayerConfig(contentType, handleAudioBecomingNoisy, autoUpdateMetadataFromStream, liveResumeBehavior, audioMixing, wakeMode, skipSilenceEnabled, taskRemovedBehavior, autoStartJs, commands, forward, backward, notificationChannelId, notificationChannelName, notificationSmallIcon, cacheMaxSizeBytes, preloadWindow, castReceiverAppId, progressSyncIntervalSeconds, progressSyncHttpUrl, headers);
   }

   /**
    * Returns a new instance on every call, never null: defaults when the key is missing, or when
    * parsing, stripping or decoding throws any Exception.
    */
   public static PlayerConfig load(Context context) {
      PlayerConfig config;
      // Holding lock through the optional write-back keeps a save from landing between this read
      // and its write-back.
      synchronized (lock) {
         SharedPreferences sharedPreferences = context.getSharedPreferences("TrackPlayerPrefs", 0);
         String string = sharedPreferences.getString("player_config", null);
         if (string == null) {
            // 2097151 is 0x1FFFFF, bits 0 through 20 all set, so every mask test in the defaulting
            // constructor picks its default and the null, false and 0 arguments are ignored.
            config = new PlayerConfig(null, false, false, null, null, null, false, null, false, null, null, null, null, 0, null,
                  0.0, null, null, 2097151);
         } else {
            try {
               c46 format = PlayerConfig.json;
               // Parses to an s46 first, rather than straight to PlayerConfig, so keys can be
               // removed before the typed decode.
               s46 element = (s46) format.a(v46.a, string);
               os5 elementKind = t46.a;
               i56 jsonObject;
               if (element instanceof i56) {
                  jsonObject = (i56) element;
               } else {
                  jsonObject = null;
               }
               // Text that parses but is not an i56 goes to t46.b followed by throw null; the
               // resulting exception is caught below and yields defaults.
               if (jsonObject == null) {
                  t46.b(element, "JsonObject");
                  throw null;
               }
               // Removes the remoteControlHandling and perCommandHandling keys and stores the cleaned JSON when it differs.
               LinkedHashMap firstCopy = new LinkedHashMap<>(jsonObject);
               Map withoutRemote = firstCopy;
               withoutRemote.remove("remoteControlHandling");
               // Size 1 becomes a single-entry map from Collections.singletonMap and size 0
               // becomes MapsKt.emptyMap(); larger maps stay as the LinkedHashMap, keeping key order.
               int size = withoutRemote.size();
               if (size != 0) {
                  if (size == 1) {
                     Map.Entry entry = (Map.Entry) firstCopy.entrySet().iterator().next();
                     withoutRemote = Collections.singletonMap(entry.getKey(), entry.getValue());
                  }
               } else {
                  withoutRemote = MapsKt.emptyMap();
               }
               // Copied again because a singletonMap result from the first step is immutable and
               // remove would throw on it.
               LinkedHashMap secondCopy = new LinkedHashMap<>(withoutRemote);
               Map withoutPerCommand = secondCopy;
               withoutPerCommand.remove("perCommandHandling");
               int remaining = withoutPerCommand.size();
               if (remaining != 0) {
                  if (remaining == 1) {
                     Map.Entry entry = (Map.Entry) secondCopy.entrySet().iterator().next();
                     withoutPerCommand = Collections.singletonMap(entry.getKey(), entry.getValue());
                  }
               } else {
                  withoutPerCommand = MapsKt.emptyMap();
               }
               i56 cleaned = new i56(withoutPerCommand);
               // The write-back uses apply and happens before the typed decode, so text that then
               // fails to decode is still saved stripped while defaults are returned.
               if (!Intrinsics.areEqual(withoutPerCommand, jsonObject)) {
                  sharedPreferences.edit().putString("player_config", cleaned.toString()).apply();
               }
               String cleanedText = cleaned.toString();
               // Decodes the stripped text, not the original, so the two removed keys never reach
               // the serializer.
               config = (PlayerConfig) format.a((ma6) Companion.serializer(), cleanedText);
            } catch (Exception e) {
               // Catches Exception only; an Error raised while parsing propagates to the caller.
               config = new PlayerConfig(null, false, false, null, null, null, false, null, false, null, null, null, null, 0,
                     null, 0.0, null, null, 2097151);
            }
         }
      }
      return config;
   }

   /**
    * Overwrites the whole stored string, encoding with c46.d rather than json; apply returns
    * before the write reaches disk.
    */
   public final void save(Context context) {
      synchronized (lock) {
         SharedPreferences.Editor editor = context.getSharedPreferences("TrackPlayerPrefs", 0).edit();
         c46 defaultFormat = c46.d;
         editor.putString("player_config", defaultFormat.b((ma6) Companion.serializer(), this)).apply();
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Compares fields in declaration order and stops at the first mismatch; enums and primitives
      // compare directly, the other references through Intrinsics.areEqual.
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayerConfig)) {
         return false;
      } else {
         PlayerConfig config = (PlayerConfig)other;
         if (!Intrinsics.areEqual(this.contentType, config.contentType)) {
            return false;
         } else if (this.handleAudioBecomingNoisy != config.handleAudioBecomingNoisy) {
            return false;
         } else if (this.autoUpdateMetadataFromStream != config.autoUpdateMetadataFromStream) {
            return false;
         } else if (this.liveResumeBehavior != config.liveResumeBehavior) {
            return false;
         } else if (!Intrinsics.areEqual(this.audioMixing, config.audioMixing)) {
            return false;
         } else if (this.wakeMode != config.wakeMode) {
            return false;
         } else if (this.skipSilenceEnabled != config.skipSilenceEnabled) {
            return false;
         } else if (this.taskRemovedBehavior != config.taskRemovedBehavior) {
            return false;
         } else if (this.autoStartJs != config.autoStartJs) {
            return false;
         } else if (!Intrinsics.areEqual(this.availableCommands, config.availableCommands)) {
            return false;
         } else if (this.forwardIntervalSeconds != config.forwardIntervalSeconds) {
            return false;
         } else if (this.backwardIntervalSeconds != config.backwardIntervalSeconds) {
            return false;
         } else if (!Intrinsics.areEqual(this.notificationChannelId, config.notificationChannelId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notificationChannelName, config.notificationChannelName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notificationSmallIcon, config.notificationSmallIcon)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cacheMaxSizeBytes, config.cacheMaxSizeBytes)) {
            return false;
         } else if (this.preloadWindow != config.preloadWindow) {
            return false;
         } else if (!Intrinsics.areEqual(this.castReceiverAppId, config.castReceiverAppId)) {
            return false;
         } else if (Double.compare(this.progressSyncIntervalSeconds, config.progressSyncIntervalSeconds) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.progressSyncHttpUrl, config.progressSyncHttpUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.progressSyncHttpHeaders, config.progressSyncHttpHeaders);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Builds a multiply-by-31 chain in field order; contentType, liveResumeBehavior, wakeMode
      // and taskRemovedBehavior are dereferenced directly and must be non-null, while the other
      // reference fields below add 0 when null.
      int flagsHash = HashUtil.combineBoolean(HashUtil.combineBoolean(this.contentType.hashCode() * 31, 31, this.handleAudioBecomingNoisy), 31, this.autoUpdateMetadataFromStream);
      int mixingHash = StringHashUtil.combineString((this.liveResumeBehavior.hashCode() + flagsHash) * 31, 31, this.audioMixing);
      int silenceHash = HashUtil.combineBoolean((this.wakeMode.hashCode() + mixingHash) * 31, 31, this.skipSilenceEnabled);
      int intervalsHash = LongHashUtil.combineLong(LongHashUtil.combineLong(ListHashUtil.combineList(HashUtil.combineBoolean((this.taskRemovedBehavior.hashCode() + silenceHash) * 31, 31, this.autoStartJs), 31, this.availableCommands), 31, this.forwardIntervalSeconds), 31, this.backwardIntervalSeconds);
      int zero = 0;
      String channelId = this.notificationChannelId;
      int channelIdHash = (intervalsHash + (channelId == null ? 0 : channelId.hashCode())) * 31;
      String channelName = this.notificationChannelName;
      int channelNameHash = (channelIdHash + (channelName == null ? 0 : channelName.hashCode())) * 31;
      String smallIcon = this.notificationSmallIcon;
      int iconHash = (channelNameHash + (smallIcon == null ? 0 : smallIcon.hashCode())) * 31;
      Long cacheSize = this.cacheMaxSizeBytes;
      int cacheHash = (iconHash + (cacheSize == null ? 0 : cacheSize.hashCode())) * 31;
      int preloadHash = Logger2.combineInt(this.preloadWindow, cacheHash, 31);
      String castAppId = this.castReceiverAppId;
      int castHash = (preloadHash + (castAppId == null ? 0 : castAppId.hashCode())) * 31;
      // Double.hashCode agrees with the Double.compare test in equals, so configs equal there hash
      // alike.
      int syncIntervalHash = (Double.hashCode(this.progressSyncIntervalSeconds) + castHash) * 31;
      String syncUrl = this.progressSyncHttpUrl;
      int urlHash = (syncIntervalHash + (syncUrl == null ? 0 : syncUrl.hashCode())) * 31;
      Map headers = this.progressSyncHttpHeaders;
      // The last term is added without a trailing multiply by 31.
      return urlHash + (headers != null ? headers.hashCode() : zero);
   }

   @Override
   public final String toString() {
      // Labels follow the field names except forwardInterval and backwardInterval, which drop the
      // Seconds suffix.
      StringBuilder builder = new StringBuilder("PlayerConfig(contentType=");
      builder.append(this.contentType);
      builder.append(", handleAudioBecomingNoisy=");
      builder.append(this.handleAudioBecomingNoisy);
      builder.append(", autoUpdateMetadataFromStream=");
      builder.append(this.autoUpdateMetadataFromStream);
      builder.append(", liveResumeBehavior=");
      builder.append(this.liveResumeBehavior);
      builder.append(", audioMixing=");
      builder.append(this.audioMixing);
      builder.append(", wakeMode=");
      builder.append(this.wakeMode);
      builder.append(", skipSilenceEnabled=");
      builder.append(this.skipSilenceEnabled);
      builder.append(", taskRemovedBehavior=");
      builder.append(this.taskRemovedBehavior);
      builder.append(", autoStartJs=");
      builder.append(this.autoStartJs);
      builder.append(", availableCommands=");
      builder.append(this.availableCommands);
      builder.append(", forwardInterval=");
      builder.append(this.forwardIntervalSeconds);
      builder.append(", backwardInterval=");
      builder.append(this.backwardIntervalSeconds);
      builder.append(", notificationChannelId=");
      // The builder, notificationChannelId, the next label, notificationChannelName and the
      // following label go to HashUtil.appendFields in that order, so output continues with
      // notificationSmallIcon right after.
      HashUtil.appendFields(builder, this.notificationChannelId, ", notificationChannelName=", this.notificationChannelName, ", notificationSmallIcon=");
      builder.append(this.notificationSmallIcon);
      builder.append(", cacheMaxSizeBytes=");
      builder.append(this.cacheMaxSizeBytes);
      builder.append(", preloadWindow=");
      builder.append(this.preloadWindow);
      builder.append(", castReceiverAppId=");
      builder.append(this.castReceiverAppId);
      builder.append(", progressSyncIntervalSeconds=");
      builder.append(this.progressSyncIntervalSeconds);
      builder.append(", progressSyncHttpUrl=");
      builder.append(this.progressSyncHttpUrl);
      builder.append(", progressSyncHttpHeaders=");
      builder.append(this.progressSyncHttpHeaders);
      builder.append(")");
      return builder.toString();
   }
}
