/*
 * Drives the shop screen and its GL scene under Robolectric. abrir builds the activity, drains the
 * looper and starts the renderer on the surface through the GL helper. Tests then click the
 * carousel arrows, list rows and dialog buttons. They check money, stored levels and views, and
 * read the renderer's private fields by reflection. setUp gives 1000 money and ES2 support before
 * any view exists, because the GL surface is created during setup.
 */
package com.valtavel.cubegame;

import static com.valtavel.cubegame.Pantalla.fila;
import static com.valtavel.cubegame.ShopUpgradeActivityTest.fila;
import static com.valtavel.cubegame.ShopUpgradeActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenredex.REngine;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.UnityAds;
import com.valtavel.adapters.MagicAdapter;
import com.valtavel.adapters.SkillsAdapter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop as the menu opens it; the test plays the GL thread of its scene. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	/**
	 * Kept so a test can pause and resume the shop around another activity.
	 */
	private ActivityController<ShopActivity> control;
	private ShopActivity shop;

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, ShopActivity.class);
		CEngine.Inicializar(RuntimeEnvironment.getApplication());
		CEngine.DINERO = 1000;
		// Must run before abrir, since the GL surface is set up during the activity's setup.
		GL.soportarES2();
	}

	private void abrir() {
		// The engine keeps the first screen it is given as its context, as the menu is in the game.
		CEngine.ctx = null;
		// setup runs create, start and resume in one step.
		control = Robolectric.buildActivity(ShopActivity.class).setup();
		shop = control.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Starts the scene's renderer so its fields exist before tests read them.
		GL.arrancar(shop.findViewById(R.id.gl_surface_view), 1);
	}

	private void clic(int id) {
		shop.findViewById(id).performClick();
	}

	private String titulo() {
		return ((TextView) shop.findViewById(R.id.nombreSeleccion)).getText().toString();
	}

	/** The bottom panel with the list button and the video button. */
	private ViewGroup botones() {
		// The panel is reached through the list button's parent rather than an id of its own.
		return (ViewGroup) shop.findViewById(R.id.mostrarSkillsBtn).getParent();
	}

	private RecyclerView lista() {
		return shop.findViewById(R.id.recycler_view);
	}

	@Test
	public void theArrowsAndADragMoveTheCarouselAndThePanelAndTitleFollow() {
		// Both levels are set before abrir because the shop reads them while it builds.
		CEngine.LVL_SHOP_INTERFACE = 2;
		CEngine.LEVEL_MAXIMO_ALCANZADO = 50;
		abrir();
		// The carousel opens on the entry that buys upgrades.
		assertTrue(titulo().startsWith(shop.getString(R.string.comprar) + " " + shop.getString(R.string.shop_mejoras_nombre)));

		clic(R.id.derecha);
		assertTrue(titulo().contains(shop.getString(R.string.magiaName)));
		assertNotNull(shop.findViewById(R.id.magia1));
		clic(R.id.derecha);
		clic(R.id.derecha);
		// After three steps right the right arrow hides, so the carousel is at its last entry.
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.derecha).getVisibility());
		// Six steps left run past the first entry; the extra clicks leave the selection on
		// talents.
		for (int i = 0; i < 6; i++) {
			clic(R.id.izquierda);
		}
		assertEquals(ShopActivity.TIPO_TALENTS, shop.seleccionActual);
		// The title puts the money, 1000$, after the entry's name.
		assertTrue(titulo().startsWith(shop.getString(R.string.talentos_name) + " \n1000$"));
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.izquierda).getVisibility());
		Object renderer = GL.renderer(shop.findViewById(R.id.gl_surface_view));
		// The renderer's seleccion follows the carousel, so the scene shows the same entry as the
		// panel.
		assertEquals(ShopActivity.TIPO_TALENTS, (int) ReflectionHelpers.getField(renderer, "seleccion"));
		clic(R.id.mostrarSkillsBtn);
		assertEquals(TalentsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

		// A drag on the scene, through the shop's window, turns the talents model.
		long t = SystemClock.uptimeMillis();
		// A 60 px drag to the right, sent through the window rather than to the view.
		shop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
		shop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 150, 0));
		// One frame is drawn so the renderer applies the pending drag.
		GL.dibujar(GL.renderer(shop.findViewById(R.id.gl_surface_view)), 1);
		assertTrue(((float[]) ReflectionHelpers.getField(renderer, "anguloY"))[0] > 0);
	}

	@Test
	public void buyingASkillSpendsTheMoneyStoresItsLevelAndRaisesItsEffect() {
		abrir();
		// One step left from the start selects the skills entry, whose list is SkillsAdapter.
		clic(R.id.izquierda);
		clic(R.id.mostrarSkillsBtn);
		assertTrue(lista().getAdapter() instanceof SkillsAdapter);

		fila(lista(), 0).performClick();

		// The first skill costs 30 at level 1.
		assertEquals(1000 - 30, CEngine.DINERO);
		// The key's default of 1 stands for level 1; the purchase stores 2.
		assertEquals(2, CEngine.sp.getInt("NIVELUPGRADESKILLERO00", 1));
		assertTrue(texto(fila(lista(), 0), R.id.nivel).endsWith("2"));
		assertTrue(((TextView) shop.findViewById(R.id.xAttack)).getText().toString().startsWith("15"));
	}

	@Test
	public void fromLevel6AMagicSlotOpensTheSpellsWithTheirIconsAndStoresTheChoice() {
		// A max level of 11 is past level 6, so the magic slots work.
		CEngine.LEVEL_MAXIMO_ALCANZADO = 11;
		abrir();
		clic(R.id.derecha);
		clic(R.id.magia1);
		assertTrue(lista().getAdapter() instanceof MagicAdapter);
		// Row 1 of the spell list; its icon must have a real width.
		View fuego = fila(lista(), 1);
		assertTrue(((ImageView) fuego.findViewById(R.id.imagen)).getDrawable().getIntrinsicWidth() > 0);

		fuego.performClick();

		// The choice is stored as spell index 1 under the slot's key, and the list then closes.
		assertEquals(1, CEngine.sp.getInt("SLOT3MAGIA1", 0));
		assertEquals(View.INVISIBLE, lista().getVisibility());
	}

	@Test
	public void belowLevel6TheMagicListAndSlotsOnlySayWhenTheyUnlock() {
		// After Inicializar the max level is 1, below the 6 that magic needs.
		abrir();
		clic(R.id.derecha);
		clic(R.id.mostrarSkillsBtn);
		assertEquals("Unlocks at level 6", ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes the next assertion see only the slot's own toast.
		ShadowToast.reset();

		clic(R.id.magia1);

		assertEquals("Unlocks at level 6", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, lista().getVisibility());
	}

	@Test
	public void aReadyVideoAddsTheAdMoney() {
		abrir();
		// Child 1 of the panel is the video button.
		botones().getChildAt(1).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		// The video is marked ready after the dialog opens but before the confirm clicks.
		UnityAds.setReadyForTest(true);

		dialogo.findViewById(R.id.siButton).performClick();
		dialogo.findViewById(R.id.recompensaBT).performClick();

		assertEquals(1000 + CEngine.calcularDineroAnuncio(), CEngine.DINERO);
		// The title's money updates with the reward.
		assertTrue(titulo().endsWith(CEngine.DINERO + "$"));
	}

	@Test
	public void anUpgradeBoughtInTheStoreChangesTheShopOnReturn() {
		// Upgrade 15 starts at level 3, with the shop interface level at 3.
		CEngine.editor.putInt(CEngine.SP_NIVEL + "15", 3).commit();
		CEngine.LVL_SHOP_INTERFACE = 3;
		CEngine.LEVEL_MAXIMO_ALCANZADO = 5;
		abrir();
		View panel = botones();
		// The panel's background before the purchase, kept to compare after resume.
		int fondo = shadowOf(panel.getBackground()).getCreatedFromResId();

		clic(R.id.mostrarSkillsBtn);
		Intent ir = shadowOf(shop).getNextStartedActivity();
		assertEquals(ShopUpgradeActivity.class.getName(), ir.getComponent().getClassName());
		// Paused as the shop is when the store opens over it.
		control.pause();
		ActivityController<ShopUpgradeActivity> tienda = Robolectric.buildActivity(ShopUpgradeActivity.class, ir).setup();
		fila(tienda.get(), 15).performClick();
		tienda.pause().stop().destroy();
		// On resume the shop rereads the interface level, now 4, and swaps the panel background.
		control.resume();

		assertEquals(4, CEngine.LVL_SHOP_INTERFACE);
		assertTrue(fondo != R.drawable.stroke_game_interface);
		assertEquals(R.drawable.stroke_game_interface, shadowOf(panel.getBackground()).getCreatedFromResId());
	}

	@Test
	public void spendingPastTheBigSpenderLimitShowsItsPopupInTheShop() {
		// Preloads 990 under the achievement's key so the 30 spent here crosses the Big Spender
		// limit.
		CEngine.editor.putInt("LOGROCOMPELTADOJAR27", 990).commit();
		abrir();
		clic(R.id.izquierda);
		clic(R.id.mostrarSkillsBtn);

		fila(lista(), 0).performClick();

		ViewGroup raiz = shop.findViewById(R.id.rl1);
		// The popup is the last child added to the root.
		View popup = raiz.getChildAt(raiz.getChildCount() - 1);
		assertEquals("Big Spender", texto(popup, R.id.titulo));
		// Money above 970 shows the achievement's reward was paid on top of the purchase.
		assertTrue(CEngine.DINERO > 1000 - 30);
	}
}
