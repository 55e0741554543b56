/*
 * Runs one of many small actions behind Function0's invoke; the kind and target fixed at construction
 * pick the branch, and the target is cast to whatever that branch needs. Branches read values,
 * restore a saved Bundle, close handles, post work to the playback broker, dispatch UI events or
 * build small wrapper objects. Any throwable from a branch leaves invoke through rethrow
 * unchanged, so checked exceptions escape without being declared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.ComposeView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.hotupdater.HotUpdaterModule;

import expo.modules.kotlin.ExpoBridgeModule;
import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.notifications.notifications.background.ExpoBackgroundNotificationTasksModule;
import expo.modules.notifications.service.ExpoFirebaseMessagingService;
import expo.modules.ui.SlotView;

import java.util.Date;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

public final class DispatchingThunk implements Function0 {

    /**
     * Chooses the branch in invoke; any value above 28 falls to the default, which builds a yw3
     * from the app context.
     */
    public final int kind;
    public final Object target;

    /**
     * Only extra is kept; owner and state are not stored, and kind is fixed at 11.
     */
    public DispatchingThunk(CacheOwner owner, CacheExtra extra, CacheState state) {
        this.kind = 11;
        this.target = extra;
    }

    /**
     * Only client is kept, and kind is fixed at 5.
     */
    public DispatchingThunk(BridgeClient client, ClientOptions options, ClientCallback callback) {
        this.kind = 5;
        this.target = client;
    }

    public DispatchingThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return ((paa) ((eb2) this.target).c).contentLength();
                case 1:
                    return ((vd2) this.target).a();
                case 2:
                    SavedBundlePrefs prefsHolder = (SavedBundlePrefs) this.target;
                    Bundle bundle = new Bundle();
                    SharedPreferences sharedPreferences = (SharedPreferences) prefsHolder.preferences;
                    // A missing expire key reads as 0, which is not in the future, so the saved
                    // bundle is skipped and an empty Bundle is returned.
                    if (sharedPreferences.getLong("expire", 0L) > new Date().getTime()) {
                        String encoded = sharedPreferences.getString("bundle", null);
                        if (encoded != null) {
                            // The stored string holds Base64 parcel bytes; the parcel is rewound
                            // to position 0 before reading and recycled afterwards.
                            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
                            Parcel parcel = Parcel.obtain();
                            parcel.unmarshall(bytes, 0, bytes.length);
                            parcel.setDataPosition(0);
                            Bundle readBundle = parcel.readBundle(SavedBundlePrefs.class.getClassLoader());
                            parcel.recycle();
                            // A null read leaves the empty Bundle in place.
                            if (readBundle != null) {
                                bundle = readBundle;
                            }
                        }
                    }
                    // The preferences are cleared on every call, whether or not a bundle was
                    // restored, so a saved bundle is read at most once; commit writes
                    // synchronously.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                    return bundle;
                case 3:
                    return ((gr2) this.target).c.v0(34);
                case 4:
                    ((PlayerHandle) this.target).close();
                    return Unit.INSTANCE;
                case 5:
                    BridgeClient client = (BridgeClient) this.target;
                    // The work is posted to the broker's main handler, and this returns at once.
                    PlaybackEventBroker.mainHandler.post(new BrokerTask(client, 2));
                    return Unit.INSTANCE;
                case 6:
                    ExpoBackgroundNotificationTasksModule.a((ExpoBackgroundNotificationTasksModule) this.target);
                    return null;
                case 7:
                    return ExpoBridgeModule.a((ExpoBridgeModule) this.target);
                case 8:
                    return ExpoComposeView.i((ExpoComposeView) this.target);
                case 9:
                    return ExpoComposeView.a((ComposeView) this.target);
                case 10:
                    return ExpoFirebaseMessagingService.b((ExpoFirebaseMessagingService) this.target);
                case 11:
                    ((CacheExtra) this.target).invoke();
                    return Boolean.TRUE;
                case 12:
                    long packed = ((az3) this.target).j();
                    return new zic(packed);
                case 13:
                    CoroutineArgs fileSource = (CoroutineArgs) this.target;
                    // A null descriptor skips straight to fileSource.length().
                    ParcelFileDescriptor descriptor = fileSource.open("r");
                    if (descriptor != null) {
                        long statSize;
                        try {
                            statSize = descriptor.getStatSize();
                        } catch (Throwable e) {
                            // If reading the size fails, closeFinally receives the descriptor and
                            // the throwable, and the throwable is then rethrown.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(descriptor, e);
                            }
                        }
                        descriptor.close();
                        // A negative stat size means it is unknown
                        if (statSize >= 0L) {
                            return statSize;
                        }
                    }
                    return fileSource.length();
                case 14:
                    mt3 source = (mt3) this.target;
                    zd4 node;
                    float h;
                    // A missing source or node counts as zero, so the result is true in that case.
                    if (source != null && (node = source.y) != null) {
                        h = ((ae4) node).d.h();
                    } else {
                        h = 0.0f;
                    }
                    return h == 0.0f;
                case 15:
                    ((dh4) this.target).g1();
                    return Unit.INSTANCE;
                case 16:
                    uj4 view = (uj4) this.target;
                    ai8 delegate = view.i;
                    gi0 holder = (xj4) delegate.b;
                    if (holder != null) {
                        ((EventDispatcher) holder.c).j(new op0(xqc.d((ReactContext) holder.b), holder.a, 6));
                    }
                    return Unit.INSTANCE;
                case 17:
                    ck4 sheet = (ck4) this.target;
                    SheetState state = (SheetState) sheet.t0;
                    // sheet.Z runs, x is cleared and d is called only while the sheet is neither
                    // dismissing nor dismissed; otherwise nothing happens.
                    if (state != SheetState.DISMISSING && state != SheetState.DISMISSED) {
                        ((DispatchingThunk) sheet.Z).invoke();
                        sheet.x = false;
                        sheet.d();
                    }
                    return Unit.INSTANCE;
                case 18:
                    // Ordinals 0 to 4 map to the same boxed Integer; any other ordinal calls UnreachableGuard.noMatch
                    // and returns null.
                    int ordinal = ((vz4) this.target).a().ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        UnreachableGuard.noMatch();
                                        return null;
                                    }
                                    return 4;
                                }
                                return 3;
                            }
                            return 2;
                        }
                        return 1;
                    }
                    return 0;
                case 19:
                    SlotView slotView = (SlotView) this.target;
                    if (slotView != null) {
                        // The slot event fires with Unit only when both the view and its listener
                        // are non-null.
                        t6d slotEvent = slotView.getOnSlotEvent$expo_ui_release();
                        if (slotEvent != null) {
                            ((s6d) slotEvent).a(Unit.INSTANCE);
                        }
                    }
                    return Unit.INSTANCE;
                case 20:
                    return ((xs8) (b58) this.target).h();
                case 21:
                    f75 config = (f75) this.target;
                    return new qt1(config.a);
                case 22:
                    return HotUpdaterModule.c((HotUpdaterModule) this.target);
                case 23:
                    yb5 versionSource = (yb5) this.target;
                    return new nd5(versionSource.y);
                case 24:
                    fc5 versionSource2 = (fc5) this.target;
                    return new nd5(versionSource2.y);
                case 25:
                    return i87.C(((qa2) this.target).getCoroutineContext());
                case 26:
                    dn5 inputHost = (dn5) this.target;
                    // Both input-host branches fetch the input method service from the host view's
                    // own context.
                    return (InputMethodManager) ((View) inputHost.Y).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                case 27:
                    nt5 inputHost2 = (nt5) this.target;
                    return (InputMethodManager) ((View) inputHost2.y).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                case 28:
                    Object declaration = ((pa6) this.target).x;
                    // Returns null unless x is an se6.
                    se6 declarationSource = declaration instanceof se6 ? (se6) declaration : null;
                    return declarationSource != null ? declarationSource.findJavaDeclaration() : null;
                default:
                    return new yw3(((ab6) this.target).getAppContext());
            }
        } catch (Throwable th) {
            // rethrow never returns normally; throwing its result only lets every path through
            // invoke end without a return value.
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
