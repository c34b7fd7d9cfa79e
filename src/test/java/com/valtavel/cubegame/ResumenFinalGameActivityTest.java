/*
 * Drives the end-of-round summary screen under Robolectric. Each test sets the round's results in
 * static fields through terminar, then builds the activity and drains the main looper so the
 * loaded result reaches the views. It then checks the money, the stored stars, the max level,
 * which buttons show and the result code the summary returns to its caller. setUp resets every
 * static first so one test's values never leak into the next. The executor override is set before
 * any activity is built, so the loading task runs within setup.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.UnityAds;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The summary as GameActivity opens it at the end of a round, with the round's results in its
 * static fields as GameRenderer leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumenFinalGameActivityTest {
	/**
	 * The summary built by the latest call to terminar; a second call in the same test replaces
	 * it.
	 */
	private ResumenFinalGameActivity resumen;

	@Before
	public void setUp() {
		// These statics outlive a test in the same JVM, so they are cleared before Inicializar
		// reloads CEngine's fields from preferences.
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, GameRenderer.class,
				ResumenFinalGameActivity.class, LevelSelectActivity.class, UnityAds.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
		// The summary's loading runs at once; its result reaches the screen through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Opens the summary of a round on the level, won with lives left of 3 or lost with none. */
	private void terminar(int nivel, int maximo, int vidas, int oro) {
		// The field and the stored key are set to the same value, so the summary sees one max
		// however it reads it. A level equal to the max makes the round a first clear.
		CEngine.LEVEL_MAXIMO_ALCANZADO = maximo;
		CEngine.editor.putInt("NIVELeJUEGAZO", maximo);
		REngine.NIVEL_ESCENARIO = nivel;
		REngine.MAXIMAS_VIDAS = 3;
		REngine.VIDAS = vidas;
		// A win is any lives left: 3 or 1 wins and 0 loses, which also picks the 10-per-level or
		// 4-per-level gold rule.
		ResumenFinalGameActivity.hasGanado = vidas > 0;
		ResumenFinalGameActivity.goldCcllected = oro;
		resumen = Robolectric.buildActivity(ResumenFinalGameActivity.class).setup().get();
		// Runs the posted loading result; delayed posts such as popups stay queued until a later
		// idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String texto(int id) {
		return ((TextView) resumen.findViewById(id)).getText().toString();
	}

	private void pulsar(int id) {
		resumen.findViewById(id).performClick();
	}

	@Test
	public void aFirstClearAddsTheGoldStoresTheStarsRaisesTheMaxAndShowsTheUnlock() {
		// Level 5, max 5, full lives: a first clear that pays 30 + 10 * 5 = 80.
		terminar(5, 5, 3, 30);
		// The round's 30 plus 10 per level on a win.
		assertEquals(80, CEngine.DINERO);
		assertEquals(80, CEngine.sp.getInt("MUCHODINERO", 0));
		assertEquals("Gold:80$", texto(R.id.cantidadOro));
		// The stars key ends in the level number, here 5; 3 lives of 3 stores 3 stars.
		assertEquals(3, CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS5", 0));
		assertEquals(6, CEngine.LEVEL_MAXIMO_ALCANZADO);
		assertEquals(6, CEngine.sp.getInt("NIVELeJUEGAZO", 0));
		// Level 6 unlocks the magic: its popup comes after 3 s, the buttons wait for it.
		assertEquals(View.INVISIBLE, resumen.findViewById(R.id.nextLevel).getVisibility());
		// Four seconds passes the 3 s delay of the unlock popup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("Magic", ((TextView) resumen.unlock_view.findViewById(R.id.titulo)).getText().toString());
		assertTrue(CEngine.sp.getBoolean("UNLOCKMOSTRADO0", false));
		assertEquals(View.VISIBLE, resumen.findViewById(R.id.nextLevel).getVisibility());

		// From level 6 the next level waits for the magic tutorial: GameActivity opens it on 1.
		pulsar(R.id.nextLevel);
		// GameActivity reads this result code as its signal to open the tutorial.
		assertEquals(1, shadowOf(resumen).getResultCode());
	}

	@Test
	public void aFirstClearOfAPlanetsLastLevelLeadsOnlyToTheNewPlanet() {
		// Level 30 as both level and max makes this the planet's last level, cleared for the first
		// time.
		terminar(30, 30, 3, 0);
		assertEquals(View.VISIBLE, resumen.findViewById(R.id.nuevoPlaneta).getVisibility());
		assertEquals(View.INVISIBLE, resumen.findViewById(R.id.nextLevel).getVisibility());
		assertEquals(View.INVISIBLE, resumen.findViewById(R.id.repetirLvl).getVisibility());
		// Level select plays the path to planet 2 (animation 1) when it opens.
		assertEquals(1, CEngine.sp.getInt("MUCHODINEanimacionpendienteRrooRecolectadoO", -1));

		pulsar(R.id.nuevoPlaneta);
		// Result code 3 is what the new-planet button returns, unlike 1 for next level and 5 for
		// repeat.
		assertEquals(3, shadowOf(resumen).getResultCode());
	}

	@Test
	public void aReplayWithFewerStarsKeepsTheStoredOnesAndTheMax() {
		// Level 3 already holds 3 stars before the round, so the round's 1 star must not overwrite
		// it.
		CEngine.editor.putInt("MUCHASESTRELLASPEPEISISIMAS3", 3);
		// One life of three left: one star.
		terminar(3, 9, 1, 0);
		// Level 3 is below the max of 9, so a replay leaves the max as it was.
		assertEquals(9, CEngine.LEVEL_MAXIMO_ALCANZADO);
		assertEquals(9, CEngine.sp.getInt("NIVELeJUEGAZO", 0));
		assertEquals(3, CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS3", 0));
		pulsar(R.id.repetirLvl);
		assertEquals(5, shadowOf(resumen).getResultCode());
	}

	@Test
	public void anAchievementReachedInTheRoundPaysItsRewardAndShowsIt() {
		// Enemy Hunter: 50 kills, base reward 25, twice that on its first tier.
		GameRenderer.LOGROS_ENEMIGOS_MUERTOS = 50;
		// Level 3 with no gold pays 10 * 3 = 30; the achievement's 50 brings the total to 80.
		terminar(3, 9, 3, 0);
		assertEquals(30 + 50, CEngine.DINERO);
		// The achievement popup is posted with a delay; four seconds runs it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("Enemy Hunter", ((TextView) resumen.unlock_view.findViewById(R.id.titulo)).getText().toString());
		assertEquals("50 $", ((TextView) resumen.unlock_view.findViewById(R.id.recompensa)).getText().toString());
	}

	@Test
	public void theDoubleRewardVideoAddsTheDoubledGoldToTheMoney() {
		// Level 7 first clear: 30 + 10 * 7 = 100 before the video.
		terminar(7, 7, 3, 30);
		assertEquals(100, CEngine.DINERO);
		// A video is marked ready before the click, so the doubled reward is paid within that
		// click.
		UnityAds.setReadyForTest(true);
		ArrayList<View> botones = new ArrayList<>();
		// The double-reward button is found by its string, since the test uses no id for it.
		resumen.getWindow().getDecorView().findViewsWithText(botones,
				resumen.getString(R.string.ly_doble_recompensa), View.FIND_VIEWS_WITH_TEXT);
		botones.get(0).performClick();

		// The round's 100 is paid a second time: 100 + 100 = 200, stored and shown alike.
		assertEquals(200, CEngine.DINERO);
		assertEquals(200, CEngine.sp.getInt("MUCHODINERO", 0));
		assertEquals("Gold:200$", texto(R.id.cantidadOro));
	}

	@Test
	public void theFirstLossOffersMoneyForAVideo() {
		// A loss on level 5 with 10 gold pays 10 + 4 * 5 = 30.
		terminar(5, 5, 0, 10);
		// 10 plus 4 per level on a loss.
		assertEquals(30, CEngine.DINERO);
		// The offer opens by itself after loading, so it is the newest dialog.
		Dialog oferta = ShadowDialog.getLatestDialog();
		assertTrue(oferta.isShowing());

		UnityAds.setReadyForTest(true);
		// The offer needs two clicks in this order: siButton to accept, then recompensaBT to
		// collect.
		oferta.findViewById(R.id.siButton).performClick();
		oferta.findViewById(R.id.recompensaBT).performClick();
		assertFalse(oferta.isShowing());
		// The amount comes from calcularDineroAnuncio and is added to the 30 from the round.
		assertEquals(30 + CEngine.calcularDineroAnuncio(), CEngine.DINERO);
		// After a loss only the repeat button is offered.
		assertEquals(View.INVISIBLE, resumen.findViewById(R.id.nextLevel).getVisibility());
		assertEquals(View.VISIBLE, resumen.findViewById(R.id.repetirLvl).getVisibility());

		// The offer comes with the first loss only.
		terminar(5, 5, 0, 0);
		// The newest dialog is the first offer, now closed, so the second loss opened no new one.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
