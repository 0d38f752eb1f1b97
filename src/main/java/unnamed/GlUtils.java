/*
 * Finds the device's maximum OpenGL ES 2 texture size. It builds a temporary EGL setup, makes it
 * current, reads GL_MAX_TEXTURE_SIZE and tears the setup down again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;

public class GlUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int queryMaxTextureSize() {
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version is written to version[0] and the minor to version[1].
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        // Asks for an RGB, ES2-renderable config that supports pbuffers, since no on-screen window
        // is available here.
        int[] configAttributes = {
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] config = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, config, 0, config.length, numConfigs, 0);
        // With no matching config, the display is released and 0 is returned, meaning the size is
        // unknown.
        if (numConfigs[0] == 0) {
            EGL14.eglTerminate(eglDisplay);
            return 0;
        }

        // A tiny 64x64 offscreen surface is enough, because it exists only so the context can be
        // made current.
        int[] surfaceAttributes = {
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
        };
        EGLSurface surface = EGL14.eglCreatePbufferSurface(eglDisplay, config[0], surfaceAttributes, 0);

        int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, config[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        // glGetIntegerv needs a current GL context; without this call it has no context to read
        // from.
        EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext);

        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // The context is unbound before the surface and context are destroyed, and the display is
        // terminated last.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, surface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);

        return maxSize[0];
    }

    /**
     * Turns any runtime exception from the EGL calls into 0, the same value used when no config
     * matches.
     */
    public static int queryMaxTextureSizeSafe() {
        try {
            return queryMaxTextureSize();
        } catch (Exception e) {
            return 0;
        }
    }
}
