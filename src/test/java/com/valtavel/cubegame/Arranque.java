/*
 * Starts the app's launcher activity under Robolectric with native graphics. It asks the package
 * manager which activity answers MAIN/LAUNCHER for this package, runs it through setup and idles
 * the main looper. recorrer walks the visible view tree depth first, printing texts and clickable
 * views. For each GLSurfaceView it calls the renderer's surface callbacks and five frames by hand.
 * The looper is idled again before the decor view is drawn to a PNG.
 */
package com.valtavel.cubegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The program's start under Robolectric, not a test: launches the manifest's MAIN/LAUNCHER
 * activity as Android would, lets its looper run, prints the texts and buttons shown and writes
 * a screenshot to target/arranque.png. A GLSurfaceView's renderer gets a few frames, as the GL
 * thread would give them. Run: mvn -B test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when nothing matches, and the next line then throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		// The class comes from the manifest's answer, so whichever activity the manifest marks as
		// launcher is the one started.
		Class<? extends Activity> clase = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, main).setup().get();
		// Idling runs the posted work so the view tree is laid out before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		View raiz = actividad.getWindow().getDecorView();
		System.out.println("Screen: " + clase.getSimpleName());
		recorrer(raiz);
		// The looper is idled again after the GL frames, which may have posted work to the main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();

		// The bitmap takes the decor view's laid-out size; a width or height of 0 makes
		// createBitmap throw.
		Bitmap captura = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(captura));
		File png = new File("target/arranque.png");
		// mkdirs creates target/ if it is missing; the path is relative to the working directory.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			captura.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/** Prints each shown text or button, and plays the GL thread's part for each GL view. */
	private static void recorrer(View v) throws Exception {
		// Views that aren't visible are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof GLSurfaceView) {
			// GLSurfaceView keeps its renderer in the private mRenderer field, which is read by
			// reflection because no GL thread runs here.
			Field campo = GLSurfaceView.class.getDeclaredField("mRenderer");
			campo.setAccessible(true);
			GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) campo.get(v);
			// A GLSurfaceView with no renderer set is passed over.
			if (renderer != null) {
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, v.getWidth(), v.getHeight());
				for (int i = 0; i < 5; i++) {
					renderer.onDrawFrame(null);
				}
				System.out.println("GL scene: " + renderer.getClass().getSimpleName() + ", 5 frames drawn");
			}
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// A clickable TextView is printed as a Button.
			String tipo = v.isClickable() ? "Button" : "Text";
			System.out.println(tipo + ": " + ((TextView) v).getText());
		} else if (v.isClickable() && v.getResources() != null && v.getId() != View.NO_ID) {
			System.out.println("Button: " + v.getResources().getResourceEntryName(v.getId()));
		}
		// Children are visited after their parent, so the output follows the view tree in order.
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				recorrer(g.getChildAt(i));
			}
		}
	}
}
