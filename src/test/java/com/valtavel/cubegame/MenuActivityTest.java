/*
 * Tests the main menu built by Pantalla.limpiar from clean state. It covers the intent each button
 * starts and the difficulty popup on the first play. It also covers the music, sound and Play
 * Games switches with the preferences they store, the exit dialog on back, and the images of the
 * galaxy layout's switches.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.suduck.upgradethegame.R;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private MenuActivity menu;

	@Before
	public void setUp() {
		menu = Pantalla.limpiar();
	}

	private String abierta() {
		// Takes the next started intent, so each call consumes one; a button that starts nothing
		// yields null here.
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstPlayAsksTheDifficultyStoresItAndOpensTheTutorial() {
		menu.findViewById(R.id.playbt).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());

		popup.findViewById(R.id.difficultBT).performClick();
		// Choosing difficult and then confirming stores 2 in the engine and in preferences, and
		// the read's default of 1 means an unstored value would fail.
		popup.findViewById(R.id.elegirDificultadBT).performClick();

		assertFalse(popup.isShowing());
		assertEquals(2, CEngine.DIFICULTAD);
		assertEquals(2, CEngine.sp.getInt("DIFICULTADESCOGIDA", 1));
		assertEquals(TutorialActivity.class.getName(), abierta());
	}

	@Test
	public void playAfterTheTutorialOpensLevelSelectAndTheMagicTutorialFromLevel6() {
		// Both flags are set so that play skips the difficulty popup and the first tutorial.
		CEngine.editor.putBoolean("DificultadEscogidaPopUp", true).putBoolean("TutorialJuego1Completado0", true).commit();
		menu.findViewById(R.id.playbt).performClick();
		assertEquals(LevelSelectActivity.class.getName(), abierta());

		// From level 6 on, play opens the tutorial with TUTORIAL_SELECCIONADO = 1, and the read's
		// default of 0 catches a missing extra.
		CEngine.LEVEL_MAXIMO_ALCANZADO = 6;
		menu.findViewById(R.id.playbt).performClick();
		Intent tutorial = shadowOf(menu).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
		assertEquals(1, tutorial.getIntExtra("TUTORIAL_SELECCIONADO", 0));
	}

	@Test
	public void eachButtonOpensItsScreen() {
		menu.findViewById(R.id.shopbt).performClick();
		assertEquals(ShopActivity.class.getName(), abierta());
		menu.findViewById(R.id.shopubt).performClick();
		assertEquals(LogroActivity.class.getName(), abierta());
		menu.findViewById(R.id.more).performClick();
		assertEquals(MoreActivity.class.getName(), abierta());
		menu.findViewById(R.id.options).performClick();
		assertEquals(OptionsActivity.class.getName(), abierta());
	}

	@Test
	public void musicSwitchTurnsMusicOffAndOnAndStoresIt() {
		// Turning music off stores a volume of 0 and the flag false; the defaults of -1 and true
		// in the reads pass only if those values were written.
		menu.findViewById(R.id.musicBT).performClick();
		assertFalse(CEngine.MUSIC_ACTIVATED);
		assertEquals(0, CEngine.sp.getInt(CEngine.KEY_SP_MUSIC_VOLUME, -1));
		assertFalse(CEngine.sp.getBoolean(CEngine.KEY_SP_MUSIC, true));

		menu.findViewById(R.id.musicBT).performClick();
		assertTrue(CEngine.sp.getBoolean(CEngine.KEY_SP_MUSIC, false));
		// Turning it back on stores the flag true and a volume of 10.
		assertEquals(10, CEngine.musicVolume);
	}

	@Test
	public void soundSwitchTurnsSoundOffAndOnAndStoresIt() {
		menu.findViewById(R.id.soundBT).performClick();
		assertFalse(CEngine.SOUND_ACTIVATED);
		assertEquals(0, CEngine.sp.getInt(CEngine.KEY_SP_SOUND_VOLUME, -1));
		assertFalse(CEngine.sp.getBoolean(CEngine.KEY_SP_SOUND, true));

		menu.findViewById(R.id.soundBT).performClick();
		assertTrue(CEngine.sp.getBoolean(CEngine.KEY_SP_SOUND, false));
		assertEquals(10, CEngine.soundVolume);
	}

	@Test
	public void googlePlaySwitchDisconnectsAndConnectsAgain() {
		// Lets the client's connection finish before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.mGoogleApiClient.isConnected());
		// The Play Games switch is taken as the third child of the music button's parent.
		View gplay = ((ViewGroup) menu.findViewById(R.id.musicBT).getParent()).getChildAt(2);

		gplay.performClick();
		assertFalse(menu.mGoogleApiClient.isConnected());
		assertFalse(CEngine.sp.getBoolean("LOGEARGPLAY", true));
		assertEquals(menu.getString(R.string.gplay_disconnected), ShadowToast.getTextOfLatestToast());

		gplay.performClick();
		// Reconnecting needs the looper run again before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.mGoogleApiClient.isConnected());
		assertTrue(CEngine.sp.getBoolean("LOGEARGPLAY", false));
		assertEquals(menu.getString(R.string.gplay_connected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsTheExitDialogAndNoClosesIt() {
		// Both halves of the back press, as the window delivers them.
		for (int accion : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			menu.dispatchKeyEvent(new KeyEvent(accion, KeyEvent.KEYCODE_BACK));
		Dialog salir = ShadowDialog.getLatestDialog();
		assertTrue(salir.isShowing());
		assertFalse(menu.isFinishing());

		salir.findViewById(R.id.noButton).performClick();
		assertFalse(salir.isShowing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void theGalaxyMenuShowsTheMusicAndSoundSwitchesAsStored() {
		CEngine.desactivarMusica();
		CEngine.desactivarSonido();
		CEngine.LVL_MENU_INTERFACE = 17;
		// Music and sound are off, and interface level 17 selects the galaxy layout, so both
		// switches must open showing their off images.
		MenuActivity galaxia = Robolectric.buildActivity(MenuActivity.class).setup().get();

		assertEquals(R.drawable.musinocnegro, shadowOf(galaxia.findViewById(R.id.musicBT).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.novolumenegro, shadowOf(galaxia.findViewById(R.id.soundBT).getBackground()).getCreatedFromResId());
	}
}
