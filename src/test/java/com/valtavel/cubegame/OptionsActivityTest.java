/*
 * Tests the options screen against the engine's stored settings. Each case starts from a clean
 * state, opens OptionsActivity, changes a control, and then checks the engine fields, the
 * preferences, or a second freshly opened activity that reads the value back.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.SeekBar;

import com.suduck.upgradethegame.R;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	@Before
	public void setUp() {
		Pantalla.limpiar();
	}

	private static OptionsActivity abrir() {
		return Robolectric.buildActivity(OptionsActivity.class).setup().get();
	}

	/** A drag of the bar to the value, as the user's touch gives it. */
	private static void arrastrar(SeekBar barra, int valor) {
		// Wraps setProgress in start and stop tracking, as a real drag does, so a listener that
		// acts on either callback is called.
		SeekBar.OnSeekBarChangeListener l = shadowOf(barra).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(barra);
		barra.setProgress(valor);
		l.onStopTrackingTouch(barra);
	}

	@Test
	public void difficultyShowsTheStoredOneAndStoresTheChosenOne() {
		// Stored before opening so the matching radio button starts checked.
		CEngine.guardarDificultad(2);
		OptionsActivity opciones = abrir();
		assertTrue(((RadioButton) opciones.findViewById(R.id.difficultBT)).isChecked());

		opciones.findViewById(R.id.easyBT).performClick();

		assertEquals(0, CEngine.DIFICULTAD);
		// The read's default of 1 means a value that was never stored would fail.
		assertEquals(0, CEngine.sp.getInt("DIFICULTADESCOGIDA", 1));
	}

	@Test
	public void vibrationSwitchIsStored() {
		OptionsActivity opciones = abrir();
		opciones.findViewById(R.id.vibrateTb).performClick();

		assertFalse(CEngine.VIBRATE_ACTIVATED);
		// The read's default of true passes only if false was written.
		assertFalse(CEngine.sp.getBoolean(CEngine.KEY_SP_VIBRATE, true));
	}

	@Test
	public void musicVolumeIsStoredAndZeroTurnsTheMusicOff() {
		SeekBar musica = abrir().findViewById(R.id.musicSb);
		arrastrar(musica, 4);
		assertEquals(4, CEngine.musicVolume);
		assertTrue(CEngine.MUSIC_ACTIVATED);
		// A second activity reads the 4 back from what was stored.
		assertEquals(4, ((SeekBar) abrir().findViewById(R.id.musicSb)).getProgress());

		arrastrar(musica, 0);
		// A volume of 0 stores music as switched off.
		assertFalse(CEngine.sp.getBoolean(CEngine.KEY_SP_MUSIC, true));
	}

	@Test
	public void soundVolumeIsStoredAndZeroTurnsTheSoundOff() {
		SeekBar sonido = abrir().findViewById(R.id.soundSb);
		arrastrar(sonido, 6);
		assertEquals(6, CEngine.soundVolume);
		assertEquals(6, ((SeekBar) abrir().findViewById(R.id.soundSb)).getProgress());

		arrastrar(sonido, 0);
		// A volume of 0 switches sound off in the engine and in preferences.
		assertFalse(CEngine.SOUND_ACTIVATED);
		assertFalse(CEngine.sp.getBoolean(CEngine.KEY_SP_SOUND, true));
	}
}
