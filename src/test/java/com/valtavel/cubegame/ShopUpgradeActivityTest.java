/*
 * Tests the upgrade store list under Robolectric. Upgrades come from the upgradesS string array
 * and their levels from preferences under SP_NIVEL plus the id; a row click spends money and
 * raises that upgrade's level. fila and texto are package-visible so ShopActivityTest can reuse
 * them.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suduck.upgradethegame.R;
import com.valtavel.adapters.ShopUpgradeAdapter;
import com.valtavel.adapters.ShopUpgradeAdapter2;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopUpgradeActivityTest {
	private Context ctx;

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class);
		ctx = RuntimeEnvironment.getApplication();
		CEngine.Inicializar(ctx);
	}

	@Test
	public void listsEveryUpgradeWithItsStoredLevel() {
		// Committed before the activity is built, since the list reads levels while it builds.
		CEngine.editor.putInt(CEngine.SP_NIVEL + "7", 3);
		CEngine.editor.commit();

		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();

		// One row per entry of the string array.
		assertEquals(ctx.getResources().getStringArray(R.array.upgradesS).length, actividad.listaUpgrades.size());
		assertEquals("3", texto(fila(actividad, 7), R.id.nivel));
		// An upgrade never bought shows level 1.
		assertEquals("1", texto(fila(actividad, 1), R.id.nivel));
	}

	@Test
	public void buyingFromARowSpendsTheMoneyAndShowsTheNewLevel() {
		CEngine.DINERO = 1000;
		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();
		// The cost is read before the click because it changes with the level.
		int coste = upgrade(actividad, 1).calcularCoste();

		fila(actividad, 1).performClick();

		assertEquals(1000 - coste, CEngine.DINERO);
		assertEquals("2", texto(fila(actividad, 1), R.id.nivel));
		assertTrue(((TextView) actividad.findViewById(R.id.nombreSeleccion)).getText().toString().contains((1000 - coste) + "$"));
		// Upgrade 1 is the main menu's look: from its level 2 the menu has the shop's background.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(ctx.getResources().getColor(R.color.shop_upgrade_background),
				((ColorDrawable) menu.findViewById(R.id.rl1).getBackground()).getColor());
	}

	@Test
	public void theLastUpgradeToItsMaximumWinsAchievement28WithItsPopup() {
		// Every upgrade is stored at its maximum except id 1, one short, so a single purchase
		// completes the set.
		for (Upgrade u : ShopUpgradeActivity.crearLista(ctx, false)) {
			CEngine.editor.putInt(CEngine.SP_NIVEL + u.id, u.id == 1 ? u.maxlvl - 1 : u.maxlvl);
		}
		CEngine.editor.commit();
		// Enough money to pay whatever upgrade 1 costs at that level.
		CEngine.DINERO = 1000000;
		// The engine keeps the first screen it is given as its context, as the menu is in the game.
		CEngine.ctx = null;
		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();
		int coste = upgrade(actividad, 1).calcularCoste();

		fila(actividad, 1).performClick();
		// That purchase also passes the Big Spender limit; the second popup follows the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		ViewGroup raiz = actividad.findViewById(R.id.rl1);
		// The last child is the later of the two popups.
		assertEquals("Fully Upgraded", texto(raiz.getChildAt(raiz.getChildCount() - 1), R.id.titulo));
		// At least 500 above start minus cost, so the achievement rewards were paid.
		assertTrue(CEngine.DINERO >= 1000000 - coste + 500);
	}

	@Test
	public void buyingTheStoresOwnUpgradeToLevel10SwitchesToTheSecondAdapter() {
		// The store's own upgrade, id 0, is stored at 9 and the field matches, since the activity
		// picks its adapter from the field.
		CEngine.editor.putInt(CEngine.SP_NIVEL + "0", 9);
		CEngine.editor.commit();
		CEngine.LVL_SHOP_UPGRADE_INTERFACE = 9;
		CEngine.DINERO = 100000;
		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();
		RecyclerView rv = actividad.findViewById(R.id.recycler_view);
		assertTrue(rv.getAdapter() instanceof ShopUpgradeAdapter);

		fila(actividad, 0).performClick();

		assertEquals(10, CEngine.LVL_SHOP_UPGRADE_INTERFACE);
		// The same RecyclerView swaps its adapter in place at level 10.
		assertTrue(rv.getAdapter() instanceof ShopUpgradeAdapter2);
	}

	/**
	 * Linear search by id; a missing id fails the test with that id in the message.
	 */
	private static Upgrade upgrade(ShopUpgradeActivity actividad, int id) {
		for (Upgrade u : actividad.listaUpgrades) {
			if (u.id == id) {
				return u;
			}
		}
		throw new AssertionError("no upgrade " + id);
	}

	/** Scrolls the list to the upgrade's row, lays it out and returns the row. */
	static View fila(ShopUpgradeActivity actividad, int id) {
		// The row's position is the upgrade's index in listaUpgrades, which need not equal its id.
		return Pantalla.fila((RecyclerView) actividad.findViewById(R.id.recycler_view),
				actividad.listaUpgrades.indexOf(upgrade(actividad, id)));
	}


	/**
	 * Reads the text of one view inside a row.
	 */
	static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}
}
