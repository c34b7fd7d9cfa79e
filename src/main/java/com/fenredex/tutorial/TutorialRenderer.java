/*
 * Runs a tutorial round of the game as a GLSurfaceView renderer. onSurfaceCreated builds every
 * game object and reads the saved tutorial step. Each onDrawFrame pads the frame toward 16 ms,
 * draws the scene through DibujadorTutorial and, unless paused, updates bombs, enemies, bosses,
 * collectors, magic, explosions, shield and ammo before checking tutorial progress. onTouch either
 * moves magic or launches a bomb (Cubo); a bomb that lands sets off an explosion that damages
 * enemies and bosses, and kills feed coin drops, achievement counters and the victory check. Steps
 * advance through siguientePaso, which reports them to the OnLoadeListener. Pause flags and times,
 * the LOGROS counters and the REngine/CEngine globals for lives, ammo, shield and graphics levels
 * are static and shared.
 */
package com.fenredex.tutorial;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.cubegame.TutorialActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.util.Cronometro;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Boss.Boss1;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Mina;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.gestores.GameLevelManager;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.game.gestores.GestorOro;
import com.fenredex.tutorial.clases.GestorMagiaTutorial;
import com.fenredex.tutorial.clases.MovimientoMagiaTutorial;
import com.fenredex.tutorial.clases.RecogedorTutorial;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Listeners should be set before the surface is created, because onSurfaceCreated and several step
 * events call the load listener without a null check.
 */
public class TutorialRenderer implements GLSurfaceView.Renderer {

	private long loopStart = 0;
	private long loopEnd = 0;
	/**
	 * Duration of the previous frame in milliseconds, which onDrawFrame uses to choose how long to
	 * sleep.
	 */
	private long loopRunTime = 0;
	/**
	 * Static so pausar and desPausar work without the instance; when true, frames are still drawn
	 * but no game state is updated, and onSurfaceCreated keeps the existing objects instead of
	 * rebuilding the level.
	 */
	public static boolean PAUSADO=false;
	/**
	 * Wall-clock milliseconds at which pausar ran; desPausar subtracts it from the current time.
	 */
	private static double marcaTiempoaRestar=0;
	/**
	 * Millisecond start of the clock that onDrawFrame measures game time from; reset on each
	 * surface creation and by inicializarVariablesAValoresIniciales.
	 */
	public static double tiempoInicial=0;
	/**
	 * Length in milliseconds of the last pause as set by desPausar; onDrawFrame adds it to the
	 * elapsed time, and each desPausar overwrites the previous value rather than adding to it.
	 */
	public static double tiempoPausado = 0;
	public static int pruebaLargura = 21;
	private final Context mActivityContext;
	/**
	 * Only ever set to true in this class; comprobarSiHayBoss never clears it.
	 */
	public boolean hayBoss = false;
	CoordinateHelper coordinate;
	EstrellaFugaz fugaz;
	/**
	 * Always one slot, which stays null on levels without a boss, so loops over it check for null.
	 */
	Boss[] bosses;
	/**
	 * Built by GameLevelManager; its length is the kill target in comprobacionVictoria, and
	 * boss-spawned enemies replace slots in place.
	 */
	Enemigo[] enemigo;
	Cubo[] cubos;
	/**
	 * Ring index into cubos; after slot 19 it wraps to 0, so the 21st launch reuses the first
	 * bomb.
	 */
	public int siguienteCuboALanzar = 0;
	GameLevelManager glm;
	WarningMessage wm;
	/**
	 * Counts only kills of enemies whose cuentaParaEstadisticas is true.
	 */
	public int contadorEnemigosMuertos = 0;
	/**
	 * Incremented once in comprobarBosses and once in comprobarEnemigos, so it rises by two per
	 * unpaused frame.
	 */
	public int contadorLanzarSiguienteEnemigo = 0;
	Moneda[] monedas;
	Mana[] manas;
	Mina[] minas;
	/**
	 * Gold collectors fill the first indexes and mana collectors the rest, as
	 * inicializarRecogedores builds them.
	 */
	RecogedorTutorial[] recogedores;
	GestorOro go;
	GestorMagiaTutorial gm;
	public int siguienteMonedaACoger = 0;
	public int siguienteManaACoger = 0;
	DibujadorTutorial dibujadorTutorial;
	MovimientoMagiaTutorial mmt;
	boolean juegoTerminado = false;
	Asteroide asteroide;
	public int goldCollected = 0;
	public int bombsLaunched = 0;
	Cronometro crono;
	/**
	 * False while onSurfaceCreated rebuilds state; onTouch ignores all input until it is true.
	 */
	public boolean cargado=false;
	

	
	//PASOS NECESARIOS PARA HACER EL TUTORIAL
	public int pasoActualTutorial = 0;
	/**
	 * Frames counted by comprobarTutorial2 since the last step change; siguientePaso resets it to
	 * 0.
	 */
	int contadorPasoActualTutorial=0;
	
	//PASOS NECESARIOS PARA HACER EL TUTORIAL
		private boolean pasoManaRealizado = false;
		/**
		 * Which group of graphics levels the next simpleTutorialQuitandoGraficos call lowers.
		 */
		int pasoQuitarGraficos=0;
	
	private int contadorRecuperacionAmmo=0;
	/**
	 * Ensures the end-of-round summary is started only once per round.
	 */
	private boolean noAbrirMasPopUpFinal=false;
	private int contadorFinalJuego=0;
	/**
	 * Starts at -1, so the first shield point takes one frame more than later ones: with
	 * RECARGA_ESCUDO at 3, the first comes after 4 frames and each later one after 3.
	 */
	private int contadorEscudo=-1;
	/**
	 * Makes the first coin pickup the only one that advances the tutorial.
	 */
	private boolean dineroRecogido=false;
	/**
	 * Collectors keep moving but never lock onto or collect drops until mandarRecolectorAPorDinero
	 * sets this.
	 */
	private boolean irAPorDinero=false;
	private boolean bossMuerto=false;
	/**
	 * Line crossings by enemies that do not count for statistics; comprobacionVictoria subtracts
	 * them from the crossings.
	 */
	private int contadorEnemigosARestarPuesNoPuedeGanar=0;
	/**
	 * Cleared only in the constructor, so only the first kill in the renderer's life advances the
	 * tutorial.
	 */
	private boolean enemigoMuertoSimpleTutorial=false;
	/**
	 * Set by mandarEnemigo; comprobarEnemigos launches nothing until it is true.
	 */
	private boolean lanzarEnemigo=false;
	private boolean primerEnemigoTutorialLanzado=false;
	//VARIABLES A REINICIAR CADA JUEGO
	private int contadorEnemigosHanPasadoLaLinea=0;
	private double tiempoUltimoLanzamiento=0;
	
	//Varaibles del tutorial
			int contadorBombasTutorialLanzadas=0;
			/**
			 * Guards the tutorial 0 step that follows the third bomb so it fires once.
			 */
			private boolean primerPaso3BombasLanzadas=false;
	//INTERFACES
	private OnLoadeListener listener;
	private OnStartActivityListener startActivityListener;
	private OnCloseLoadingScreenListener onCloseLoadingScreenListenerListener;
	private OnUpdateLifesTVListener onUpdateLifesTVListener;
	
	/**
	 * Achievement counters shared statically; reiniciarLogros zeroes them on every level load,
	 * except the two CONSEGUIDO counters, which it leaves unchanged.
	 */
	public static int LOGROS_ENEMIGOS_MUERTOS = 0;
	public static int LOGROS_BOMBAS_LANZADAS =0;
	public static int LOGROS_ENEMIGOS_TIPO_1 =0;
	public static int LOGROS_ENEMIGOS_TIPO_2 =0;
	public static int LOGROS_ENEMIGOS_TIPO_3 =0;
	public static int LOGROS_ENEMIGOS_TIPO_4 =0;
	public static int LOGROS_ENEMIGOS_TIPO_5 =0;
	public static int LOGROS_ENEMIGOS_TIPO_6 =0;
	public static int LOGROS_ENEMIGOS_TIPO_7 =0;
	public static int LOGROS_BOSS_1 = 0;
	public static int LOGROS_BOSS_2 = 0;
	public static int LOGROS_BOSS_3 = 0;
	public static int LOGROS_BOSSES_TOTALES = 0;
	public static int LOGROS_GANANCIA_ORO = 0;
	public static int LOGROS_GANANCIA_MANA = 0;
	public static int LOGROS_ENEMIGOS_ELECTRIFICADOS = 0;
	public static int LOGROS_ENEMIGOS_QUEMADOS = 0;
	public static int LOGROS_ENEMIGOS_CONGELADOS=0;
	public static int LOGROS_ENEMIGOS_EMPUJADOS=0;
	public static int LOGROS_ENEMIGOS_MAGIA_TOTALES=0;
	public static int LOGROS_TERMINAR_JUEGO_UNA_VIDA=0;
	public static int LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0;
	public static int LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0;
	public static int LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0;
	public static int LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0;
	/**
	 * Streaks of consecutive bombs that hit at least one enemy; a bomb that hits nothing resets
	 * both.
	 */
	public static int LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
	public static int LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
	public static int LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
	public static int LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;


	/**
	 * Pool of six explosions, used from index 5 downward by activarExplosion.
	 */
	Explosion[] explosiones;




	/**
	 * Only stores the context and clears four tutorial flags; the game objects come later from
	 * contructorComun in onSurfaceCreated, so methods that use them are not ready before then.
	 */
	public TutorialRenderer(final Context activityContext) {
		mActivityContext = activityContext;
		

		enemigoMuertoSimpleTutorial=false;
		primerPaso3BombasLanzadas=false;
		irAPorDinero=false;
		pasoManaRealizado=false;
	}
	/**
	 * onLoaded receives the new tutorial step, or -9999 once the surface has loaded; some events
	 * also send the fixed values 0, 2 or 3.
	 */
	public interface OnLoadeListener{
		public void onLoaded( int paso);
	}
	public void setOnLoadedkListener(OnLoadeListener listener) {
		this.listener=listener;
	}
	/**
	 * Called once per round from comprobarFinalJuego after the summary fields are filled.
	 */
	public interface OnStartActivityListener{
		public void onStartActivity();
	}
	public void setOnStartActivityListener(OnStartActivityListener listener) {
		this.startActivityListener=listener;
	}
	public interface OnCloseLoadingScreenListener{
		public void OnCloseLoadingScreen();
	}
	public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener listener) {
		this.onCloseLoadingScreenListenerListener=listener;
	}
	/**
	 * Called on level load, after a line crossing and when the shield regains a point.
	 */
	public interface OnUpdateLifesTVListener{
		public void OnUpdateLifesTVListener();
	}
	public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener listener) {
		this.onUpdateLifesTVListener=listener;
	}

	
	/**
	 * Raises every graphics level to 11 at the start of each unpaused surface creation;
	 * simpleTutorialQuitandoGraficos later lowers some of them to 1.
	 */
	public void maximizarNiveles() {

			CEngine.LVL_GAME_BACKGROUND_GRAPHICS=11;
			CEngine.LVL_ENEMY_GRAPHICS=11;
			CEngine.LVL_RECOLECTOR_GRAPHICS=11;
			CEngine.LVL_AMMO_GRAPCHIS=11;
			CEngine.LVL_GAME_ENDLINE=11;
			CEngine.LVL_EXPLOSION_GRAPCHIS=11;
			CEngine.LVL_GAME_BOMB_GRAPHICS=11;
			CEngine.LVL_SKILLS_GRAPHICS=11;
			CEngine.LVL_COIN_GRAPHICS=11;


	}
	
	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
		cargado=false;
		// Set the background clear color to black.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		// Enable depth testing
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);


		// When resuming from a pause the existing objects are kept; only a fresh start rebuilds
		// the level and rereads the step saved under the key for the selected tutorial, defaulting
		// to 0, while DEBUG forces step 0.
		if(!PAUSADO){
		maximizarNiveles();
			contadorPasoActualTutorial = 0;
		contructorComun();
		pasoActualTutorial = CEngine.sp.getInt("PasoTutorialActual"+TutorialActivity.TUTORIAL_SELLECIONADO, 0);

			if(CEngine.DEBUG){
				pasoActualTutorial=0;
			}
		}
		// Reset even after a pause, so game time counts again from this moment.
		tiempoInicial = System.currentTimeMillis();
		if(onCloseLoadingScreenListenerListener!=null)
			onCloseLoadingScreenListenerListener.OnCloseLoadingScreen();
		// Set before the listener calls, so touches are accepted as soon as loading is reported.
		cargado=true;
			// -9999 is always sent first as the load signal; tutorial 1 then also receives the
			// current step.
			listener.onLoaded(-9999);
			if(TutorialActivity.TUTORIAL_SELLECIONADO==1){
				listener.onLoaded(pasoActualTutorial);
			}



	}


	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {

		// Passes the new viewport size to the drawer, and is skipped if the drawer has not been
		// built yet.
		if(dibujadorTutorial!=null)
		dibujadorTutorial.onSurfaceChanged(width,height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		loopStart = System.currentTimeMillis();
		// Game time in seconds: 5000 ms since tiempoInicial plus a last pause of 1000 ms gives
		// 6.0.
		double tiempo = (loopStart - tiempoInicial+tiempoPausado) / 1000d;

		try {
			// Sleeps toward a 16 ms frame using the previous frame's duration; after a 20 ms frame
			// there is no sleep, and an interrupt is ignored.
			if (loopRunTime < 16) {
				Thread.sleep(16 - loopRunTime);
			}
		} catch (InterruptedException e) {

		}
		// Clear the rendering surface.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);


		
			// Drawing runs even while paused, so the scene stays on screen and only the updates
			// below are skipped.
			dibujarTODO();

			if (!PAUSADO) {
				comprobarTODO(tiempo);
				comprobarTutorial();

			}


		loopEnd = System.currentTimeMillis();
		// loopStart was taken before the sleep, so this includes the sleep: 6 ms of sleep plus 4
		// ms of work records 10, and the next frame sleeps 6 again.
		loopRunTime = loopEnd - loopStart;

	}
	public void comprobarTutorial1(){
		
	}
	/**
	 * Runs each unpaused frame for every tutorial other than 0, and at most one branch acts per
	 * frame: below step 2, passing 525 counted frames advances the step; else the first time mana
	 * is 30 or less advances it; else from step 4, passing 525 frames advances again; otherwise
	 * the frame is counted.
	 */
	public void comprobarTutorial2(){

		//ACTUALIZAR A PASO 2
				if (contadorPasoActualTutorial > 525 && pasoActualTutorial<2) {

					// With the counter reset by siguientePaso, steps 0 to 1 and 1 to 2 each take
					// 526 frames of counting.
					siguientePaso();


				}
				else

				//ACTUALIZAR A PASO 3
					if (!pasoManaRealizado&&gm.MANA<=30) {

						// The flag makes the mana step happen once even if mana stays at 30 or
						// below.
						pasoManaRealizado = true;
						siguientePaso();


					}
				//ACTUALIZAR A PASO 4
					else{
					if (pasoActualTutorial >=4&& contadorPasoActualTutorial > 525) {

						siguientePaso();
					} else {

						contadorPasoActualTutorial++;
					}
				}
		}

	/**
	 * Only increments the step, with no listener call and no counter reset.
	 */
	public void aumentarPaso(){
		pasoActualTutorial++;
	}

	/**
	 * 800 is above the 525 threshold, so at step 0, 1 or from 4 on, the next comprobarTutorial2
	 * frame advances the step unless the mana branch acts first; at steps 2 and 3 it has no such
	 * effect.
	 */
	public void avanzarAlSiguientePaso(){
		contadorPasoActualTutorial=800;
	}

	/**
	 * Advances the step, notifies the listener only for tutorial 1, and resets the frame counter
	 * so timed steps start counting again.
	 */
	public void siguientePaso(){
		aumentarPaso();
		if(TutorialActivity.TUTORIAL_SELLECIONADO==1) {
			listener.onLoaded(pasoActualTutorial);
		}
		contadorPasoActualTutorial = 0;
	}
	
	public void minimizarNiveles() {

	}
	/**
	 * Each call lowers the next group to 1: first the end line, then collectors and ammo, then the
	 * background; the fourth call runs minimizarNiveles, and later calls only move the index on.
	 */
	public void simpleTutorialQuitandoGraficos() {
		switch (pasoQuitarGraficos) {
			case 0:

				CEngine.LVL_GAME_ENDLINE=1;

			break;
			case 1:
				CEngine.LVL_RECOLECTOR_GRAPHICS=1;

				CEngine.LVL_AMMO_GRAPCHIS=1;
			break;
			case 2:

				CEngine.LVL_GAME_BACKGROUND_GRAPHICS=1;

				break;
			case 3:
				minimizarNiveles();
				break;
		}

		pasoQuitarGraficos++;


	}
	/**
	 * Tutorial 0 uses comprobarTutorial1; any other value uses comprobarTutorial2.
	 */
	public void comprobarTutorial() {
		if (TutorialActivity.TUTORIAL_SELLECIONADO == 0){
			comprobarTutorial1();
		} else {
			comprobarTutorial2();
		}
	}
	
	public static void pausar() {
		PAUSADO = true;

		marcaTiempoaRestar = System.currentTimeMillis();		
	}
	/**
	 * tiempoPausado becomes this pause's length: paused at 10000 and resumed at 13000 gives 3000.
	 */
	public static void desPausar() {

			PAUSADO=false;
			tiempoPausado = System.currentTimeMillis() - marcaTiempoaRestar;
		
	}
	/**
	 * Order matters: glm and gm must exist before cargarNivel uses them, and the drawer is handed
	 * the bosses and enemigo arrays that cargarNivel has just created.
	 */
	public void contructorComun(){
		crono = new Cronometro();
		coordinate = new CoordinateHelper();
		fugaz = new EstrellaFugaz();
		glm = new GameLevelManager(mActivityContext,true);
		mmt = new MovimientoMagiaTutorial();
		gm = new GestorMagiaTutorial();
		go = new GestorOro();
		wm = new WarningMessage();
		inicializarExplosiones();
		cargarNivel();
		dibujadorTutorial = new DibujadorTutorial(mActivityContext,gm,bosses,enemigo);
		asteroide = new Asteroide();

	}
	/**
	 * REngine level values must load first because the coin pool and collector counts are sized
	 * from them; bosses are built before the reset loop, which skips the null boss slot, and the
	 * lives display is refreshed last.
	 */
	public void cargarNivel() {

			REngine.cargarValoresEnFuncionDelNivel();
			glm.organizarEnemigosEnFuncionDelNivel();
			gm.reiniciarMana();
			inicializarBosses();
			inicializarEnemigos();
			for(Enemigo e:enemigo){
				e.reiniciar();
			}
			for(Boss b:bosses){
				if(b!=null)
					b.reiniciar();
			}
			inicializarVariablesAValoresIniciales();
			inicializarCubos();
			inicializarRecogedores();
			inicializarMonedas();
			inicializarMana();
			inicializarMinas();
			reiniciarLogros();
			if(onUpdateLifesTVListener!=null)
				onUpdateLifesTVListener.OnUpdateLifesTVListener();





	}
	/**
	 * Multiples of 15 get a boss, and above 45 so does any multiple of 5: 30 and 50 do, 40 does
	 * not.
	 */
	private void comprobarSiHayBoss() {
			if (REngine.NIVEL_ESCENARIO % 15 == 0) {
				hayBoss = true;
			}
			if (REngine.NIVEL_ESCENARIO > 45) {
				if (REngine.NIVEL_ESCENARIO % 5 == 0 )
					hayBoss = true;
			}


	}
	public void reiniciarLogros(){
		LOGROS_ENEMIGOS_MUERTOS = 0;
		LOGROS_BOMBAS_LANZADAS=0;
		LOGROS_ENEMIGOS_TIPO_1 =0;
		LOGROS_ENEMIGOS_TIPO_2 =0;
		LOGROS_ENEMIGOS_TIPO_3 =0;
		LOGROS_ENEMIGOS_TIPO_4 =0;
		LOGROS_ENEMIGOS_TIPO_5 =0;
		LOGROS_ENEMIGOS_TIPO_6 =0;
		LOGROS_ENEMIGOS_TIPO_7 =0;
		LOGROS_BOSS_1=0;
		LOGROS_BOSS_2 = 0;
		LOGROS_BOSS_3 = 0;
		LOGROS_BOSSES_TOTALES = 0;
		LOGROS_GANANCIA_ORO = 0;
		LOGROS_GANANCIA_MANA = 0;
		LOGROS_ENEMIGOS_ELECTRIFICADOS = 0;
		LOGROS_ENEMIGOS_QUEMADOS = 0;
		LOGROS_ENEMIGOS_CONGELADOS=0;
		LOGROS_ENEMIGOS_EMPUJADOS=0;
		LOGROS_ENEMIGOS_MAGIA_TOTALES=0;
		LOGROS_TERMINAR_JUEGO_UNA_VIDA=0;
		LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0;
		LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0;
		LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0;
		LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0;
		LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
		LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;

	}

	/**
	 * Also restarts the game clock and clears any pause offset for the new round.
	 */
	private void inicializarVariablesAValoresIniciales() {
		siguienteCuboALanzar = 0;
		contadorEnemigosMuertos = 0;
		goldCollected = 0;
		bombsLaunched = 0;
		contadorEnemigosHanPasadoLaLinea=0;
		contadorEnemigosARestarPuesNoPuedeGanar=0;
		juegoTerminado = false;
		noAbrirMasPopUpFinal=false;
		 siguienteCuboALanzar = 0;
	 siguienteMonedaACoger = 0;
	 siguienteManaACoger = 0;
		contadorLanzarSiguienteEnemigo = 0;
		tiempoPausado = 0;
		contadorFinalJuego = 0;
		tiempoInicial = System.currentTimeMillis();
	}

	private void inicializarMinas() {
		minas = new Mina[15];
		for (int i = 0; i < minas.length; i++) {

			if (minas[i] == null)
				minas[i] = new Mina();
		}
	}

	private void inicializarMana() {
			manas = new Mana[30];
			for (int i = 0; i < manas.length; i++) {
				//COMPROBAR SI EXISTE
				if (manas[i] == null)
					manas[i] = new Mana();
			}


	}

	/**
	 * Sized from REngine.TOTAL_MONEDAS, which dropearMoneda and comprobarRecogedores also use as
	 * the coin count.
	 */
	private void inicializarMonedas() {
			monedas = new Moneda[REngine.TOTAL_MONEDAS];
			for (int i = 0; i < monedas.length; i++) {
				//COMPROBAR SI EXISTE
				if (monedas[i] == null)
					monedas[i] = new Moneda();
			}


	}
	private void inicializarExplosiones() {
		explosiones = new Explosion[6];
		for (int i = 0; i < explosiones.length; i++) {
			//COMPROBAR SI EXISTE
			if (explosiones[i] == null)
				explosiones[i] = new Explosion();
		}

	}
	/**
	 * Gold collectors take the first indexes: with 2 gold and 1 mana, indexes 0 and 1 get 1 as
	 * third constructor argument and index 2 gets 0.
	 */
	private void inicializarRecogedores() {
		// ELABORAR TANTOS COMO RECOLECTORES MAS TANTOS COMO RECOLECTORES DE ORO + MANA
	 int paraEjecutar = REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO
				+ REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA;
		recogedores = new RecogedorTutorial[paraEjecutar];
		for (int i = 0; i < recogedores.length; i++) {
				if (recogedores[i] == null) {
					//PRIMERO PONEMOS RECOGEDORES DE ORO Y LUEGO DE MANA
					if (i < REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO)
						recogedores[i] = new RecogedorTutorial(i, 0,1);
					else
						recogedores[i] = new RecogedorTutorial(i, 0,0);
				}

			}
		

	}
	/**
	 * Twenty bombs reused in a ring by lanzarCubo.
	 */
	private void inicializarCubos() {
		cubos = new Cubo[20];
		for (int i = 0; i < cubos.length; i++) {

			if (cubos[i] == null) {
				cubos[i] = new Cubo();
			}
		}
	}
	/**
	 * Level 15 gets Boss1, 30 Boss2 and 45 Boss3; above 45, a multiple of 5 gets one of the three
	 * at random from glm.random, and the slot otherwise stays null.
	 */
	private void inicializarBosses() {
			bosses = new Boss[1];
			comprobarSiHayBoss();
			if (hayBoss) {
				if (REngine.NIVEL_ESCENARIO == 15) {
					bosses[0] = new Boss1();
				} else {
					if (REngine.NIVEL_ESCENARIO == 30) {
						bosses[0] = new Boss2();
					} else {
						if (REngine.NIVEL_ESCENARIO == 45) {
							bosses[0] = new Boss3();
						} else {
							if (REngine.NIVEL_ESCENARIO > 45) {
								if (REngine.NIVEL_ESCENARIO % 5 == 0 ) {
									switch (glm.random.nextInt(3)) {
										case 0:
											bosses[0] = new Boss1();
											break;
										case 1:
											bosses[0] = new Boss2();
											break;
										case 2:
											bosses[0] = new Boss3();
											break;
									}
								}
							}
						}
					}
				}
			}



	}
	private void inicializarEnemigos() {
		// GENERAR ENEMIGOS EN FUNCION DEL NIVEL
		enemigo = glm.inicializarEnemigos();

	}
	/**
	 * Bombs are processed first, so an explosion from a bomb landing this frame hits enemies
	 * before they move; the end-of-round check runs last.
	 */
	private void comprobarTODO(double tiempoQueHaTranscurrido) {

		comprobarCubos();
		comprobarEnemigos(tiempoQueHaTranscurrido);
		comprobarBosses(tiempoQueHaTranscurrido);
		comprobarRecogedores();
		comprobarMagia();
		comprobarMina();
		comprobarExplosiones();
		comprobarEscudos();
		comprobarRecuperacionAmmo();
		mmt.realizarMovimiento(pasoActualTutorial,gm);
		// When wm.hacerMovmiento returns true and a boss exists, the boss is launched once, using
		// elapsed seconds without the pause offset.
		if (wm.hacerMovmiento() && hayBoss) {
			if (!bosses[0].lanzado) {
				bosses[0].lanzar((loopStart - tiempoInicial) / 1000d);

			}
		}
		fugaz.mover();
		asteroide.mover();


		comprobarFinalJuego();
	}

	/**
	 * Adds one ammo each time the counter passes CUBO_RECHARGE_AMMO, up to CUBO_MAX_AMMO: with a
	 * recharge value of 60 that is every 61 frames.
	 */
	private void comprobarRecuperacionAmmo() {
		contadorRecuperacionAmmo++;
		if(contadorRecuperacionAmmo>REngine.CUBO_RECHARGE_AMMO){
			contadorRecuperacionAmmo=0;
			if(REngine.AMMO<REngine.CUBO_MAX_AMMO){
				REngine.AMMO++;
			}
		}


	}

	/**
	 * Once the round is over, waits until the 301st frame, then fills the summary's static fields
	 * and starts it a single time.
	 */
	private void comprobarFinalJuego() {
		if(juegoTerminado){
			contadorFinalJuego++;
			if(contadorFinalJuego>300&&!noAbrirMasPopUpFinal){
				LOGROS_GANANCIA_ORO=goldCollected;
				ResumenFinalGameActivity.lifeLefts = REngine.VIDAS;
				ResumenFinalGameActivity.goldCcllected = goldCollected;
				ResumenFinalGameActivity.bombsLaunched = bombsLaunched;
				ResumenFinalGameActivity.enemiesKilled = contadorEnemigosMuertos;
				if(startActivityListener!=null)
				startActivityListener.onStartActivity();
				if(REngine.VIDAS==1)
					LOGROS_TERMINAR_JUEGO_UNA_VIDA++;
				noAbrirMasPopUpFinal=true;
			}
		}
	}

	/**
	 * Only active when LVL_VIDAS_RECUPERACION_ESCUDO is above 1; each recharge period adds one
	 * shield point up to MAXIMO_ESCUDO and refreshes the lives display.
	 */
	private void comprobarEscudos() {
		if (REngine.LVL_VIDAS_RECUPERACION_ESCUDO > 1){
			contadorEscudo++;
			if(contadorEscudo>=REngine.RECARGA_ESCUDO){
				contadorEscudo=0;
				if(REngine.ESCUDO<REngine.MAXIMO_ESCUDO){
					REngine.ESCUDO++;
					if(onUpdateLifesTVListener!=null)
						onUpdateLifesTVListener.OnUpdateLifesTVListener();
				}
			}
		}

	}
	public void mandarRecolectorAPorDinero(){
		irAPorDinero=true;
	}
	/**
	 * Each displayed collector moves and checks skills every frame; only when unlocked and sent
	 * for money does it collect and pick a new target, with tipo 0 for coins and tipo 1 for mana.
	 */
	private void comprobarRecogedores() {

		for (RecogedorTutorial r : recogedores) {
			//CALCULAR POSICION SIGUIENTE
			
				if (r.displayed) {
					r.calcularPosX();
					r.calcularPosZ();
					//AUMENTAR ANGULO
					r.aumentarAngulo();
					//COMPROBACION SI HA COGIDO MAGIA
					r.comprobacionSkills(gm, go);
					if (!r.locked&&irAPorDinero) {
						switch (r.tipo) {
						case 0:
							// Collection happens only when pasoActual equals IR_RECOGER_MONEDA,
							// and moving it past that value stops this branch from repeating for
							// the same drop.
							if(r.pasoActual==RecogedorTutorial.IR_RECOGER_MONEDA) {
								r.pasoActual=r.pasoActual+1;
								CEngine.sonidoMoneda();
								monedas[r.dropAsignado].cogerMoneda();
								go.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA);
								this.goldCollected += REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA;
								// Only the first coin advances the tutorial, and it sends 3 after
								// siguientePaso's own notification.
								if(!dineroRecogido){
									siguientePaso();
									dineroRecogido=true;
									listener.onLoaded(3);
								}
							}
							// Locks the collector onto the first coin that is displayed and not
							// yet locked, passing its index so the later pickup finds it through
							// dropAsignado.
							for (int i = 0; i < REngine.TOTAL_MONEDAS; i++) {

								if (!monedas[i].isLocked&&monedas[i].displayed) {
									monedas[i].lockear();
									r.lockear(monedas[i].posX, monedas[i].posZ,
											i);
									break;
								}

							}
							break;
						case 1:
							if(r.pasoActual==RecogedorTutorial.IR_RECOGER_MONEDA){
								r.pasoActual=r.pasoActual+1;
								manas[r.dropAsignado].cogerMana();
								gm.darMana();
							}
							// Same search over the mana pool, bounded by its array length.
							for (int i = 0; i < manas.length; i++)
								if (!manas[i].isLocked&&manas[i].displayed) {
									manas[i].lockear();
									r.lockear(manas[i].posX, manas[i].posZ, i);
									break;
								}
							break;
					
						}

					}
				}
			
		}
	}
	/**
	 * Magic acts only while gm.isActive; launching a bomb clears it.
	 */
	private void comprobarMagia() {
		if(gm.isActive){
			gm.realizarAccion();
			colisionMagiaEnemigo();
			colisionMagiaBoss();
		}
	}

	private void comprobarExplosiones() {

		for(Explosion e:explosiones){
			if (e.displayed) {
				e.mover();
			}
		}
	}
	/**
	 * A bomb ends when its posY becomes greater than 0, and its explosion and hits are resolved in
	 * that same frame.
	 */
	private void comprobarCubos() {
		for (Cubo c : cubos) {
			if (c.displayed){
				c.calcularPosY();
				c.calcularPosZ();
				//AUMENTAR ANGULO
				c.aumentarAngulo();
				if(c.posY>0){
					c.displayed=false;
					activarExplosion(c);
				}
	
			}
		}
	}

	private void comprobacionVictoria() {
		if(!juegoTerminado){
			// Losing is checked first, so a crossing that drops lives to 0 ends the round as a
			// loss even if it would also complete the enemy count.
			if(REngine.VIDAS<=0){
				acabarJuego(false);
			}else{
				if(bossMuerto)
					acabarJuego(true);
				// The round is won when kills, which only count enemies that count, reach the enemy
				// count, or when kills plus enemies past the line, less the crossings of those that
				// do not count, reach it. With 10 enemies, 6 killed, 4 past the line and 0 to
				// subtract, 6+4 >= 10 ends it. If a boss exists and has not been launched, the warning is shown
				// instead, and comprobarTODO launches the boss once the warning finishes moving.
				if(contadorEnemigosMuertos >= enemigo.length || contadorEnemigosHanPasadoLaLinea-contadorEnemigosARestarPuesNoPuedeGanar+contadorEnemigosMuertos>=enemigo.length){
							if (hayBoss && !bosses[0].lanzado) {
								wm.mostar();

							} else {
								acabarJuego(true);
							}
				}
			}
		}
	}

	private void dropear(EnemigoGeneral enemigogeneral) {
		int enterodrop = CEngine.random.nextInt(100);
		if (enterodrop >= 85) {
		}
			// Places a coin at the killed enemy on every call, through dropearMoneda.
			dropearMoneda(enemigogeneral);


	}
	/**
	 * Overwrites the slot at the ring index and wraps: with TOTAL_MONEDAS at 10, the coin after
	 * slot 9 goes to slot 0 and replaces what was there.
	 */
	private void dropearMoneda(EnemigoGeneral eg) {
		monedas[siguienteMonedaACoger].ponerMoneda(eg);

		siguienteMonedaACoger++;
		if (siguienteMonedaACoger >= REngine.TOTAL_MONEDAS)
			siguienteMonedaACoger = 0;
	}
	private void dropearMana(EnemigoGeneral eg) {


		manas[siguienteManaACoger].ponerMana(eg);
		siguienteManaACoger++;
		// Wraps at 30, the size inicializarMana gives the manas array.
		if (siguienteManaACoger >= 30)
			siguienteManaACoger = 0;
	}
	/**
	 * A boss hit by magic dies when gm.aplicarMagia returns true.
	 */
	private void colisionMagiaBoss() {

		for(Boss b:bosses){
			if (b!=null&&b.displayed && !b.destruido) {
				if (colisionMagia(b,b.OFFSET_WIDTHCOLISION,b.OFFSET_HEIGHTCOLISION)) {
						boolean mataralboss= gm.aplicarMagia(b);
					if (mataralboss) {
						matarBoss(b);
					}
				}
			}
		}

	}
	/**
	 * Counts enemies hit by magic in this frame; each hit adds to the total and to the counter for
	 * the active magic type, and 11 or more hits in one frame add an achievement.
	 */
	private void colisionMagiaEnemigo() {
		int contadorColisiones=0;
		for(EnemigoGeneral eg:enemigo){
			if (eg.displayed && !eg.destruido) {
				if (colisionMagia(eg,eg.OFFSET_WIDTHCOLISION,eg.OFFSET_HEIGHTCOLISION)) {
					contadorColisiones++;
					boolean mataralenemigo = gm.aplicarMagia(eg);
					LOGROS_ENEMIGOS_MAGIA_TOTALES++;
					switch (gm.magiaActiva){
						case GestorMagia.TIPO_RAYO:
							LOGROS_ENEMIGOS_ELECTRIFICADOS++;
							break;
						case GestorMagia.TIPO_FUEGO:
							LOGROS_ENEMIGOS_QUEMADOS++;
							break;
						case GestorMagia.TIPO_HIELO:
							LOGROS_ENEMIGOS_CONGELADOS++;
							break;
						case GestorMagia.TIPO_VIENTO:
							LOGROS_ENEMIGOS_EMPUJADOS++;
							break;

					}
					if (mataralenemigo) {

							matarEnemigo(eg);

					}


				}
			}
		}
		if(contadorColisiones>=11)
			LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA++;
	}
	/**
	 * Set first so that, if the boss counts for statistics, the victory check inside matarEnemigo
	 * already sees the boss as dead.
	 */
	private void matarBoss(Boss boss){
		bossMuerto=true;
		matarEnemigo(boss);
	}
	/**
	 * Counted kills raise the kill count and run the victory check; uncounted ones, such as those
	 * bosses spawn, go to their own achievement counter. Enemies are then tallied by tipo 1 to 7
	 * and bosses by tipo 0 to 2.
	 */
	private void matarEnemigo(EnemigoGeneral eg) {
		if(!enemigoMuertoSimpleTutorial){
			siguientePaso();
			enemigoMuertoSimpleTutorial=true;
			// Sends 2 after siguientePaso's own notification.
			listener.onLoaded(2);
		}
		CEngine.sonidoMuerteEnemigo();
		// COMPROBAR DROP
		dropear(eg);
		
			if(eg.cuentaParaEstadisticas) {
				contadorEnemigosMuertos++;
				comprobacionVictoria();
			}else{
				LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS++;
			}


		LOGROS_ENEMIGOS_MUERTOS++;
		if(eg.esEnemigo){
			switch (eg.tipo){
				case 1:LOGROS_ENEMIGOS_TIPO_1++;
					break;
				case 2:LOGROS_ENEMIGOS_TIPO_2++;
					break;
				case 3:LOGROS_ENEMIGOS_TIPO_3++;
					break;
				case 4:LOGROS_ENEMIGOS_TIPO_4++;
					break;
				case 5:LOGROS_ENEMIGOS_TIPO_5++;
					break;
				case 6:LOGROS_ENEMIGOS_TIPO_6++;
					break;
				case 7:LOGROS_ENEMIGOS_TIPO_7++;
					break;
			}
		}else{
			switch (eg.tipo){
				case 0:LOGROS_BOSS_1++;
					break;
				case 1:LOGROS_BOSS_2++;
					break;
				case 2:LOGROS_BOSS_3++;
					break;
			}
			LOGROS_BOSSES_TOTALES++;
		}

	}
	/**
	 * Each live boss inside the explosion takes the bomb's effect by tipo and then its damage, and
	 * dies through matarBoss when golpear returns true.
	 */
	private void colisionBossCubo(Cubo cubo,Explosion expl) {

		for (Boss eg : bosses)

			if (eg!=null&&eg.displayed && !eg.destruido) {
				if (colisionExplosion(expl,eg,eg.OFFSET_WIDTHCOLISION,eg.OFFSET_HEIGHTCOLISION)) {
					switch (cubo.tipo) {

					case 2:
						// PREPARAR DOT
						
						eg.activarDOT(Math.round(cubo.danoCubo*REngine.CUBO_ROJO_PORCENTAJE_DANO), 4);
						break;
					case 3:
						// MANARECUPERADO
						gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
						break;
					}
					//COMPROBAR SI LO MATA
					if (eg.golpear(cubo.danoCubo)) {
						//MATAR BOSS
						matarBoss(eg);
						
					}

				}
			}

	}
	/**
	 * Overlap test between a 4-unit box from the magic point and the enemy box starting at
	 * position plus offset: magic X 10 against enemy X 12, offset 0, width 2 overlaps since 14 is
	 * at least 12 and 10 is at most 14. The magic Y is compared with the enemy Z.
	 */
	private boolean colisionMagia(EnemigoGeneral e,float offsetX,float offsetZ){
		if (Magia.colisionMagiaposX + 4 >= e.posX+offsetX
				&& Magia.colisionMagiaposX <= e.posX
				+ offsetX +e.WIDTHCOLISION
				&& Magia.colisionMagiaposY + 4 >= e.posZ+offsetZ
				&& Magia.colisionMagiaposY <= e.posZ
				+ offsetZ + e.HEIGHTCOLISION)
		{// HE COLISIONADO
			Log.e("COLISION","enemigo X :"+e.posX+"enemigo Z :"+e.posZ);
			return true;
		} else {
			// NO HE COLISIONADO
			return false;
		}
	}
	/**
	 * Same overlap test, with the explosion box spanning Explosion.WIDTH by Explosion.HEIGHT from
	 * its position.
	 */
	private boolean colisionExplosion(Explosion e,EnemigoGeneral eg,float offsetX,float offsetZ) {
		//REVISAR COLISION
		if (e.posX+Explosion.WIDTH >= eg.posX+offsetX
				&& e.posX <= eg.posX
				+ offsetX +eg.WIDTHCOLISION
				&& e.posZ+Explosion.HEIGHT >= eg.posZ+offsetZ
				&& e.posZ <= eg.posZ
				+ offsetZ + eg.HEIGHTCOLISION)
		{// HE COLISIONADO
			Log.e("COLISION","enemigo X :"+eg.posX+"enemigo Z :"+eg.posZ);
			return true;
		} else {
			// NO HE COLISIONADO
			return false;
		}

	}
	/**
	 * Uses the enemy's own collision offsets.
	 */
	private boolean colisionExplosion(Explosion e,EnemigoGeneral eg) {
		//REVISAR COLISION
		return colisionExplosion(e,eg,eg.OFFSET_WIDTHCOLISION,eg.OFFSET_HEIGHTCOLISION);

	}
	/**
	 * Only displayed, launched, live enemies are tested; bosses are handled separately by
	 * colisionBossCubo.
	 */
	private void colisionCuboEnemigo(Cubo c, Explosion e) {
		CEngine.sonidoExplosionBomba();
		//REVISAR COLISION
		boolean huboGolpeBomba = false;
		int enemigosGolpeados=0;
		for (EnemigoGeneral eg : enemigo)

			if (eg.displayed && eg.lanzado&&!eg.destruido) {
				if (colisionExplosion(e,eg)) {
					
						huboGolpeBomba = true;
						enemigosGolpeados++;
						switch (c.tipo) {

						case 2:
							// PREPARAR DOT
							//REDONDEAR EL FLOAT PARA HACERLO INT
							eg.activarDOT(Math.round(c.danoCubo*REngine.CUBO_ROJO_PORCENTAJE_DANO), 4);
							break;
						case 3:
							// MANARECUPERADO
							gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
							break;
						}
						//COMPROBAR SI LO MATA
						if (eg.golpear(c.danoCubo)) {
							matarEnemigo(eg);
							
						}


				}
			}
		if (huboGolpeBomba) {

			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
			// Once a streak reaches 30 or 60, every further hitting bomb adds to the matching
			// CONSEGUIDO counter.
			if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30>=30)
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60>=60)
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;

		} else {

			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30=0;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60=0;
		}
		// Seven or more enemies in one blast add to both the 5-enemy and the 7-enemy counters.
		if(enemigosGolpeados>=5){
			LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ++;
			if(enemigosGolpeados>=7)
				LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ++;
		}


	}
	private void colisionMinaEnemigo(Mina m){
		for (EnemigoGeneral eg : enemigo)
			if (eg.displayed && !eg.destruido){
				// Enemy coordinates are halved before comparison with the mine's 3-unit square:
				// enemy X 10 maps to 5, inside a mine at 4.5 since 3 is at most 5 and 5 is below
				// 6.
				if(eg.posX/2>=m.posX-1.5f&&eg.posX/2<m.posX+1.5f&&eg.posZ/2>=m.posZ-1.5f&&eg.posZ/2<m.posZ+1.5f){

						m.explotar();
						if(eg.golpear(REngine.ATAQUE_MINA)){
							matarEnemigo(eg);
						}
					
				}
			}
	}
	private void colisionMinaBoss(Mina m){
	}

	private void comprobarMina() {
	}
	private void comprobarBosses(double tiempoQueHaTranscurrido ){
		for (Boss b : bosses){
			if (b!=null&&b.displayed && !b.destruido) {
				if(b.lanzado) {
					boolean mataralenemigo=b.hacerMovimiento(tiempoQueHaTranscurrido );
					if (mataralenemigo)
						matarBoss(b);
					// Replaces the first hidden enemy with a new Enemigo1 launched at the boss's X
					// and excluded from the win count; if every enemy is displayed, nothing is
					// spawned.
					if(b.devolverAccion()==Boss.LANZAR_ENEMIGO){
						// SUSTITUIR EL PRIMER ENEMIGO NO VISIBLE POR UNO LANZADO POR EL BOSS
						int totalGenerados = 0;
						for (Enemigo small : enemigo) {
							if (!small.displayed) {
								Enemigo smalljavi = new Enemigo1();
								smalljavi.reiniciar();
								smalljavi.cuentaParaEstadisticas=false;
								smalljavi.lanzar(0,b.posX);
								enemigo[totalGenerados] = smalljavi;
								break;
							}
							totalGenerados++;
							if (totalGenerados >= enemigo.length) {
								totalGenerados = 0;
							}
						}
					}
					// trasLaLinea makes a crossing count only once per boss.
					if (b.posZ<0.25f) {

						if (!b.trasLaLinea) {
							enemigoPasaLaLinea(b);
							b.trasLaLinea =true;
						}

					}

				}

			}
		}
			contadorLanzarSiguienteEnemigo++;

	}

	public void mandarEnemigo(){
		lanzarEnemigo=true;
	}

	private void comprobarEnemigos(double tiempoQueHaTranscurrido ) {

			for (EnemigoGeneral eg : enemigo) {
				if (eg.displayed && !eg.destruido && eg.lanzado) {
						// MOVIMIENTO
						boolean mataralenemigo=eg.hacerMovimiento(tiempoQueHaTranscurrido);
						// COMPROBAR SI HA MATADO AL JUGADOR
						if (mataralenemigo) {
							//MATAR ENEMIGO
							matarEnemigo(eg);
						}
						
						if(eg.posZ<11.25f)
							eg.posZ=11.25f;
						
						// trasLaLinea makes a crossing count only once per enemy.
						if (eg.posZ < 0.25f) {
							if (!eg.trasLaLinea) {
								enemigoPasaLaLinea(eg);
								eg.trasLaLinea =true;
							}

						}
				}else{
					// Unlaunched enemies wait for mandarEnemigo; in tutorial 0, one enemy is
					// placed at X 4.8, Z 17 and launched, and no further ones are launched here.
					if(!eg.lanzado){
						if(!primerEnemigoTutorialLanzado&&lanzarEnemigo){
							if(!primerEnemigoTutorialLanzado){
								if(TutorialActivity.TUTORIAL_SELLECIONADO==0){
									primerEnemigoTutorialLanzado=true;
									eg.posX=4.8f;
									eg.posZ=17;
									eg.lanzar((loopStart - tiempoInicial) / 1000d);
								}
							}
						}
					}
				}
			}
			contadorLanzarSiguienteEnemigo++;


	}
	/**
	 * The shield absorbs a crossing first; at 0 shield, lives drop by vidasARestar with a floor of
	 * 0, so 2 lives minus 3 gives 0. The crossing is counted, the victory check runs and the lives
	 * display is refreshed.
	 */
	public void enemigoPasaLaLinea(EnemigoGeneral eg) {
		if (REngine.ESCUDO <=0){
			REngine.VIDAS = REngine.VIDAS - eg.vidasARestar;
			if (REngine.VIDAS < 0)
				REngine.VIDAS = 0;
		}else{
			REngine.ESCUDO--;
		}

			if(!eg.cuentaParaEstadisticas)
				contadorEnemigosARestarPuesNoPuedeGanar++;


		contadorEnemigosHanPasadoLaLinea++;
		comprobacionVictoria();
		if(onUpdateLifesTVListener!=null)
			onUpdateLifesTVListener.OnUpdateLifesTVListener();


	}
	/**
	 * Only flags the round as over and plays the sound; the summary opens later from
	 * comprobarFinalJuego.
	 */
	public void acabarJuego(boolean hasganado) {
			juegoTerminado = true;
			if(hasganado)
				CEngine.sonidoGanarRonda();
			else
				CEngine.sonidoPerderRonda();
			ResumenFinalGameActivity.hasGanado=hasganado;

	}
	/**
	 * Each aplicar call precedes the group of draws that follows it, so moving a draw call can
	 * change how it is rendered; the mana bar and magic guide appear only for tutorials other than
	 * 0.
	 */
	public void dibujarTODO() {
		// DIBUJAR PARTES FIJAS
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarBackground();
		dibujadorTutorial.aplicarMagiaProgram();
		dibujadorTutorial.dibujarEstrellaFugaz(fugaz);
		
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarPlataforma();
		dibujadorTutorial.aplicarEnemyStatusProgram();
		dibujadorTutorial.dibujarCubos(cubos);

		//DIBUJAR ENEMIGOS
		dibujadorTutorial.dibujarEnemigos(enemigo);

		dibujadorTutorial.dibujarBoss(bosses);
		dibujadorTutorial.aplicarMainProgram();

		//DIBUJAR RECOLECTORES
		dibujadorTutorial.dibujarRecogedores(recogedores);
		//DIBUJAR MONEDAS
		dibujadorTutorial.dibujarMonedas(monedas);
		//DIBUJAR PIEDRA MAGICA+
		dibujadorTutorial.dibujarMana(manas);
		if(TutorialActivity.TUTORIAL_SELLECIONADO!=0)
			dibujadorTutorial.dibujarBarraMana();
		dibujadorTutorial.dibujarEndLine();
		dibujadorTutorial.dibujarAmmo(REngine.AMMO);
		// Explosions use the magic program at graphics level 3 or higher and the main program
		// below that.
		if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3)
		   	dibujadorTutorial.aplicarMagiaProgram();
			else
		  	dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarExplosiones(explosiones);
		// Magic uses the magic program at skills level 4 or higher unless ice is active; otherwise
		// the program last applied for the explosions stays in use.
		if(CEngine.LVL_SKILLS_GRAPHICS >=4&&gm.magiaActiva!=GestorMagia.TIPO_HIELO)
			dibujadorTutorial.aplicarMagiaProgram();
		dibujadorTutorial.dibujarMagia(gm);
		if(TutorialActivity.TUTORIAL_SELLECIONADO!=0)
			dibujadorTutorial.dibujarMovimientoMagiaTuto(gm,mmt);
		dibujadorTutorial.aplicarMagiaProgram();
		dibujadorTutorial.dibujarWarningMessageLines(wm);
		dibujadorTutorial.aplicarEnemyStatusProgram();
		dibujadorTutorial.dibujarWarningMessage(wm);
		dibujadorTutorial.aplicarMainProgram();
		dibujadorTutorial.dibujarWarningMarco(wm);
	

	}
	/**
	 * Needs ammo; firing at full ammo restarts the recharge counter so the first refill waits a
	 * whole period. Launching also disables magic, and in tutorial 0 the third bomb advances the
	 * step and sends 0, a single time.
	 */
	private void lanzarCubo(float posX, float posZ) {
		if(REngine.AMMO>0){
			CEngine.sonidoLanzamientoBomba();
			if(REngine.AMMO==REngine.CUBO_MAX_AMMO)
				contadorRecuperacionAmmo=0;
			cubos[siguienteCuboALanzar].lanzarCubo(posX, posZ);
			bombsLaunched++;
			gm.isActive=false;
			siguienteCuboALanzar++;
			if (siguienteCuboALanzar >= cubos.length)
				siguienteCuboALanzar = 0;
						REngine.AMMO--;
						LOGROS_BOMBAS_LANZADAS++;
			contadorBombasTutorialLanzadas++;
			if(contadorBombasTutorialLanzadas>=3&&!primerPaso3BombasLanzadas&&TutorialActivity.TUTORIAL_SELLECIONADO==0){
				primerPaso3BombasLanzadas=true;
				siguientePaso();
				listener.onLoaded(0);
			}
		}


	}
	/**
	 * Slots are used from 5 down to 0 and then from 5 again, so a seventh bomb reuses the first
	 * explosion.
	 */
	private int contadorSiguienteExplosion = 5;

	private void activarExplosion(Cubo c) {
		// The explosion is placed 1.5 units back in X and Z from the bomb, and bosses are checked
		// before enemies.
		explosiones[contadorSiguienteExplosion].activarExplosion(c.posX-1.5f, c.posZ-1.5f);
		Log.e("COLISION","enemigo X :"+explosiones[contadorSiguienteExplosion].posX+"enemigo Z :"+explosiones[contadorSiguienteExplosion].posZ);
		colisionBossCubo(c,explosiones[contadorSiguienteExplosion]);
		colisionCuboEnemigo(c,explosiones[contadorSiguienteExplosion]);
		contadorSiguienteExplosion--;
		if(contadorSiguienteExplosion<0)
			contadorSiguienteExplosion=5;
		
	}
	// 21 LARGO
	// 12 ANCHO
	// 21 DIVIDIDO EN 100 PARTES = 0.21
	// RENDONDEAR 0.21
	// 12 DIVIDODO EN 100 PARTES = 0.12

	public void onTouch(float x, float y, int regionPulsada,	boolean hasPulsado) {

		// Input is ignored until loading ends. While magic is selected or the finger is down,
		// tutorials other than 0 move the magic point and tutorial 0 does nothing; otherwise a
		// lift launches a bomb on a 12 by 21 grid, so on a 1080x1920 screen a lift at (540, 960)
		// lands at (6, 10.5).
		if (cargado) {
			if (gm.isSelected || hasPulsado) {
				if(TutorialActivity.TUTORIAL_SELLECIONADO!=0) {
					if (hasPulsado)
						gm.isActive = true;

					// ES NECESARIO DIVIDIR LOS PIXELES ENTE LOS PIXELES DE MI
					// PANTALLA PARA SABER QUE VALOR DEVOLVER.GL UNIT
					// LO DEVUELTO HACERLO UNA REGLA DE TRES;
					x = x / CEngine.width;
					// Scales the touch to the screen fraction, then by 1.5/0.17 and 2.27/0.19: a
					// touch at the far right and bottom gives about 8.82 and 11.95.
					y = y / CEngine.height;
					x = x * 1.5f;
					y = y * 2.27f;
					x = x / 0.17f;
					y = y / 0.19f;
					Magia.posX = x;
					Magia.posZ = y;
				}
			}else{
				if (!hasPulsado) {
					lanzarCubo(x*12/CEngine.width,y*21/CEngine.height );
				}
			}
		}

	}

	/**
	 * Increments the step without notifying the listener or resetting the frame counter, unlike
	 * siguientePaso.
	 */
	public void actualizarAPaso3() {

		pasoActualTutorial++;
	}

	/**
	 * Marks each launched live enemy hidden and destroyed and runs matarEnemigo, so each still
	 * drops a coin, counts as a kill if it counts for statistics, and can end the round.
	 */
	public void matarEnemigosSiNoHanMuerto() {
		for(EnemigoGeneral eg:enemigo){
			if (eg.displayed && !eg.destruido){
				if(eg.lanzado){
					eg.displayed=false;
					eg.destruido=true;
					matarEnemigo(eg);
				}
			}
		}
	}

	public void activarMagia(int tipo) {
		gm.activar(tipo);

	}

	/**
	 * gm is null until the surface has been created.
	 */
	public void desactivarMagia() {
		if(gm!=null)
			gm.desactivar();
	}
}
