/*
 * Opens LevelSelectActivity through Robolectric with a chosen highest level and finds its
 * LevelSelectView. It calls the renderer's surface callbacks and draws one frame so planets and
 * camera exist before any tap. A stored ANIMACIONPLANETAREALIZADA flag followed by a number marks
 * an unlock animation as already played. Without that flag, the newest planet animates first. Taps
 * and drags go through seleccion and scrollear, with a frame drawn after the camera moves.
 */
package com.fenredex.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenredex.REngine;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.Planeta;
import com.suduck.upgradethegame.R;
import com.valtavel.cubegame.LevelSelectActivity;
import com.valtavel.customs.LevelSelectView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The level-select map as LevelSelectActivity shows it, with the test playing the GL thread.
 * Taps go through LevelSelectView.seleccion with the percentage of the screen height from the
 * bottom; with the camera at 9.5 the screen shows y = 0 to 18.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanetSelectTest {

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, DibujadorPlanetSelect.class, LevelSelectActivity.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
	}

	private LevelSelectView abrirMapa(int nivelMaximo) {
		CEngine.LEVEL_MAXIMO_ALCANZADO = nivelMaximo;
		LevelSelectActivity actividad = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		LevelSelectView vista = actividad.findViewById(R.id.levelselect);
		vista.render.onSurfaceCreated(null, null);
		vista.render.onSurfaceChanged(null, 1080, 1920);
		// One frame is drawn before returning so the planets have their places and unlock state
		// when tests query them.
		vista.render.onDrawFrame(null);
		return vista;
	}

	private static void animacionYaVista(int n) {
		CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA" + n, true);
		CEngine.editor.commit();
	}

	@Test
	public void planetsAreUnlockedAsPlanetasDesbloqueadosSays() {
		// Flag 1 belongs to planet 2, the newest at level 31; storing it first skips that planet's
		// animation.
		animacionYaVista(1);
		LevelSelectView vista = abrirMapa(31);

		// Level 31 unlocks three planets, numbered 0 to 2.
		assertEquals(3, REngine.PLANETAS_DESBLOQUEADOS);
		for (Planeta p : vista.render.planetas) {
			assertEquals("planet " + p.numeroPlaneta, p.numeroPlaneta < 3, p.isUnlocked);
		}
	}

	@Test
	public void verticalDragMovesTheCameraAndStopsAtItsLimits() {
		LevelSelectView vista = abrirMapa(1);
		assertEquals(9.5f, DibujadorPlanetSelect.eyeY, 0f);

		vista.scrollear(1f);
		assertEquals(10.5f, DibujadorPlanetSelect.eyeY, 0f);
		// A move that would pass the lower limit is refused whole rather than clamped: 10.5 − 2 =
		// 8.5 is below the start, so the camera stays at 10.5.
		vista.scrollear(-2f);
		assertEquals(10.5f, DibujadorPlanetSelect.eyeY, 0f);

		// 400 steps of 0.5 add up to 200, well beyond the map, so the camera must end at
		// LIMITE_SUPERIOR_CAMARA.
		for (int i = 0; i < 400; i++) {
			vista.scrollear(0.5f);
		}
		assertEquals(DibujadorPlanetSelect.LIMITE_SUPERIOR_CAMARA, DibujadorPlanetSelect.eyeY, 0f);
		// The portal is locked: a tap at the top of the screen stays below it.
		vista.render.onDrawFrame(null);
		// seleccion(100f) is a tap at the very top of the screen; null means nothing was picked.
		assertNull(vista.seleccion(100f));
	}

	@Test
	public void tapOnAnUnlockedPlanetMakesItPlanetaInfo() {
		animacionYaVista(0);
		LevelSelectView vista = abrirMapa(16);
		Planeta segundo = vista.render.planetas[1];

		// Planet 1 sits at y = 13.5, 75 % up the screen.
		assertSame(segundo, vista.seleccion(75f));
		assertSame(segundo, REngine.planetaInfo);
	}

	@Test
	public void tapOnALockedPlanetDoesNotMakeItPlanetaInfo() {
		animacionYaVista(0);
		LevelSelectView vista = abrirMapa(16);
		Planeta tercero = vista.render.planetas[2];

		// Camera at 23.5: the locked planet 2 is in the middle of the screen.
		vista.scrollear(14f);
		// A frame is drawn after the scroll so the renderer has the new camera before the tap is
		// resolved.
		vista.render.onDrawFrame(null);
		// At camera 23.5 the screen spans y 14.5 to 32.5; 52.8 % of 18 is 9.5, so the tap hits y ≈
		// 24.0.
		vista.seleccion(52.8f);

		assertFalse(tercero.isUnlocked);
		assertNotSame(tercero, REngine.planetaInfo);
	}

	@Test
	public void aPendingUnlockAnimationEndsWithThePlanetUnlockedAndItsFlagStored() {
		// No animation flag is stored, so planet 2, newly unlocked at level 31, starts in its
		// unlock animation and hidden.
		LevelSelectView vista = abrirMapa(31);
		Planeta nuevo = vista.render.planetas[2];
		assertTrue(nuevo.isInUnlockAnimation);
		assertFalse(nuevo.isDisplayed);

		// Up to 300 frames let the animation finish; the extra frame afterwards lets the renderer
		// show the planet.
		for (int i = 0; i < 300 && nuevo.isInUnlockAnimation; i++) {
			vista.render.onDrawFrame(null);
		}
		vista.render.onDrawFrame(null);

		assertTrue(nuevo.isUnlocked);
		assertTrue(nuevo.isDisplayed);
		// The animation stores flag 1 itself, so it won't play again on the next visit.
		assertTrue(CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA1", false));
		for (MarcadorCamino m : vista.render.caminos[1].marcadores) {
			assertTrue(m.displayed);
		}
	}
}
