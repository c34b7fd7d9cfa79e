/*
 * Stands in on the test thread for what the device and its GL thread would do. It first makes the
 * device report GLES 2.0 support, then finds a GLSurfaceView's renderer in a view tree and calls
 * it by hand in the GL thread's order: surface created, surface changed, then any number of
 * frames.
 */
package com.valtavel.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the parts of the device that Robolectric leaves out: an OpenGL ES 2.0 device, and the
 * GL thread that calls a GLSurfaceView's renderer.
 */
public final class GL {
	private GL() {
	}

	/** Makes the device report OpenGL ES 2.0, as the screens with a GL scene require. */
	public static void soportarES2() {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = new ConfigurationInfo();
		// The major version sits in the upper 16 bits and the minor in the lower, so 0x20000 reads
		// as 2.0.
		info.reqGlEsVersion = 0x20000;
		shadowOf(am).setDeviceConfigurationInfo(info);
	}

	/** The renderer of the first GLSurfaceView under the view, or null. */
	public static GLSurfaceView.Renderer renderer(View v) {
		if (v instanceof GLSurfaceView) {
			// GLSurfaceView has no public getter for its renderer, so the private field is read by
			// reflection.
			return ReflectionHelpers.getField(v, "mRenderer");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				GLSurfaceView.Renderer r = renderer(g.getChildAt(i));
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Creates the surface of the view's renderer and draws the given number of frames. */
	public static GLSurfaceView.Renderer arrancar(View v, int frames) {
		// Throws NullPointerException if no GLSurfaceView with a renderer is found, since r is
		// used unchecked.
		GLSurfaceView.Renderer r = renderer(v);
		// No GL context exists here, so the renderer gets null for its GL10 and EGLConfig and must
		// not use them.
		r.onSurfaceCreated(null, null);
		r.onSurfaceChanged(null, 480, 800);
		dibujar(r, frames);
		return r;
	}

	public static void dibujar(GLSurfaceView.Renderer r, int frames) {
		for (int i = 0; i < frames; i++) {
			r.onDrawFrame(null);
		}
	}
}
