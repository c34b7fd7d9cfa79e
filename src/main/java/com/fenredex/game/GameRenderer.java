/*
 * Runs one round of the game as an OpenGL ES 2.0 renderer. cargarNivel builds each pooled object
 * for the current REngine level. Every frame, onDrawFrame draws everything, and unless PAUSADO is
 * set it also moves and checks everything inside comprobarTODO. Touches from the host either throw
 * a cube, which explodes and damages what it overlaps, or aim the active magic. Deaths, line
 * crossings and boss actions update counters that comprobacionVictoria turns into a win or a loss.
 * The host is told about these results through four listener interfaces and the static fields of
 * ResumenFinalGameActivity.
 */
package com.fenredex.game;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.Log;

import com.valtavel.cubegame.ResumenFinalGameActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.util.Cronometro;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Boss.Boss1;
import com.fenredex.game.clases.Boss.Boss2;
import com.fenredex.game.clases.Boss.Boss3;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.Enemigos.Enemigo7;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Mina;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.Nube;
import com.fenredex.game.clases.Recogedor;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.gestores.GameLevelManager;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.game.gestores.GestorOro;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	/**
	 * loopRunTime is measured from loopStart, which is taken before the sleep, so the value
	 * includes that sleep; the next frame subtracts it from the sleep target.
	 */
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;
	
	/**
	 * Static and shared by every instance. While it is set, frames are still drawn but nothing is
	 * updated, and onSurfaceCreated keeps the current level instead of rebuilding it.
	 */
	public static boolean PAUSADO = false;
	public boolean hayBoss = false;	//BOSS
	private final Context mActivityContext;
	public int siguienteCuboALanzar = 0;
	public int siguienteMonedaACoger = 0;
	public int siguienteManaACoger = 0;
	public int contadorEnemigosMuertos = 0;
	/**
	 * Launch clock for enemies: each enemy is launched once this counter reaches its
	 * contadorParaLanzarlo. Starting at -500 delays the first launches.
	 */
	public int contadorLanzarSiguienteEnemigo = -500;
	
	public static int pruebaLargura = 21;
	
	Asteroide asteroide;
	/**
	 * Pool of 20 cubes reused in ring order through siguienteCuboALanzar, so a new throw can reuse
	 * the oldest cube.
	 */
	Cubo cubos[];
	Boss bosses[];
	Enemigo enemigo[];
	Moneda monedas[];
	Mina minas[];
	Explosion explosiones[];
	Mana manas[];
	WarningMessage wm;
	
	Nube nube;
	public static boolean HAY_NUBES = false;
	
	GestorMagia gm;
	GestorOro go;
	boolean juegoTerminado = false;
	
	CoordinateHelper coordinate;
	Dibujador dibujador;
	
	
	EstrellaFugaz fugaz;
	GameLevelManager glm;
	public int goldCollected = 0;
	public int bombsLaunched = 0;
	public boolean cargado = false;
	
	private int contadorRecuperacionAmmo = 0;
	/**
	 * Wall-clock start of the round in milliseconds. tiempoPausado is the length of the most
	 * recent pause; desPausar replaces it and does not add to it.
	 */
	public static double tiempoInicial = 0;
	public static double tiempoPausado = 0;
	private boolean noAbrirMasPopUpFinal = false;
	private static double marcaTiempoaRestar = 0;
	Recogedor recogedores[];
	/**
	 * Starts at -1, so the first shield point takes RECARGA_ESCUDO + 1 checked frames and every
	 * later point takes RECARGA_ESCUDO frames.
	 */
	private int contadorEscudo = -1;  
	private boolean bossMuerto = false;
	/**
	 * Counts line crossings by boss-spawned enemies. comprobacionVictoria subtracts them because
	 * those enemies are not part of the wave total.
	 */
	private int contadorEnemigosARestarPuesNoPuedeGanar = 0;
	private int contadorEnemigosHanPasadoLaLinea = 0;
	private int contadorFinalJuego = 0;
	Vibrator v;
	
	//Cronometro
	Cronometro crono;
	
	/**
	 * Only keeps the context; the game objects are built later, in onSurfaceCreated through
	 * cargarNivel, once a GL context exists.
	 */
	public GameRenderer(final Context activityContext) {
			
		mActivityContext = activityContext;		
		
	}
	
	//Listeners
	private OnMostrarDialog3VidasListener listener;
	
	/**
	 * Each listener may stay null, and every call site checks for that. If no 3-lives listener is
	 * set, a loss ends the round at once instead of offering the dialog.
	 */
	public void setOnMostrarDialog3VidasListener(
			OnMostrarDialog3VidasListener listener) {
		this.listener = listener;
	}
	
	private OnStartActivityListener startActivityListener;
	
	public void setOnStartActivityListener(
			OnStartActivityListener startActivityListener) {
		this.startActivityListener = startActivityListener;
	}
	
	private OnCloseLoadingScreenListener onCloseLoadingScreenListenerListener;
	
	public void setOnCloseLoadingScreenListener(
			OnCloseLoadingScreenListener onCloseLoadingScreenListenerListener) {
		this.onCloseLoadingScreenListenerListener = onCloseLoadingScreenListenerListener;
	}
	
	private OnUpdateLifesTVListener onUpdateLifesTVListener;
	
	public void setOnUpdateLifesTVListener(
			OnUpdateLifesTVListener onUpdateLifesTVListener) {
		this.onUpdateLifesTVListener = onUpdateLifesTVListener;
	}
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Cleared during loading so that onTouch ignores input until the objects exist.
		cargado = false;
		GLES20.glClearColor(0f,0f,0f,0f);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		
		
		// When the surface is recreated during a pause, the level in progress is kept rather than
		// rebuilt.
		if(!PAUSADO)
			contructorComun();
		
		// The start time is reset even when the level was kept, so tiempoJuego restarts from this
		// moment.
		tiempoInicial = System.currentTimeMillis();
		
		
					
		if (onCloseLoadingScreenListenerListener != null) {
			onCloseLoadingScreenListenerListener.OnCloseLoadingScreen();
		}
		cargado = true;
		
				
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if(dibujador!=null)
		{
			dibujador.onSurfaceChanged(width, height);
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		loopStart = System.currentTimeMillis();
		// Game time in seconds. For example, 5000 ms since the start plus a last pause of 1000 ms
		// gives 6.0.
		double tiempoJuego = (loopStart - tiempoInicial + tiempoPausado)	/ 1000;
		
		// Limita el bucle a un frame cada 16 ms
		try {
			// Sleeps for the frame budget minus the previous loopRunTime. With a budget of 16 and
			// a previous value of 5, it sleeps 11 ms; when the previous value reaches the budget,
			// it does not sleep.
			if (loopRunTime < REngine.GAME_THREAD_FPS_SLEEP) {
				Thread.sleep(REngine.GAME_THREAD_FPS_SLEEP - loopRunTime);
			}
		} catch (InterruptedException e) {
		}
		
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// Drawing happens every frame so that a paused scene stays visible; only the logic below
		// stops while paused.
		dibujarTODO();
		
		if(!PAUSADO)
			comprobarTODO(tiempoJuego);
		
		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;
	}

	//PAUSANDO
	public void pausar()
	{
		// Records when the pause began so that desPausar can compute its length.
		PAUSADO = true;
		marcaTiempoaRestar = System.currentTimeMillis();
	}
	
	public void desPausar()
	{
		PAUSADO = false;
		// Stores only the length of this pause in milliseconds. onDrawFrame adds it to the game
		// time.
		tiempoPausado = (System.currentTimeMillis()	- marcaTiempoaRestar);
	}
	
	/**
	 * Only type-7 enemies are told how long the pause lasted, in seconds, through
	 * aumentarTiempoARestar. It must run after desPausar, because desPausar is what sets
	 * tiempoPausado.
	 */
	public void desPausarEnemigos()
	{
		if(enemigo!=null)
		{
			EnemigoGeneral eg = null;
			for(int i = 0, tama = enemigo.length; i < tama;i++)
			{
				eg = enemigo[i];
				if(eg.esEnemigo)
				{
					if(eg.tipo == 7)
					{
						Enemigo7 ene7temp = (Enemigo7)eg; 
						ene7temp.aumentarTiempoARestar(tiempoPausado/1000);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Creates each helper only if it is missing, so the same helpers are reused across levels.
	 * These must exist before cargarNivel organizes enemies and bosses, because glm supplies both
	 * the enemies and the boss randomness.
	 */
	private void comprobacionesObjetosNullAntesDeInicializar()
	{
		if(crono == null)
			crono = new Cronometro();
		
		if(coordinate == null)
			coordinate = new CoordinateHelper();
		
		if(fugaz == null)
			fugaz = new EstrellaFugaz();
		
		if(glm == null)
			glm = new GameLevelManager(mActivityContext);
		
		if(v == null)
			v = (Vibrator) mActivityContext.getSystemService(Context.VIBRATOR_SERVICE);
		
		if(gm == null)
			gm = new GestorMagia();
		
		if(go == null)
			go = new GestorOro();
		
		if(wm == null)
			wm = new WarningMessage();
		
		if(nube == null)
			nube = new Nube();
		
	}
	
	/**
	 * Runs after the boss and enemy arrays exist, because the drawer receives them on
	 * construction. Since it is created only once, later levels reach it through
	 * cargarEnemigosNoCargados.
	 */
	private void comprobacionesObjetosNullDespuesDeInicializar()
	{
		if(dibujador == null)
			dibujador = new Dibujador(mActivityContext, gm, bosses, enemigo);
		
		if(asteroide == null)
			asteroide = new Asteroide();
		
	}
	
	private boolean deboCargarEnemigosEnOnResume = false;
	
	public void contructorComun()
	{
		cargarNivel();
	}
	
	/**
	 * Order matters: the REngine level values are loaded first, then the helpers are created, then
	 * enemies are organized, then the bosses are chosen before the enemy array is fetched.
	 * Counters are reset through go, and the drawer is created last.
	 */
	public void cargarNivel()
	{
		REngine.cargarValoresEnFuncionDelNivel();
		comprobacionesObjetosNullAntesDeInicializar();
		
		glm.organizarEnemigosEnFuncionDelNivel();
		
		gm.reiniciarMana();
		wm.reiniciar();
		
		inicializarBosses();
		
		inicializarEnemigos();
		
		// Every enemy slot from glm is reset without a null check, so inicializarEnemigos must
		// return a fully filled array.
		for(Enemigo ene:enemigo)
			ene.reiniciar();
		
		for(Boss bo:bosses)
		{
			if(bo!=null)
				bo.reiniciar();
		}
		
		
		// Restarts tiempoInicial and clears tiempoPausado, so game time starts from zero for the
		// new level.
		inicializarVariablesAValoresIniciales();
		inicializarCubos();
		inicializarRecogedores();
		inicializarMonedas();
		inicializarMana();
		inicializarMinas();
		inicializarExplosiones();
		
		reiniciarLogros();
		
		
		comprobacionesObjetosNullDespuesDeInicializar();
		
		
		// Lets the host refresh its lives display once the level values are loaded.
		if(onUpdateLifesTVListener!=null) onUpdateLifesTVListener.OnUpdateLifesTVListener();
	}
	
	/**
	 * Runs only after acabarJuego has set the flag. It gives the drawer the current enemy and boss
	 * arrays, loads their models, and then clears the flag.
	 */
	public void cargarEnemigosNoCargados()
	{
		if(dibujador!=null && deboCargarEnemigosEnOnResume)
		{
			Log.e("PASAPORAQUI","cargandoEnemigosNoCargados");
			dibujador.comprobacionEnemigosBossOptimizacion(enemigo,bosses);
			dibujador.cargarModelosBossesYEnemigos(mActivityContext);
			deboCargarEnemigosEnOnResume = false;
		}
	}
	
	
	
	/**
	 * Sets the flag at every level that is a multiple of 15, and above 45 also at every multiple
	 * of 5. For example, level 50 gets a boss and level 20 does not. This method never clears the
	 * flag.
	 */
	private void comprobarSiHayBoss()
	{
		
		if(REngine.NIVEL_ESCENARIO % 15 == 0)
		{
			hayBoss = true;
		}
		
		if(REngine.NIVEL_ESCENARIO > 45)
		{
			//Despues del ultimo nivel se pone un boss cada 5 niveles
			if(REngine.NIVEL_ESCENARIO % 5 == 0)
			{
				hayBoss = true;
			}
		}
	}
	/**
	 * Static achievement counters that persist across instances. reiniciarLogros clears all of
	 * them except the two CONSEGUIDO counters.
	 */
	public static int LOGROS_ENEMIGOS_MUERTOS = 0,LOGROS_BOMBAS_LANZADAS = 0,LOGROS_ENEMIGOS_TIPO_1 = 0,LOGROS_ENEMIGOS_TIPO_2 = 0,LOGROS_ENEMIGOS_TIPO_3 = 0,LOGROS_ENEMIGOS_TIPO_4 = 0,LOGROS_ENEMIGOS_TIPO_5 = 0,LOGROS_ENEMIGOS_TIPO_6 = 0,
			LOGROS_ENEMIGOS_TIPO_7 = 0,LOGROS_BOSS_1 = 0,LOGROS_BOSS_2 = 0,LOGROS_BOSS_3 = 0,LOGROS_BOSSES_TOTALES = 0,LOGROS_GANANCIA_ORO = 0,
			LOGROS_GANANCIA_MANA = 0,LOGROS_ENEMIGOS_ELECTRIFICADOS = 0,
			LOGROS_ENEMIGOS_QUEMADOS = 0,LOGROS_ENEMIGOS_CONGELADOS = 0,LOGROS_ENEMIGOS_EMPUJADOS = 0,
			LOGROS_ENEMIGOS_MAGIA_TOTALES = 0,LOGROS_TERMINAR_JUEGO_UNA_VIDA = 0,LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0,
			LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0,LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0,LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0,
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0, LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0,
			LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0, LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
		//Reiniciar variables a 0 que usaremos en los logros
	public void reiniciarLogros()
	{
	
			LOGROS_ENEMIGOS_MUERTOS = 0;LOGROS_BOMBAS_LANZADAS = 0;LOGROS_ENEMIGOS_TIPO_1 = 0;LOGROS_ENEMIGOS_TIPO_2 = 0;LOGROS_ENEMIGOS_TIPO_3 = 0;
			LOGROS_ENEMIGOS_TIPO_4 = 0;LOGROS_ENEMIGOS_TIPO_5 = 0;LOGROS_ENEMIGOS_TIPO_6 = 0;
			LOGROS_ENEMIGOS_TIPO_7 = 0;
			LOGROS_BOSS_1 = 0;
			LOGROS_BOSS_2 = 0;
			LOGROS_BOSS_3 = 0;
			LOGROS_BOSSES_TOTALES = 0;
			LOGROS_GANANCIA_ORO = 0;
			LOGROS_GANANCIA_MANA = 0;
			LOGROS_ENEMIGOS_ELECTRIFICADOS = 0;
			LOGROS_ENEMIGOS_QUEMADOS = 0;
			LOGROS_ENEMIGOS_CONGELADOS = 0;
			LOGROS_ENEMIGOS_EMPUJADOS = 0;
			LOGROS_ENEMIGOS_MAGIA_TOTALES = 0;
			LOGROS_TERMINAR_JUEGO_UNA_VIDA = 0;
			LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ = 0;
			LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ = 0;
			LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA = 0;
			LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS = 0;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
	}
	/**
	 * Restores every per-round counter, including the enemy launch clock at -500 and the round
	 * start time.
	 */
	private void inicializarVariablesAValoresIniciales()
	{
		siguienteCuboALanzar = 0;
		contadorEnemigosMuertos = 0;
		goldCollected = 0;
		go.contadorDineroGanadoEnRonda = 0;
		bombsLaunched = 0;
		contadorEnemigosHanPasadoLaLinea = 0;
		contadorEnemigosARestarPuesNoPuedeGanar = 0;
		juegoTerminado = false;
		noAbrirMasPopUpFinal = false;
		bossMuerto = false;
		siguienteCuboALanzar = 0;
		siguienteMonedaACoger = 0;
		siguienteManaACoger = 0;
		contadorLanzarSiguienteEnemigo = -500;
		tiempoPausado = 0;
		contadorFinalJuego = 0;
		tiempoInicial = System.currentTimeMillis();
	}
	
	/**
	 * Each pool is sized from the REngine totals, and the drop ring indices wrap at those same
	 * totals.
	 */
	private void inicializarMinas()
	{
		minas = new Mina[REngine.TOTAL_MINAS];
		for(int i = 0; i < REngine.TOTAL_MINAS;i++)
		{
			if(minas[i] == null)
				minas[i] = new Mina();
		}
	}
	
	private void inicializarMana()
	{
		manas = new Mana[REngine.TOTAL_MANA];
		for(int i = 0; i < REngine.TOTAL_MANA;i++)
		{
			if(manas[i] == null)
				manas[i] = new Mana();
		}
	}
	
	private void inicializarMonedas()
	{
		monedas = new Moneda[REngine.TOTAL_MONEDAS];
		for(int i = 0; i < REngine.TOTAL_MONEDAS;i++)
		{
			if(monedas[i] == null)
				monedas[i] = new Moneda();
		}
		
		
	}
	
	private void inicializarExplosiones()
	{
		// Six explosion slots, which match the 5-down-to-0 ring in activarExplosion.
		explosiones = new Explosion[6];
		for(int i = 0; i < 6;i++)
		{
			if(explosiones[i] == null)
				explosiones[i] = new Explosion();
		}
	}
	
	private void inicializarRecogedores()
	{
		// Collectors with an index below the gold count are built with type 0 (coins) and the rest
		// with type 1 (mana). For example, 2 gold and 1 mana collector gives indices 0 and 1 for
		// coins and index 2 for mana.
		int total = REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO+REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA;
		recogedores = new Recogedor[total];
		for(int i = 0;i<total;i++)
		{
			if(recogedores[i] == null)
			{
				//SI ES MENOR QUE  REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO SERA DE ORO
				 
				if(i < REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO)
					recogedores[i] = new Recogedor(i, 0,0);
				else recogedores[i] = new Recogedor(i, 0,1);
					
			}
		}
		
	}
	
	private void inicializarCubos()
	{
		cubos = new Cubo[20];
		for(int i = 0;i<cubos.length;i++)
		{
			if(cubos[i] == null)
				cubos[i] = new Cubo();
		}
	}
	
	/**
	 * The array always has one slot, which stays null when there is no boss. Levels 15, 30 and 45
	 * get fixed bosses; any other boss level picks one of the three through glm.random.
	 */
	private void inicializarBosses()
	{
		bosses = new Boss[1];
		comprobarSiHayBoss();
		
		if(hayBoss)
		{
			//Randomizacion del boss en funcion del nivel actual, hay ciertos bosses que estan relacionados con el nivel
			
			if (REngine.NIVEL_ESCENARIO == 15)// Boss 1 nivel 15
				bosses[0] = new Boss1();
			else if (REngine.NIVEL_ESCENARIO == 30)// Boss
				bosses[0] = new Boss2();
			else if (REngine.NIVEL_ESCENARIO == 45)// Boss
				bosses[0] = new Boss3();
			else {
				// nextInt(3) returns only 0, 1 or 2, so the switch always fills the slot.
				int random = glm.random.nextInt(3);
				switch (random) {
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
				bosses[0].reiniciar();
			}
			
		}
	}
	
	private void inicializarEnemigos()
	{
		// The enemy array comes entirely from glm; its length is the wave total that
		// comprobacionVictoria compares against.
		enemigo = glm.inicializarEnemigos();
	}
	
	
	private void comprobarTODO(final double tiempo)
	{		
		// Holds the renderer's lock, so anadir3Vidas, which is synchronized on the same object,
		// cannot run in the middle of an update.
		synchronized(this){
			comprobarCubos();
		
			comprobarEnemigos(tiempo);
			
			comprobarBosses(tiempo);
			
			comprobarRecogedores();
			
			comprobarMagia();
			
			comprobarMina();
			
			comprobarExplosiones();
			
			comprobarEscudos();
			
			comprobarRecuperacionAmmo();
			
			// The boss is launched only after the warning message finishes moving, which
			// comprobacionVictoria starts once the wave is cleared.
			if(wm.hacerMovmiento())
			{
				if(hayBoss)
					if(!bosses[0].lanzado)
						bosses[0].lanzar((loopStart - tiempoInicial)	/ 1000);
			}
						
			fugaz.mover();
			asteroide.mover();
			nube.mover();
			
			comprobarFinalJuego();

		
		}
		
	}
	
	/**
	 * One ammo point is added every CUBO_RECHARGE_AMMO + 1 frames, up to CUBO_MAX_AMMO. For
	 * example, with a recharge value of 60, a point is added every 61 frames.
	 */
	private void comprobarRecuperacionAmmo()
	{
		contadorRecuperacionAmmo++;
		if(contadorRecuperacionAmmo > REngine.CUBO_RECHARGE_AMMO)
		{
			contadorRecuperacionAmmo = 0;
			if(REngine.AMMO < REngine.CUBO_MAX_AMMO)
				REngine.AMMO++;
		}
		
	}
	
	/**
	 * Waits 300 checked frames after the round ends before publishing the summary.
	 * noAbrirMasPopUpFinal makes sure the summary activity is requested only once.
	 */
	private void comprobarFinalJuego()
	{
		if(juegoTerminado)
		{
			contadorFinalJuego++;
			if(contadorFinalJuego > 300)
			{
				if(!noAbrirMasPopUpFinal)
				{
					// go counts the collected coins and the automatic-gold skill alike.
					goldCollected = go.contadorDineroGanadoEnRonda;
					LOGROS_GANANCIA_ORO = goldCollected;
					ResumenFinalGameActivity.lifeLefts = REngine.VIDAS;
					ResumenFinalGameActivity.goldCcllected = goldCollected;
					ResumenFinalGameActivity.bombsLaunched = bombsLaunched;
					ResumenFinalGameActivity.enemiesKilled = contadorEnemigosMuertos;
					if(startActivityListener!=null) startActivityListener.onStartActivity();
					noAbrirMasPopUpFinal = true;
					if(REngine.VIDAS == 1)
						LOGROS_TERMINAR_JUEGO_UNA_VIDA++;
				}
			}
		}
	}
	
	/**
	 * Shield regeneration runs only when that upgrade level is above 1. The lives display is
	 * refreshed only when a point is actually added.
	 */
	private void comprobarEscudos()
	{
		if(REngine.LVL_VIDAS_RECUPERACION_ESCUDO > 1)
		{
			contadorEscudo++;
			if(contadorEscudo >= REngine.RECARGA_ESCUDO)
			{
				contadorEscudo = 0;
				if(REngine.ESCUDO < REngine.MAXIMO_ESCUDO)
				{
					REngine.ESCUDO++;
					if(onUpdateLifesTVListener!=null)
						onUpdateLifesTVListener.OnUpdateLifesTVListener();
				}
			}
		}
		
	}
	/**
	 * A collector only moves and applies its skills while displayed. It looks for a new target
	 * only while it is unlocked.
	 */
	private void comprobarRecogedores()
	{
		for(Recogedor re : recogedores)
		{
			if(re.displayed)
			{
				re.calcularPosX();
				re.calcularPosZ();
				re.aumentarAngulo();
				re.comprobacionSkills(gm, go);
				if(!re.locked)
				{
					switch(re.tipo)
					{
						case 0://MONEDA
							// Reaching the pickup step collects the assigned drop and credits it
							// once; advancing pasoActual stops this block from running again for
							// the same drop.
							if(re.pasoActual == Recogedor.IR_RECOGER_MONEDA)
							{
								re.pasoActual++;
								//suma asi puede comprobar el siguiente paso
								CEngine.sonidoMoneda();
								
								// Coin collection is index-checked against the pool; the gold is
								// credited either way.
								if(re.dropAsignado < monedas.length)
									monedas[re.dropAsignado].cogerMoneda();
								go.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA);
								goldCollected += REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA;
							}
							// Claims the first displayed coin that no other collector holds, and
							// locks both the coin and the collector so that two collectors never
							// chase the same drop.
							for(int i = 0; i<monedas.length;i++)
							{
								if(monedas[i]!= null)
								{
									if(!monedas[i].isLocked)
									{
										if(monedas[i].displayed)
										{
											monedas[i].lockear();
											re.lockear(monedas[i].posX, monedas[i].posZ, i);
											break;
										}
									}
								}
							}
							
							break;
						case 1://MANA
							if(re.pasoActual == Recogedor.IR_RECOGER_MONEDA)
							{
								re.pasoActual++;
								//suma asi puede comprobar el siguiente paso
								manas[re.dropAsignado].cogerMana();
								gm.darMana();
							}
							for(int i = 0; i<manas.length;i++)
							{
								if(!manas[i].isLocked)
								{
									if(manas[i].displayed)
									{
										manas[i].lockear();
										re.lockear(manas[i].posX, manas[i].posZ, i);
										break;
									}
								}
							}
							break;
					}
				}
				
			}
		}
		
	}
	
	/**
	 * Collisions are tested only while the magic is active. Otherwise, infinite mana mode refills
	 * mana every frame.
	 */
	private void comprobarMagia()
	{
		if(gm.isActive)
		{
			gm.realizarAccion();
			//colision
			colisionMagiaEnemigo();
			colisionMagiaBoss();
		}else
		{
			if(GestorMagia.MANA_INFINITO)
				gm.aumentarMana(REngine.MANA_AUMENTADO_EN_PLANETA_MANA_INFINITO);
		}
	}
	
	private void comprobarMina()
	{
		//por el momento no se usa
	}
	
	private void comprobarExplosiones()
	{
		for(Explosion ex : explosiones)
		{
			if(ex.displayed)
			{
				ex.mover();
			}
		}
	}
	
	/**
	 * A thrown cube moves until posY turns positive, which means it has landed. It then hides and
	 * triggers an explosion.
	 */
	private void comprobarCubos()
	{
		if(cubos!= null)
		{
			for(Cubo c:cubos)
			{
				if(c.displayed)
				{
					c.calcularPosY();
					c.calcularPosZ();
					c.aumentarAngulo();
					if(c.posY > 0)
					{
						c.displayed = false;
						activarExplosion(c);
					}
				}
					
			}
		}
	}
	
	/**
	 * A loss is checked first and returns immediately. A dead boss asks for a win, but the wave
	 * check still runs afterward; repeated calls do nothing because intentarAcabarJuego ignores
	 * calls once juegoTerminado is set.
	 */
	private void comprobacionVictoria()
	{
		if(!juegoTerminado)
		{
			if(REngine.VIDAS <= 0)
			{
				intentarAcabarJuego(false);
				return;
			}
			if(bossMuerto)
			{
				intentarAcabarJuego(true);
			}
			// The wave is over when every enemy is dead, or when kills plus line crossings, minus
			// crossings by boss-spawned enemies, reach the total. For example, 20 enemies with 15
			// kills and 6 crossings, 1 of them boss-spawned, gives 15 + 6 - 1 = 20.
			if(contadorEnemigosMuertos >= enemigo.length || 
					(contadorEnemigosMuertos + contadorEnemigosHanPasadoLaLinea
							-contadorEnemigosARestarPuesNoPuedeGanar) >= enemigo.length )
			{
				// On a boss level, a cleared wave first shows the warning and returns; the round
				// can only be won once the boss has been launched.
				if(hayBoss && bosses[0]!=null )
				{
					if(!bosses[0].lanzado)
					{
						//empezar el movimiento del warning
						wm.mostar();
						return;
					}
					intentarAcabarJuego(true);
					return;
				}
				intentarAcabarJuego(true);
			}
		}
		
	}
	
	/**
	 * Only enemies at posZ 0.25 or beyond drop anything, which is the same threshold used for
	 * crossing the line.
	 */
	private void dropear(EnemigoGeneral enemigo0)
	{
		//POSICION PARA DROPEAR REQUIERE ENEMIGO0 POS > 0.25f;
		if(enemigo0.posZ >= 0.25f)
		{
			int porcentajeDrop = CEngine.random.nextInt(100);
			
			int tipoDrop = -1;
			// The roll is 0 to 99: 85 or above gives mana (15 values), 70 or below gives a coin
			// (71 values), and 71 to 84 gives nothing.
			if(porcentajeDrop >= 85)//15% MANA 
				tipoDrop = REngine.DROP_TYPE_MANA;
			else if(porcentajeDrop <= 70)
				tipoDrop = REngine.DROP_TYPE_MONEDA;
			
			switch(tipoDrop)
			{
			case REngine.DROP_TYPE_MONEDA:
				dropearMoneda(enemigo0);
				break;
			case REngine.DROP_TYPE_MANA:
				//NIVEL A PARTIR DEL CUAL SE PUEDE DROPEAR mana
				if(CEngine.LEVEL_MAXIMO_ALCANZADO > 6)
					dropearMana(enemigo0);
				break;
			}
		}
	}
	
	/**
	 * Ring buffer: the next slot is overwritten even if its coin is still on screen, and the index
	 * wraps at TOTAL_MONEDAS.
	 */
	private void dropearMoneda(EnemigoGeneral enemigo0)
	{
		monedas[siguienteMonedaACoger].ponerMoneda(enemigo0);
		siguienteMonedaACoger++;
		if(siguienteMonedaACoger >= REngine.TOTAL_MONEDAS)
			siguienteMonedaACoger = 0;
	}
	
	private void dropearMana(EnemigoGeneral enemigo0)
	{
		manas[siguienteManaACoger].ponerMana(enemigo0);
		siguienteManaACoger++;
		if(siguienteManaACoger >= REngine.TOTAL_MANA)
			siguienteManaACoger = 0;
	}
	
	private void colisionMagiaBoss()
	{
		for(Boss bo:bosses)
		{
			if(bo!=null)
			{
				if(bo.displayed)
				{
					if(!bo.destruido)
					{
						if(colisionMagia(bo, bo.OFFSET_WIDTHCOLISION, bo.OFFSET_HEIGHTCOLISION))
						{
							if(gm.aplicarMagia(bo))
							{
								matarBoss(bo);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * golpeados counts the enemies hit in this single frame, which feeds the 11-at-once magic
	 * achievement.
	 */
	private void colisionMagiaEnemigo()
	{
		int golpeados = 0;
		for(EnemigoGeneral eg : enemigo)
		{
			if(eg.displayed)
			{
				if(!eg.destruido)
				{
					if(colisionMagia(eg, eg.OFFSET_WIDTHCOLISION, eg.OFFSET_HEIGHTCOLISION))
					{
						golpeados++;
						boolean matado = gm.aplicarMagia(eg);
						// The ice and wind achievements count each enemy at most once, because the
						// per-enemy flag is cleared on the first hit.
						switch(gm.magiaActiva)
						{
						case GestorMagia.TIPO_HIELO:
							if(eg.cuentaParaLogroHielo)
							{
								LOGROS_ENEMIGOS_CONGELADOS++;
								eg.cuentaParaLogroHielo = false;
							}
							break;
						case GestorMagia.TIPO_VIENTO:
							if(eg.cuentaParaLogroViento)
							{
								LOGROS_ENEMIGOS_EMPUJADOS++;
								eg.cuentaParaLogroViento = false;
							}
							break;
						}
						if(matado)
						{
							matarEnemigo(eg);
							LOGROS_ENEMIGOS_MAGIA_TOTALES++;
							switch(gm.magiaActiva)
							{
							case GestorMagia.TIPO_RAYO:
								LOGROS_ENEMIGOS_ELECTRIFICADOS++;
								break;
							case GestorMagia.TIPO_FUEGO:
								LOGROS_ENEMIGOS_QUEMADOS++;
								break;
							}
						}
					}
				}
			}
		}
		if(golpeados >= 11)
		{
			LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA++;
		}
	}
	
	/**
	 * Setting bossMuerto before matarEnemigo lets the victory check inside it see the dead boss.
	 */
	private void matarBoss(Boss bo)
	{
		bossMuerto = true;
		matarEnemigo(bo);
	}
	
	/**
	 * Drops are rolled before the counters are updated.
	 */
	private void matarEnemigo(EnemigoGeneral eg)
	{
		CEngine.sonidoMuerteEnemigo();
		dropear(eg);
		// Only enemies that count toward the wave increase contadorEnemigosMuertos and trigger a
		// victory check; boss-spawned enemies feed their own achievement instead.
		if(eg.cuentaParaEstadisticas){
			contadorEnemigosMuertos++;
			comprobacionVictoria();
		}else LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS++;
		
		LOGROS_ENEMIGOS_MUERTOS++;
		
		// Enemies are tallied by types 1 to 7; bosses are tallied by types 0, 1 and 2 and also by
		// the total.
		if(eg.esEnemigo)
		{
			switch(eg.tipo)
			{
			case 1:
				LOGROS_ENEMIGOS_TIPO_1++;
				break;
			case 2:
				LOGROS_ENEMIGOS_TIPO_2++;
				break;
			case 3:
				LOGROS_ENEMIGOS_TIPO_3++;
				break;
			case 4:
				LOGROS_ENEMIGOS_TIPO_4++;
				break;
			case 5:
				LOGROS_ENEMIGOS_TIPO_5++;
				break;
			case 6:
				LOGROS_ENEMIGOS_TIPO_6++;
				break;
			case 7:
				LOGROS_ENEMIGOS_TIPO_7++;
				break;
			}
		}else
		{
			switch(eg.tipo)
			{
			case 0:
				LOGROS_BOSS_1++;
				break;
			case 1:
				LOGROS_BOSS_2++;
				break;
			case 2:
				LOGROS_BOSS_3++;
				break;
			}
			LOGROS_BOSSES_TOTALES++;
		}
			
	}
	
	/**
	 * Same cube effects as on enemies. A red cube (type 2) starts damage over time at
	 * round(danoCubo × CUBO_ROJO_PORCENTAJE_DANO); a blue cube (type 3) restores mana for each
	 * target hit.
	 */
	private void colisionBossCubo(Cubo c, Explosion ex)
	{
		for(Boss bo:bosses)
		{
			if(bo!=null)
			{
				if(bo.displayed)
				{
					if(!bo.destruido)
					{
						if(colisionExplosion(ex, bo, bo.OFFSET_WIDTHCOLISION, bo.OFFSET_HEIGHTCOLISION))
						{
							switch(c.tipo)
							{
							case 2:
								bo.activarDOT(Math.round(c.danoCubo*REngine.CUBO_ROJO_PORCENTAJE_DANO), 4);
								break;
							case 3:
								gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
								break;
							}
							if(bo.golpear(c.danoCubo))
							{
								matarBoss(bo);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Treats the magic point as a 4 × 4 square and tests it for overlap against the target's
	 * collision box, shifted by the given offsets. The target's posZ is compared with the magic Y
	 * coordinate.
	 */
	private boolean colisionMagia(EnemigoGeneral enemigo0, float offsetX, float offsetY)
	{
		if(Magia.colisionMagiaposX + 4>= enemigo0.posX+offsetX && Magia.colisionMagiaposX <= enemigo0.posX+offsetX+enemigo0.WIDTHCOLISION && 
		Magia.colisionMagiaposY + 4>= enemigo0.posZ+offsetY && Magia.colisionMagiaposY <= enemigo0.posZ+offsetY+enemigo0.HEIGHTCOLISION)
		{
			return true;
		}else return false;
	}
	
	/**
	 * Axis-aligned overlap test: the explosion box of Explosion.WIDTH by Explosion.HEIGHT against
	 * the target's shifted box. Touching edges count as a hit.
	 */
	private boolean colisionExplosion(Explosion ex, EnemigoGeneral enemigo0, float offsetX, float offsetY)
	{
		if(ex.posX + Explosion.WIDTH >= enemigo0.posX+offsetX && ex.posX <= enemigo0.posX+offsetX +enemigo0.WIDTHCOLISION && 
		ex.posZ + Explosion.HEIGHT >= enemigo0.posZ+offsetY && ex.posZ <= enemigo0.posZ +offsetY + enemigo0.HEIGHTCOLISION)
		{
			return true;
		}else return false;
	}
	
	private boolean colisionExplosion(Explosion ex, EnemigoGeneral enemigo0)
	{
		return colisionExplosion(ex, enemigo0, enemigo0.OFFSET_WIDTHCOLISION, enemigo0.OFFSET_HEIGHTCOLISION);
	}
	
	/**
	 * Only launched, visible, living enemies can be hit. A blue cube adds mana once for each enemy
	 * hit, so hitting 3 enemies adds the mana 3 times.
	 */
	private void colisionCuboEnemigo(Cubo c, Explosion ex)
	{
		CEngine.sonidoExplosionBomba();
		int golpeados = 0;
		boolean hitted = false;
		for(EnemigoGeneral eg : enemigo)
		{
			//comprobar si el cubo golpeo a un enemigo
			if(eg.displayed)
			{
				if(eg.lanzado)
				{
					if(!eg.destruido)
					{
						//comprobar posicion con la explosion
						if(colisionExplosion(ex, eg))
						{
							hitted = true;
							golpeados++;
							switch(c.tipo)
							{
							case 2:
								eg.activarDOT(Math.round(c.danoCubo*REngine.CUBO_ROJO_PORCENTAJE_DANO), 4);
								break;
							case 3:
								gm.aumentarMana(REngine.CUBO_AZUl_MANA_RECUPERADO);
								break;
							}
							if(eg.golpear(c.danoCubo))
							{
								matarEnemigo(eg);
							}
						}
					}
				}
			}
		}
		// A throw that hits anything extends both streaks; a miss resets both. Once a streak
		// reaches its goal, every further hit increments the matching achievement, so 31 straight
		// hits give CONSEGUIDO_30 a value of 2.
		if(hitted)
		{
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
			if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 >= 30)
			{
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30++;
			}
			if(LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 >= 60)
			{
				LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60++;
			}
		}else
		{
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30 = 0;
			LOGROS_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60 = 0;
		}
		if(golpeados >= 5)
		{
			LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ++;
			if(golpeados >= 7)
			{
				LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ++;
			}
		}
		
	}
	
	private void colisionMinaEnemigo(Mina mi)
	{
		for(EnemigoGeneral eg : enemigo)
		{
			if(eg.displayed)
			{
				if(!eg.destruido)
				{
					//comprobar posicion con la mina
					if((eg.posX/2 < mi.posX+1.5f && eg.posX/2 >= mi.posX-1.5f)
						&& (eg.posZ/2 < mi.posZ+1.5f && eg.posZ/2 >= mi.posZ-1.5f))
					{
						//colision
						mi.explotar();
						if(eg.golpear(REngine.ATAQUE_MINA))
						{
							//enemigo muerto
							matarEnemigo(eg);
						}
					}
				}
				
			}
		}
	}
	
	private void colisionMinaBoss(Mina mi)
	{
		
	}
	
	/**
	 * A boss moves only after it has been launched. If hacerMovimiento returns true, the boss is
	 * killed.
	 */
	private void comprobarBosses(double tiempoJuego)
	{
		boolean seHaMovido = false;
		for(Boss b:bosses)
		{
			if(b!=null)
			{
				if(b.displayed && !b.destruido)
				{
					if(b.lanzado)
					{
						seHaMovido = b.hacerMovimiento(tiempoJuego);
						if(seHaMovido)
						{
							matarBoss(b);
						}
						// The spawned Enemigo1 replaces the first slot that is not displayed,
						// starting at the boss's posX. If no slot is free, nothing is spawned.
						if(b.devolverAccion() == Boss.LANZAR_ENEMIGO)
						{
							//Crear un enemigo nuevo en el primer hueco libre
							int contadorFinal = 0;
							for(Enemigo ene : enemigo )
							{
								if(!ene.displayed)
								{
									Enemigo nuevoEnemigo = new Enemigo1();
									nuevoEnemigo.reiniciar();
									nuevoEnemigo.cuentaParaEstadisticas = false;
									nuevoEnemigo.lanzar(0, b.posX);
									enemigo[contadorFinal] = nuevoEnemigo;
									break;
								}
								contadorFinal++;
								if(contadorFinal >= enemigo.length)
									break;
							}
						}
						
						// As with enemies, trasLaLinea makes sure crossing the line costs lives or
						// shield only once.
						if(b.posZ < 0.25f)
						{
							if(!b.trasLaLinea)
							{
								enemigoPasaLaLinea(b);
								b.trasLaLinea = true;
							}
						}
						
					}
					
				}
			}
			
		}
		// The launch clock is also advanced in comprobarEnemigos, so it gains 2 per checked frame.
		// From -500, an enemy with contadorParaLanzarlo 0 launches after about 250 frames.
		contadorLanzarSiguienteEnemigo++;
	}
	
	private void comprobarEnemigos(double tiempoJuego)
	{
		boolean seHaMovido = false;
		for(EnemigoGeneral e:enemigo)
		{
			if(e!=null)
			{
				if(e.displayed && !e.destruido && e.lanzado)
				{
					// A true result from hacerMovimiento kills the enemy and is counted as a
					// burned enemy.
					seHaMovido= e.hacerMovimiento(tiempoJuego);
					if(seHaMovido)
					{
						matarEnemigo(e);
						LOGROS_ENEMIGOS_QUEMADOS++;
					}
					if(e.posZ < 0.25f)
					{
						if(!e.trasLaLinea)
						{
							enemigoPasaLaLinea(e);
							e.trasLaLinea = true;
						}
					}
					
				}else if(!e.lanzado)
				{
					// An enemy that has not been launched yet starts at the current game time once
					// the launch clock reaches its threshold.
					if(e.contadorParaLanzarlo <= contadorLanzarSiguienteEnemigo)
					{
						e.lanzar((loopStart - tiempoInicial)	/ 1000);
					}
				}
				
			}
		}
		contadorLanzarSiguienteEnemigo++;
	}
	
	public void enemigoPasaLaLinea(EnemigoGeneral enemigo0)
	{
		// A shield point absorbs the whole crossing whatever vidasARestar is; without a shield,
		// lives drop by vidasARestar and are clamped at 0.
		if(REngine.ESCUDO <= 0)
		{
			REngine.VIDAS -= enemigo0.vidasARestar;
			if(REngine.VIDAS < 0)
				REngine.VIDAS = 0;
		}else
		{
			REngine.ESCUDO--;
		}
		
		if(!enemigo0.cuentaParaEstadisticas)
		{
			contadorEnemigosARestarPuesNoPuedeGanar++;
		}
		contadorEnemigosHanPasadoLaLinea++;
		// Runs before the vibration so that the check below sees a just-ended round. In that case
		// it skips this 200 ms buzz, because acabarJuego has already vibrated.
		comprobacionVictoria();
		if(onUpdateLifesTVListener!=null)
			onUpdateLifesTVListener.OnUpdateLifesTVListener();
		if(v.hasVibrator())
			if(CEngine.VIBRATE_ACTIVATED && !juegoTerminado)
				v.vibrate(200);
		
	}
	
	/**
	 * Synchronized with the update loop. After 3 lives are added, the victory check can no longer
	 * report a loss, and the host resumes play.
	 */
	public synchronized void anadir3Vidas()
	{
		REngine.VIDAS+=3;
		comprobacionVictoria();
	}
	
	/**
	 * A loss with a listener only pauses the game and asks the host to offer extra lives; the
	 * round stays open until acabarJuego runs.
	 */
	public void intentarAcabarJuego(boolean hasGanado)
	{
		//SI HA PERDIDO SE LE DEJA UNA OPCION PARA SEGUIR JUGANDO
		if(!juegoTerminado)
		{
			if(!hasGanado)
			{
				if(listener!=null)
				{
					pausar();
					listener.OnMostrarDialog3VidasListener();
				}
				else 
					acabarJuego(hasGanado);
			}else
				acabarJuego(hasGanado);
		}
		
	}
	
	public void acabarJuego(boolean hasGanado)
	{
		// Setting this flag starts the countdown in comprobarFinalJuego and blocks any further end
		// attempts.
		juegoTerminado = true;
		if(hasGanado)
		{
			CEngine.sonidoGanarRonda();
			if(v.hasVibrator() )
			{
				if(CEngine.VIBRATE_ACTIVATED)
				{
					// Android reads the pattern as a 150 ms wait followed by 150 ms of vibration.
					long[] pattern = { 150, 150};
					// Only perform this pattern one time (-1 means "do not repeat")
					v.vibrate(pattern, -1);
				}
				
			}
		}else 
		{
			CEngine.sonidoPerderRonda();
			if(v.hasVibrator() )
			{
				if(CEngine.VIBRATE_ACTIVATED)
				{
					v.vibrate(300);
				}
			}
		}
		
		ResumenFinalGameActivity.hasGanado = hasGanado;
		// Requests that cargarEnemigosNoCargados reload the models the next time the host calls
		// it.
		deboCargarEnemigosEnOnResume = true;
		
	}

	
	/**
	 * Draw order and program switches matter: background, platform, enemies and the overlay items
	 * come first, and explosions, clouds, magic and the warning are drawn on top.
	 */
	public void dibujarTODO()
	{
		if(dibujador!= null)
		{
			dibujador.aplicarMainProgram();
			dibujador.dibujarBackground();

			dibujador.dibujarAsteroide(asteroide);
			
			dibujador.aplicarMagiaProgram();
			dibujador.dibujarEstrellaFugaz(fugaz);
			
			dibujador.aplicarMainProgram();
			dibujador.dibujarPlataforma();
			
			dibujador.aplicarEnemyStatusProgram();
			dibujador.dibujarCubos(cubos);
			dibujador.dibujarEnemigos(enemigo);
			dibujador.dibujarBoss(bosses);
			dibujador.aplicarMainProgram();
			

			dibujador.dibujarRecogedores(recogedores);
			
			dibujador.dibujarMonedas(monedas);
			dibujador.dibujarMana(manas);
			
			dibujador.dibujarBarraMana();
			dibujador.dibujarEndLine();
			dibujador.dibujarAmmo(REngine.AMMO);
			
			// A graphics level of 3 or more draws the explosions with the magic program.
			if(CEngine.LVL_EXPLOSION_GRAPCHIS >= 3){
				dibujador.aplicarMagiaProgram();
			}else{
				dibujador.aplicarMainProgram();
			}
			
			dibujador.dibujarExplosiones(explosiones);
			
			if(HAY_NUBES)
			{
				dibujador.aplicarNubeProgram();
				dibujador.dibujarNubes(nube);
			}
			
			dibujador.aplicarMagiaProgram();
			// Low skill-graphics levels, or the ice and wind magics, fall back to the main
			// program.
			if(CEngine.LVL_SKILLS_GRAPHICS < 4 || (gm.magiaActiva == GestorMagia.TIPO_HIELO || gm.magiaActiva == GestorMagia.TIPO_VIENTO))
			{
				dibujador.aplicarMainProgram();
			}
			dibujador.dibujarMagia(gm);

			dibujador.aplicarMagiaProgram();
			dibujador.dibujarWarningMessageLines(wm);
			dibujador.aplicarEnemyStatusProgram();
			dibujador.dibujarWarningMessage(wm);
			dibujador.aplicarMainProgram();
			dibujador.dibujarWarningMarco(wm);

		}
		
	}

	/**
	 * Does nothing when there is no ammo or the game is paused. Each throw deactivates the magic
	 * and takes the next cube in the ring.
	 */
	private void lanzarCubo(float posX, float posY) {
		if (REngine.AMMO > 0 && !PAUSADO) {
			
			CEngine.sonidoLanzamientoBomba();
			// Throwing from full ammo restarts the recharge count, so the first refill takes a
			// whole interval.
			if(REngine.AMMO == REngine.CUBO_MAX_AMMO)
				contadorRecuperacionAmmo = 0;
			
			cubos[siguienteCuboALanzar].lanzarCubo(posX, posY);
			bombsLaunched++;
			gm.isActive = false;
			siguienteCuboALanzar++;
			if (siguienteCuboALanzar >= cubos.length)
				siguienteCuboALanzar = 0;
			REngine.AMMO--;
			LOGROS_BOMBAS_LANZADAS++;
		}
	}
	
	/**
	 * The explosion ring index counts down from 5 and wraps back to 5 after 0.
	 */
	private int contadorSiguienteExplosion = 5;
	
	private void activarExplosion(Cubo c)
	{
		explosiones[contadorSiguienteExplosion].activarExplosion(c.posX - 1.5f,
				c.posZ - 1.5f);
		// Bosses are tested before enemies, and both tests use the same explosion that was just
		// placed at the cube position minus 1.5.
		colisionBossCubo(c, explosiones[contadorSiguienteExplosion]);
		colisionCuboEnemigo(c, explosiones[contadorSiguienteExplosion]);
		contadorSiguienteExplosion--;
		if(contadorSiguienteExplosion<0)
			contadorSiguienteExplosion = 5;
	}
	
	/**
	 * Ignored until loading is done. A press while no magic is selected throws a cube; otherwise a
	 * press activates the magic, and both presses and releases move its aim.
	 */
	public void onTouch(float posX, float posZ, int i, boolean soltado)
	{
		if(cargado)
		{
			if (gm!=null && !gm.isSelected && !soltado)
			{
				//LOGICA TOUCH PARA LANZAR LA BOMBA
				lanzarCubo(((posX * 12)/ CEngine.width),((posZ * 21) / CEngine.height));
			} else {
				if(!soltado)
					gm.isActive = true;
				// POSICION PARA LA CARGA DE LA MAGIA
				posX = posX / CEngine.width;
				posZ = posZ / CEngine.height;
				Magia.posX = posX * 1.5f / 0.17f;
				Magia.posZ = posZ * 2.27f / 0.19f;
			}
		}
		
	}
	
	public boolean comprobarPartidaAcabada()
	{
		return juegoTerminado;
	}
	
	public boolean comprobarMagiaActiva()
	{
		return gm.isSelected;
	}
	
	public void activarMagia(int tipo)
	{
		gm.activar(tipo);
	}
	
	public void desactivarMagia()
	{
		if(gm!=null)
			gm.desactivar();
	}

	/**
	 * Ends the round as a loss immediately, without going through the 3-lives dialog.
	 */
	public void perderPartida()
	{
		acabarJuego(false);
	}
	
	/**
	 * Callbacks to the host. They run on whichever thread calls into the renderer, usually the GL
	 * thread.
	 */
	public interface OnMostrarDialog3VidasListener {
		public void OnMostrarDialog3VidasListener();
	}
	public interface OnStartActivityListener {
		public void onStartActivity();
	}
	public interface OnCloseLoadingScreenListener
	{
		public void OnCloseLoadingScreen();
	}
	
	public interface OnUpdateLifesTVListener
	{
		public void OnUpdateLifesTVListener();
	}
	
	
}
