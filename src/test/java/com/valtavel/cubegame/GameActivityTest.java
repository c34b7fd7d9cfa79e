/*
 * Drives a whole round of GameActivity under Robolectric. setUp clears the engine's static state
 * and pins every bounded random draw to 0. jugar sets the level, starts the activity and takes
 * over the GL thread, so the test itself advances frames with GL.dibujar and feeds field
 * coordinates through tocar. Tests move enemies by writing into the renderer's private array,
 * which forces kills or lost lives, and then check the summary counters, the pause flag, the mana
 * bar and the lives label. jugar must run before any helper that uses render or actividad.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.gestores.GestorMagia;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.UnityAds;
import com.valtavel.customs.GameView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

/**
 * A round as level select starts it: GameActivity with its GameView, the test playing the GL
 * thread and passing touches to the activity as the screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Set by jugar and null before it runs.
	 */
	private GameActivity actividad;
	private GameRenderer render;

	@Before
	public void setUp() {
		// Clears the static level, lives, pause and counters so nothing carries over from an
		// earlier test; it must come before Inicializar, which fills the engine state again.
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, GameRenderer.class, GameView.class,
				GameActivity.class, ResumenFinalGameActivity.class, GestorMagia.class, Magia.class, UnityAds.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
		// Every draw gives 0: bombs are plain and each kill drops a coin.
		CEngine.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
	}

	private void jugar(int nivel) {
		// The round reads this when the activity builds it, so it has to be set before
		// buildActivity.
		REngine.NIVEL_ESCENARIO = nivel;
		// Called before setup because the GameView is created during setup.
		GL.soportarES2();
		actividad = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Returns the view's renderer, and from here on frames run only when the test calls
		// GL.dibujar.
		render = (GameRenderer) GL.arrancar(actividad.getWindow().getDecorView(), 1);
		// The wave comes at once.
		render.contadorLanzarSiguienteEnemigo = 1000;
		GL.dibujar(render, 1);
	}

	private Enemigo[] enemigos() {
		// The renderer keeps its enemies in a private field, so this reads the live array; writing
		// to its elements moves enemies in the running round.
		return ReflectionHelpers.getField(render, "enemigo");
	}

	/** A touch at a point of the field (12 wide, 21 long), in screen pixels from the top. */
	private void tocar(int accion, float x, float z) {
		// x becomes pixels as x·width/12, so with a width of 1200, x = 5.25 gives 525. z counts up
		// from the bottom, so the pixel y is the display height minus z·height/21.
		long t = SystemClock.uptimeMillis();
		actividad.onTouchEvent(MotionEvent.obtain(t, t, accion, x * CEngine.width / 12f,
				CEngine.display.getHeight() - z * CEngine.height / 21f, 0));
	}

	/** Back as the window hands it on: down, then up. */
	private void atras() {
		// Sent through dispatchKeyEvent so the activity receives both halves of the press, unlike
		// a direct onKeyDown call.
		for (int accion : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			actividad.dispatchKeyEvent(new KeyEvent(accion, KeyEvent.KEYCODE_BACK));
	}

	private String vidas() {
		// Reads the label on screen rather than REngine.VIDAS, so it checks what the player
		// actually sees.
		return ((TextView) actividad.findViewById(R.id.vidastV)).getText().toString();
	}

	/** Three of level 1's four enemies reach the line, one for each life. */
	private Dialog perderLasVidas() {
		// posZ 0.2 puts each enemy on the line, and the frame after that takes one life per enemy,
		// 3 down to 0.
		for (int i = 0; i < 3; i++)
			enemigos()[i].posZ = 0.2f;
		GL.dibujar(render, 1);
		// Runs the work the frame posted to the main thread, which is where the offer dialog and
		// the pause come from.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, REngine.VIDAS);
		assertTrue(GameRenderer.PAUSADO);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void tapsWinTheRoundAndTheSummarysNextLevelLoadsTheNextOne() {
		// AsyncTasks now run at once on the calling thread, so background work has finished before
		// the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		jugar(1);
		GL.dibujar(render, 100);
		Enemigo[] e = enemigos();
		// Enemy 3 reaches the line after the wave has had 100 frames to launch, which costs one
		// life: 3 becomes 2.
		e[3].posZ = 0.2f;
		GL.dibujar(render, 1);
		assertEquals("2", vidas());
		// The rest stand together; bombs land 4 below and blast 1.5 around the tapped spot.
		for (int i = 0; i < 3; i++) {
			// A tap at z = 16 drops its bomb at 16 − 4 = 12, and x = 5.25 is 1.25 from 4, inside
			// the 1.5 blast, so every bomb can reach all three enemies.
			e[i].posX = 4;
			e[i].posZ = 12;
		}
		// Three taps make three bombs, which bombsLaunched checks below.
		for (int i = 0; i < 3; i++)
			tocar(MotionEvent.ACTION_DOWN, 5.25f, 16f);
		ShadowActivity.IntentForResult resumen = null;
		// Caps the wait at 1000 frames and stops at the first frame after which the summary has
		// been started.
		for (int i = 0; i < 1000 && resumen == null; i++) {
			GL.dibujar(render, 1);
			resumen = shadowOf(actividad).getNextStartedActivityForResult();
		}
		assertEquals(1, resumen.requestCode);
		assertTrue(ResumenFinalGameActivity.hasGanado);
		assertEquals(3, ResumenFinalGameActivity.enemiesKilled);
		assertEquals(3, ResumenFinalGameActivity.bombsLaunched);
		assertEquals(2, ResumenFinalGameActivity.lifeLefts);

		// Built from the exact intent the round sent.
		ResumenFinalGameActivity fin = Robolectric.buildActivity(ResumenFinalGameActivity.class, resumen.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		fin.findViewById(R.id.nextLevel).performClick();
		// Robolectric does not route results back on its own, so the summary's result code is
		// handed to the round by hand.
		shadowOf(actividad).receiveResult(resumen.intent, shadowOf(fin).getResultCode(), null);
		assertEquals(2, REngine.NIVEL_ESCENARIO);
		assertFalse(actividad.gameView.comprobarPartidaAcabada());
		// json_nivel_2: a new wave of four, not yet launched.
		assertEquals(4, enemigos().length);
		assertFalse(enemigos()[0].lanzado);
	}

	@Test
	public void aMagicSlotCastsWhereTheFingerDragsWhileManaDrainsUntilReleased() {
		// Level 6 unlocks the first magic slot, whereas the reset state leaves it locked, as the
		// next test shows.
		CEngine.LEVEL_MAXIMO_ALCANZADO = 6;
		jugar(1);
		View slot = actividad.findViewById(R.id.magia1);
		slot.performClick();
		assertEquals(R.drawable.stroke_magia_activado, shadowOf(slot.getBackground()).getCreatedFromResId());
		tocar(MotionEvent.ACTION_DOWN, 6, 10);
		tocar(MotionEvent.ACTION_MOVE, 7, 10);
		// Over 20 frames the mana drops by 15, from 70 to 55, so the bar is about 1.52·55/70 ≈
		// 1.194 high; the finger at x = 7 gives about 5.147 for Magia.posX.
		GL.dibujar(render, 20);
		assertEquals(7 * 1.5f / 12 / 0.17f, Magia.posX, 0.001f);
		// 0.75 of 70 mana a frame, on a bar 1.52 high.
		assertEquals(1.52f * (70 - 20 * 0.75f) / 70, GestorMagia.HEIGHT_BARRAMANA, 0.001f);

		tocar(MotionEvent.ACTION_UP, 7, 10);
		// Once the finger is released, 20 more frames must leave the bar exactly where it was.
		float barra = GestorMagia.HEIGHT_BARRAMANA;
		GL.dibujar(render, 20);
		assertEquals(barra, GestorMagia.HEIGHT_BARRAMANA, 0f);
		assertFalse(actividad.gameView.comprobarMagiaActiva());
	}

	@Test
	public void aLockedMagicSlotDoesNothing() {
		jugar(1);
		actividad.findViewById(R.id.magia1).performClick();
		assertFalse(actividad.gameView.comprobarMagiaActiva());
	}

	@Test
	public void backPausesTheRoundUntilTheResumeButton() {
		jugar(1);
		// A direct onKeyDown call, so only the down half of the press is delivered.
		actividad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View reanudar = actividad.findViewById(R.id.botonPausa);
		assertEquals(View.VISIBLE, reanudar.getVisibility());
		// Enemies advance toward smaller z, so an unchanged z after 5 frames shows that a paused
		// frame moves nothing.
		float z = enemigos()[0].posZ;
		GL.dibujar(render, 5);
		assertEquals(z, enemigos()[0].posZ, 0f);

		reanudar.performClick();
		assertEquals(View.GONE, reanudar.getVisibility());
		GL.dibujar(render, 5);
		assertTrue(enemigos()[0].posZ < z);
	}

	@Test
	public void atZeroLivesAWatchedVideoGivesThreeMoreLives() {
		jugar(1);
		Dialog oferta = perderLasVidas();
		assertTrue(oferta.isShowing());

		// Without a ready ad, the offer only asks the player to wait and shows no reward button.
		UnityAds.setReadyForTest(true);
		oferta.findViewById(R.id.siButton).performClick();
		oferta.findViewById(R.id.recompensaBT).performClick();
		assertFalse(oferta.isShowing());
		assertEquals(3, REngine.VIDAS);
		assertEquals("3", vidas());
		assertFalse(actividad.gameView.comprobarPartidaAcabada());
		// The first back after the video stays in the round.
		atras();
		// One back press after the video leaves the round open, and the resume button then
		// unpauses it.
		assertFalse(actividad.isFinishing());
		actividad.findViewById(R.id.botonPausa).performClick();
		assertFalse(GameRenderer.PAUSADO);
	}

	@Test
	public void atZeroLivesDecliningTheVideoLosesTheRound() {
		jugar(1);
		perderLasVidas().findViewById(R.id.noButton).performClick();
		// Declining unpauses the round so the renderer can bring it to its end; the 301 frames
		// below give it the time to do so.
		assertFalse(GameRenderer.PAUSADO);
		GL.dibujar(render, 301);
		assertEquals(1, shadowOf(actividad).getNextStartedActivityForResult().requestCode);
		assertFalse(ResumenFinalGameActivity.hasGanado);
	}
}
