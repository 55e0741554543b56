/*
 * Completes one asynchronous PixelCopy of a view into bitmap. On success, unless the shared lock
 * was cancelled, the recorder processes the bitmap, masked when maskOptions is set; a failure is
 * logged as a warning. Each path then passes the outcome to lock.finish and calls the callback
 * when finish returns true. It also releases the releaser and counts down the latch, so a thread
 * waiting on the latch is woken.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

import java.util.concurrent.CountDownLatch;

public final class SessionReplayPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
  public final Bitmap bitmap;
  public final SessionRecorder recorder;
  public final LockState lock;
  public final MaskOptions maskOptions;
  public final View view;
  public final Releaser releaser;
  public final ActionCallback callback;
  public final CountDownLatch latch;
  public final int x;
  public final int y;

  public SessionReplayPixelCopyListener(
        Bitmap bitmap,
        SessionRecorder recorder,
        LockState lock,
        MaskOptions maskOptions,
        View view,
        Releaser releaser,
        int x,
        int y,
        ActionCallback callback,
        CountDownLatch latch) {
    this.bitmap = bitmap;
    this.recorder = recorder;
    this.lock = lock;
    this.maskOptions = maskOptions;
    this.view = view;
    this.releaser = releaser;
    this.x = x;
    this.y = y;
    this.callback = callback;
    this.latch = latch;
  }

  @Override
  public void onPixelCopyFinished(int result) {
    boolean captured = false;
    try {
      // PixelCopy reports 0 for success; every other code is treated as a failed capture.
      if (result != PixelCopy.SUCCESS) {
        // Result 5 with an RGB_565 bitmap: switch to ARGB_8888 once and drop the cached bitmap.
        if (result == PixelCopy.ERROR_DESTINATION_INVALID && this.bitmap.getConfig() == Bitmap.Config.RGB_565) {
          BitmapFallbackState fallback = this.recorder.bitmapFallback;
          boolean firstFallback = false;
          // The fallback state is shared between copies, so the lock ensures only one listener
          // flips fallbackApplied, recycles an RGB_565 cached bitmap and logs the warning.
          synchronized (fallback) {
            if (!fallback.fallbackApplied) {
              fallback.fallbackApplied = true;
              firstFallback = true;
              Bitmap bmp = fallback.cachedBitmap;
              if ((bmp != null ? bmp.getConfig() : null) == Bitmap.Config.RGB_565) {
                if (fallback.cachedBitmap != null) {
                  fallback.cachedBitmap.recycle();
                }
                fallback.cachedBitmap = null;
              }
            }
          }
          if (firstFallback) {
            this.recorder.options.logger.warn("Session Replay PixelCopy does not support RGB_565; falling back to ARGB_8888.");
          }
        }
        this.recorder.options.logger.warn("Session Replay PixelCopy failed: " + result + ".");
      } else {
        boolean cancelled;
        // cancelled is read under the lock because it can change while the copy is in flight; a
        // cancelled copy finishes with captured false.
        synchronized (this.lock) {
          cancelled = this.lock.cancelled;
        }
        if (!cancelled) {
          captured = this.maskOptions != null
              ? this.recorder.captureMasked(this.view, this.bitmap, this.releaser, this.maskOptions, this.x, this.y)
              : this.recorder.capture(this.view, this.bitmap, this.releaser, this.x, this.y);
        }
      }
    } catch (Throwable failure) {
      try {
        this.recorder.options.logger.warn("Session Replay PixelCopy failed: " + failure + ".");
      } catch (Throwable logFailure) {
        // If even the warning throws, the same finish, callback, release and countdown run here
        // before that logging error is rethrown.
        boolean notify = this.lock.finish(false);
        try {
          if (notify) {
            this.callback.onComplete();
          }
        } finally {
          this.releaser.release();
          this.latch.countDown();
        }
        throw logFailure;
      }
    }
    // captured stays false for failures and cancellation. The finally block releases and counts
    // down even when the callback throws.
    boolean notify = this.lock.finish(captured);
    try {
      if (notify) {
        this.callback.onComplete();
      }
    } finally {
      this.releaser.release();
      this.latch.countDown();
    }
  }
}
