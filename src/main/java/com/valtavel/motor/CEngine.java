/*
 * Holds the game's progress as static state read from sp: money, talent points, level progress,
 * difficulty and the level of every shop upgrade. Inicializar loads each guarded value only while
 * its static still holds its not-loaded marker. It then reads the upgrade levels, and only after
 * that loads the sounds, whose file variant depends on those levels, so this order must hold. The
 * money and purchase methods change a static and write the same value through editor with a
 * commit, so memory and storage stay matched. The four looping magic sounds keep their stream ids
 * so that later calls resume a stream instead of starting it again.
 */
package com.valtavel.motor;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.Skill;
import com.valtavel.clases.Upgrade;
import com.valtavel.funciones.FuncionesPantalla;
import com.google.android.gms.common.api.GoogleApiClient;
import com.suduck.upgradethegame.R;

public class CEngine extends DEngine{
	
	/**
	 * Keys built from these constants name saved values in sp. Renaming one makes later reads miss
	 * the old value and fall back to their defaults.
	 */
	public static final String SP_NIVELES_POST_REINICIO = "OPOSTREINICIOPNIVELES";
	
	
	//Leaderboards
	public static final String SP_LEADEBOARD_ENEMIES_KILLED = "SPLEADEBOARDENEMIESKILLED";
	/**
	 * These leaderboard keys hold running totals or a best value, and only the anadirLeader*
	 * methods below write them. resetearJuego leaves them in place except for bumping the travel
	 * count.
	 */
	public static final String SP_LEADEBOARD_UPGRADES = "OPOSTREINICIOEREERPNIVELES";
	public static final String SP_LEADEBOARD_GOLD = "SPLEADEBOARDENEDFDFDFDMIESKILLED";
	public static final String SP_LEADEBOARD_MAX_LEVEL = "SPLEADSDSDASDEBOARDENEMIESKILLED";
	public static final String SP_LEADEBOARD_TRAVEL_BACK_IN_TIME = "SLOTERDFD3MAGIA";
	/**
	 * SP_NIVEL_EMPEZAR_JUEGO_MAXIMO holds the level a reset returns to. SP_NIVEL_JUEGO_MAXIMO
	 * holds the highest level reached, which resetearJuego sets back to the start level.
	 */
	public static final String SP_NIVEL_EMPEZAR_JUEGO_MAXIMO = "EMPEZARNIVELeJUEGAZO";
	public static final String SP_NIVEL_JUEGO_MAXIMO = "NIVELeJUEGAZO";
	public static final String SP_SKILL = "MUCHOSKILLPODEROSODINERO";
	/**
	 * The level number is appended to this key, so the stars for level 4 are saved under
	 * SP_ESTRELLAS_NIVEL+"4".
	 */
	public static final String SP_ESTRELLAS_NIVEL = "MUCHASESTRELLASPEPEISISIMAS";
	public static final String SP_DINERO = "MUCHODINERO";
	
	
	/**
	 * SP_NIVEL gets an upgrade index from 0 to 45 appended. SP_NIVEL_SKILL gets the skill tipo and
	 * then its id, so tipo 2 with id 3 gives the suffix "23".
	 */
	public static final String SP_NIVEL = "NIVELUPGRADE";
	public static final String SP_NIVEL_SKILL = "NIVELUPGRADESKILLERO";
	
	
	
	public static final String SP_LVL_SELECT_NUMERO_ANIMACION_PENDIENTE = "MUCHODINEanimacionpendienteRrooRecolectadoO";

	//Estaticas
	public static boolean DEBUG; 
	/**
	 * Both stay 0 until Inicializar measures the screen through FuncionesPantalla. After that they
	 * are not measured again.
	 */
	public static int width;
	public static int height;
	/**
	 * cargarSonidos fills slots 1 to 14, and this class never assigns slot 0. The fixed indices
	 * tie each sonido* method to its clip, for example slot 5 to the lose sound.
	 */
	public static int[] soundIds = new int[15];
	/**
	 * These hold the stream ids returned when a looping magic sound starts, so that resume and
	 * pause address that same stream.
	 */
	private static int streamMagiaElectricidad;
	private static int streamMagiaFuego;
	private static int streamMagiaHielo;
	private static int streamMagiaViento;
	

	
	/**
	 * -1 marks the value as not loaded, and Inicializar then reads the saved choice with a default
	 * of 1.
	 */
	public static int DIFICULTAD=-1;
	/**
	 * Unlike the guarded fields, this is reread from sp on every Inicializar call.
	 */
	public static boolean GPLAYER_CONECT = true;
	
	/**
	 * Each rank adds 10 percent to money earned in anadirDinero, and 0 means no bonus. Because 0
	 * is also the not-loaded test, Inicializar rereads the value on every call while it stays 0.
	 */
	public static int TALENTO_MAS_DINERO = 0;
	public static final String SP_MAGIA_SLOT = "SLOT3MAGIA";
	public static final String SP_TEXTURA_CUBO = "TEXTURACUBONIVEL";
	public static final String SP_ATAQUE_CUBO = "TEXTATAQUEURACUBONIVEL";
	
	//Manejar calida y apariencia de todo lo necesario
	public static int LVL_SHOP_UPGRADE_INTERFACE=0;
	/**
	 * In these LVL fields, 0 means not loaded yet. cargarUpgrades fills each from SP_NIVEL plus
	 * its index with a default of 1, and realizarUpgrade increments the field whose index matches
	 * upgrade.id.
	 */
	public static int LVL_SHOP_INTERFACE=0;
	public static int LVL_MENU_INTERFACE=0;
	public static int LVL_LOGROS_INTERFACE=0;
	public static int LVL_MORE_INTERFACE=0;
	public static int LVL_SELECT_LVL_INTERFACE=0;
	public static int LVL_SELECT_LVL_POP_UP=0;
	public static int LVL_FINAL_GAME_POP_UP=0;
	public static int LVL_LOADING_SCREEN=0;
	public static int LVL_PAUSE_GRAPCHIS=0;
	public static int LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS=0;
	public static int LVL_EXIT_POP_UP_GRAPCHIS=0;
	public static int LVL_OPTIONS_GRAPCHIS=0;
	public static int LVL_TALENTS_GRAPCHIS=0;
	public static int LVL_LEADERBOARD_INTERFACE=0;
	public static int LVL_GAME_BACKGROUND_GRAPHICS=0;	
	public static int LVL_ENEMY_GRAPHICS=0;
	public static int LVL_RECOLECTOR_GRAPHICS=0;
	public static int LVL_COIN_GRAPHICS=0;
	public static int LVL_MANA_GRAPHICS=0;
	public static int LVL_SKILLS_GRAPHICS=0;
	public static int LVL_GAME_INTERFACE=0;
	public static int LVL_GAME_ENDLINE=0;
	public static int LVL_GAME_BOMB_GRAPHICS=0;
	public static int LVL_GAME_BOSS_GRAPHICS=0;
	public static int LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS=0;
	public static int LVL_EXPLOSION_GRAPCHIS=0;
	public static int LVL_AMMO_GRAPCHIS=0;
	public static int LVL_PHONE_GRAPCHIS=0;
	public static int LVL_BOMB_EXPLOSION_SOUND=0;
	public static int LVL_BOMB_THROWING_SOUND=0;
	public static int LVL_WIN_SOUND=0;
	public static int LVL_LOSE_SOUND=0;
	public static int LVL_COIN_PICK_SOUND=0;
	public static int LVL_UPGRADE_SOUND=0;
	public static int LVL_BOSS_ALERT_SOUND=0;
	public static int LVL_LASER_SOUND=0;
	public static int LVL_MUSIC=0;
	public static int LVL_ENEMY_DEAD=0;

	public static int LVL_SHOP_TALENT_GRAPHICS=0;
	public static int LVL_SHOP_LASER_GRAPHICS=0;
	public static int LVL_SHOP_RECOLECTOR_GRAPHICS=0;
	public static int LVL_SHOP_BOMB_GRAPHICS=0;
	public static int LVL_SHOP_UPGRADE_GRAPHICS=0;
	public static int LVL_SHOP_VIDA_GRAPHICS=0;
	
	public static int LVL_LOGROS=0;
	
	/**
	 * Like GPLAYER_CONECT, this is reread on every Inicializar call and has no loaded marker.
	 */
	public static boolean TALENTOS_DESBLOQUEADOS=false;
	public static int NIVELES_POST_REINICIO=0;
	public static int NIVEL_ATAQUE_CUBO=0;
	/**
	 * DINERO and PUNTOS_TALENTO use -1 as the not-loaded marker, so their saved balance is read
	 * only while they still hold it. Once loaded, the in-memory value is the one that counts.
	 */
	public static int DINERO=-1;
	public static int PUNTOS_TALENTO=-1;
	/**
	 * 0 means not loaded, and the read defaults to level 1.
	 */
	public static int LEVEL_MAXIMO_ALCANZADO=0;
	public static int EMPEZAR_LEVEL_MAXIMO=0;
	
	/**
	 * This makes the DEBUG resource read happen once while the class stays loaded, even if
	 * Inicializar runs many times.
	 */
	private static boolean debugCargado=false;
	/**
	 * lm is null until the first Inicializar, and each call to Inicializar replaces it with a new
	 * LogrosManager.
	 */
	public static LogrosManager lm;
	/**
	 * The price grows with the start level: a start level of 3 costs 3*10 = 30. After
	 * anadirNuevoNivelAEmpezar raises the level, the next price is 40.
	 */
	public static int calcularCosteAnadirNuevoNivelAEmpezar()
	{
		return EMPEZAR_LEVEL_MAXIMO*10; 
	}
	/**
	 * This can be called more than once. Guarded fields keep their in-memory values, while
	 * GPLAYER_CONECT, TALENTOS_DESBLOQUEADOS and lm are refreshed every time.
	 */
	public static void Inicializar(Context context)
	{
		// This runs first, before the reads of sp and the sound loading below.
		superInicializar(context);
		lm = new LogrosManager(context, true);
		
		
		
		if (!debugCargado)
		{
			debugCargado=true;
			DEBUG = context.getResources().getBoolean(R.bool.DEBUG);
		}
		
		// The screen is measured only while either side is still 0.
		if (width == 0 || height == 0)
		{
			int resolution[] = FuncionesPantalla.calcularPantallaEnPixeles(context);
			width = resolution [0]; 
			height = resolution [1];
		}
		GPLAYER_CONECT = sp.getBoolean("LOGEARGPLAY", true);
		
		
		if (DIFICULTAD==-1)
		{
			DIFICULTAD = sp.getInt("DIFICULTADESCOGIDA", 1);
		}
		
		if (NIVELES_POST_REINICIO==0)
			NIVELES_POST_REINICIO=sp.getInt(SP_NIVELES_POST_REINICIO, 0);
		
		if (LEVEL_MAXIMO_ALCANZADO==0)
		{
			LEVEL_MAXIMO_ALCANZADO=sp.getInt(SP_NIVEL_JUEGO_MAXIMO, 1);
			
		}
		
		
		if (EMPEZAR_LEVEL_MAXIMO==0)
		{
			EMPEZAR_LEVEL_MAXIMO=sp.getInt(SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, 1);			
		}
		
		
		TALENTOS_DESBLOQUEADOS=sp.getBoolean("TALENTOSDESBLOQUEADOSONO", false);
		
		if (DINERO==-1)
		{
			DINERO=sp.getInt(SP_DINERO, 0);
		}
		if (PUNTOS_TALENTO==-1)
		{
			PUNTOS_TALENTO=sp.getInt("MUCHODINEROTALENTO", 0);
		}


		
		//Precarga otros niveles.
		if (TALENTO_MAS_DINERO==0)
		{
			// Saved as a skill of tipo -2, id 0 under the SP_NIVEL_SKILL key, where level 1 means not
			// bought, so the bonus is one less. None of the reset loops write this key.
			TALENTO_MAS_DINERO=sp.getInt(SP_NIVEL_SKILL+"-20", 1)-1;
		}
		
		
		// The upgrade levels must be read before cargarSonidos, which picks each clip variant from
		// the LVL_*_SOUND values.
		cargarUpgrades(false);
		//Carga sonidos
		cargarSonidos(context);
	}
	/**
	 * This is set once every clip is loaded and cleared only by soundPoolRelease. A sound upgrade
	 * bought after loading therefore changes the clip only after a release and a reload.
	 */
	private static boolean sonidosCargados=false;
	/**
	 * This is set together with the lose clip: 0.25 for the second variant and 1 for the first.
	 * sonidoPerderRonda plays at this volume.
	 */
	public static float volumenPerderRonda=1f;
	/**
	 * For each sound, a level of 2 or more loads the second file, and anything lower, including
	 * the default 1, loads the first file.
	 */
	private static void cargarSonidos(Context context)
	{
		if (!sonidosCargados)
		{
			if (LVL_BOMB_EXPLOSION_SOUND>=2)
				soundIds[1]=spool.load(context, R.raw.sonido_bomba_explosion_2, 1);
			else
				soundIds[1]=spool.load(context, R.raw.sonido_bomba_explosion, 1);
			if (LVL_BOMB_THROWING_SOUND>=2)
				soundIds[2]=spool.load(context, R.raw.sonido_lanzamiento_bomba_2, 1);
			else
				soundIds[2]=spool.load(context, R.raw.sonido_lanzamiento_bomba_1, 1);
			if (LVL_WIN_SOUND>=2)
				soundIds[4]=spool.load(context, R.raw.sonido_ganar_2, 1);
			else
				soundIds[4]=spool.load(context, R.raw.sonido_ganar_1, 1);
			if (LVL_LOSE_SOUND>=2)
			{
				// The second lose clip plays at a quarter of the first clip's volume.
				volumenPerderRonda=.25f;
				soundIds[5]=spool.load(context, R.raw.sonido_perder_2, 1);
			}
			else
			{
				volumenPerderRonda=1;
				soundIds[5]=spool.load(context, R.raw.sonido_perder_1, 1);
			}
			if (LVL_COIN_PICK_SOUND>=2)
				soundIds[3]=spool.load(context, R.raw.sonido_moneda_2, 1);
			else
				soundIds[3]=spool.load(context, R.raw.sonido_moneda_1, 1);
			if (LVL_UPGRADE_SOUND>=2)
				soundIds[7]=spool.load(context, R.raw.sonido_upgrade_2, 1);
			else
				soundIds[7]=spool.load(context, R.raw.sonido_upgrade_1, 1);
			if (LVL_BOSS_ALERT_SOUND>=2)
				soundIds[8]=spool.load(context, R.raw.sonido_alerta_boss_2, 1);
			else
				soundIds[8]=spool.load(context, R.raw.sonido_alerta_boss_1, 1);
			
			// A single level, LVL_LASER_SOUND, picks the variant for all four magic clips in slots
			// 9 to 12.
			if (LVL_LASER_SOUND>=2)
			{
				soundIds[9]=spool.load(context, R.raw.sonido_magia_electricidad_2, 1);
				soundIds[10]=spool.load(context, R.raw.sonido_magia_fuego_2, 1);
				soundIds[11]=spool.load(context, R.raw.sonido_magia_hielo_2, 1);
				soundIds[12]=spool.load(context, R.raw.sonido_magia_viento_2, 1);
			}
			else
			{
				soundIds[9]=spool.load(context, R.raw.sonido_magia_electrecidad_1, 1);
				soundIds[10]=spool.load(context, R.raw.sonido_magia_fuego_1, 1);
				soundIds[11]=spool.load(context, R.raw.sonido_magia_hielo_1, 1);
				soundIds[12]=spool.load(context, R.raw.sonido_magia_viento_1, 1);
			}
			if (LVL_ENEMY_DEAD>=2)
				soundIds[6]=spool.load(context, R.raw.sonido_muerte_enemigo_2, 1);
			else
				soundIds[6]=spool.load(context, R.raw.sonido_muerte_enemigo, 1);
			// Slots 13 and 14 each have one file, with no level choice.
			soundIds[13]=spool.load(context, R.raw.sonido_desbloqueo_marca_lvl_select, 1);
			soundIds[14]=spool.load(context, R.raw.sonido_unlock_resumen_final_activity, 1);
			sonidosCargados=true;
		}
		
	}
	/**
	 * Each field reads SP_NIVEL joined with its index, and int concatenation gives keys such as
	 * "NIVELUPGRADE10". These indices must match the cases in realizarUpgrade.
	 */
	private static void cargarUpgrades(boolean reseteo)
	{
		// Con reseteo se releen todos; si no, solo los que aun no se han cargado
		if (reseteo  || LVL_SHOP_UPGRADE_INTERFACE==0)
			LVL_SHOP_UPGRADE_INTERFACE=sp.getInt(SP_NIVEL+0, 1);
		if (reseteo || LVL_MENU_INTERFACE==0)
			LVL_MENU_INTERFACE=sp.getInt(SP_NIVEL+1, 1);
		if (reseteo || LVL_LOGROS_INTERFACE==0)
			LVL_LOGROS_INTERFACE=sp.getInt(SP_NIVEL+2, 1);
		if (reseteo || LVL_LOGROS==0)
			LVL_LOGROS=sp.getInt(SP_NIVEL+3, 1);
		if (reseteo || LVL_MORE_INTERFACE==0)
			LVL_MORE_INTERFACE=sp.getInt(SP_NIVEL+4, 1);
		if (reseteo || LVL_SELECT_LVL_INTERFACE==0)
			LVL_SELECT_LVL_INTERFACE=sp.getInt(SP_NIVEL+5, 1);
		if (reseteo || LVL_SELECT_LVL_POP_UP==0)
			LVL_SELECT_LVL_POP_UP=sp.getInt(SP_NIVEL+6, 1);
		if (reseteo || LVL_GAME_BACKGROUND_GRAPHICS==0)
			LVL_GAME_BACKGROUND_GRAPHICS=sp.getInt(SP_NIVEL+7, 1);
		if (reseteo || LVL_ENEMY_GRAPHICS==0)
			LVL_ENEMY_GRAPHICS=sp.getInt(SP_NIVEL+8, 1);
		if (reseteo || LVL_RECOLECTOR_GRAPHICS==0)
			LVL_RECOLECTOR_GRAPHICS=sp.getInt(SP_NIVEL+9, 1);
		if (reseteo || LVL_COIN_GRAPHICS==0)
			LVL_COIN_GRAPHICS=sp.getInt(SP_NIVEL+10, 1);
		if (reseteo || LVL_MANA_GRAPHICS==0)
			LVL_MANA_GRAPHICS=sp.getInt(SP_NIVEL+11, 1);
		if (reseteo || LVL_SKILLS_GRAPHICS==0)
			LVL_SKILLS_GRAPHICS=sp.getInt(SP_NIVEL+12, 1);
		if (reseteo || LVL_GAME_INTERFACE==0)
			LVL_GAME_INTERFACE=sp.getInt(SP_NIVEL+13, 1);
		if (reseteo || LVL_GAME_ENDLINE==0)
			LVL_GAME_ENDLINE=sp.getInt(SP_NIVEL+14, 1);
		if (reseteo || LVL_SHOP_INTERFACE==0)
			LVL_SHOP_INTERFACE=sp.getInt(SP_NIVEL+15, 1);
		if (reseteo || LVL_SHOP_LASER_GRAPHICS==0)
			LVL_SHOP_LASER_GRAPHICS=sp.getInt(SP_NIVEL+16, 1);
		if (reseteo || LVL_SHOP_RECOLECTOR_GRAPHICS==0)
			LVL_SHOP_RECOLECTOR_GRAPHICS=sp.getInt(SP_NIVEL+17, 1);
		if (reseteo || LVL_SHOP_BOMB_GRAPHICS==0)
			LVL_SHOP_BOMB_GRAPHICS=sp.getInt(SP_NIVEL+18, 1);
		if (reseteo || LVL_GAME_BOMB_GRAPHICS==0)
			LVL_GAME_BOMB_GRAPHICS=sp.getInt(SP_NIVEL+19, 1);
		if (reseteo || LVL_GAME_BOSS_GRAPHICS==0)
			LVL_GAME_BOSS_GRAPHICS=sp.getInt(SP_NIVEL+20, 1);
		if (reseteo || LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS==0)
			LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS=sp.getInt(SP_NIVEL+21, 1);
		if (reseteo || LVL_EXPLOSION_GRAPCHIS==0)
			LVL_EXPLOSION_GRAPCHIS=sp.getInt(SP_NIVEL+22, 1);
		if (reseteo || LVL_SHOP_VIDA_GRAPHICS==0)
			LVL_SHOP_VIDA_GRAPHICS=sp.getInt(SP_NIVEL+23, 1);
		if (reseteo || LVL_FINAL_GAME_POP_UP==0)
			LVL_FINAL_GAME_POP_UP=sp.getInt(SP_NIVEL+24, 1);
		if (reseteo || LVL_LOADING_SCREEN==0)
			LVL_LOADING_SCREEN=sp.getInt(SP_NIVEL+25, 1);
		if (reseteo || LVL_PAUSE_GRAPCHIS==0)
			LVL_PAUSE_GRAPCHIS=sp.getInt(SP_NIVEL+26, 1);
		if (reseteo || LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS==0)
			LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS=sp.getInt(SP_NIVEL+27, 1);
		if (reseteo || LVL_EXIT_POP_UP_GRAPCHIS==0)
			LVL_EXIT_POP_UP_GRAPCHIS=sp.getInt(SP_NIVEL+28, 1);
		if (reseteo || LVL_BOMB_EXPLOSION_SOUND==0)
			LVL_BOMB_EXPLOSION_SOUND=sp.getInt(SP_NIVEL+29, 1);
		if (reseteo || LVL_BOMB_THROWING_SOUND==0)
			LVL_BOMB_THROWING_SOUND=sp.getInt(SP_NIVEL+30, 1);
		if (reseteo || LVL_WIN_SOUND==0)
			LVL_WIN_SOUND=sp.getInt(SP_NIVEL+31, 1);
		if (reseteo || LVL_LOSE_SOUND==0)
			LVL_LOSE_SOUND=sp.getInt(SP_NIVEL+32, 1);
		if (reseteo || LVL_COIN_PICK_SOUND==0)
			LVL_COIN_PICK_SOUND=sp.getInt(SP_NIVEL+33, 1);
		if (reseteo || LVL_UPGRADE_SOUND==0)
			LVL_UPGRADE_SOUND=sp.getInt(SP_NIVEL+34, 1);
		if (reseteo || LVL_BOSS_ALERT_SOUND==0)
			LVL_BOSS_ALERT_SOUND=sp.getInt(SP_NIVEL+35, 1);	
		if (reseteo || LVL_LASER_SOUND==0)
			LVL_LASER_SOUND=sp.getInt(SP_NIVEL+36, 1);	
		if (reseteo || LVL_MUSIC==0)
			LVL_MUSIC=sp.getInt(SP_NIVEL+37, 1);	
		if (reseteo || LVL_ENEMY_DEAD==0)
			LVL_ENEMY_DEAD=sp.getInt(SP_NIVEL+38, 1);	
		if (reseteo || LVL_AMMO_GRAPCHIS==0)
			LVL_AMMO_GRAPCHIS=sp.getInt(SP_NIVEL+39, 1);	
		if (reseteo || LVL_PHONE_GRAPCHIS==0)
			LVL_PHONE_GRAPCHIS=sp.getInt(SP_NIVEL+40, 1);	
		if (reseteo || LVL_OPTIONS_GRAPCHIS==0)
			LVL_OPTIONS_GRAPCHIS=sp.getInt(SP_NIVEL+41, 1);	
		if (reseteo || LVL_SHOP_UPGRADE_GRAPHICS==0)
			LVL_SHOP_UPGRADE_GRAPHICS=sp.getInt(SP_NIVEL+42, 1);
		if (reseteo || LVL_SHOP_TALENT_GRAPHICS==0)
			LVL_SHOP_TALENT_GRAPHICS=sp.getInt(SP_NIVEL+43, 1);
		if (reseteo || LVL_TALENTS_GRAPCHIS==0)
			LVL_TALENTS_GRAPCHIS=sp.getInt(SP_NIVEL+44, 1);
		if (reseteo || LVL_LEADERBOARD_INTERFACE==0)
			LVL_LEADERBOARD_INTERFACE=sp.getInt(SP_NIVEL+45, 1);	
	}
	
	/**
	 * This updates memory and storage together. A later Inicializar skips the read once DIFICULTAD
	 * is no longer -1, so a fresh start and the running game still agree.
	 */
	public static void guardarDificultad(int dificultad)
	{
		DIFICULTAD=dificultad;
		editor.putInt("DIFICULTADESCOGIDA", dificultad);
		editor.commit();
	}

	/**
	 * This rereads nine in-game graphics levels without the zero check of cargarUpgrades(false),
	 * so it overwrites whatever values memory held.
	 */
	public static void cargarNivelesDespuesDeTutorial()
	{
		LVL_GAME_BACKGROUND_GRAPHICS=sp.getInt(SP_NIVEL+7, 1);
		LVL_ENEMY_GRAPHICS=sp.getInt(SP_NIVEL+8, 1);
		LVL_RECOLECTOR_GRAPHICS=sp.getInt(SP_NIVEL+9, 1);
		LVL_AMMO_GRAPCHIS=sp.getInt(SP_NIVEL+39, 1);
		LVL_GAME_ENDLINE=sp.getInt(SP_NIVEL+14, 1);
		
		LVL_EXPLOSION_GRAPCHIS=sp.getInt(SP_NIVEL+22, 1);
		LVL_GAME_BOMB_GRAPHICS=sp.getInt(SP_NIVEL+19, 1);
		LVL_COIN_GRAPHICS=sp.getInt(SP_NIVEL+10, 1);		
		LVL_SKILLS_GRAPHICS=sp.getInt(SP_NIVEL+12, 1);

	
	}
	
	/**
	 * Each sonido* method plays only while SOUND_ACTIVATED is on and spool is set, so calls made
	 * after soundPoolRelease do nothing. This clip plays at 0.2 on both channels.
	 */
	public static void sonidoExplosionBomba()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[1], 0.2f, 0.2f, 0, 0, 1f);
			}
	}
	
	public static void sonidoLanzamientoBomba()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[2], 1f, 1f, 0, 0, 1f);
			}
	}
	
	public static void sonidoMoneda()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[3], 1f, 1f, 1, 0, 1f);
			}
	}
	
	public static void sonidoGanarRonda()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[4], 1f, 1f, 1, 0, 1f);
			}
	}
	
	public static void sonidoPerderRonda()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				// The volume was chosen when the clip was loaded, so it always matches the variant
				// in slot 5.
				spool.play(soundIds[5], volumenPerderRonda, volumenPerderRonda, 1, 0, 1f);
			}
	}
	
	public static void sonidoMuerteEnemigo()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				// Enemy deaths play at 0.4 on both channels.
				spool.play(soundIds[6], 0.4f, 0.4f, 1, 0, 1f);
			}
	}
	public static void sonidoUpgrade()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[7], 1f, 1f, 1, 0, 1f);
			}
	}
	public static void sonidoAlertaBoss()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[8], 100f, 100f, 1, 0, 1f);
			}
	}
	
	public static void sonidoMarcaDesbloqueada()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[13], 100f, 100f, 1, 0, 1f);
			}
	}
	
	public static void sonidoUnlockResumenFinalActivity()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				spool.play(soundIds[14], 100f, 100f, 1, 0, 1f);
			}
	}
	/**
	 * This needs lm, which is null before the first Inicializar. Each Inicializar creates a new
	 * lm, so the parent must be assigned again after every one.
	 */
	public static void ponerLogrosManagerPadre(RelativeLayout layout)
	{
		lm.asignarPadre(layout);
	}
	/**
	 * Clearing sonidosCargados lets the next cargarSonidos load everything into a new pool. spool
	 * is null afterwards, and the play methods check for that. The magic loops then start new
	 * streams in the new pool.
	 */
	public static void soundPoolRelease()
	{
		sonidosCargados=false;
		estaACtivadaMagiaElectricidad=estaACtivadaMagiaFuego=estaACtivadaMagiaHielo=estaACtivadaMagiaViento=false;
		if (spool!=null)
			spool.release();
		spool=null;
	}
	/**
	 * Each flag tells whether that looping magic stream has been started in the current pool. When
	 * true, the next call resumes the stored stream id instead of playing the clip again.
	 */
	private static boolean estaACtivadaMagiaElectricidad=false;
	private static boolean estaACtivadaMagiaFuego=false;
	private static boolean estaACtivadaMagiaHielo=false;
	private static boolean estaACtivadaMagiaViento=false;
	
	/**
	 * The first call plays slot 9 with loop -1 and keeps the returned stream id. Later calls
	 * resume that stream after pararSonidoMagia has paused it.
	 */
	public static void sonidoMagiaElectricidad()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				if (estaACtivadaMagiaElectricidad)
				{
					spool.resume(streamMagiaElectricidad);
				}
				else
				{
					streamMagiaElectricidad=spool.play(soundIds[9], 100f, 100f, 1, -1, 1f);
					estaACtivadaMagiaElectricidad=true;
				}
				
			}
	}
	
	/**
	 * This follows the same start-or-resume pattern, on slot 10.
	 */
	public static void sonidoMagiaFuego()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				if (estaACtivadaMagiaFuego)
				{
					spool.resume(streamMagiaFuego);
				}
				else
				{	
					streamMagiaFuego=spool.play(soundIds[10], 100f, 100f, 1, -1, 1f);
					estaACtivadaMagiaFuego=true;
				}
			}
	}
	
	/**
	 * This follows the same start-or-resume pattern, on slot 11.
	 */
	public static void sonidoMagiaHielo()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				if (estaACtivadaMagiaHielo)
				{
					spool.resume(streamMagiaHielo);
				}
				else
				{	
					streamMagiaHielo=spool.play(soundIds[11], 100f, 100f, 1, -1, 1f);
					estaACtivadaMagiaHielo=true;
				}
			}
	}
	/**
	 * This follows the same start-or-resume pattern, on slot 12.
	 */
	public static void sonidoMagiaViento()
	{
		if (SOUND_ACTIVATED)
			if (spool!=null)
			{
				if (estaACtivadaMagiaViento)
				{
					spool.resume(streamMagiaViento);
				}
				else
				{		
					streamMagiaViento=spool.play(soundIds[12], 100f, 100f, 1, -1, 1f);
					estaACtivadaMagiaViento=true;
				}
			}
	}
	/**
	 * It pauses rather than stops, so each stored stream id stays usable and the next sonidoMagia*
	 * call resumes from there.
	 */
	public static void pararSonidoMagia()
	{
		spool.pause(streamMagiaElectricidad);
		spool.pause(streamMagiaFuego);
		spool.pause(streamMagiaHielo);
		spool.pause(streamMagiaViento);
	}
	/**
	 * This sends the player back to the start level. It resets the listed skill levels, the stars,
	 * money and the post-reset count, then reloads the shop levels from storage.
	 */
	public static void resetearJuego ()
	{
		// Skill levels go back to 1 for tipo -1 ids 0 to 7, tipo 0 ids 0 to 5, tipo 2 ids 0 to 6
		// and tipo 3 ids 0 to 2. Only the saved keys change here, not any Skill object's nivel.
		for (int i=0; i<=7; i++)
		{
			editor.putInt(SP_NIVEL_SKILL+Integer.toString(-1)+Integer.toString(i), 1);
		}
		for (int i=0; i<=5; i++)
		{
			editor.putInt(SP_NIVEL_SKILL+Integer.toString(0)+Integer.toString(i), 1);
		}
		for (int i=0; i<=6; i++)
		{
			editor.putInt(SP_NIVEL_SKILL+Integer.toString(2)+Integer.toString(i), 1);
		}
		
		for (int i=0; i<=2; i++)
		{
			editor.putInt(SP_NIVEL_SKILL+Integer.toString(3)+Integer.toString(i), 1);
		}
		
		// This clears the stars of every level from the start level up to the highest reached,
		// inclusive. With a start of 3 and a maximum of 7, levels 3 to 7 go to 0.
		for (int i= EMPEZAR_LEVEL_MAXIMO; i<=LEVEL_MAXIMO_ALCANZADO; i++)
		{
			editor.putInt(SP_ESTRELLAS_NIVEL+i, 0);
		}
		
		editor.putInt(SP_DINERO, 0);
		// The highest level reached drops back to the start level both in storage and in memory.
		editor.putInt(SP_NIVEL_JUEGO_MAXIMO, EMPEZAR_LEVEL_MAXIMO);
		editor.putInt("ULTIMA_ANIMACION_MOSTRADA", 0);
		LEVEL_MAXIMO_ALCANZADO=EMPEZAR_LEVEL_MAXIMO;
		
		DINERO=0;
		NIVELES_POST_REINICIO=0;
		editor.putInt(SP_NIVELES_POST_REINICIO, 0);
		
		// The saved float under LvlSelectSpPosicionCamara goes back to 9.5.
		editor.putFloat("LvlSelectSpPosicionCamara", 9.5f);
		
		// This counts the reset on the travel leaderboard, which commits on its own.
		anadirLeadeboardTravelBackInTime();
		
		editor.commit();
		// The reset writes no SP_NIVEL key, so this forced reread reloads the shop upgrade levels
		// exactly as saved. PUNTOS_TALENTO, EMPEZAR_LEVEL_MAXIMO and TALENTO_MAS_DINERO are left
		// as they were.
		cargarUpgrades(true);
		
	}
	
	/**
	 * This raises the level that resetearJuego returns to. It charges nothing itself.
	 */
	public static void anadirNuevoNivelAEmpezar()
	{
		EMPEZAR_LEVEL_MAXIMO++;
		editor.putInt(SP_NIVEL_EMPEZAR_JUEGO_MAXIMO, EMPEZAR_LEVEL_MAXIMO);
		editor.commit();
	}
	
	/**
	 * The total is read from sp rather than from a static, so every call is a read, an add and a
	 * commit.
	 */
	public static void anadirLeaderBoardGold(int currentGoldEarnedThisRound)
	{
		int totalOro = sp.getInt(SP_LEADEBOARD_GOLD, 0);
		totalOro+=currentGoldEarnedThisRound;
		editor.putInt(SP_LEADEBOARD_GOLD, totalOro);
		editor.commit();
	}

	/**
	 * This counts resets, and resetearJuego calls it once per reset.
	 */
	public static void anadirLeadeboardTravelBackInTime()
	{
		int totalViajes=sp.getInt(SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, 0);
		totalViajes++;
		editor.putInt(SP_LEADEBOARD_TRAVEL_BACK_IN_TIME, totalViajes);
		editor.commit();
	}
	
	public static void anadirLeadeboardUpgrades()
	{
		int upgradeCount = sp.getInt(SP_LEADEBOARD_UPGRADES, 0);
		upgradeCount++;
		editor.putInt(SP_LEADEBOARD_UPGRADES, upgradeCount);
		editor.commit();
	}
	
	public static void anadirLeadeboardEnemies(int currentRoundEnemiesKilled)
	{
		int totalMatados = sp.getInt(SP_LEADEBOARD_ENEMIES_KILLED, 0);
		totalMatados+=currentRoundEnemiesKilled;
		editor.putInt(SP_LEADEBOARD_ENEMIES_KILLED, totalMatados);
		editor.commit();
		
	}
	
	/**
	 * It writes only when the current highest level is at least the stored one, so the stored best
	 * never drops. This still holds after resetearJuego lowers LEVEL_MAXIMO_ALCANZADO.
	 */
	public static void anadirLeadeboardMaximoNivel()
	{
		int totalMaxLevel=sp.getInt(SP_LEADEBOARD_MAX_LEVEL, 0);
		if (LEVEL_MAXIMO_ALCANZADO>=totalMaxLevel)
		{
			editor.putInt(SP_LEADEBOARD_MAX_LEVEL, LEVEL_MAXIMO_ALCANZADO);
			editor.commit();
		}
	}
	
	/**
	 * NIVELES_POST_REINICIO counts up by one per call, and resetearJuego sets it back to 0.
	 */
	public static void anadirNivelReinicio(int lvlAlcanzadoReinicio)
	{
		NIVELES_POST_REINICIO++;
		editor.putInt(SP_NIVELES_POST_REINICIO, NIVELES_POST_REINICIO);
		editor.commit();
	}
	
	/**
	 * The bonus uses integer division. With 55 coins and rank 2, 55 + (55*2*10)/100 = 55 + 11 =
	 * 66. The amount including the bonus is what goes to DINERO and to the gold leaderboard.
	 */
	public static void anadirDinero(int extraMoney)
	{
		
		if (TALENTO_MAS_DINERO>=1)
		{
			extraMoney = extraMoney+((extraMoney*TALENTO_MAS_DINERO*10)/100);
		}
		
		DINERO+=extraMoney;
		anadirLeaderBoardGold (extraMoney);
		editor.putInt(SP_DINERO, DINERO);

				
		editor.commit();
	}
	
	/**
	 * The subtraction has no lower limit at 0, so callers must check the balance first.
	 */
	public static void restarDinero(int dinero)
	{
		
		
		DINERO-=dinero;
		editor.putInt(SP_DINERO, DINERO);

				
		editor.commit();
	}
	
	/**
	 * The same save pattern as the money methods, but for talent points, with no bonus applied.
	 */
	public static void anadirPuntosTalento(int talento)
	{
		PUNTOS_TALENTO+=talento;
		editor.putInt("MUCHODINEROTALENTO", PUNTOS_TALENTO);
		
		
		
		editor.commit();		
	}
	
	/**
	 * The reward grows with progress: at highest level 5 it is 100 + 5*30 = 250.
	 */
	public static int calcularDineroAnuncio()
	{
		return (100+(LEVEL_MAXIMO_ALCANZADO*30));
	}
	
	/**
	 * Buys one level of a shop upgrade with DINERO and returns false, changing nothing, when the
	 * money is short. upgrade.id must be the same index cargarUpgrades reads under SP_NIVEL+id,
	 * or the level saved here and the static bumped by the switch drift apart.
	 */
	public static boolean realizarUpgrade(Upgrade upgrade, GoogleApiClient mGoogleApiClient)
	{
		
		// calcularCoste is called up to three times and is assumed to give the same value each
		// time.
		if (DINERO>=upgrade.calcularCoste())
		{
			CEngine.sonidoUpgrade();
			DINERO-=upgrade.calcularCoste();
			
			// Achievement 27 is fed the amount spent. A nonzero return is paid through
			// anadirDinero, which adds the TALENTO_MAS_DINERO bonus and commits. DINERO has
			// already been lowered by then, so the refund lands on the new balance.
			int comprobarLogro = lm.aumentarLogro(27, upgrade.calcularCoste(), mGoogleApiClient);
			if (comprobarLogro!=0)
				anadirDinero(comprobarLogro);
			
			upgrade.nivel++;
			
			// The saved level comes from upgrade.nivel, while the static below is incremented on
			// its own. The two agree only if the static held nivel-1 before the call.
			editor.putInt(SP_NIVEL+Integer.toString(upgrade.id), upgrade.nivel);
			

			
			switch (upgrade.id)
			{
				case 0:
					CEngine.LVL_SHOP_UPGRADE_INTERFACE++;
					break;
				case 1:
					CEngine.LVL_MENU_INTERFACE++;
					break;
				case 2:
					CEngine.LVL_LOGROS_INTERFACE++;
					break;
				case 3:
					CEngine.LVL_LOGROS++;
					break;
				case 4:
					CEngine.LVL_MORE_INTERFACE++;
					break;
				case 5:
					CEngine.LVL_SELECT_LVL_INTERFACE++;
					break;
				case 6:
					CEngine.LVL_SELECT_LVL_POP_UP++;
					break;
				case 7:
					CEngine.LVL_GAME_BACKGROUND_GRAPHICS++;
					break;
				case 8:
					CEngine.LVL_ENEMY_GRAPHICS++;
					break;
				case 9:
					CEngine.LVL_RECOLECTOR_GRAPHICS++;
					break;
				case 10:
					CEngine.LVL_COIN_GRAPHICS++;
					break;
				case 11:
					CEngine.LVL_MANA_GRAPHICS++;
					break;
				case 12:
					CEngine.LVL_SKILLS_GRAPHICS++;
					break;
				case 13:
					CEngine.LVL_GAME_INTERFACE++;
					break;
				case 14:
					CEngine.LVL_GAME_ENDLINE++;
					break;
				case 15:
					CEngine.LVL_SHOP_INTERFACE++;
					break;
				case 16:
					CEngine.LVL_SHOP_LASER_GRAPHICS++;
					break;
				case 17:
					CEngine.LVL_SHOP_RECOLECTOR_GRAPHICS++;
					break;
				case 18:
					CEngine.LVL_SHOP_BOMB_GRAPHICS++;
					break;
				case 19:
					CEngine.LVL_GAME_BOMB_GRAPHICS++;
					break;
				case 20:
					CEngine.LVL_GAME_BOSS_GRAPHICS++;
					break;
				case 21:
					CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS++;
					break;
				case 22:
					CEngine.LVL_EXPLOSION_GRAPCHIS++;
					break;
				case 23:
					CEngine.LVL_SHOP_VIDA_GRAPHICS++;
					break;
				case 24:
					CEngine.LVL_FINAL_GAME_POP_UP++;
					break;
				case 25:
					CEngine.LVL_LOADING_SCREEN++;
					break;
				case 26:
					CEngine.LVL_PAUSE_GRAPCHIS++;
					break;
				case 27:
					CEngine.LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS++;
					break;
				case 28:
					CEngine.LVL_EXIT_POP_UP_GRAPCHIS++;
					break;
				case 29:
					CEngine.LVL_BOMB_EXPLOSION_SOUND++;
					break;
				case 30:
					CEngine.LVL_BOMB_THROWING_SOUND++;
					break;
				case 31:
					CEngine.LVL_WIN_SOUND++;
					break;
				case 32:
					CEngine.LVL_LOSE_SOUND++;
					break;
				case 33:
					CEngine.LVL_COIN_PICK_SOUND++;
					break;
				case 34:
					CEngine.LVL_UPGRADE_SOUND++;
					break;
				case 35:
					CEngine.LVL_BOSS_ALERT_SOUND++;
					break;
				case 36:
					CEngine.LVL_LASER_SOUND++;
					break;
				case 37:
					CEngine.LVL_MUSIC++;
					break;
				case 38:
					CEngine.LVL_ENEMY_DEAD++;
					break;
				case 39:
					CEngine.LVL_AMMO_GRAPCHIS++;
					break;
				case 40:
					CEngine.LVL_PHONE_GRAPCHIS++;
					break;
				case 41:
					CEngine.LVL_OPTIONS_GRAPCHIS++;
					break;	
				case 42:
					CEngine.LVL_SHOP_UPGRADE_GRAPHICS++;
					break;	
				case 43:
					CEngine.LVL_SHOP_TALENT_GRAPHICS++;
					break;
				case 44:
					CEngine.LVL_TALENTS_GRAPCHIS++;
					break;	
				case 45:
					CEngine.LVL_LEADERBOARD_INTERFACE++;
					break;
				// An id outside 0 to 45 still has its level saved, but no static changes.
				default:
					break;
			}
			editor.putInt(SP_DINERO, DINERO);
	
					
			editor.commit();
			
			return true;
			
			
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Skill purchase with talent points. It first checks that one more level fits: nivel 4 with
	 * maxLvl 5 passes, while nivel 5 shows the max-level toast. Too few points shows the no-money
	 * toast. Both failures return false and change nothing.
	 */
	public static boolean realizarSkillUpgradePoints(Skill skill)
	{
		if (skill.nivel+1<=skill.maxLvl)
		{
			if (PUNTOS_TALENTO>=skill.calcularCoste())
			{
				CEngine.sonidoUpgrade();
				PUNTOS_TALENTO-=skill.calcularCoste();
	
				skill.nivel++;
								
				// The key is SP_NIVEL_SKILL followed by tipo and then id. The talent balance is
				// saved in the same commit, and no achievement is touched.
				editor.putInt(SP_NIVEL_SKILL+Integer.toString(skill.tipo)+Integer.toString(skill.id), skill.nivel);
				editor.putInt("MUCHODINEROTALENTO", PUNTOS_TALENTO);
				
			
			
				editor.commit();
				
				return true;
				
				
			}
			else
			{
				Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
				
			}
		}
		else
		{
			Toast.makeText(ctx, R.string.skill_maximo_nivel, Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	
	
	/**
	 * The same checks as realizarSkillUpgradePoints, but it pays with DINERO and feeds achievement
	 * 27 the way realizarUpgrade does, including the bonus-bearing refund through anadirDinero.
	 */
	public static boolean realizarSkillUpgrade(Skill skill, GoogleApiClient mGoogleApiClient)
	{
		if (skill.nivel+1<=skill.maxLvl)
		{
			if (DINERO>=skill.calcularCoste())
			{
				CEngine.sonidoUpgrade();
				DINERO-=skill.calcularCoste();
				
				int comprobarLogro = lm.aumentarLogro(27, skill.calcularCoste(), mGoogleApiClient);
				if (comprobarLogro!=0)
					anadirDinero(comprobarLogro);
				
				skill.nivel++;
								
				editor.putInt(SP_NIVEL_SKILL+Integer.toString(skill.tipo)+Integer.toString(skill.id), skill.nivel);
				editor.putInt(SP_DINERO, DINERO);
				
			
			
				editor.commit();
				
				return true;
				
				
			}
			else
			{
				Toast.makeText(ctx, R.string.noMoneyUpgradeShop, Toast.LENGTH_SHORT).show();
				
			}
		}
		else
		{
			Toast.makeText(ctx, R.string.skill_maximo_nivel, Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	
	/**
	 * This maps an upgrade id to its shop icon: menu-style icons, graphics, sound, or music for
	 * 37. Ids 16, 17, 18, 23, 42 and 43, and any id outside 0 to 45, fall through to the default
	 * shop graphics icon.
	 */
	public static int devolverImagen(int imagenId)
	{
		int imagen=0;
		switch (imagenId)
		{
		case 0:
		case 1:
			imagen= R.drawable.imagen_menu_interface;
			break;
		case 2:
			imagen= R.drawable.imagen_menu_logros;
			break;
		case 3:
			imagen= R.drawable.imagen_logros;
			break;
		case 4:
			imagen= R.drawable.imagen_menu_interface;
			break;
		case 5:
		case 6:
		case 13:
		case 15:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 40:
		case 41:
		case 44:
		case 45:
			imagen= R.drawable.imagen_menu_interface;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 14:
		case 19:
		case 20:
		case 21:
		case 22:
		case 39:
			imagen= R.drawable.imagen_grapchics;
			break;
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 38:
			imagen= R.drawable.imagen_sound;
			break;
		case 37:
			imagen= R.drawable.imagen_music;
			break;
		default:
			imagen= R.drawable.imagen_shop_grapchics;
			break;
		}
		return imagen;
	}
	
}
