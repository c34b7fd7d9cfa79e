/*
 * Checks that the screens outside the menu tests open without throwing. The menu starts the
 * tutorial, level select and shop screens from the intents its buttons send, and four other
 * screens are built from plain intents. Every failure is collected, so one run reports them all.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.suduck.upgradethegame.R;
import com.valtavel.motor.CEngine;
import com.valtavel.testutil.GL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen the menu screens do not own opens without an exception: those the menu opens from
 * the intent its button starts, the others as their caller starts them (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {
	/**
	 * One line per screen that threw.
	 */
	private final List<String> fallos = new ArrayList<String>();


	private void abrir(Intent intent) {
		try {
			// Builds whichever activity class the intent names and passes the intent along, so its
			// extras reach the screen.
			Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Only screens that have a GL renderer get their surface started.
			if (GL.renderer(a.getWindow().getDecorView()) != null) {
				GL.arrancar(a.getWindow().getDecorView(), 1);
			}
		} catch (Throwable e) {
			fallos.add(intent.getComponent().getShortClassName() + ": " + e);
		}
	}

	private Intent pulsar(MenuActivity menu, int boton) {
		menu.findViewById(boton).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void everyOtherScreenOpensFromItsPlace() {
		// ES2 is declared before any screen with a GL view is built.
		GL.soportarES2();
		MenuActivity menu = Pantalla.limpiar();
		pulsar(menu, R.id.playbt);
		Dialog dificultad = ShadowDialog.getLatestDialog();
		// Confirms the default difficulty, which starts the tutorial.
		dificultad.findViewById(R.id.elegirDificultadBT).performClick();
		abrir(shadowOf(menu).getNextStartedActivity());
		// With the tutorial done, play opens level select.
		CEngine.editor.putBoolean("TutorialJuego1Completado0", true).commit();
		abrir(pulsar(menu, R.id.playbt));
		abrir(pulsar(menu, R.id.shopbt));

		Class<?>[] otras = {GameActivity.class, ResumenFinalGameActivity.class, ShopUpgradeActivity.class, TalentsActivity.class};
		for (Class<?> c : otras) {
			abrir(new Intent(RuntimeEnvironment.getApplication(), c));
		}

		// Empty text means nothing failed; otherwise the message lists every failure.
		assertEquals("", String.join("\n", fallos));
	}
}
