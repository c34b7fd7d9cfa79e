/*
 * Tests the achievements list. Each case resets state through Pantalla.limpiar and seeds
 * preferences or engine levels before building LogroActivity. It then reads the row views, the
 * latest toast, the set of achievements sent to Games, or the money granted on opening.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LogroActivityTest {

	@Before
	public void setUp() {
		Pantalla.limpiar();
	}

	private static View fila(LogroActivity logros, int pos) {
		return Pantalla.fila((RecyclerView) logros.findViewById(R.id.recycler_view), pos);
	}

	@Test
	public void listShowsProgressAndLocksTheRowsPastTheBoughtLevel() {
		// Progress of 7 on the first achievement, shown out of 50.
		CEngine.editor.putInt("LOGROCOMPELTADOJAR0", 7).commit();
		LogroActivity logros = Robolectric.buildActivity(LogroActivity.class).setup().get();

		View primera = fila(logros, 0);
		assertEquals("7/50", ((TextView) primera.findViewById(R.id.completo)).getText().toString());
		// A hidden alpha overlay marks an available row, while row 5 shows the overlay because it
		// lies past the bought level.
		assertEquals(View.INVISIBLE, primera.findViewById(R.id.alpha).getVisibility());
		View bloqueada = fila(logros, 5);
		assertEquals(View.VISIBLE, bloqueada.findViewById(R.id.alpha).getVisibility());

		// A locked row answers only with a toast.
		bloqueada.performClick();
		assertEquals(logros.getString(R.string.desbloquear_logro), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void syncSendsTheUnlockedAchievementsToPlayGames() {
		CEngine.editor.putBoolean("LOGROSTUSABELOGRODESBLOQUEADOTE2", true).commit();
		// Raised before the activity opens; the synced set must be exactly achievement_2.
		CEngine.LVL_LOGROS_INTERFACE = 10;
		LogroActivity logros = Robolectric.buildActivity(LogroActivity.class).setup().get();

		logros.findViewById(R.id.gPlayBtn).performClick();

		assertEquals(Collections.singleton("achievement_2"), new HashSet<String>(Games.unlockedAchievements));
		assertEquals(logros.getString(R.string.sucess_shynrhonized), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyUpgradeAtItsMaximumUnlocksFullyUpgradedOnOpening() {
		// Sets every upgrade the shop lists to its maximum level.
		for (Upgrade u : ShopUpgradeActivity.crearLista(RuntimeEnvironment.getApplication(), false)) {
			CEngine.editor.putInt(CEngine.SP_NIVEL + u.id, u.maxlvl);
		}
		CEngine.editor.commit();
		CEngine.LVL_LOGROS = 6;
		// Money starts at 0, so opening the screen must unlock achievement 28 and pay exactly
		// 1000.
		CEngine.DINERO = 0;

		Robolectric.buildActivity(LogroActivity.class).setup();

		assertTrue(CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE28", false));
		assertEquals(1000, CEngine.DINERO);
	}
}
