/*
 * Tests CEngine and DEngine on their own, with no screen. Inicializar loads defaults and sounds,
 * the sound pool can be released and built again, realizarUpgrade spends money on an upgrade, and
 * the music and sound switches are stored and read back by superInicializar. setUp only clears the
 * statics, so each test calls Inicializar itself, some of them twice.
 */
package com.valtavel.motor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;


import com.suduck.upgradethegame.R;
import com.valtavel.clases.Upgrade;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CEngineTest {
	private Context ctx;

	@Before
	public void setUp() {
		// No Inicializar here: each test controls when and how often it runs.
		Estaticos.reset(CEngine.class, DEngine.class);
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void inicializarOnAFreshInstallSetsDefaultsFlagsAndSounds() {
		CEngine.Inicializar(ctx);

		assertEquals(0, CEngine.DINERO);
		assertEquals(1, CEngine.LEVEL_MAXIMO_ALCANZADO);
		assertEquals(1, CEngine.DIFICULTAD);
		assertEquals(10, CEngine.musicVolume);
		assertTrue(CEngine.MUSIC_ACTIVATED);
		assertEquals(1, CEngine.LVL_MENU_INTERFACE);
		// On a fresh install these flags are set to false, so a stored default of true must not
		// come back.
		assertFalse(CEngine.sp.getUnEncryptedBoolean("FIRSTTIMEORNOTREALLY", true));
		assertFalse(CEngine.sp.getUnEncryptedBoolean("MUSTSOBSCUREFOREVER", true));
		// Sounds 1 to 14 all get nonzero pool ids.
		for (int i = 1; i <= 14; i++) {
			assertNotEquals("sound " + i, 0, CEngine.soundIds[i]);
		}
	}

	@Test
	public void aMagicLoopPlaysAgainInTheNewPoolAfterTheOldOneIsReleased() {
		CEngine.Inicializar(ctx);
		CEngine.sonidoMagiaFuego();
		CEngine.soundPoolRelease();
		// A second Inicializar builds a new pool, and spool then points at it.
		CEngine.Inicializar(ctx);
		CEngine.sonidoMagiaFuego();
		assertTrue(shadowOf(CEngine.spool).wasResourcePlayed(R.raw.sonido_magia_fuego_1));
	}

	@Test
	public void anUpgradeSpendsMoneyRaisesItsLevelAndIsRefusedWithoutMoney() {
		CEngine.Inicializar(ctx);
		Upgrade menu = new Upgrade(ctx.getResources().getStringArray(R.array.upgradesS)[1]);
		int coste = menu.calcularCoste();
		// Money of cost + 5 leaves exactly 5 after the purchase.
		CEngine.DINERO = coste + 5;

		assertTrue(CEngine.realizarUpgrade(menu, null));
		assertEquals(5, CEngine.DINERO);
		assertEquals(2, CEngine.LVL_MENU_INTERFACE);
		assertEquals(2, CEngine.sp.getInt(CEngine.SP_NIVEL + "1", 1));

		// With 5 left the next level is refused and nothing changes.
		assertFalse(CEngine.realizarUpgrade(menu, null));
		assertEquals(5, CEngine.DINERO);
		assertEquals(2, CEngine.LVL_MENU_INTERFACE);
	}

	@Test
	public void musicAndSoundSwitchesAreStoredAndReadBack() {
		CEngine.Inicializar(ctx);
		DEngine.desactivarMusica();
		DEngine.desactivarSonido();
		// The fields are set back to true so the check shows superInicializar reads the stored
		// switches rather than keeping the fields.
		DEngine.MUSIC_ACTIVATED = true;
		DEngine.SOUND_ACTIVATED = true;

		DEngine.superInicializar(ctx);
		assertFalse(DEngine.MUSIC_ACTIVATED);
		assertFalse(DEngine.SOUND_ACTIVATED);

		DEngine.activarMusica();
		// Set to false again, so the true read back must come from storage.
		DEngine.MUSIC_ACTIVATED = false;
		DEngine.superInicializar(ctx);
		assertTrue(DEngine.MUSIC_ACTIVATED);
	}
}
