/*
 * Shows the upgrade list and reacts to purchases. onCreate builds the list sorted by unlock level,
 * picks one of two adapters from the store's interface level and prints the balance. Each purchase
 * callback refreshes either the whole look or one row, reprints the balance and checks whether
 * every upgrade is at its maximum. The activity and its adapter share listaUpgrades, which
 * comprobarTodasLasMejoras reads after each purchase.
 */
package com.valtavel.cubegame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.adapters.ShopUpgradeAdapter;
import com.valtavel.adapters.ShopUpgradeAdapter2;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Upgrade store: every upgrade of R.array.upgradesS in one list, bought with DINERO. Its look
 * follows CEngine.LVL_SHOP_UPGRADE_INTERFACE, which the first upgrade of the list raises.
 */
public class ShopUpgradeActivity extends CActividad implements ShopUpgradeAdapter.OnItemClickListener, ShopUpgradeAdapter2.OnItemClickListener {

	RelativeLayout rl1;
	TextView nombreSeleccionTV;
	RecyclerView rv;
	List<Upgrade> listaUpgrades;
	/**
	 * Typed as the common RecyclerView adapter so either store adapter fits; onItemClick notifies
	 * whichever one is current.
	 */
	RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_upgrade);

		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		nombreSeleccionTV = (TextView) findViewById(R.id.nombreSeleccion);
		rv = (RecyclerView) findViewById(R.id.recycler_view);
		// A RecyclerView lays out no rows without a layout manager, so it is set before any
		// adapter.
		rv.setLayoutManager(new LinearLayoutManager(this));

		// Must come before ponerInterfaz, which hands this list to the adapter.
		listaUpgrades = crearLista(this, true);
		ponerInterfaz();
		ponerDinero();
	}

	/**
	 * Builds one Upgrade per entry of R.array.upgradesS, each with its saved level. With ordenar,
	 * the list goes by unlock level, so the upgrades that can be bought come first; entries with
	 * the same unlock level keep the array order.
	 */
	public static List<Upgrade> crearLista(Context ctx, boolean ordenar) {
		List<Upgrade> lista = new ArrayList<Upgrade>();
		String[] upgrades = ctx.getResources().getStringArray(R.array.upgradesS);
		for (int i = 0; i < upgrades.length; i++) {
			lista.add(new Upgrade(upgrades[i]));
		}
		if (ordenar) {
			Collections.sort(lista, new Comparator<Upgrade>() {
				@Override
				public int compare(Upgrade u1, Upgrade u2) {
					// Integer.compare avoids the overflow a subtraction could hit.
					// Collections.sort is stable, which is what keeps array order for ties.
					return Integer.compare(u1.levelParaDesbloquearlo, u2.levelParaDesbloquearlo);
				}
			});
		}
		return lista;
	}

	/**
	 * ShopUpgradeAdapter covers interface levels 1 to 9 (white text from 5, images from 9) and
	 * ShopUpgradeAdapter2 the levels from 10 (its own row layout from 11). From level 5 the white
	 * text sits on the dark shop background.
	 */
	private void ponerInterfaz() {
		// When called again after the store's own upgrade is bought, it builds a fresh adapter on
		// the same list, so every row is redrawn in the new look.
		if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 10) {
			ShopUpgradeAdapter2 adapter2 = new ShopUpgradeAdapter2(this, listaUpgrades, mGoogleApiClient);
			adapter2.setOnItemClickListener(this);
			adapter = adapter2;
		} else {
			ShopUpgradeAdapter adapter1 = new ShopUpgradeAdapter(this, listaUpgrades, mGoogleApiClient);
			adapter1.setOnItemClickListener(this);
			adapter = adapter1;
		}
		rv.setAdapter(adapter);

		if (CEngine.LVL_SHOP_UPGRADE_INTERFACE >= 5) {
			rl1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
			nombreSeleccionTV.setTextColor(Color.WHITE);
		}
	}

	private void ponerDinero() {
		// Example: a balance of 250 shows the store name, a line break, then 250$.
		nombreSeleccionTV.setText(getString(R.string.shop_mejoras_nombre) + " \n" + CEngine.DINERO + "$");
	}

	/**
	 * The adapters call this only after CEngine.realizarUpgrade has spent the money and raised the
	 * level. Buying the store's own upgrade (id 0) changes this screen's look, so the adapter is
	 * chosen again; any other purchase refreshes just its row.
	 */
	@Override
	public void onItemClick(Upgrade upgrade, int pos) {
		// Runs for every purchase, before the screen is refreshed.
		CEngine.anadirLeadeboardUpgrades();
		if (upgrade.id == 0) {
			ponerInterfaz();
		} else {
			adapter.notifyItemChanged(pos);
		}
		// The purchase lowered DINERO, so the label is rewritten in both branches.
		ponerDinero();
		comprobarTodasLasMejoras();
	}

	/**
	 * Achievement 28 is won when every upgrade reaches its maximum level. LogroActivity repairs it
	 * for players whose last purchase was not seen here.
	 */
	private void comprobarTodasLasMejoras() {
		for (Upgrade u : listaUpgrades) {
			// Returns at the first upgrade below its maximum; an empty list would pass straight to
			// the achievement.
			if (u.nivel != u.maxlvl)
				return;
		}
		// aumentarLogro returns the money the achievement pays; only a non-zero amount is added,
		// and only then is the balance reprinted.
		int dinero = CEngine.lm.aumentarLogro(28, 1, mGoogleApiClient);
		if (dinero != 0) {
			CEngine.anadirDinero(dinero);
			ponerDinero();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume runs CEngine.Inicializar, which makes a new LogrosManager, so the parent
		// for the achievement popups is set after it.
		CEngine.ponerLogrosManagerPadre(rl1);

		// The screen view is sent on every resume, not only when the activity is created.
		mTracker.setScreenName("ShopUpgrade");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
