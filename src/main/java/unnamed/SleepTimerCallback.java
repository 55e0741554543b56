/*
 * Runs one of two tasks for the track player playback service, chosen by mode. Mode 0 reports
 * whether the PlaybackCondition held in the service's pair is met for the application context; any
 * other mode saves the service's current sleep timer settings as JSON in the "TrackPlayerPrefs"
 * shared preferences. Any throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrivo.trackplayer.TrackPlayerPlaybackService;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONObject;

public final class SleepTimerCallback implements Loader {
    public final int mode;
    public final TrackPlayerPlaybackService service;

    public SleepTimerCallback(TrackPlayerPlaybackService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // unnamed.Loader
    public final Object invoke() {
        try {
            switch (mode) {
                case 0:
                    Pair pair = service.currentPair;
                    boolean z = false;
                    // Without a pair, or without a condition in it, the answer is false rather
                    // than an error.
                    if (pair == null) {
                        return false;
                    }
                    PlaybackCondition playbackCondition = (PlaybackCondition) pair.getSecond();
                    if (playbackCondition == null) {
                        return false;
                    }
                    Context applicationContext = service.getApplicationContext();
                    applicationContext.getClass();
                    // The condition is evaluated against the application context, not the service
                    // itself.
                    if (playbackCondition.isMet(applicationContext)) {
                        z = true;
                    }
                    return z;
                default:
                    TrackPlayerPlaybackService trackPlayerPlaybackService = service;
                    ServiceLock lock = TrackPlayerPlaybackService.Companion;
                    SharedPreferences.Editor edit = trackPlayerPlaybackService.getSharedPreferences("TrackPlayerPrefs", 0).edit();
                    SleepTimerSettings sleepTimerSettings = trackPlayerPlaybackService.sleepTimer;
                    // No settings or no type means there is nothing to save. A type of "time"
                    // keeps the remaining and fade-out seconds; any other type is saved as
                    // "mediaItem" with its index, or 0 when the index is null.
                    Map state = sleepTimerSettings == null || sleepTimerSettings.type == null ? null : sleepTimerSettings.type.equals("time") ? MapUtils.mapOf(new Pair[]{
                            new Pair<String, Object>("type", "time"),
                            new Pair<String, Object>("remainingSeconds", sleepTimerSettings.remainingSeconds),
                            new Pair<String, Object>("fadeOutSeconds", sleepTimerSettings.fadeOutSeconds)}) : MapUtils.mapOf(new Pair[]{
                            new Pair<String, Object>("type", "mediaItem"),
                            new Pair<String, Object>("index", sleepTimerSettings.index != null ? sleepTimerSettings.index : 0)});
                    if (state == null) {
                        // Removing the key, rather than writing an empty value, marks that no
                        // timer is stored.
                        edit.remove("sleep_timer_state");
                    } else {
                        Object obj = state.get("type");
                        // getClass() only throws on a null entry; the map built above always holds
                        // these keys for its type.
                        obj.getClass();
                        String str = (String) obj;
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", str);
                        if (str.equals("time")) {
                            Object obj2 = state.get("remainingSeconds");
                            obj2.getClass();
                            jSONObject.put("remainingSeconds", ((Double) obj2).doubleValue());
                            Object obj3 = state.get("fadeOutSeconds");
                            obj3.getClass();
                            jSONObject.put("fadeOutSeconds", ((Double) obj3).doubleValue());
                        } else {
                            Object obj4 = state.get("index");
                            obj4.getClass();
                            jSONObject.put("index", ((Integer) obj4).intValue());
                        }
                        // Stored as e.g. {"type":"mediaItem","index":2}.
                        edit.putString("sleep_timer_state", jSONObject.toString());
                    }
                    // apply() commits the edit asynchronously, for both the removal and the write.
                    edit.apply();
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
