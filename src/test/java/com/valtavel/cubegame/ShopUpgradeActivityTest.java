package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
		CEngine.editor.putInt(CEngine.SP_NIVEL + "7", 3);
		CEngine.editor.commit();

		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();

		assertEquals(ctx.getResources().getStringArray(R.array.upgradesS).length, actividad.listaUpgrades.size());
		assertEquals("3", texto(fila(actividad, 7), R.id.nivel));
		assertEquals("1", texto(fila(actividad, 1), R.id.nivel));
	}

	@Test
	public void buyingFromARowSpendsTheMoneyAndShowsTheNewLevel() {
		CEngine.DINERO = 1000;
		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();
		int coste = upgrade(actividad, 1).calcularCoste();

		fila(actividad, 1).performClick();

		assertEquals(1000 - coste, CEngine.DINERO);
		assertEquals("2", texto(fila(actividad, 1), R.id.nivel));
		assertTrue(((TextView) actividad.findViewById(R.id.nombreSeleccion)).getText().toString().contains((1000 - coste) + "$"));
	}

	@Test
	public void buyingTheStoresOwnUpgradeToLevel10SwitchesToTheSecondAdapter() {
		CEngine.editor.putInt(CEngine.SP_NIVEL + "0", 9);
		CEngine.editor.commit();
		CEngine.LVL_SHOP_UPGRADE_INTERFACE = 9;
		CEngine.DINERO = 100000;
		ShopUpgradeActivity actividad = Robolectric.buildActivity(ShopUpgradeActivity.class).setup().get();
		RecyclerView rv = actividad.findViewById(R.id.recycler_view);
		assertTrue(rv.getAdapter() instanceof ShopUpgradeAdapter);

		fila(actividad, 0).performClick();

		assertEquals(10, CEngine.LVL_SHOP_UPGRADE_INTERFACE);
		assertTrue(rv.getAdapter() instanceof ShopUpgradeAdapter2);
	}

	private static Upgrade upgrade(ShopUpgradeActivity actividad, int id) {
		for (Upgrade u : actividad.listaUpgrades) {
			if (u.id == id) {
				return u;
			}
		}
		throw new AssertionError("no upgrade " + id);
	}

	/** Scrolls the list to the upgrade's row, lays it out and returns the row. */
	private static View fila(ShopUpgradeActivity actividad, int id) {
		RecyclerView rv = actividad.findViewById(R.id.recycler_view);
		int pos = actividad.listaUpgrades.indexOf(upgrade(actividad, id));
		rv.scrollToPosition(pos);
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 800);
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}
}
