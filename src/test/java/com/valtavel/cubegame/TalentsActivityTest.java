/*
 * Tests the talents screen under Robolectric. Talent points, money and levels are set in CEngine's
 * statics before abrir builds the activity. Clicks on rows and buttons are then checked against
 * points, money, stored keys and REngine's effects. The reset test checks the dialog's two clicks,
 * the points and money paid, the cleared progress and the jump back to the menu.
 */
package com.valtavel.cubegame;

import static com.valtavel.cubegame.Pantalla.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenredex.REngine;
import com.suduck.upgradethegame.R;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalentsActivityTest {
	private Context ctx;
	private TalentsActivity talentos;

	@Before
	public void setUp() {
		// REngine is reset too, since a talent changes its MAXIMAS_VIDAS.
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class);
		ctx = RuntimeEnvironment.getApplication();
		CEngine.Inicializar(ctx);
	}

	private void abrir() {
		// The engine keeps the first screen it is given as its context, as the menu is in the game.
		CEngine.ctx = null;
		talentos = Robolectric.buildActivity(TalentsActivity.class).setup().get();
	}

	private String texto(int id) {
		return ((TextView) talentos.findViewById(id)).getText().toString();
	}

	@Test
	public void buyingATalentSpendsItsPointsAndAddsOneLevelOfItsEffect() {
		// Extra Life costs 60: 100 - 60 = 40 points remain.
		CEngine.PUNTOS_TALENTO = 100;
		abrir();

		// Extra Life, 60 points: one more life than the 3 of the first lives level.
		fila((RecyclerView) talentos.findViewById(R.id.recycler_view), 5).performClick();

		assertEquals(40, CEngine.PUNTOS_TALENTO);
		// The key's default of 1 stands for level 1; the purchase stores 2.
		assertEquals(2, CEngine.sp.getInt("NIVELUPGRADESKILLERO-25", 1));
		assertEquals(4, REngine.MAXIMAS_VIDAS);
		assertTrue(texto(R.id.puntosTalentoTV).startsWith("40 "));
	}

	@Test
	public void theGoldTalentGivesTenPercentPerPurchaseAlsoAfterARestart() {
		CEngine.PUNTOS_TALENTO = 100;
		abrir();
		// Row 0 is the gold talent.
		fila((RecyclerView) talentos.findViewById(R.id.recycler_view), 0).performClick();
		assertEquals(1, CEngine.TALENTO_MAS_DINERO);

		// Clearing the statics and calling Inicializar again acts as a restart, so the talent
		// level must come back from preferences.
		Estaticos.reset(CEngine.class, DEngine.class);
		CEngine.Inicializar(ctx);
		CEngine.anadirDinero(100);

		assertEquals(1, CEngine.TALENTO_MAS_DINERO);
		// 100 plus ten percent for one level: 110.
		assertEquals(110, CEngine.DINERO);
	}

	@Test
	public void theStartLevelRisesForItsPriceOnlyBelowTheHighestLevelReached() {
		CEngine.LEVEL_MAXIMO_ALCANZADO = 2;
		CEngine.DINERO = 100;
		abrir();

		talentos.findViewById(R.id.startLevelBT).performClick();
		// The first step costs 10$: 100 - 10 = 90.
		assertEquals(90, CEngine.DINERO);
		assertEquals(2, CEngine.sp.getInt(CEngine.SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 1));
		assertTrue(texto(R.id.empezarEnNivelTV).contains("level 2 "));
		// The next step is priced at 20$.
		assertTrue(texto(R.id.startLevelBT).contains("(20$)"));

		// Start level 2 equals the max of 2, so this click is refused and the money stays 90.
		talentos.findViewById(R.id.startLevelBT).performClick();
		assertEquals(90, CEngine.DINERO);
		assertEquals(2, CEngine.EMPEZAR_LEVEL_MAXIMO);
		assertEquals(ctx.getString(R.string.need_unlock_more_levels), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void afterEnoughLevelsTheResetGrantsPointsAndMoneyResetsTheGameAndOpensTheMenu() {
		// 30 levels played since the last reset.
		CEngine.NIVELES_POST_REINICIO = 30;
		CEngine.LEVEL_MAXIMO_ALCANZADO = 40;
		CEngine.EMPEZAR_LEVEL_MAXIMO = 3;
		CEngine.PUNTOS_TALENTO = 0;
		CEngine.DINERO = 5000;
		// Stored progress that the reset must clear: 3 stars on level 10 and skill 00 at level 5.
		CEngine.editor.putInt(CEngine.SP_ESTRELLAS_NIVEL + 10, 3).putInt(CEngine.SP_NIVEL_SKILL + "00", 5).commit();
		abrir();
		// (3 stars + 40 levels) * 2 = 86 points.
		assertTrue(texto(R.id.descripcionTalentoTV).contains(" 86 "));

		talentos.findViewById(R.id.resetGameBT).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		// Two clicks in order: siButton to accept, then recompensaBT to confirm.
		dialogo.findViewById(R.id.siButton).performClick();
		dialogo.findViewById(R.id.recompensaBT).performClick();

		// 3 stars and 40 levels, each counted twice; 310$ per start level.
		assertEquals(86, CEngine.PUNTOS_TALENTO);
		// Start level 3 * 310$ = 930.
		assertEquals(930, CEngine.DINERO);
		assertEquals(3, CEngine.LEVEL_MAXIMO_ALCANZADO);
		// The skill returns to level 1 and the level's stars to 0.
		assertEquals(1, CEngine.sp.getInt(CEngine.SP_NIVEL_SKILL + "00", 5));
		assertEquals(0, CEngine.sp.getInt(CEngine.SP_ESTRELLAS_NIVEL + 10, 3));
		Intent menu = shadowOf(talentos).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		// CLEAR_TOP removes the screens above the menu, and the talents screen finishes itself.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(talentos.isFinishing());
	}

	@Test
	public void theResetIsRefusedUntilEnoughLevelsArePlayed() {
		// 27 levels played, 3 short of 30.
		CEngine.NIVELES_POST_REINICIO = 27;
		abrir();

		talentos.findViewById(R.id.resetGameBT).performClick();

		assertEquals("Reach level 30 to travel back in time (3 levels)", ShadowToast.getTextOfLatestToast());
		// No dialog was opened, or the last one is closed.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
