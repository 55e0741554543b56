/*
 * Window surface factory for GLSurfaceView that returns null instead of throwing when inputs are
 * missing or EGL surface creation fails.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class SafeWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    @Override // android.opengl.GLSurfaceView.EGLWindowSurfaceFactory
    public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        // If any of the display, config or window is null, the method returns null without calling
        // EGL.
        if (display != null && config != null && nativeWindow != null) {
            try {
                // A null attribute list asks EGL for default surface attributes.
                return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (Exception e) {
                // The exception is logged with its stack trace, and null is returned to the
                // caller.
                Log.e("EGLWindowSurfaceFactory", "eglCreateWindowSurface", e);
                return null;
            }
        }
        return null;
    }

    @Override // android.opengl.GLSurfaceView.EGLWindowSurfaceFactory
    public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        // Unlike creation, destruction is passed straight to EGL without null checks or exception
        // handling.
        egl.eglDestroySurface(display, surface);
    }
}
