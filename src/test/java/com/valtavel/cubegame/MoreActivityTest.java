/*
 * Tests the More screen, built after a clean state. pulsar taps a row's button and returns the
 * intent it started, which lets each row be matched to its screen or link. The video offer is
 * tested twice: once with an ad marked ready, where the reward is paid, shown and saved, and once
 * without one, where it only asks the player to wait.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.UnityAds;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	private MoreActivity mas;

	@Before
	public void setUp() {
		Pantalla.limpiar();
		mas = Robolectric.buildActivity(MoreActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the button of the row and returns the screen it starts. */
	private Intent pulsar(int pos) {
		// Pantalla.fila lays out the list so the row exists before its button is clicked.
		View fila = Pantalla.fila((RecyclerView) mas.findViewById(R.id.recycler_view), pos);
		fila.findViewById(R.id.button).performClick();
		return shadowOf(mas).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirScreensAndLinks() {
		assertEquals(LeaderboardActivity.class.getName(), pulsar(0).getComponent().getClassName());
		// Row 2 starts a chooser, whose share intent is carried as EXTRA_INTENT.
		Intent compartir = pulsar(2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(mas.getString(R.string.urlCompartir), compartir.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("market://details?id=com.suduck.upgradethegame", pulsar(3).getDataString());
		assertEquals(OptionsActivity.class.getName(), pulsar(4).getComponent().getClassName());
		assertEquals("market://details?id=com.suduck.upgradethegame3", pulsar(5).getDataString());
		assertEquals("market://details?id=com.valtavel.airupgrade", pulsar(6).getDataString());
		assertEquals("http://www.game-policy.example/privacy_policy.html", pulsar(8).getDataString());

		// Row 7 is started for a result, so it is read from that queue instead.
		pulsar(7);
		assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(mas).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void aReadyVideoGivesTheMoneyShownInTheOffer() {
		// Money starts at 0, so after the reward it must equal calcularDineroAnuncio exactly.
		CEngine.DINERO = 0;
		UnityAds.setReadyForTest(true);
		pulsar(1);
		Dialog oferta = ShadowDialog.getLatestDialog();
		String cantidad = Integer.toString(CEngine.calcularDineroAnuncio());
		// The title of the offer shows the same amount that is paid.
		assertTrue(((TextView) oferta.findViewById(R.id.tituloTV)).getText().toString().contains(cantidad));

		oferta.findViewById(R.id.siButton).performClick();
		View recompensa = oferta.findViewById(R.id.recompensaBT);
		assertEquals(View.VISIBLE, recompensa.getVisibility());
		recompensa.performClick();

		assertEquals(CEngine.calcularDineroAnuncio(), CEngine.DINERO);
		// The amount is saved as well, under SP_DINERO.
		assertEquals(CEngine.DINERO, CEngine.sp.getInt(CEngine.SP_DINERO, 0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(cantidad));
		assertFalse(oferta.isShowing());
	}

	@Test
	public void withoutAVideoTheOfferOnlyAsksToWait() {
		pulsar(1);
		Dialog oferta = ShadowDialog.getLatestDialog();
		// Here no ad was made ready.
		oferta.findViewById(R.id.siButton).performClick();

		assertEquals(mas.getString(R.string.anuncio_cargandose_espera), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, oferta.findViewById(R.id.recompensaBT).getVisibility());
	}
}
