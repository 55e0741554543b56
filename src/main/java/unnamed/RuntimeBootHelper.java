/*
 * Coordinates booting the React runtime from the main thread, keeping all state in static fields.
 * bootState moves between IDLE, a starting state tagged with a boot id, a retrying state with a
 * due time, and EXHAUSTED. maybeBoot decides whether and with which attempt number to start.
 * startBoot takes a 30 s wake lock, posts a timeout and launches the boot. onBootFailed receives
 * each boot outcome and either accepts a live context or calls scheduleRetry. scheduleRetry allows
 * one retry after 30 s and then marks the cycle exhausted. onContextAvailable records a live
 * context, clears the failure state and notifies the runtime once for each new context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.galvator.app.MainApplication;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class RuntimeBootHelper {
   /**
    * Sticky flag, set when a LIBRARY_ROOT request arrives and cleared only in onContextAvailable.
    * While it is set, every boot decision uses LIBRARY_ROOT as its reason.
    */
   public static boolean libraryRootBoot;
   /**
    * Clock time at which retries ran out. In EXHAUSTED, only a LIBRARY_ROOT request at least 30000
    * ms after this time starts a new cycle.
    */
   public static Long lastFailureTime;
   /**
    * Weak reference to the last context passed to onRuntimeReady. It lets a repeated context skip
    * a second notification without keeping that context alive.
    */
   public static WeakReference contextRef;
   public static boolean skipWarningShown;
   public static int bootAttempt;
   public static BootReason bootReason;
   public static BootState bootState = BootStateSentinels.IDLE;
   /**
    * Starts at 1 and is incremented for each boot. Callbacks compare their id with the current
    * starting state, so late callbacks from earlier boots are ignored.
    */
   public static long nextBootId = 1L;
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final Clock clock = Clock.INSTANCE;
   public static final BootLauncher bootLauncher = new BootLauncher(3);
   public static final WakeLockHolder wakeLockHolder = new WakeLockHolder(4, false);
   /**
    * The three bound references call PlayerRuntime methods: the resolver returns a context or
    * null, the backlog check returns a boolean, and onRuntimeReady accepts the resolved context.
    */
   public static final BoundFunctionRef1 contextResolver;
   public static final ContextCheck bootRequirementCheck;
   public static final BoundFunctionRef0 backlogCheck;
   public static final BoundFunctionRef1 onRuntimeReady;

   static {
      PlayerRuntime runtime = PlayerRuntime.INSTANCE;
      contextResolver = new BoundFunctionRef1(1, runtime, PlayerRuntime.class, "currentReactContext", "currentReactContext$tg_rntp_player_release(Landroid/content/Context;)Lcom/facebook/react/bridge/ReactApplicationContext;", 0, 24);
      bootRequirementCheck = new ContextCheck(4);
      backlogCheck = new BoundFunctionRef0(0, runtime, PlayerRuntime.class, "hasFreshBacklog", "hasFreshBacklog$tg_rntp_player_release()Z", 0, 9);
      onRuntimeReady = new BoundFunctionRef1(1, runtime, PlayerRuntime.class, "onBootRuntimeReady", "onBootRuntimeReady$tg_rntp_player_release(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0, 25);
   }

   public static void maybeBoot(Context context, BootReason reason) {
      // Every entry point requires the main thread, because the static state is read and written
      // without locking.
      if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         ErrorHelper.fail("Check failed.");
         return;
      }

      ReactApplicationContext resolved = (ReactApplicationContext) contextResolver.invoke(context);
      // If a usable context already exists, no boot is needed and it is handed straight to
      // onContextAvailable.
      if (resolved != null) {
         onContextAvailable(resolved);
      } else {
         // Clearing the reference means the next context that becomes available triggers
         // onRuntimeReady again.
         contextRef = null;
         if ((Boolean) bootRequirementCheck.invoke(context)) {
            if (reason == BootReason.LIBRARY_ROOT) {
               libraryRootBoot = true;
            }

            // Example: with libraryRootBoot false and a fresh backlog, the reason is
            // PLAYBACK_EVENT_BACKLOG. With both false it is null and the call does nothing.
            BootReason effectiveReason = libraryRootBoot ? BootReason.LIBRARY_ROOT : (((Boolean) backlogCheck.invoke()).booleanValue() ? BootReason.PLAYBACK_EVENT_BACKLOG : null);
            if (effectiveReason != null) {
               BootState state = bootState;
               if (state.equals(BootStateSentinels.IDLE)) {
                  startBoot(context, 1);
               } else {
                  // Example: a failure at time t leaves retryAt at t+30000. A call at t+29999 does
                  // nothing, and a call at t+30000 starts attempt 2.
                  if (state instanceof RetryingBootState) {
                     long currentTime = ((Number) clock.invoke()).longValue();
                     if (currentTime >= ((RetryingBootState) state).retryAtMs) {
                        startBoot(context, 2);
                     }
                  } else if (state.equals(BootStateSentinels.EXHAUSTED)) {
                     Long failedAt = lastFailureTime;
                     // The passed reason is checked, not the effective one, so a backlog alone
                     // never restarts an exhausted cycle.
                     if (reason == BootReason.LIBRARY_ROOT && failedAt != null) {
                        long failureTime = failedAt;
                        long timeSinceFailure = ((Number) clock.invoke()).longValue() - failureTime;
                        if (timeSinceFailure >= 30000L) {
                           lastFailureTime = null;
                           startBoot(context, 1);
                        }
                     }
                  } else if (!(state instanceof StartingBootState)) {
                     UnreachableGuard.noMatch();
                  }
               }
            }
         }
      }

   }

   /**
    * Handles every boot outcome, success included. A ContextResolution whose context has an active
    * React instance counts as success; otherwise the resolver is asked again before the outcome is
    * treated as a failure.
    */
   public static void onBootFailed(Context context, long bootId, int attempt, BootReason reason, BootOutcome outcome) {
      if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         ErrorHelper.fail("Check failed.");
         return;
      }

      boolean isResolution = outcome instanceof ContextResolution;
      ContextResolution resolution = isResolution ? (ContextResolution) outcome : null;
      ReactApplicationContext candidate = resolution != null ? resolution.context : null;
      ReactApplicationContext resolved = candidate != null ? (candidate.hasActiveReactInstance() ? candidate : null) : null;
      if (resolved == null) {
         resolved = (ReactApplicationContext) contextResolver.invoke(context);
      }

      if (resolved != null) {
         onContextAvailable(resolved);
         StartingBootState starting = bootState instanceof StartingBootState ? (StartingBootState) bootState : null;
         // The state is reset only if this callback belongs to the boot that is still current, so
         // a stale success cannot clear a newer boot.
         if (starting != null && starting.bootId == bootId) {
            bootState = BootStateSentinels.IDLE;
         }

      } else {
         StartingBootState starting = bootState instanceof StartingBootState ? (StartingBootState) bootState : null;
         // Only the current boot releases the wake lock and schedules a retry; callbacks with any
         // other id are only logged as stale.
         if (starting != null && starting.bootId == bootId) {
            wakeLockHolder.release();
            // A resolution without a usable context is retried under the no-context label.
            if (isResolution) {
               scheduleRetry(context, bootId, attempt, reason, "no-context", null);
            } else if (outcome instanceof BootFailure) {
               scheduleRetry(context, bootId, attempt, reason, "faulted", ((BootFailure) outcome).cause);
            } else if (Intrinsics.areEqual(outcome, BootCancelled.INSTANCE)) {
               scheduleRetry(context, bootId, attempt, reason, "cancelled", null);
            } else {
               UnreachableGuard.noMatch();
            }
         } else {
            BootLogger.log(context, attempt, "stale-callback", reason, null);
         }

      }
   }

   /**
    * Logs the failure first. Attempt 1 moves to a retrying state due 30000 ms from now and posts a
    * runnable for that time; any other attempt number marks the cycle exhausted. This allows at
    * most two attempts per cycle.
    */
   public static void scheduleRetry(Context context, long bootId, int attempt, BootReason reason, String message, Exception error) {
      BootLogger.log(context, attempt, message, reason, error);
      long retryAt;
      if (attempt == 1) {
         retryAt = ((Number) clock.invoke()).longValue() + 30000L;
         bootState = new RetryingBootState(bootId, retryAt);
         RetryRunnable runnable = new RetryRunnable(bootId, context);
         mainHandler.postDelayed(runnable, 30000L);
      } else {
         bootState = BootStateSentinels.EXHAUSTED;
         // The exhaustion time is recorded so that maybeBoot can reopen the cycle 30 s later for a
         // LIBRARY_ROOT request.
         lastFailureTime = (Long) clock.invoke();
         BootLogger.log(context, attempt, "exhausted", reason, null);
      }

   }

   public static void onContextAvailable(ReactApplicationContext context) {
      if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         ErrorHelper.fail("Check failed.");
         return;
      }

      // A context without an active React instance is ignored entirely, so no state changes.
      if (context.hasActiveReactInstance()) {
         // While a boot is starting, only the wake lock is released; the state is left for that
         // boot's own callback, which matches on the boot id.
         if (bootState instanceof StartingBootState) {
            wakeLockHolder.release();
         } else {
            bootState = BootStateSentinels.IDLE;
         }

         libraryRootBoot = false;
         lastFailureTime = null;
         WeakReference ref = contextRef;
         ReactApplicationContext previous;
         if (ref != null) {
            previous = (ReactApplicationContext) ref.get();
         } else {
            previous = null;
         }

         // Identity comparison: onRuntimeReady and the running log fire once for each distinct
         // context object, even if this method is called repeatedly.
         if (previous != context) {
            contextRef = new WeakReference<>(context);
            onRuntimeReady.invoke(context);
            BootLogger.log(context.getApplicationContext(), bootAttempt, "running", bootReason, null);
         }
      }

   }

   /**
    * Runs the action inline when already on the main thread, and otherwise posts it to the main
    * handler.
    */
   public static void runOnMainThread(final ZeroArgAction action) {
      if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         action.invoke();
      } else {
         Runnable runnable = new MainThreadRunnable(action, 11);
         mainHandler.post(runnable);
      }

   }

   public static void startBoot(final Context context, final int attempt) {
      if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         ErrorHelper.fail("Check failed.");
         return;
      }

      // The resolver and requirement checks run again because conditions may have changed since
      // the boot was decided, for example during the 30 s retry delay.
      ReactApplicationContext resolved = (ReactApplicationContext) contextResolver.invoke(context);
      if (resolved != null) {
         onContextAvailable(resolved);
      } else if ((Boolean) bootRequirementCheck.invoke(context)) {
         BootReason reason;
         if (libraryRootBoot) {
            reason = BootReason.LIBRARY_ROOT;
         } else {
            reason = ((Boolean) backlogCheck.invoke()).booleanValue() ? BootReason.PLAYBACK_EVENT_BACKLOG : null;
         }

         if (reason != null) {
            // Booting needs the application to be a MainApplication with a ReactHost; a
            // RuntimeException from getReactHost is treated as no host.
            MainApplication application = context instanceof MainApplication ? (MainApplication) context : null;
            AppReactHost host;
            if (application != null) {
               try {
                  host = application.getReactHost();
               } catch (RuntimeException e) {
                  host = null;
               }
            } else {
               host = null;
            }

            if (host == null) {
               // The static flag limits the warning to once per process, however many boots are
               // skipped.
               if (!skipWarningShown) {
                  skipWarningShown = true;
                  Log.w("TrackPlayer", "RNTP cold-start boot requires the bridgeless ReactHost on the Application; skipping boot");
               }

            } else {
               long bootId = nextBootId++;
               // The starting state is set before the wake lock is taken, so a failure at that
               // step reaches onBootFailed with a matching id and schedules a retry.
               bootState = new StartingBootState(bootId);
               bootAttempt = attempt;
               bootReason = reason;

               try {
                  WakeLockHolder holder = wakeLockHolder;
                  PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.wakeLock;
                  if (wakeLock == null) {
                     wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "trackplayer:ReactRuntimeBoot");
                     // Not reference counted, so a single release frees the lock no matter how
                     // many times it was acquired.
                     wakeLock.setReferenceCounted(false);
                     holder.wakeLock = wakeLock;
                  }

                  // The 30000 ms timeout lets the system drop the lock even if no release call
                  // ever arrives.
                  wakeLock.acquire(30000L);
               } catch (RuntimeException e) {
                  onBootFailed(context, bootId, attempt, reason, new BootFailure(e));
                  return;
               }

               BootLogger.log(context, attempt, "starting", reason, null);
               Runnable timeout = new BootTimeoutRunnable(context, bootId, attempt, reason);
               // The timeout runnable carries the boot id and is posted before launching, so it is
               // queued even if launch throws.
               mainHandler.postDelayed(timeout, 30000L);

               try {
                  // Exceptions thrown while launching are reported as a BootFailure for this boot
                  // id.
                  bootLauncher.launch(context, new BootResultCallback(context, bootId, attempt, reason));
               } catch (Exception e) {
                  onBootFailed(context, bootId, attempt, reason, new BootFailure(e));
               }

            }
         }
      }
   }
}
