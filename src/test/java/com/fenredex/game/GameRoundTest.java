/*
 * Drives whole game rounds under Robolectric. setUp resets the engine statics and installs a
 * Random whose nextInt always gives 0, so every draw is fixed. empezarRonda builds a GameView,
 * counts its revival-dialog and summary callbacks, pulls the renderer out by reflection and calls
 * its surface callbacks. frames() then steps onDrawFrame by hand. Tests set counters and positions
 * on the renderer and its enemies directly to reach the case under test. They then assert on
 * REngine, the renderer and ResumenFinalGameActivity's static fields.
 */
package com.fenredex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.fenredex.REngine;
import com.fenredex.clases.Grupo;
import com.fenredex.game.clases.Boss.Boss1;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo3;
import com.fenredex.game.clases.Enemigos.Enemigo2;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.gestores.GameLevelManager;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.select.clases.Planeta;
import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.customs.GameView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.testutil.Estaticos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

/**
 * A round as GameActivity runs it: a GameView builds the renderer, the test plays the GL thread
 * and passes taps on as GameActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
	private Context ctx;
	private GameView vista;
	private GameRenderer render;
	private int dialogosVidas;
	private int resumenes;

	@Before
	public void setUp() {
		// Every class whose statics the round touches is reset before each test, so no value from
		// an earlier test carries in.
		Estaticos.reset(CEngine.class, DEngine.class, REngine.class, GameRenderer.class, GameView.class,
				ResumenFinalGameActivity.class, GestorMagia.class, Magia.class);
		ctx = RuntimeEnvironment.getApplication();
		// Every draw gives 0: type 1 enemies start at x -0.5, bombs are plain and each kill drops a
		// coin.
		CEngine.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		// The fixed Random is in place before both Inicializar calls, so any draw they make
		// already gets 0.
		CEngine.Inicializar(ctx);
		REngine.Inicializar();
	}

	private void empezarRonda(int nivel) {
		REngine.NIVEL_ESCENARIO = nivel;
		vista = new GameView(ctx);
		vista.setOnMostrarDialog3VidasListener(() -> dialogosVidas++);
		vista.setOnStartActivityListener(() -> resumenes++);
		// mRenderer is not public; reflection reads it so the test can call the GL callbacks
		// itself, since no GL thread runs here.
		render = ReflectionHelpers.getField(vista, "mRenderer");
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, CEngine.width, CEngine.height);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			render.onDrawFrame(null);
	}

	/**
	 * A tap, in screen pixels from the bottom left as GameActivity passes it, where a bomb lands on
	 * the enemy: the bomb falls 0.25 left of and 4 below the tapped spot and blasts 1.5 around it.
	 * It is aimed at the enemy's lower edge, as the enemy keeps coming down while the bomb falls.
	 */
	private void tirarBombaA(EnemigoGeneral e) {
		// Example: an enemy at posX 4 with WIDTHCOLISION 1 gives x 4.75; the bomb then falls 0.25
		// left, at 4.5, the enemy's centre.
		float x = e.posX + e.WIDTHCOLISION / 2 + 0.25f;
		// Adding 4 makes the landing point, 4 below the tap, fall on the enemy's posZ.
		float z = e.posZ + 4f;
		// World units become pixels at 12 units across and 21 up; on a 1080 px wide screen, x 4.75
		// maps to 4.75 × 90 = 427.5 px.
		vista.onTouch(x * CEngine.width / 12f, z * CEngine.height / 21f, MotionEvent.ACTION_DOWN, false);
	}

	private void guardarNivelSkill(String clave, int nivel) {
		CEngine.editor.putInt(clave, nivel);
		CEngine.editor.commit();
		// REngine is initialized again so the skill level just stored is read in before the round
		// starts.
		REngine.Inicializar();
	}

	@Test
	public void levelOneLaunchesItsWaveBombsKillAndTheCollectorBringsTheCoin() {
		empezarRonda(1);
		// json_nivel_1: four type 1 enemies, 226 launch ticks apart (two ticks a frame).
		assertEquals(4, render.enemigo.length);
		// Zeroing the launch counter makes the very next frame launch enemy 0 instead of waiting
		// out its ticks.
		render.contadorLanzarSiguienteEnemigo = 0;
		frames(1);
		assertTrue(render.enemigo[0].lanzado);
		assertFalse(render.enemigo[1].lanzado);

		Enemigo objetivo = render.enemigo[0];
		// Until it is within reach of a tap on the screen.
		while (objetivo.posZ > 16)
			frames(1);
		// Three taps spend three bombs, which leaves the 1 the assertion expects.
		for (int i = 0; i < 3; i++)
			tirarBombaA(objetivo);
		assertEquals(1, REngine.AMMO);
		// The frame loops are capped so a broken round can't hang the test; the assertion after
		// each loop tells whether the goal was reached.
		for (int i = 0; i < 200 && !objetivo.destruido; i++)
			frames(1);
		assertTrue(objetivo.destruido);
		Moneda moneda = render.monedas[0];
		assertTrue(moneda.displayed);

		for (int i = 0; i < 1000 && moneda.displayed; i++)
			frames(1);
		assertFalse(moneda.displayed);
		// One collected coin pays exactly one RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA into the
		// round's gold counter.
		assertEquals(REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA, render.go.contadorDineroGanadoEnRonda);
	}

	@Test
	public void losingTheLastLifeOffersTheRevivalAndDecliningItLosesTheRound() {
		empezarRonda(1);
		// A counter of 1000 is past the 3 × 226 = 678 ticks of the last enemy, so one frame
		// launches the whole wave.
		render.contadorLanzarSiguienteEnemigo = 1000;
		frames(1);
		// Three of the four reach the line, one for each life.
		for (int i = 0; i < 3; i++)
			render.enemigo[i].posZ = 0.2f;
		frames(1);

		assertEquals(0, REngine.VIDAS);
		assertEquals(1, dialogosVidas);
		// Losing the last life doesn't end the round yet; it opens the revival offer and waits for
		// the player's answer.
		assertFalse(vista.comprobarPartidaAcabada());
		// The player turns the video down: GameActivity ends the round and resumes.
		vista.perder();
		vista.desPausar();
		// Only after perder and desPausar, in that order, does the round read as finished.
		assertTrue(vista.comprobarPartidaAcabada());
		assertFalse(ResumenFinalGameActivity.hasGanado);
	}

	@Test
	public void killingTheWholeWaveWinsAndHandsTheRoundsGoldToTheSummary() {
		// The automatic-gold skill at level 1 (stored one higher) pays 1 every 361 frames.
		guardarNivelSkill("NIVELUPGRADESKILLERO-13", 2);
		empezarRonda(1);
		render.contadorLanzarSiguienteEnemigo = 1000;
		frames(100);
		for (Enemigo e : render.enemigo) {
			// Every enemy is moved to one spot so that three bombs aimed at enemy 0 hit all four.
			e.posX = 4;
			e.posZ = 12;
		}
		for (int i = 0; i < 3; i++)
			tirarBombaA(render.enemigo[0]);
		int hechos = 0;
		// hechos caps the wait at 1000 frames in case the summary never opens.
		while (resumenes == 0 && hechos++ < 1000)
			frames(1);

		assertEquals(1, resumenes);
		assertTrue(ResumenFinalGameActivity.hasGanado);
		assertEquals(4, ResumenFinalGameActivity.enemiesKilled);
		assertEquals(3, ResumenFinalGameActivity.bombsLaunched);
		// No enemy reached the line, so all three lives are left.
		assertEquals(3, ResumenFinalGameActivity.lifeLefts);
		int recogidas = 0;
		// A coin no longer displayed has been collected, and each one paid
		// RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA.
		for (Moneda m : render.monedas)
			if (!m.displayed)
				recogidas++;
		// Over 361 frames have passed, so the skill has paid once besides the coins.
		assertEquals(recogidas * REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA + 1, ResumenFinalGameActivity.goldCcllected);
	}

	@Test
	public void levelFifteenBringsBoss1OnceItsWaveIsThrough() {
		// A shield of 19 takes every crossing, so no life is lost.
		guardarNivelSkill("NIVELUPGRADESKILLERO31", 20);
		empezarRonda(15);
		assertTrue(render.bosses[0] instanceof Boss1);
		// The boss's path positions must already have been read when the round is set up.
		assertNotNull(render.dibujador.lector.mBossPositions);
		// The whole wave gets through, as comprobarEnemigos reports each crossing.
		for (Enemigo e : render.enemigo) {
			// The crossing is reported directly, and trasLaLinea is set the way comprobarEnemigos
			// leaves it.
			render.enemigoPasaLaLinea(e);
			e.trasLaLinea = true;
		}
		assertEquals(3, REngine.VIDAS);
		assertFalse(render.bosses[0].lanzado);
		assertTrue(render.wm.activado);

		// The boss is launched on a later frame, not at once when the wave clears; 500 frames
		// bound the wait.
		for (int i = 0; i < 500 && !render.bosses[0].lanzado; i++)
			frames(1);
		assertTrue(render.bosses[0].lanzado);
		assertFalse(vista.comprobarPartidaAcabada());
	}

	@Test
	public void theLevelManagerReadsListedLevelsAndMakesUpThoseAbove45() {
		GameLevelManager glm = new GameLevelManager(ctx);
		// json_nivel_4: "2|2|1|2", 214 ticks apart; each 2 is a pair, one from each side.
		REngine.NIVEL_ESCENARIO = 4;
		// organizarEnemigosEnFuncionDelNivel has to run before inicializarEnemigos, which builds
		// the enemies from the groups just read.
		glm.organizarEnemigosEnFuncionDelNivel();
		Enemigo[] enemigos = glm.inicializarEnemigos();
		// "2|2|1|2" gives 2 + 2 + 1 + 2 = 7 enemies, with one coin for each.
		assertEquals(7, enemigos.length);
		assertEquals(7, REngine.TOTAL_MONEDAS);
		assertTrue(((Enemigo2) enemigos[0]).isLeft);
		assertFalse(((Enemigo2) enemigos[1]).isLeft);
		assertEquals(1, enemigos[4].tipo);
		// The seventh enemy launches 6 × 214 = 1284 ticks in.
		assertEquals(6 * 214, enemigos[6].contadorParaLanzarlo);

		// Above 45 the groups are made up: one more every 25 levels reached.
		REngine.NIVEL_ESCENARIO = 50;
		CEngine.LEVEL_MAXIMO_ALCANZADO = 60;
		glm.organizarEnemigosEnFuncionDelNivel();
		assertEquals(3, glm.grupos.size());
		// Every made-up type must be a whole number from 1 to 7.
		for (Grupo g : glm.grupos)
			for (String tipo : g.enemigosNumeroString)
				assertTrue(tipo, Integer.parseInt(tipo) >= 1 && Integer.parseInt(tipo) <= 7);
	}

	@Test
	public void thePortalPlanetDrawsItsTypeAndStillGetsItsLevelScaledHealth() {
		Planeta portal = new Planeta();
		portal.id = 16;
		REngine.planetaInfo = portal;
		CEngine.LEVEL_MAXIMO_ALCANZADO = 230;
		// REngine is initialized again after planetaInfo and the highest level are set, so the
		// round reads both.
		REngine.Inicializar();
		empezarRonda(1);
		// The draw gives type 0, which adds nothing: 230 + 140 - 225, less 8 at difficulty 1.
		assertEquals(0, portal.idSkill);
		assertEquals(30 + 137, render.enemigo[0].hp);
	}

	@Test
	public void iceThatEndsUnderTheWindIsUndoneWhenTheWindEnds() {
		empezarRonda(1);
		render.contadorLanzarSiguienteEnemigo = 0;
		frames(1);
		Enemigo e = render.enemigo[0];
		// The speed before any spell is kept to check that both slowdowns are fully undone.
		float velocidad = e.velocidad;
		// As GestorMagia casts them: the wind comes shortly before the ice ends.
		e.activarHielo(REngine.MAGIA_HIELO_REALENTIZACION);
		// Waiting until 10 frames before the ice ends makes the wind overlap the ice's end.
		while (e.contadorFreno < REngine.MAGIA_HIELO_DURACION - 10)
			frames(1);
		e.activarViento(REngine.MAGIA_VIENTO_REALENTIZACION);
		// The loop runs until neither effect is active; the speed must then equal the stored one
		// within 0.0001.
		while (e.isFrenado || e.isEchadoPaTrasViento)
			frames(1);
		assertEquals(velocidad, e.velocidad, 0.0001f);
	}

	@Test
	public void aBombInThePurpleBandWithoutThePurpleUpgradeIsPlainNotWhatItWasBefore() {
		// The bomb-chance talent at level 1 makes purple 0 to 4 and red up to 8.
		guardarNivelSkill("NIVELUPGRADESKILLERO-26", 2);
		Cubo cubo = new Cubo();
		Random ceros = CEngine.random;
		CEngine.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 500;
			}
		};
		// A draw of 500 lands the bomb in the red band.
		cubo.lanzarCubo(5, 10);
		assertEquals(Cubo.TIPO_RED, cubo.tipo);
		CEngine.random = ceros;
		// With draws back at 0 the bomb falls in the purple band; without the purple upgrade it
		// must come out normal, with colour component 1 at 1, rather than keep the red of the
		// throw before.
		cubo.lanzarCubo(5, 10);
		assertEquals(Cubo.TIPO_NORMAL, cubo.tipo);
		assertEquals(1f, cubo.vectorColor[1], 0f);
	}

	@Test
	public void aResetBossOrCurvedEnemyStartsItsPathOver() {
		Boss2 boss2 = new Boss2();
		// reiniciar runs first so the boss starts from a known state; a move at posZ 8.5 may
		// advance PASO, and the second reiniciar must bring it back to 0.
		boss2.reiniciar();
		boss2.posZ = 8.5f;
		boss2.hacerMovimiento(0);
		boss2.reiniciar();
		assertEquals(0, boss2.PASO);

		Boss3 boss3 = new Boss3();
		boss3.reiniciar();
		boss3.posZ = 10.5f;
		boss3.hacerMovimiento(0);
		boss3.reiniciar();
		assertEquals(0, boss3.PASO);
		// Boss3's reset also puts limiteZ back to 11.
		assertEquals(11, boss3.limiteZ, 0f);

		Enemigo3 enemigo3 = new Enemigo3();
		enemigo3.reiniciar();
		// 100 moves advance posT along the curve before the reset.
		for (int i = 0; i < 100; i++)
			enemigo3.hacerMovimiento(0);
		enemigo3.reiniciar();
		assertEquals(0, enemigo3.posT, 0f);
	}
}
