/*
 * Plays the basic and magic tutorials under Robolectric. abrir builds TutorialActivity and starts
 * the renderer of its surface. tocar turns a point of the 12 by 21 field into screen touches sent
 * through the activity. Each test alternates taps and drawn frames until the activity's step
 * counter reaches the wanted step, then checks the completion flag and the jump to level select.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenredex.REngine;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.tutorial.TutorialRenderer;
import com.suduck.upgradethegame.R;
import com.valtavel.customs.TutorialView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;
import com.valtavel.testutil.GL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tutorials as the menu's Play opens them: taps reach TutorialActivity as MotionEvents, and
 * the test plays the GL thread of its TutorialView.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
	/**
	 * The activity under test, rebuilt by abrir.
	 */
	private TutorialActivity actividad;
	/**
	 * The renderer started on the surface; its frames are drawn by hand.
	 */
	private TutorialRenderer render;

	@Before
	public void setUp() {
		// TutorialView and TutorialRenderer are reset too, since the tutorial keeps state in their
		// statics.
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, TutorialRenderer.class, TutorialView.class,
				TutorialActivity.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
	}

	private void abrir(Intent intent) {
		GL.soportarES2();
		actividad = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
		// The surface is found from the decor view, and the call hands back its renderer.
		render = (TutorialRenderer) GL.arrancar(actividad.getWindow().getDecorView(), 1);
	}

	private void tocar(int accion, float x, float z) {
		long t = SystemClock.uptimeMillis();
		// Field units to pixels: x scales by width / 12, and z counts up from the bottom, so z =
		// 10 sits 10/21 of the height above it.
		actividad.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x * CEngine.width / 12f,
				CEngine.display.getHeight() - z * CEngine.height / 21f, 0));
	}

	/** A tap at a point of the field (12 wide, 21 long). */
	private void tocar(float x, float z) {
		tocar(MotionEvent.ACTION_DOWN, x, z);
		tocar(MotionEvent.ACTION_UP, x, z);
	}

	/**
	 * The field's centre point, used where the tap's position does not matter.
	 */
	private void tocar() {
		tocar(6f, 10f);
	}

	/**
	 * Checks the stored flag, the next screen and that the tutorial closes.
	 */
	private void terminaEnLevelSelect(String bandera) {
		assertTrue(CEngine.sp.getBoolean(bandera, false));
		assertEquals(LevelSelectActivity.class.getName(),
				shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(actividad.isFinishing());
	}

	@Test
	public void theBasicTutorialRunsItsStepsStoresItsFlagAndGoesToLevelSelect() {
		abrir(new Intent());
		// A tap shows the first text, the next one hides it and throws the first of three bombs.
		for (int i = 0; i < 4; i++)
			tocar();
		assertEquals(actividad.getString(R.string.simpletutorial2), actividad.explicacionTutorialTV.getText().toString());
		// The next tap sends the enemy, which stops at z = 11.25; bombs land 4 below the tap.
		tocar();
		Enemigo enemigo = ((Enemigo[]) ReflectionHelpers.getField(render, "enemigo"))[0];
		// 1500 frames caps the loop so it ends even if step 5 never comes.
		for (int f = 0; f < 1500 && actividad.pasoActualSimple < 5; f++) {
			GL.dibujar(render, 1);
			// Once the enemy stops, every 20th frame taps past its box by 0.25 in x and 4 further
			// in z, so the bomb lands on it.
			if (enemigo.posZ == 11.25f && f % 20 == 0)
				tocar(enemigo.posX + enemigo.WIDTHCOLISION / 2 + 0.25f, 11.25f + enemigo.HEIGHTCOLISION / 2 + 4f);
		}
		assertEquals(actividad.getString(R.string.simpletutorial3), actividad.explicacionTutorialTV.getText().toString());
		// The next tap sends the collector for the dropped coin.
		tocar();
		// Frames run until the collector reaches step 7, again capped at 1500.
		for (int f = 0; f < 1500 && actividad.pasoActualSimple < 7; f++)
			GL.dibujar(render, 1);
		assertEquals(actividad.getString(R.string.simpletutorial4), actividad.explicacionTutorialTV.getText().toString());
		for (int i = 0; i < 5; i++)
			tocar();
		terminaEnLevelSelect("TutorialJuego1Completado0");
	}

	@Test
	public void theMagicTutorialWaitsForTheCastAndItsManaThenStoresItsFlag() {
		// Level 6 is reached, as the magic tutorial needs.
		CEngine.LEVEL_MAXIMO_ALCANZADO = 6;
		// Value 1 of the extra selects the magic tutorial; without it the basic one opens.
		abrir(new Intent().putExtra("TUTORIAL_SELECCIONADO", 1));
		for (int i = 0; i < 2; i++) {
			tocar();
			GL.dibujar(render, 1);
		}
		// Step 2 asks for the first slot: taps no longer move on.
		assertEquals(2, actividad.pasoActualHistoria);
		tocar();
		assertEquals(2, actividad.pasoActualHistoria);

		// The slot click, not a tap, moves step 2 to step 3.
		actividad.findViewById(R.id.magia1).performClick();
		assertEquals(3, actividad.pasoActualHistoria);
		// Press and move with no release keep the cast going while frames run.
		tocar(MotionEvent.ACTION_DOWN, 6, 10);
		tocar(MotionEvent.ACTION_MOVE, 7, 10);
		// At 0.75 a frame the 70 mana fall to 30 in 54 frames; then the tutorial moves on.
		for (int f = 0; f < 100 && actividad.pasoActualHistoria < 4; f++)
			GL.dibujar(render, 1);
		// The release comes only after the step has advanced.
		tocar(MotionEvent.ACTION_UP, 7, 10);
		assertEquals(4, actividad.pasoActualHistoria);
		for (int i = 0; i < 3; i++) {
			tocar();
			GL.dibujar(render, 1);
		}
		terminaEnLevelSelect("TutorialJuego1Completado1");
	}
}
