/*
 * Serves as a base for a subclass that supplies title, subtitle, background, alpha, visibility,
 * flags and key handling, with overridable hooks that default to false, null or doing nothing, and
 * gathers many unrelated static helpers beside it. The helpers convert JSON into React Native
 * bridge arrays and maps, convert between px, dp and sp using the current display metrics, write
 * optional typed fields into a Parcel, and build camera, channel, modifier and list or text-field
 * composable values. The Parcel writers share one layout: each field begins with an int header
 * whose low 16 bits hold the field id, and variable-length fields reserve a length that writeEnd
 * fills in after the payload, so writeStart and writeEnd must always be called in pairs. The only
 * shared state is the set of static final constants built once in the static initializer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.cast.framework.media.internal.ResourceProvider;
import com.margelo.nitro.camera.CameraOrientation;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CameraUtils implements CompleterResolver {
   /**
    * Sentinel that findSegment returns when the chain reports itself closed; callers compare
    * against this exact instance by identity.
    */
   public static final NamedMarker closedSignal;
   /**
    * The four Chromaticity constants hold the CIE xy coordinates of the standard illuminants C,
    * D50, D60 and D65, and whitePointD50Xyz is the D50 white in XYZ with Y normalised to 1.
    */
   public static final Chromaticity whitePointC;
   public static final Chromaticity whitePointD50;
   public static final Chromaticity whitePointD60;
   public static final Chromaticity whitePointD65;
   public static final float[] whitePointD50Xyz;
   public static final LayoutCallbacks bufferTypeDefault;
   public static final LayoutCallbacks bufferTypeHardware;
   public static final LayoutCallbacks bufferTypeSurface;

   // True for finite values; infinities and NaN have an exponent of 1024.
   public static boolean isFinite(double value) {
      return Math.getExponent(value) <= 1023;
   }

   static {
      // Runs once at class load, so every caller sees the same constant instances.
      closedSignal = new NamedMarker("CLOSED", 3);
      whitePointC = new Chromaticity(0.31006F, 0.31616F);
      whitePointD50 = new Chromaticity(0.34567F, 0.3585F);
      whitePointD60 = new Chromaticity(0.32168F, 0.33767F);
      whitePointD65 = new Chromaticity(0.31271F, 0.32902F);
      whitePointD50Xyz = new float[]{0.964212F, 1.0F, 0.825188F};
      bufferTypeDefault = new LayoutCallbacks(1000);
      new LayoutCallbacks(1007);
      bufferTypeHardware = new LayoutCallbacks(1008);
      bufferTypeSurface = new LayoutCallbacks(1002);
   }

   public abstract boolean isActive();

   public abstract Context getContext();

   public abstract Object getValue();

   public abstract int getStatusCode();

   /**
    * Returns null unless overridden, so callers must cope with having no transition.
    */
   public TransitionHandle createTransition(TransitionInput input) {
      return null;
   }

   public abstract void setPrimaryFlag(boolean enabled);

   public abstract void setTitle(CharSequence title);

   /**
    * Builds a completer and its future around each other, then lets the resolver attach to the
    * completer. The completer's tag defaults to the resolver's class and is replaced by any
    * non-null value that attach returns. An Exception thrown by attach fails the returned future
    * instead of propagating, so the caller always gets a future back; Errors are not caught.
    */
   public static CompleterFuture runSafely(CompleterResolver resolver) {
      CallbackCompleter completer = new CallbackCompleter();
      completer.resolvable = new SettableResult();
      CompleterFuture future = new CompleterFuture(completer);
      // The completer holds a back-reference to its future, and this link is set before attach
      // receives the completer, so the resolver can complete it straight away.
      completer.future = future;
      completer.tag = resolver.getClass();

      try {
         Object tag = resolver.attach(completer);
         if (tag != null) {
            completer.tag = tag;
         }
      } catch (Exception e) {
         future.setException(e);
      }

      return future;
   }

   public abstract void setBackgroundDrawable(Drawable drawable);

   public abstract void setAlpha(float alpha);

   public abstract void setColorBackground(ColorDrawable drawable);

   /**
    * The back, readiness and key hooks all default to false, so a subclass that does not override
    * them never intercepts or handles anything.
    */
   public boolean shouldInterceptBack() {
      return false;
   }

   public abstract void setSecondaryFlag(boolean enabled);

   public abstract void setVisible(boolean visible);

   public abstract void setSubtitle(CharSequence subtitle);

   public boolean canHandleBack() {
      return false;
   }

   public abstract void setDimmed(boolean dimmed);

   public boolean isReady() {
      return false;
   }

   public boolean onKeyEvent(KeyEvent event) {
      return false;
   }

   public abstract boolean matchesValue(Object value);

   public abstract boolean onKeyDown(int keyCode, KeyEvent event);

   public abstract void prepare();

   /**
    * The data and cleanup hooks do nothing unless overridden.
    */
   public void onDataChanged(Object data) {
   }

   public void onCleanup() {
   }

   /**
    * bitmap.getClass() throws a NullPointerException on null input. Bitmap.Config.HARDWARE exists
    * only from API 26, so the version test runs first and older devices always return false.
    */
   public static final boolean isHardwareBitmap(Bitmap bitmap) {
      bitmap.getClass();
      return Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.HARDWARE;
   }

   // Tags longer than 23 characters are rejected by Log.isLoggable up to API 25.
   public static boolean isLoggable(int level, String tag) {
      if (Build.VERSION.SDK_INT <= 25 && tag.length() > 23) {
         // Example: on API 25 a 30-character tag is checked as its first 23 characters, while on
         // API 26 and later the full tag is checked.
         String shortTag = tag.substring(0, 23);
         return Log.isLoggable(shortTag, level);
      } else {
         return Log.isLoggable(tag, level);
      }
   }

   /**
    * Matches only intents that carry a MIME type and whose action is SEND or SEND_MULTIPLE; a null
    * intent fails at getClass().
    */
   public static final boolean isShareIntent(Intent intent) {
      intent.getClass();
      List actions = CollectionsKt.listOf(new String[]{"android.intent.action.SEND", "android.intent.action.SEND_MULTIPLE"});
      return intent.getType() != null && CollectionsKt.contains(actions, intent.getAction());
   }

   /**
    * Converts element by element into a React Native bridge array, recursing into nested objects
    * and arrays. Boolean is tested before Number, every Number (integers included) becomes a
    * double, JSONObject.NULL becomes a null entry, and values of any other type are dropped, so
    * the result can be shorter than the input. Example: [1, true, "a", JSONObject.NULL] yields
    * [1.0, true, "a", null].
    */
   public static final WritableArray jsonArrayToWritableArray(JSONArray array) throws JSONException {
      WritableArray result = Arguments.createArray();
      int length = array.length();

      for(int index = 0; index < length; ++index) {
         Object item = array.get(index);
         if (item instanceof Boolean) {
            result.pushBoolean(array.getBoolean(index));
         } else if (item instanceof Number) {
            result.pushDouble(array.getDouble(index));
         } else if (item instanceof String) {
            result.pushString(array.getString(index));
         } else if (item instanceof JSONObject) {
            JSONObject object = array.getJSONObject(index);
            object.getClass();
            result.pushMap(CameraUtils.jsonObjectToWritableMap(object));
         } else if (item instanceof JSONArray) {
            JSONArray nested = array.getJSONArray(index);
            nested.getClass();
            result.pushArray(CameraUtils.jsonArrayToWritableArray(nested));
         } else if (item == JSONObject.NULL) {
            result.pushNull();
         }
      }

      return result;
   }

   /**
    * Applies the same type rules as jsonArrayToWritableArray to each key, in the order that
    * object.keys() yields them. Keys whose values have other types are left out of the map, and
    * nested values recurse through both converters.
    */
   public static final WritableMap jsonObjectToWritableMap(JSONObject object) throws JSONException {
      WritableMap result = Arguments.createMap();
      Iterator<String> keys = object.keys();

      while(keys.hasNext()) {
         String key = keys.next();
         Object item = object.get(key);
         if (item instanceof Boolean) {
            key.getClass();
            result.putBoolean(key, object.getBoolean(key));
         } else if (item instanceof Number) {
            key.getClass();
            result.putDouble(key, object.getDouble(key));
         } else if (item instanceof String) {
            key.getClass();
            result.putString(key, object.getString(key));
         } else if (item instanceof JSONObject) {
            key.getClass();
            JSONObject nested = object.getJSONObject(key);
            nested.getClass();
            result.putMap(key, CameraUtils.jsonObjectToWritableMap(nested));
         } else if (item instanceof JSONArray) {
            key.getClass();
            JSONArray nested = object.getJSONArray(key);
            nested.getClass();
            result.putArray(key, CameraUtils.jsonArrayToWritableArray(nested));
         } else if (item == JSONObject.NULL) {
            key.getClass();
            result.putNull(key);
         }
      }

      return result;
   }

   /**
    * Maps a quality level to 1 through 4 through the SwitchMaps table for QualityLevel. A null
    * level becomes position -1 and, like any position outside 1 to 4, falls through to 1. Example:
    * a level at table position 3 returns 3, while null returns 1.
    */
   public static final int mapQualityToIndex(QualityLevel level) {
      int position;
      if (level == null) {
         position = -1;
      } else {
         position = SwitchMaps.$SwitchMap$unnamed$QualityLevel[level.ordinal()];
      }

      byte index;
      if (position != 1) {
         if (position != 2) {
            if (position != 3) {
               if (position == 4) {
                  index = 4;
               } else {
                  index = 1;
               }
            } else {
               index = 3;
            }
         } else {
            index = 2;
         }
      } else {
         index = 1;
      }

      return index;
   }

   /**
    * Requires a non-empty list. With one entry it builds a plain InputConfiguration from that
    * entry's width, height and format. With several, it collects a stream description per entry,
    * tied to cameraId, and builds one combined configuration using only the first entry's format,
    * so the formats of later entries are ignored.
    */
   public static final InputConfiguration createInputConfiguration(String cameraId, List configs) {
      configs.getClass();
      cameraId.getClass();
      if (!configs.isEmpty()) {
         if (configs.size() != 1) {
            // Presizes the list from the collection's size; 10 is used only when the helper cannot
            // size the iterable.
            int capacity = CollectionsKt.collectionSizeOrDefault(configs, 10);
            ArrayList streamInfos = new ArrayList<>(capacity);
            Iterator iterator = configs.iterator();

            while(iterator.hasNext()) {
               InputConfigData config = (InputConfigData)iterator.next();
               InputConfigCompat.ensureAvailable();
               streamInfos.add(InputConfigCompat.streamInfo(config.width, config.height, cameraId));
            }

            return InputConfigCompat.inputConfiguration(((InputConfigData)CollectionsKt.first(configs)).format, streamInfos);
         } else {
            InputConfigData config = (InputConfigData)CollectionsKt.first(configs);
            int width = config.width;
            int height = config.height;
            int format = config.format;
            return new InputConfiguration(width, height, format);
         }
      } else {
         // An empty list is reported through ErrorHelper.fail; the null return is reached only if
         // that call returns normally.
         ErrorHelper.fail("Call to create InputConfiguration but list of InputConfigData is empty.");
         return null;
      }
   }

   /**
    * NaN marks a side as absent. Each present value becomes a LineOffsetModifier on its guide
    * line, with NaN in the other side's slot, and an absent side becomes EmptyModifier. Example:
    * before = 4 and after = NaN give a TOP_LINE offset of 4 followed by EmptyModifier.
    */
   public static final UiModifier createPointerOffset(float before, float after) {
      boolean beforeMissing = Float.isNaN(before);
      UiModifier afterModifier = EmptyModifier.INSTANCE;
      UiModifier beforeModifier;
      if (!beforeMissing) {
         beforeModifier = new LineOffsetModifier(GuideLines.TOP_LINE, before, Float.NaN);
      } else {
         beforeModifier = afterModifier;
      }

      if (!Float.isNaN(after)) {
         afterModifier = new LineOffsetModifier(GuideLines.BOTTOM_LINE, Float.NaN, after);
      }

      return beforeModifier.then(afterModifier);
   }

   /**
    * Applies only when StillCaptureFlashStopRepeatingQuirk is present in CameraQuirks.all(). It
    * then scans every request and returns true if any request uses template type 2 (the camera2
    * still-capture template) and any request, not necessarily the same one, sets an auto-exposure
    * mode of 2 or 3. An empty list or an absent quirk returns false.
    */
   public static final boolean needsFlashStopWorkaround(ArrayList requests) {
      if (CameraQuirks.all().get(StillCaptureFlashStopRepeatingQuirk.class) != null) {
         Iterator iterator = requests.iterator();
         boolean hasStillCapture = false;
         boolean hasFlashMode = false;

         while(iterator.hasNext()) {
            CaptureRequestSpec request = (CaptureRequestSpec)iterator.next();
            RequestTemplate template = request.template;
            if (template != null && template.type == 2) {
               hasStillCapture = true;
            }

            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
            key.getClass();
            Integer aeMode = (Integer)request.parameters.get(key);
            // 2 and 3 are the auto-flash and always-flash exposure modes
            if ((aeMode == null || aeMode.intValue() != 2) && (aeMode == null || aeMode.intValue() != 3)) {
               continue;
            }

            hasFlashMode = true;
         }

         if (hasStillCapture && hasFlashMode) {
            return true;
         }
      }

      return false;
   }

   /**
    * NaN passes through unchanged; otherwise the value is divided by the density from
    * ScreenMetrics.current(). Example: 30 px at density 3.0 gives 10 dp.
    */
   public static final float pxToDp(float px) {
      float dp;
      if (Float.isNaN(px)) {
         dp = Float.NaN;
      } else {
         dp = px / ScreenMetrics.current().density;
      }

      return dp;
   }

   /**
    * defaultsMask marks the arguments the caller left out: bit 1 resets capacity to 0, bit 2
    * resets overflow to SUSPEND and bit 4 clears onUndelivered. A mask of 7 therefore gives an
    * unbuffered suspending channel with no callback.
    */
   public static BufferChannel createChannel(int capacity, BufferOverflow overflow, Function1 onUndelivered, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         capacity = 0;
      }

      if ((defaultsMask & 2) != 0) {
         overflow = BufferOverflow.SUSPEND;
      }

      if ((defaultsMask & 4) != 0) {
         onUndelivered = null;
      }

      // Special capacities: -2 takes the default buffer size when suspending and otherwise a
      // one-slot channel with the given policy. -1 is the conflated case, allowed only with
      // SUSPEND, and becomes a one-slot DROP_OLDEST channel. 0 is unbuffered when suspending and
      // one slot otherwise. Integer.MAX_VALUE is always an unbounded BufferChannel, whatever the
      // policy. Any other capacity uses BufferChannel for SUSPEND and OverflowChannel for other
      // policies.
      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               if (capacity != Integer.MAX_VALUE) {
                  if (overflow == BufferOverflow.SUSPEND) {
                     return new BufferChannel(capacity, onUndelivered);
                  } else {
                     return new OverflowChannel(capacity, overflow, onUndelivered);
                  }
               } else {
                  return new BufferChannel(Integer.MAX_VALUE, onUndelivered);
               }
            } else if (overflow == BufferOverflow.SUSPEND) {
               return new BufferChannel(0, onUndelivered);
            } else {
               return new OverflowChannel(1, overflow, onUndelivered);
            }
         } else if (overflow == BufferOverflow.SUSPEND) {
            return new OverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndelivered);
         } else {
            // A conflated capacity with a policy other than SUSPEND is reported through
            // ChannelChecks.fail; the null return is reached only if that call returns.
            ChannelChecks.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
         }
      } else if (overflow == BufferOverflow.SUSPEND) {
         ChannelCapacity.INSTANCE.getClass();
         int defaultCapacity = ChannelDefaults.defaultBufferSize;
         return new BufferChannel(defaultCapacity, onUndelivered);
      } else {
         return new OverflowChannel(1, overflow, onUndelivered);
      }
   }

   /**
    * NaN passes through; otherwise TypedValue.COMPLEX_UNIT_DIP scales by display density.
    * Example: 10 dp at density 2.5 gives 25 px.
    */
   public static final float dpToPx(float dp) {
      float px;
      if (Float.isNaN(dp)) {
         px = Float.NaN;
      } else {
         px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ScreenMetrics.current());
      }

      return px;
   }

   /**
    * Composable body for a list. It records which arguments changed in a dirty mask, skips the
    * work when nothing changed, resolves defaults for padding, fling and overscroll, remembers an
    * item provider built from state and alignment, and hands everything to
    * ContentQueryHelper.layoutList. The restart block stored at the end lets the composer rerun
    * this function.
    */
   public static final void ComposeContent(ListContentState state, UiModifier modifier, ListScrollState scrollState, PaddingSpec padding, ArrangementSpec arrangement, AlignmentSpec alignment, FlingSpec fling, boolean userScrollEnabled, OverscrollSpec overscroll, Function1 content, ComposerHandle composerHandle, int changed) {
      UiComposer composer = (UiComposer)composerHandle;
      // The key identifies this function's restart group; startRestartGroup and endRestartGroup
      // stay paired on every path through the body.
      composer.startRestartGroup(-2072102870);
      // Each checked argument gets its own bit slot, holding the larger of two flags when the
      // composer reports it changed and the smaller one otherwise. The fixed constants fill the
      // slots of arguments that are not compared here.
      int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changed(scrollState) ? 256 : 128) | 0x6c00 | (composer.changed(arrangement) ? 131072 : 65536) | 0x16400000;
      int contentDirty;
      if (composer.changedInstance(content)) {
         contentDirty = 4;
      } else {
         contentDirty = 2;
      }

      PaddingSpec paddingValue;
      OverscrollSpec overscrollValue;
      FlingSpec flingValue;
      // Work is skipped only when every slot in the mask and the content slot report no change and
      // the composer agrees; otherwise the body runs.
      if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (contentDirty & 3) != 2)) {
         composer.startDefaults();
         EmptyMarker empty = ComposerConstants.EMPTY;
         int defaultsDirty;
         // When the caller marks the defaults as already resolved and the composer has not
         // invalidated them, the passed values are kept. Otherwise zero padding, a fling built on
         // the remembered decay spec and the remembered overscroll are used, and userScrollEnabled
         // is forced to true, overriding the argument.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            paddingValue = padding;
            overscrollValue = overscroll;
            defaultsDirty = dirty & 0x8e3fffff;
            flingValue = fling;
         } else {
            paddingValue = new FixedPadding(0.0F, 0.0F, 0.0F, 0.0F);
            DecaySpec decay = DecaySpecs.remember(composer);
            boolean decayChanged = composer.changed(decay);
            Object remembered = composer.rememberedValue();
            // The fling is rebuilt only when the decay spec changes or nothing has been remembered
            // yet, so the same fling instance survives recompositions.
            if (decayChanged || remembered == empty) {
               remembered = new DecayFling(decay);
               composer.updateRememberedValue(remembered);
            }

            DecayFling decayFling = (DecayFling)remembered;
            overscrollValue = OverscrollSpecs.remember(composer);
            flingValue = decayFling;
            defaultsDirty = dirty & 0x8e3fffff;
            userScrollEnabled = true;
         }

         composer.endDefaults();
         int stateDirty = defaultsDirty & 0xe | 0x30;
         // True when the caller's bits leave the state's status open and the composer reports a
         // change, or when the caller has already flagged the state as changed. Only then is the
         // item provider rebuilt.
         int stateChanged = (stateDirty & 0xe ^ 6) > 4 && composer.changed(state) || (stateDirty & 6) == 4 ? 1 : 0;
         Object provider = composer.rememberedValue();
         if (stateChanged != 0 || provider == empty) {
            provider = new ItemProviderHolder(new ItemProviderFactory(state, alignment));
            composer.updateRememberedValue(provider);
         }

         ItemProviderHolder providerHolder = (ItemProviderHolder)provider;
         int shifted = defaultsDirty >> 3;
         // The masks are repacked from this function's slot layout into the slot layout of
         // layoutList's parameters, so any change to the order of arguments here means changing
         // these shifts as well.
         ContentQueryHelper.layoutList(modifier, scrollState, providerHolder, paddingValue, flingValue, userScrollEnabled, overscrollValue, arrangement, alignment, content, composer, defaultsDirty << 12 & 0x70000000 | (shifted & 0x70 | (shifted & 0xe | 0x30000) | 0xc06c00), 6 | contentDirty << 3 & 0x70);
      } else {
         composer.skipToGroupEnd();
         paddingValue = padding;
         flingValue = fling;
         overscrollValue = overscroll;
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Captures the resolved padding, fling and overscroll rather than the raw arguments, so a
         // restart reuses what this pass computed.
         scope.block = new ContentRestartBlock(state, modifier, scrollState, paddingValue, arrangement, alignment, flingValue, userScrollEnabled, overscrollValue, content, changed);
      }

   }

   /**
    * Composable body for a text field. It builds dirty masks for every parameter, skips when none
    * changed, and otherwise resolves the text color and provides the field's selection colors
    * around a remembered SheetContent lambda, which receives all the field parameters and lays out
    * the field itself.
    */
   public static final void ComposeSheet(FieldValue value, Function1 onValueChange, UiModifier modifier, boolean enabled, boolean readOnly, TextStyleSpec textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, VisualTransform visualTransform, KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines, int minLines, ShapeSpec shape, FieldColors colors, ComposerHandle composerHandle, int changed) {
      UiComposer composer = (UiComposer)composerHandle;
      composer.startRestartGroup(-1126989771);
      int dirty = changed | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changedBoolean(enabled) ? 2048 : 1024);
      dirty = dirty | (composer.changedBoolean(readOnly) ? 16384 : 8192);
      dirty = dirty | (composer.changed(textStyle) ? 131072 : 65536);
      dirty = dirty | (composer.changedInstance(label) ? 1048576 : 524288);
      dirty = dirty | (composer.changedInstance(placeholder) ? 8388608 : 4194304);
      dirty = dirty | (composer.changedInstance(leadingIcon) ? 67108864 : 33554432);
      dirty = dirty | (composer.changedInstance(trailingIcon) ? 536870912 : 268435456);
      // Parameters past trailingIcon continue in dirty1 and dirty2 with the same pairs of flags
      // per slot, because one int cannot hold a slot for every parameter.
      int dirty1 = (composer.changedInstance(prefix) ? 4 : 2) | (composer.changedInstance(suffix) ? 32 : 16) | (composer.changedInstance(supportingText) ? 256 : 128) | (composer.changedBoolean(isError) ? 2048 : 1024) | (composer.changed(visualTransform) ? 16384 : 8192) | (composer.changed(keyboardOptions) ? 131072 : 65536) | (composer.changed(keyboardActions) ? 1048576 : 524288) | (!composer.changedBoolean(singleLine) ? 4194304 : 8388608) | (composer.changedInt(maxLines) ? 67108864 : 33554432) | (composer.changedInt(minLines) ? 536870912 : 268435456);
      int dirty2 = 6 | (composer.changed(shape) ? 32 : 16) | (composer.changed(colors) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146)) {
         composer.startDefaults();
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         }

         composer.endDefaults();
         composer.startReplaceGroup(-391753178);
         Object remembered = composer.rememberedValue();
         // The interaction tracker comes from the remembered slot when one exists, and is created
         // through InteractionTrackers otherwise.
         InteractionTracker tracker = (InteractionTracker)(remembered == ComposerConstants.EMPTY ? InteractionTrackers.create(composer) : remembered);
         composer.endGroup(false);
         composer.startReplaceGroup(-705368401);
         long styleColor = textStyle.color();
         // 16L marks an unspecified color; fall back to the field colors
         long color = styleColor == 16L ? colors.textColor(enabled, isError, ((Boolean)rememberFlag(tracker, composer, 0).getValue()).booleanValue()) : styleColor;
         composer.endGroup(false);
         // Only the resolved color is merged onto textStyle; the other fields of the new style are
         // left zero or null.
         TextStyleSpec mergedStyle = textStyle.merge(new TextStyleSpec(color, 0L, null, null, null, 0L, 0L, null, null, 0, 0, 0L, 0, 16777214));
         ContentQueryHelper.provideValue(SelectionLocals.colors.provides(colors.selectionColors), ComposableLambdas.remember(-306109195, new SheetContent(modifier, isError, colors, value, onValueChange, enabled, readOnly, mergedStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransform, tracker, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, shape), composer), composer, 56);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Stores the original textStyle rather than the merged one, so a restart recomputes the
         // color.
         scope.block = new SheetRestartBlock(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransform, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, changed, 1);
      }
   }

   // Converts sp to px; a font scale of at least 1 caps the result at that scale.
   public static final float spToPx(float sp, float maxFontScale) {
      if (Float.isNaN(sp)) {
         return Float.NaN;
      }

      DisplayMetrics metrics = ScreenMetrics.current();
      float scaled = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
      if (maxFontScale >= 1.0F) {
         // Example: at sp 10 and density 2, with a system font scale that makes applyDimension
         // give 30 px, a maxFontScale of 1.2 returns min(30, 10 × 2 × 1.2) = 24 px. A maxFontScale
         // below 1 leaves the value uncapped.
         return Math.min(scaled, sp * metrics.density * maxFontScale);
      }

      return scaled;
   }

   /**
    * Appends the block as a modifier element after whatever the chain already holds.
    */
   public static final UiModifier withBlock(UiModifier modifier, Function2 block) {
      return modifier.then(new BlockModifierElement(block));
   }

   /**
    * Level 2 is Log.VERBOSE; the check uses the shortened tag on older APIs, while the log call
    * still passes the full tag.
    */
   public static void logVerbose(String tag, String message) {
      if (isLoggable(2, tag)) {
         Log.v(tag, message);
      }
   }

   /**
    * Both counts must be positive, and then minLines must not exceed maxLines. Each violation
    * builds a message with the offending values and passes it to ArgumentHelper.fail. Example:
    * minLines 3 and maxLines 2 pass the first check and fail the second.
    */
   public static final void checkMinMaxLines(int minLines, int maxLines) {
      boolean ordered = false;
      boolean positive;
      if (minLines > 0 && maxLines > 0) {
         positive = true;
      } else {
         positive = false;
      }

      if (!positive) {
         StringBuilder message = new StringBuilder("both minLines ");
         message.append(minLines);
         message.append(" and maxLines ");
         message.append(maxLines);
         message.append(" must be greater than zero");
         ArgumentHelper.fail(message.toString());
      }

      if (minLines <= maxLines) {
         ordered = true;
      }

      if (!ordered) {
         StringBuilder message = new StringBuilder("minLines ");
         message.append(minLines);
         message.append(" must be less than or equal to maxLines ");
         message.append(maxLines);
         ArgumentHelper.fail(message.toString());
      }

   }

   /**
    * A null Boolean writes nothing, leaving the field absent; otherwise a header with size 4 is
    * followed by the int 1 or 0.
    */
   public static void writeBooleanObject(Parcel parcel, int fieldId, Boolean value) {
      if (value != null) {
         CameraUtils.writeHeader(parcel, fieldId, 4);
         byte flag;
         if (value) {
            flag = 1;
         } else {
            flag = 0;
         }

         parcel.writeInt(flag);
      }
   }

   /**
    * Like every variable-length writer here, a null value writes nothing, and a present value is
    * bracketed by writeStart and writeEnd so that its byte length lands in the reserved slot.
    */
   public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle) {
      if (bundle != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeBundle(bundle);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * A null binder is left out; a present one is written as a strong binder inside a
    * length-prefixed field.
    */
   public static void writeBinder(Parcel parcel, int fieldId, IBinder binder) {
      if (binder != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeStrongBinder(binder);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Returns a remembered mutable Boolean state, starting false, which the observer keeps updated
    * from the interaction source. The observer is recreated when the source changes, and
    * launchEffect is keyed on the source, so switching sources restarts the observation into the
    * same state object.
    */
   public static final FlagState rememberFlag(InteractionStream source, ComposerHandle composerHandle, int changed) {
      UiComposer composer = (UiComposer)composerHandle;
      Object remembered = composer.rememberedValue();
      EmptyMarker empty = ComposerConstants.EMPTY;
      if (remembered == empty) {
         remembered = StateFactory.mutableOf(Boolean.FALSE);
         composer.updateRememberedValue(remembered);
      }

      FlagState state = (FlagState)remembered;
      boolean sourceChanged;
      // The source counts as changed when the caller's bits leave it undecided and the composer
      // reports a change, or when the caller has already marked it as changed.
      if ((changed & 14 ^ 6) > 4 && composer.changed(source) || (changed & 6) == 4) {
         sourceChanged = true;
      } else {
         sourceChanged = false;
      }

      Object observer = composer.rememberedValue();
      if (sourceChanged || observer == empty) {
         observer = new InteractionObserver(source, state, null, 2);
         composer.updateRememberedValue(observer);
      }

      CloseableUtils.launchEffect(composer, source, (Function2)observer);
      return state;
   }

   public static void writeIntArray(Parcel parcel, int fieldId, int[] values) {
      if (values != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeIntArray(values);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Returns -1 for the skipped index. Otherwise it adds offset, itemSize times max(index − 2, 0)
    * and extraSize times min(index − 1, 1), then rounds. Example: offset 2, itemSize 10, extraSize
    * 4 and index 3 give 2 + 10 + 4 = 16; index 1 gives just 2.
    */
   public static final int indexForOffset(float offset, float itemSize, float extraSize, int index, int skipIndex) {
      if (index == skipIndex) {
         return -1;
      }

      int fullItems = index - 2;
      int extraItems = index - 1;
      return CloseableUtils.roundToInt(extraSize * (extraItems <= 1 ? extraItems : 1) + (itemSize * (fullItems < 0 ? 0 : fullItems) + offset));
   }

   /**
    * Fixed-size field: a header with size 4, then the value; null is left out.
    */
   public static void writeIntegerObject(Parcel parcel, int fieldId, Integer value) {
      if (value != null) {
         CameraUtils.writeHeader(parcel, fieldId, 4);
         parcel.writeInt(value.intValue());
      }
   }

   /**
    * The consumer's modifier node must be attached, or StateHelper.fail is called. The value is
    * then read from the local map of the layout node that owns the consumer.
    */
   public static final Object readCompositionLocal(LocalConsumer consumer, LocalKey key) {
      if (!((ModifierNodeBase)consumer).node.attached) {
         StateHelper.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.");
      }

      LocalMap locals = (LocalMap)NodeLookup.requireLayoutNode(consumer).localMap;
      locals.getClass();
      return LocalMaps.read(locals, key);
   }

   public static void writeLongArray(Parcel parcel, int fieldId, long[] values) {
      if (values != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeLongArray(values);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Uses the fixed tag SoLoader at level 3 (Log.DEBUG).
    */
   public static void logDebug(String message) {
      if (isLoggable(3, "SoLoader")) {
         Log.d("SoLoader", message);
      }
   }

   /**
    * The Parcelable writes its own bytes with the given flags, and writeEnd then records how many
    * bytes it wrote.
    */
   public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags) {
      if (value != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         value.writeToParcel(parcel, flags);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Maps the kind through the SwitchMaps table. A null kind and any unmapped position fall to
    * DEFAULT_SPACE, which is also the result for position 2.
    */
   public static final ColorSpaceRef resolveColorSpace(ColorSpaceKind kind) {
      switch (kind == null ? -1 : SwitchMaps.$SwitchMap$unnamed$ColorSpaceKind[kind.ordinal()]) {
      case 1: {
         ColorSpaceRef space = ColorSpaceTable.SPACE_1;
         space.getClass();
         return space;
      }
      case 2: {
         ColorSpaceRef space = ColorSpaceTable.DEFAULT_SPACE;
         space.getClass();
         return space;
      }
      case 3: {
         ColorSpaceRef space = ColorSpaceTable.SPACE_3;
         space.getClass();
         return space;
      }
      case 4: {
         ColorSpaceRef space = ColorSpaceTable.SPACE_4;
         space.getClass();
         return space;
      }
      case 5: {
         ColorSpaceRef space = ColorSpaceTable.SPACE_5;
         space.getClass();
         return space;
      }
      case 6: {
         ColorSpaceRef space = ColorSpaceTable.SPACE_6;
         space.getClass();
         return space;
      }
      default: {
         ColorSpaceRef space = ColorSpaceTable.DEFAULT_SPACE;
         space.getClass();
         return space;
      }
      }
   }

   public static void writeString(Parcel parcel, int fieldId, String value) {
      if (value != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeString(value);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   public static void writeStringList(Parcel parcel, int fieldId, List values) {
      if (values != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         parcel.writeStringList(values);
         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Scans in order and returns the first annotation whose class's qualified name equals name,
    * wrapped in a ReflectAnnotation. The result is null when nothing matches or the array is
    * empty.
    */
   public static final ReflectAnnotation findAnnotation(Annotation[] annotations, QualifiedName name) {
      annotations.getClass();
      name.getClass();
      int index = 0;
      int length = annotations.length;

      Annotation found;
      while(true) {
         if (index >= length) {
            found = null;
            break;
         }

         found = annotations[index];
         if (Intrinsics.areEqual(ClassIds.of(JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(found))).asQualifiedName(), name)) {
            break;
         }

         ++index;
      }

      if (found != null) {
         return new ReflectAnnotation(found);
      }

      return null;
   }

   /**
    * Layout: the field header, the element count, then for each element either 0 for null or the
    * element's byte length followed by its bytes. The whole run is length-prefixed through
    * writeStart and writeEnd.
    */
   public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] values, int flags) {
      if (values != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         int length = values.length;
         parcel.writeInt(length);

         for(int index = 0; index < length; ++index) {
            Parcelable item = values[index];
            if (item == null) {
               parcel.writeInt(0);
            } else {
               // presence flag followed by the item's size, patched in after writing
               int sizePosition = parcel.dataPosition();
               // The 1 is only a placeholder: it is overwritten at sizePosition with the byte
               // count once the item is written, and the position then returns to the end of the
               // item.
               parcel.writeInt(1);
               int itemStart = parcel.dataPosition();
               item.writeToParcel(parcel, flags);
               int itemEnd = parcel.dataPosition();
               parcel.setDataPosition(sizePosition);
               parcel.writeInt(itemEnd - itemStart);
               parcel.setDataPosition(itemEnd);
            }
         }

         CameraUtils.writeEnd(parcel, start);
      }
   }

   // Walks the segment chain to the segment with the given id, creating missing ones.
   public static final Object findSegment(ChainSegment segment, long id, Function2 createNext) {
      // Loops while the segment is below the target id or removed. The result therefore has an id
      // of at least the target and was not removed when checked; its id can exceed the target when
      // segments in between were removed.
      while (segment.id < id || segment.isRemoved()) {
         Object next = segment.nextOrClosed();
         NamedMarker closed = CameraUtils.closedSignal;
         if (next == closed) {
            return closed;
         }

         ChainSegment nextSegment = (ChainSegment)(ChainNode)next;
         if (nextSegment == null) {
            // Creates the next segment with id + 1. If another caller linked a successor first,
            // trySetNext fails and the loop reads that successor instead, discarding the one just
            // created.
            nextSegment = (ChainSegment)createNext.invoke(segment.id + 1L, segment);
            if (!segment.trySetNext(nextSegment)) {
               continue;
            }

            // If the current segment was removed while it had no successor, remove() is called
            // again now that a successor is linked.
            if (segment.isRemoved()) {
               segment.remove();
            }
         }

         segment = nextSegment;
      }

      return segment;
   }

   /**
    * Same layout as writeParcelableArray, except that items are always written with flags 0.
    */
   public static void writeParcelableList(Parcel parcel, int fieldId, List values) {
      if (values != null) {
         int start = CameraUtils.writeStart(parcel, fieldId);
         int size = values.size();
         parcel.writeInt(size);

         for(int index = 0; index < size; ++index) {
            Parcelable item = (Parcelable)values.get(index);
            if (item == null) {
               parcel.writeInt(0);
            } else {
               int sizePosition = parcel.dataPosition();
               parcel.writeInt(1);
               int itemStart = parcel.dataPosition();
               item.writeToParcel(parcel, 0);
               int itemEnd = parcel.dataPosition();
               parcel.setDataPosition(sizePosition);
               parcel.writeInt(itemEnd - itemStart);
               parcel.setDataPosition(itemEnd);
            }
         }

         CameraUtils.writeEnd(parcel, start);
      }
   }

   /**
    * Returns the union of every holder's items, or null as soon as any holder reports null items,
    * discarding what was already gathered. An empty iterable gives an empty set.
    */
   public static final HashSet unionOfSets(Iterable holders) {
      HashSet union = new HashSet<>();
      Iterator iterator = holders.iterator();

      do {
         if (!iterator.hasNext()) {
            return union;
         }

         Iterable items = (Iterable)((SetHolder)iterator.next()).items();
         if (items == null) {
            return null;
         }

         CollectionsKt.addAll(union, items);
      } while(true);
   }

   /**
    * Looks up a static findResourceByName(String) on ResourceProvider by reflection and returns
    * its result. A missing class or method, an access failure, an exception inside the method or a
    * null result all give 0.
    */
   public static int findResourceId(String name) {
      try {
         Map resources = ResourceProvider.a;
         Class[] parameterTypes = new Class[]{String.class};
         Integer id = (Integer)Class.forName(ResourceProvider.class.getName()).getMethod("findResourceByName", parameterTypes).invoke(null, name);
         if (id != null) {
            return id;
         }
      } catch (ClassNotFoundException e) {
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }

      return 0;
   }

   /**
    * Wraps each annotation in a ReflectAnnotation, keeping length and order; a null array fails at
    * getClass().
    */
   public static final ArrayList wrapAnnotations(Annotation[] annotations) {
      annotations.getClass();
      ArrayList wrapped = new ArrayList<>(annotations.length);
      int length = annotations.length;

      for(int index = 0; index < length; ++index) {
         wrapped.add(new ReflectAnnotation(annotations[index]));
      }

      return wrapped;
   }

   // Field header with the size stored in the upper 16 bits.
   public static void writeHeader(Parcel parcel, int fieldId, int size) {
      // Example: fieldId 5 with size 4 writes 0x00040005. The field id must fit in the low 16
      // bits, or it would overlap the size.
      parcel.writeInt(fieldId | size << 16);
   }

   // Writes a header with a size placeholder and returns where the payload starts.
   public static int writeStart(Parcel parcel, int fieldId) {
      // The upper 16 bits are all ones in place of a size; the real size goes in the next int,
      // written as 0 until writeEnd fills it in.
      parcel.writeInt(fieldId | -65536);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   // Fills in the size placeholder left by writeStart.
   public static void writeEnd(Parcel parcel, int start) {
      int end = parcel.dataPosition();
      // start − 4 is the placeholder int that writeStart wrote. The size counts only the payload,
      // not the header or the placeholder. Example: start 100 and end 124 write 24.
      parcel.setDataPosition(start - 4);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   /**
    * Reads the camera's orientation value and maps it to CameraOrientation through
    * OrientationMapping; a null camera fails at getClass().
    */
   public static final CameraOrientation cameraOrientation(CameraHandle camera) {
      camera.getClass();
      int orientation = camera.info().orientationValue();
      return OrientationMapping.fromValue(CameraOrientation.Companion, orientation);
   }

   public static List getCachedList() {
      // The list is computed by the lazy holder on first access, and the same instance is returned
      // afterwards.
      return (List)ListCache.lazyValue.getValue();
   }

   public static final Uri shareIntoUri(SharingContext context) {
      context.getClass();
      String packageName = context.getPackageName();
      int identifier = context.getResources().getIdentifier("share_into_scheme", "string", packageName);
      String scheme;
      if (identifier == 0) {
         scheme = null;
      } else {
         scheme = context.getString(identifier);
      }

      if (scheme == null) {
         return null;
      }

      return Uri.parse(scheme.concat("://expo-sharing"));
   }

   // Returns the significand bits, with the implicit leading bit for normal values.
   public static long toMantissaBits(double value) {
      boolean finite;
      if (CameraUtils.isFinite(value)) {
         finite = true;
      } else {
         finite = false;
      }

      // Infinity and NaN are rejected through Requirements.require before any bits are read.
      Requirements.require("not a normal value", finite);
      int exponent = Math.getExponent(value);
      // Keeps the 52 fraction bits of the IEEE 754 double.
      long bits = Double.doubleToRawLongBits(value) & 4503599627370495L;
      // Exponent -1023 marks zero and subnormal values, which have no implicit bit, so their
      // fraction is shifted left one place instead; normal values get bit 52 set. Example: 1.0 has
      // fraction 0 and exponent 0, giving 2^52.
      if (exponent == -1023) {
         bits <<= 1;
      } else {
         bits |= 4503599627370496L;
      }

      return bits;
   }

   // RoundedBorderDrawable's names for dpToPx and pxToDp.
   public static float toPx(float dp) {
      return dpToPx(dp);
   }

   public static float toDp(float px) {
      return pxToDp(px);
   }
}
