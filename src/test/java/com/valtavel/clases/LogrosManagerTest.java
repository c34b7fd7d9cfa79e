/*
 * Checks LogrosManager through the instance that CEngine.Inicializar creates. Achievements are
 * found in CEngine.lm's list and raised by aumentarLogro with their list position. aumentarLogro
 * returns the reward paid, or 0 when nothing unlocks, and stores progress under keys ending in the
 * achievement's id. A fresh LogrosManager reads those stored values back, and
 * CEngine.realizarUpgrade counts toward purchase achievement 27.
 */
package com.valtavel.clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogrosManagerTest {
	private Context ctx;

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class);
		ctx = RuntimeEnvironment.getApplication();
		CEngine.Inicializar(ctx);
	}

	@Test
	public void reachingTheLimitUnlocksAndPaysTheReward() {
		Logro logro = firstOfKind(false);
		int pos = CEngine.lm.getLogros().indexOf(logro);

		// limite − 1 stops one short, so nothing is paid yet.
		assertEquals(0, CEngine.lm.aumentarLogro(pos, logro.limite - 1, null));
		assertFalse(logro.desbloqueado);

		int recompensa = CEngine.lm.aumentarLogro(pos, 1, null);
		// The reward paid is twice recompensaBase.
		assertEquals(logro.recompensaBase * 2, recompensa);
		assertTrue(logro.desbloqueado);
		assertTrue(CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE" + logro.id, false));
		assertEquals(logro.limite, CEngine.sp.getInt("LOGROCOMPELTADOJAR" + logro.id, 0));
		// Once an achievement is unlocked, further increases pay nothing.
		assertEquals(0, CEngine.lm.aumentarLogro(pos, 1, null));
	}

	@Test
	public void aTieredAchievementRaisesItsTierAndLimit() {
		Logro logro = firstOfKind(true);
		int pos = CEngine.lm.getLogros().indexOf(logro);
		int primerLimite = logro.limite;

		assertEquals(logro.recompensaBase * 2, CEngine.lm.aumentarLogro(pos, primerLimite, null));
		assertFalse(logro.desbloqueado);
		assertEquals(2, logro.nivel);
		assertTrue(logro.limite > primerLimite);
		// A new manager reads tier 2 back from storage.
		assertEquals(2, new LogrosManager(ctx, true).recuperarLogro(logro.id).nivel);
	}

	@Test
	public void buyingAnUpgradeCountsTowardsThePurchaseAchievementAndPaysIt() {
		Logro compras = CEngine.lm.recuperarLogro(27);
		Upgrade upgrade = new Upgrade(ctx.getResources().getStringArray(com.suduck.upgradethegame.R.array.upgradesS)[1]);
		CEngine.DINERO = upgrade.calcularCoste();
		// Money equals the upgrade's cost and the achievement is that cost short of its limit, so
		// the purchase completes it and DINERO then holds only the reward.
		compras.completado = compras.limite - upgrade.calcularCoste();
		int recompensa = compras.recompensa;

		assertTrue(CEngine.realizarUpgrade(upgrade, null));
		assertEquals(recompensa, CEngine.DINERO);
	}

	private static Logro firstOfKind(boolean esDeNiveles) {
		for (Logro l : CEngine.lm.getLogros()) {
			if (l.esDeNiveles == esDeNiveles) {
				return l;
			}
		}
		// The test fails if the data has no achievement of the wanted kind.
		throw new AssertionError("no achievement of that kind");
	}
}
