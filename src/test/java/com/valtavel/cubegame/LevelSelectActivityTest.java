/*
 * Tests the level-select map. setUp resets the engine and map statics, and abrir sets the highest
 * level reached, then starts the activity and its GL renderer. The tocar overloads send full
 * down-and-up taps through the window, so popup views get each tap before the activity does. A tap
 * at a given height picks a planet according to the saved camera height. The launch is not
 * immediate, so esperarArranque runs a second of main-looper time and then checks that
 * GameActivity opened and that the map is finishing.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenredex.REngine;
import com.fenredex.select.DibujadorPlanetSelect;
import com.suduck.upgradethegame.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The level-select map as the menu's Play opens it: the test plays the GL thread and taps reach
 * the activity as MotionEvents.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {
	private ActivityController<LevelSelectActivity> control;
	private LevelSelectActivity actividad;

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, DibujadorPlanetSelect.class, LevelSelectActivity.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
	}

	private void abrir(int nivelMaximo) {
		// Must be set before setup, which builds the map from it.
		CEngine.LEVEL_MAXIMO_ALCANZADO = nivelMaximo;
		control = Robolectric.buildActivity(LevelSelectActivity.class).setup();
		actividad = control.get();
		GL.arrancar(actividad.getWindow().getDecorView(), 1);
	}

	/** A tap at a height of the screen, in percent from the bottom. */
	private void tocar(float porcentaje) {
		// x is fixed at 100 px, and the percent counts up from the bottom: 50 gives half the
		// display height, and 100 gives y = 0.
		tocar(100, CEngine.display.getHeight() * (100 - porcentaje) / 100f);
	}

	/** A tap on a view. */
	private void tocar(View vista) {
		int[] xy = new int[2];
		vista.getLocationInWindow(xy);
		// The 5-pixel offset lands inside the view's top-left corner rather than on its edge.
		tocar(xy[0] + 5, xy[1] + 5);
	}

	/** A tap as the window hands it on: to the views first, then to the activity. */
	private void tocar(float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int accion : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			actividad.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void esperarArranque() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GameActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(actividad.isFinishing());
	}

	@Test
	public void aTappedPlanetListsItsLevelsWithStarsAndATappedLevelStartsTheRound() {
		// Marks an unlock animation as already played so none runs when the map opens.
		CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA0", true);
		// Stores a score of 2 for level 16, which row 0's second star reflects.
		CEngine.editor.putInt("MUCHASESTRELLASPEPEISISIMAS16", 2);
		// The map restores this saved camera height, as the eyeY check shows.
		REngine.grabarPosicionCamaraLevelSelect(13.5f);
		abrir(17);
		assertEquals(13.5f, DibujadorPlanetSelect.eyeY, 0f);

		// Planet 1 (levels 16 to 30) sits at y = 13.5, in the middle of the screen.
		tocar(50f);
		assertEquals(View.VISIBLE, actividad.ll1.getVisibility());
		assertEquals("Glacius", actividad.nombre.getText().toString());
		RecyclerView lista = actividad.findViewById(R.id.recycler_view);
		// Levels 16 to 30 make 15 rows.
		assertEquals(15, lista.getAdapter().getItemCount());
		View fila16 = lista.getChildAt(0);
		assertEquals(R.drawable.estrella_puntuacion_1,
				shadowOf(((ImageView) fila16.findViewById(R.id.estrella2)).getDrawable()).getCreatedFromResId());
		// Row 2 is level 18, past the maximum of 17, so it shows a lock and clicking it starts
		// nothing.
		assertTrue(lista.getChildAt(2).findViewById(R.id.candado).isShown());

		// Level 18 is locked; level 17 starts.
		lista.getChildAt(2).performClick();
		lista.getChildAt(1).performClick();
		esperarArranque();
		assertEquals(17, REngine.NIVEL_ESCENARIO);
		// The chosen planet is recorded along with the level.
		assertEquals(2, REngine.planetaInfo.id);
	}

	@Test
	public void theLevelListScrollsBackUpToItsFirstLevel() {
		CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA0", true);
		REngine.grabarPosicionCamaraLevelSelect(13.5f);
		abrir(17);
		tocar(50f);
		RecyclerView lista = actividad.findViewById(R.id.recycler_view);
		// Starts from the last of the 15 rows.
		lista.scrollToPosition(14);
		shadowOf(Looper.getMainLooper()).idle();
		// Calls the layout manager's smooth scroll directly with no state, then allows five
		// seconds of looper time for the animation to finish.
		actividad.gl.smoothScrollToPosition(lista, null, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, actividad.gl.findFirstVisibleItemPosition());
	}

	@Test
	public void aTapOnTheOpenPopupStaysInItAndLeavesThePlanetBehindItUnpicked() {
		CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA1", true);
		REngine.grabarPosicionCamaraLevelSelect(16.5f);
		abrir(31);
		// Planet 1 sits at y = 13.5, below the middle; planet 2 at y = 23.5 is behind the popup's title.
		tocar(31.6f);
		assertEquals("Glacius", actividad.nombre.getText().toString());
		tocar(actividad.nombre);
		// The id stays 2, the planet of the open popup, rather than switching to the planet under
		// the title.
		assertEquals(2, REngine.planetaInfo.id);
	}

	@Test
	public void aNewlyReachedPlanetPlaysItsUnlockAnimationOnlyOnce() {
		abrir(31);
		// Draws until the animation stores its flag, at most 300 frames, so a stalled animation
		// fails the assert below instead of hanging.
		for (int i = 0; i < 300 && !CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA1", false); i++)
			GL.dibujar(GL.renderer(actividad.getWindow().getDecorView()), 1);
		assertTrue(CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA1", false));
		// Leaving keeps the camera, which the animation put between planets 1 and 2 (y = 18.5).
		control.pause().stop().destroy();

		// Reopening reads the saved camera and the stored flag.
		abrir(31);
		assertEquals(18.5f, DibujadorPlanetSelect.eyeY, 0f);
		// Planet 2 at y = 23.5 can be chosen at once: no animation is waiting for it.
		tocar(80.6f);
		assertEquals("Pyros", actividad.nombre.getText().toString());
	}

	@Test
	public void thePortalPickerKeepsItsLevelBetween226AndTheMaximumAndStartsIt() {
		CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA14", true);
		// With the camera at the portal's upper limit, the tap at the very top (100 %) opens the
		// picker.
		REngine.grabarPosicionCamaraLevelSelect(DibujadorPlanetSelect.LIMITE_SUPERIOR_CAMARA_PORTAL);
		abrir(228);
		tocar(100f);
		TextView nivel = actividad.findViewById(R.id.nivelTV);
		ViewGroup flechas = (ViewGroup) nivel.getParent();
		// The picker starts at the highest level reached.
		assertEquals("228", nivel.getText().toString());

		// Child 2 raises the level, and above the maximum it only shows a toast. Three lowers then
		// go 228 → 227 → 226 → 226, held at the lower bound.
		flechas.getChildAt(2).performClick();
		assertEquals(actividad.getString(R.string.must_complete_level_portal), ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++)
			flechas.getChildAt(0).performClick();
		assertEquals("226", nivel.getText().toString());

		((ViewGroup) flechas.getParent()).getChildAt(2).performClick();
		esperarArranque();
		assertEquals(226, REngine.NIVEL_ESCENARIO);
		assertEquals(16, REngine.planetaInfo.id);
	}
}
