/*
 * Builds the shop scene without a GL thread. A ShopGLSurfaceView gets listeners that record loaded
 * reports and closed loading screens, and a ShopRenderer is handed to it at density 3. The surface
 * callbacks then run at 480 × 800. Tests drive the renderer through izquierda, derecha and touch
 * events on the view, drawing frames by hand so the changes take effect.
 */
package com.fenredex.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.valtavel.cubegame.ShopActivity;
import com.valtavel.customs.ShopGLSurfaceView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shop scene as ShopActivity sets it up: the renderer handed to ShopGLSurfaceView, and the
 * test playing the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRendererTest {
	/**
	 * Index of the upgrades category in the renderer's angle arrays, counted from
	 * MINIMO_IZQUIERDA.
	 */
	private static final int UPGRADES = ShopActivity.TIPO_UPGRADE - ShopActivity.MINIMO_IZQUIERDA;

	private Context ctx;
	private ShopGLSurfaceView vista;
	private ShopRenderer renderer;
	private final List<Integer> cargados = new ArrayList<>();
	private int cierres;

	@Before
	public void setUp() {
		Estaticos.reset(CEngine.class, DEngine.class);
		ctx = RuntimeEnvironment.getApplication();
		CEngine.Inicializar(ctx);
		vista = new ShopGLSurfaceView(ctx);
		vista.setOnLoadedkListener(cargados::add);
		vista.setOnCloseLoadingScreenListener(() -> cierres++);
		renderer = new ShopRenderer(ctx);
		// Density 3 is what the drag test relies on: pixel moves are divided by it to get degrees.
		vista.setRenderer(renderer, 3f);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	@Test
	public void loadingTheSceneClosesTheLoadingScreenAndReportsItLoaded() {
		// Drawing binds all six models, so a model that failed to load would throw here.
		renderer.onDrawFrame(null);

		assertEquals(1, cierres);
		// A single loaded report, with the value 0, is expected.
		assertEquals(Arrays.asList(0), cargados);
	}

	@Test
	public void theArrowsStopAtTheFirstAndLastCategoryAndTheCameraFollows() {
		// Five presses left are more than there are categories, so the selection must stop at
		// MINIMO_IZQUIERDA.
		for (int i = 0; i < 5; i++) {
			renderer.izquierda();
		}
		assertEquals(ShopActivity.MINIMO_IZQUIERDA, renderer.seleccion);

		for (int i = 0; i < 8; i++) {
			renderer.derecha();
		}
		assertEquals(ShopActivity.MAXIMO_DERECHA, renderer.seleccion);

		// 60 frames let the camera ease over to the last category, checked at 20 within 0.05.
		for (int i = 0; i < 60; i++) {
			renderer.onDrawFrame(null);
		}
		assertEquals(20f, renderer.camaraX, 0.05f);
	}

	@Test
	public void aDragTurnsTheShownModelOnlyFromShopInterfaceLevel2() {
		// 60 px right and 24 px up at density 3: 10 and -4.
		arrastrar(60, -24);
		renderer.onDrawFrame(null);
		// At the default shop interface level the drag is ignored.
		assertEquals(0f, renderer.anguloY[UPGRADES], 0f);

		CEngine.LVL_SHOP_INTERFACE = 2;
		arrastrar(60, -24);
		renderer.onDrawFrame(null);
		assertEquals(10f, renderer.anguloY[UPGRADES], 0.001f);
		assertEquals(-4f, renderer.anguloX[UPGRADES], 0.001f);
		// Only the model of the shown category turns.
		assertEquals(0f, renderer.anguloY[UPGRADES + 1], 0f);
	}

	private void arrastrar(float dx, float dy) {
		// DOWN at (100, 100), then MOVE 10 ms later by dx and dy, with meta state 0.
		vista.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		vista.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
	}
}
