/*
 * Builds a TutorialRenderer for the chosen tutorial after setting
 * TutorialActivity.TUTORIAL_SELLECIONADO. It records every step the renderer reports through its
 * loaded listener and calls the surface callbacks. Tests then draw frames and send taps
 * themselves. The basic tutorial moves on through taps and by bombing the enemy it sends; the
 * magic tutorial moves on through avanzarAlSiguientePaso and a cast.
 */
package com.fenredex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.fenredex.REngine;
import com.fenredex.game.clases.superclases.Enemigo;
import com.valtavel.cubegame.TutorialActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tutorial scene with the test playing the GL thread; TutorialActivity would get the steps
 * through onLoaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialRendererTest {
	private Context ctx;
	private final List<Integer> pasos = new ArrayList<>();

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, TutorialRenderer.class, TutorialActivity.class);
		ctx = RuntimeEnvironment.getApplication();
		CEngine.Inicializar(ctx);
		REngine.Inicializar();
	}

	private TutorialRenderer tutorial(int cual) {
		TutorialActivity.TUTORIAL_SELLECIONADO = cual;
		TutorialRenderer r = new TutorialRenderer(ctx);
		r.setOnLoadedkListener(pasos::add);
		r.onSurfaceCreated(null, null);
		r.onSurfaceChanged(null, CEngine.width, CEngine.height);
		return r;
	}

	@Test
	public void theBasicTutorialGoesFromItsFirstStepThroughTheBombAndKillSteps() {
		TutorialRenderer r = tutorial(0);
		r.onDrawFrame(null);
		assertEquals(0, r.pasoActualTutorial);

		for (int i = 0; i < 3; i++) {
			// Three taps in the middle of the screen move the tutorial from step 0 to step 1.
			r.onTouch(CEngine.width / 2f, CEngine.height / 2f, MotionEvent.ACTION_DOWN, false);
		}
		assertEquals(1, r.pasoActualTutorial);

		// The activity's next step sends the enemy; bombs go where it will be as they land,
		// about 0.9 further down (it stops at 11.25).
		r.mandarEnemigo();
		for (int frame = 0; frame < 1500 && r.pasoActualTutorial < 2; frame++) {
			r.onDrawFrame(null);
			for (Enemigo e : r.enemigo) {
				// A bomb goes out every 20 frames, and only at enemies that are launched and
				// shown.
				if (e.lanzado && e.displayed && frame % 20 == 0) {
					// The collision offsets put the aim on the hit box centre; 0.25 right and 4 up
					// make up for the bomb's fall.
					float x = e.posX + e.OFFSET_WIDTHCOLISION + e.WIDTHCOLISION / 2 + 0.25f;
					// The aim leads the enemy 0.9 down but never below 11.25; e.g. posZ 12 gives
					// max(11.25, 11.1) = 11.25.
					float z = Math.max(11.25f, e.posZ - 0.9f) + e.OFFSET_HEIGHTCOLISION + e.HEIGHTCOLISION / 2 + 4f;
					r.onTouch(x * CEngine.width / 12, z * CEngine.height / 21, MotionEvent.ACTION_DOWN, false);
				}
			}
		}
		assertEquals(2, r.pasoActualTutorial);
		// The listener got exactly three reports in this order, ending with step 2.
		assertEquals(Arrays.asList(-9999, 0, 2), pasos);
	}

	@Test
	public void theMagicTutorialShowsItsDemoSpellOnTheCastingStepUntilThePlayerCasts() {
		TutorialRenderer r = tutorial(1);
		r.avanzarAlSiguientePaso();
		r.onDrawFrame(null);
		r.avanzarAlSiguientePaso();
		r.onDrawFrame(null);
		assertEquals(2, r.pasoActualTutorial);

		r.onDrawFrame(null);
		assertTrue(r.mmt.isActive);
		float x = r.mmt.posX;
		r.onDrawFrame(null);
		// While it is shown, the demo spell moves on every frame.
		assertNotEquals(x, r.mmt.posX, 0.001f);

		r.activarMagia(0);
		// Activating magic 0 and then sending a MOVE is the player's cast, which must hide the
		// demo on the next frame.
		r.onTouch(CEngine.width / 2f, CEngine.height / 2f, MotionEvent.ACTION_MOVE, true);
		r.onDrawFrame(null);
		assertFalse(r.mmt.isActive);
	}
}
