/*
 * Holds the game's tuning state as public static fields, shared by the rest of the program and
 * rebuilt on demand. Inicializar reads saved upgrade and talent levels from CEngine.sp, lowers and
 * clamps some of them, then cargarValoresEnFuncionDelNivel turns the levels into lives, shield,
 * collector, bomb and magic stats. It finishes by calling agregarValoresEnFuncionDelPlaneta, which
 * resets the planet modifiers and applies those of planetaInfo, so planetaInfo must be set before
 * that call to take effect. recalcularPlanetasDesbloqueados and grabarPosicionCamaraLevelSelect
 * stand apart from this chain.
 */
package com.fenredex;

import com.valtavel.motor.CEngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.select.clases.Planeta;

public class REngine {

	public final static int GAME_THREAD_FPS_SLEEP = 16;
	
	public static int NIVEL_ESCENARIO = 0;
	
	/**
	 * These starting values only hold until cargarValoresEnFuncionDelNivel overwrites lives,
	 * shield, their maxima and the shield recharge.
	 */
	public static int VIDAS = 1;
	public static int ESCUDO = 1;
	public static int MAXIMAS_VIDAS = 1;
	public static int MAXIMO_ESCUDO = 1;
	public static int RECARGA_ESCUDO = -5;
	
	
	//Niveles actuales de todas las skill.
	public static int LVL_CUBO_BLUE_DOUBLE_DMG = -1;
	/**
	 * Every level stays -1 until Inicializar loads it.
	 */
	public static int LVL_CUBO_ROJO_DOT = -1;
	public static int LVL_CUBO_BLUE_MANA = -1;
	public static int LVL_CUBO_MUNICION = -1;
	public static int LVL_CUBO_RELOAD_SPEED = -1;
	public static int LVL_CUBO_DANO = -1;
	public static int LVL_RECOLECTOR_SPEED = -1;
	public static int LVL_RECOLECTOR_TURNING_SPEED = -1;
	public static int LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA = -1;
	public static int LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO = -1;
	public static int LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA = -1;
	public static int LVL_MAGIA_RAYO_DANO = -1;
	public static int LVL_MAGIA_FUEGO_DANO = -1;
	public static int LVL_MAGIA_FUEGO_DOT_VECES = -1;
	public static int LVL_MAGIA_HIELO_DURACION = -1;
	public static int LVL_MAGIA_HIELO_CANTIDAD_SLOW = -1;
	public static int LVL_MAGIA_VIENTO_DURACION = -1;
	public static int LVL_MAGIA_VIENTO_CANTIDAD_SLOW = -1;
	public static int LVL_VIDAS_TOTAL = -1;
	public static int LVL_VIDAS_ESCUDO = -1;
	public static int LVL_VIDAS_RECUPERACION_ESCUDO = -1;
	public static int LVL_MORE_ENERGY_TALENT = -1;
	public static int LVL_BOMB_RELOAD_TALENT = -1;
	public static int LVL_BOMB_DAMAGE_TALENT = -1;
	public static int LVL_LASER_POWER_TALENT = -1;
	public static int LVL_LIVES_TALENT = -1;
	public static int LVL_BOMB_CHANCE_TALENT = -1;
	
	//Todas las skill.
	//Cubo BMB
	public static float CUBO_PORCENTAJE_MORADO_DOBLE_DANO = 0;
	/**
	 * Stored as running totals: red includes purple and blue includes red, so the
	 * calcularYRecuperar methods below subtract neighbouring totals to get each colour's own
	 * chance.
	 */
	public static float CUBO_PORCENTAJE_ROJO_DOT = 0;
	public static float CUBO_PORCENTAJE_AZUL_MANA = 0;
	public static float CUBO_AZUl_MANA_RECUPERADO = 0;
	public static float CUBO_ROJO_PORCENTAJE_DANO = 0;
	public static int AMMO = 0;
	public static int CUBO_MAX_AMMO = 4;
	public static int CUBO_RECHARGE_AMMO = 55;	
	
	//Recolectores.
	public static float RECOLECTOR_SPEED = 5.0f;
	public static float RECOLECTOR_TURNING_SPEED = 5.0f;
	
	public static float  RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA = 25.0f;
	public static float  RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR= 1.0f;
	
	public static int RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE = 5;
	public static int RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA = 5;
	
	/**
	 * Drop types are told apart by these two distinct codes.
	 */
	public final static int DROP_TYPE_MONEDA = 0;
	public final static int DROP_TYPE_MANA = 1;	
	
	//Magia.
	public static float MAGIA_RAYO_DANO = 1.0f;
	
	public static int MAGIA_FUEGO_DOTDAMAGE = 1;
	public static int MAGIA_FUEGO_DOTVECES = 5;
	
	public static int MAGIA_HIELO_DURACION = 20;
	public static float MAGIA_HIELO_REALENTIZACION = 0.012f;

	public static int MAGIA_VIENTO_DURACION = 20;
	public static float MAGIA_VIENTO_REALENTIZACION = 0.012f;

	/**
	 * Stays -1 until cargarValoresEnFuncionDelNivel stores recuperarAtaqueCubo().
	 */
	public static int ATAQUE_CUBO = -1;
	public static int ATAQUE_MINA = 1;	
	
	public static Planeta planetaInfo;
	
	public static int PLANETAS_DESBLOQUEADOS = 1;
	
	//Sistema Planetas
	public static int HP_EXTRA_SKILL_PLANETA = 0;
	/**
	 * Both extras are zeroed and rebuilt on every agregarValoresEnFuncionDelPlaneta call.
	 */
	public static int VELOCIDAD_EXTRA_SKILL_PLANETA = 0;
	public static final int TOTAL_MINAS = 15;
	public static final float GASTO_DE_MANA = 0.75F;	
	public final static float MANA_AUMENTADO_EN_PLANETA_MANA_INFINITO = 0.25F;
	public static int TOTAL_MONEDAS = 20;
	
	public static final int TOTAL_MANA = 30;
	
	//Enemigos.
	public final static int ENEMY_TYPE_1 = 1;
	public final static int ENEMY_TYPE_2 = 2;
	public final static int ENEMY_TYPE_3 = 3;
	public final static int ENEMY_TYPE_4 = 4;
	public final static int ENEMY_TYPE_5 = 5;
	public final static int ENEMY_TYPE_6 = 6;
	public final static int ENEMY_TYPE_7 = 7;
	
	/**
	 * The seven keys read with default 0 are the ones comprobarSiNivelesSonMenores later lowers by
	 * one and clamps, so a missing key and a stored 1 both give effective level 0.
	 */
	public static void Inicializar(){
		
		//Habilidades resumen.
		REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE = CEngine.sp.getInt("NIVELUPGRADESKILLERO-10",0);
		REngine.LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-11",1);
		REngine.LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-12",1);
		REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE = CEngine.sp.getInt("NIVELUPGRADESKILLERO-13",0);
		REngine.LVL_RECOLECTOR_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO-14",1);
		REngine.LVL_RECOLECTOR_TURNING_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO-15",1);
		REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_ORO = CEngine.sp.getInt("NIVELUPGRADESKILLERO-16",1);
		REngine.LVL_RECOLECTOR_CANTIDAD_RECOLECTORES_MANA = CEngine.sp.getInt("NIVELUPGRADESKILLERO-17",1);
		
		REngine.LVL_CUBO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO00",1);
		REngine.LVL_CUBO_BLUE_DOUBLE_DMG = CEngine.sp.getInt("NIVELUPGRADESKILLERO01",0);
		REngine.LVL_CUBO_ROJO_DOT = CEngine.sp.getInt("NIVELUPGRADESKILLERO02",0);
		REngine.LVL_CUBO_BLUE_MANA = CEngine.sp.getInt("NIVELUPGRADESKILLERO03",0);
		REngine.LVL_CUBO_MUNICION = CEngine.sp.getInt("NIVELUPGRADESKILLERO04",0);
		REngine.LVL_CUBO_RELOAD_SPEED = CEngine.sp.getInt("NIVELUPGRADESKILLERO05",0);
		
		REngine.LVL_MAGIA_RAYO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO20",1);
		REngine.LVL_MAGIA_FUEGO_DANO = CEngine.sp.getInt("NIVELUPGRADESKILLERO21",1);
		REngine.LVL_MAGIA_FUEGO_DOT_VECES = CEngine.sp.getInt("NIVELUPGRADESKILLERO22",1);
		
		REngine.LVL_MAGIA_HIELO_CANTIDAD_SLOW = CEngine.sp.getInt("NIVELUPGRADESKILLERO23",1);
		REngine.LVL_MAGIA_HIELO_DURACION = CEngine.sp.getInt("NIVELUPGRADESKILLERO24",1);
		
		REngine.LVL_MAGIA_VIENTO_CANTIDAD_SLOW = CEngine.sp.getInt("NIVELUPGRADESKILLERO25",1);		
		REngine.LVL_MAGIA_VIENTO_DURACION = CEngine.sp.getInt("NIVELUPGRADESKILLERO26",1);	
		
	
		REngine.LVL_VIDAS_TOTAL = CEngine.sp.getInt("NIVELUPGRADESKILLERO30",1);
		REngine.LVL_VIDAS_ESCUDO = CEngine.sp.getInt("NIVELUPGRADESKILLERO31",1);
		REngine.LVL_VIDAS_RECUPERACION_ESCUDO = CEngine.sp.getInt("NIVELUPGRADESKILLERO32",1);
		
		//Talentos. Stored as skill levels, where 1 means not bought.
		LVL_MORE_ENERGY_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-21",1)-1;
		LVL_BOMB_RELOAD_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-22",1)-1;
		LVL_BOMB_DAMAGE_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-23",1)-1;
		LVL_LASER_POWER_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-24",1)-1;		
		LVL_LIVES_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-25",1)-1;	
		LVL_BOMB_CHANCE_TALENT = CEngine.sp.getInt("NIVELUPGRADESKILLERO-26",1)-1;	
		
		// Must come before the derivation step, which reads the adjusted levels.
		comprobarSiNivelesSonMenores();
		
		cargarValoresEnFuncionDelNivel();			
	}

	/**
	 * Only these seven levels are shifted down by one. Clamping keeps them at 0 or more, so a
	 * stored 0 stays 0 instead of becoming -1.
	 */
	private static void comprobarSiNivelesSonMenores() {
		
		LVL_CUBO_BLUE_DOUBLE_DMG--;
		if(LVL_CUBO_BLUE_DOUBLE_DMG < 0){
			
			LVL_CUBO_BLUE_DOUBLE_DMG = 0;
		}
		
		LVL_CUBO_ROJO_DOT--;
		if(LVL_CUBO_ROJO_DOT < 0){
			
			LVL_CUBO_ROJO_DOT = 0;
		}		
		
		LVL_CUBO_BLUE_MANA--;
		if(LVL_CUBO_BLUE_MANA < 0){
			
			LVL_CUBO_BLUE_MANA = 0;
		}	
		
		LVL_CUBO_MUNICION--;
		if(LVL_CUBO_MUNICION < 0){
			
			LVL_CUBO_MUNICION = 0;
		}
		
		LVL_CUBO_RELOAD_SPEED--;
		if(LVL_CUBO_RELOAD_SPEED < 0){
			
			LVL_CUBO_RELOAD_SPEED = 0;
		}
		
		LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE--;
		if(LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE < 0){
			
			LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE = 0;
		}
		
		LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE--;
		if(LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE < 0){
			
			LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE = 0;
		}		
	}

	/**
	 * Maxima are set equal to the current values, so each call refills lives, shield and ammo.
	 * Laser example with LVL_MAGIA_RAYO_DANO 1 and no talent: 1 + 0.4 = 1.4, and each talent level
	 * adds 10% of that, 0.14.
	 */
	public static void cargarValoresEnFuncionDelNivel() {	

		//Nivelado general.
		VIDAS = REngine.LVL_VIDAS_TOTAL + 2 + LVL_LIVES_TALENT;
		// With default levels, VIDAS is 1 + 2 + 0 = 3.
		REngine.MAXIMAS_VIDAS = REngine.VIDAS;
		REngine.ESCUDO = (REngine.LVL_VIDAS_ESCUDO - 1);
		REngine.MAXIMO_ESCUDO = REngine.ESCUDO;
		// Default level 1 gives 400 - 20 = 380. Level 20 would give 0, and higher levels go
		// negative.
		REngine.RECARGA_ESCUDO = 400 - (REngine.LVL_VIDAS_RECUPERACION_ESCUDO *20); 	
		
		//Recolectores.
		REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR = 1f * REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE;	
		// Both gains come from helpers that the game can also call on their own.
		REngine.RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA = recuperarGananciaManaPorCapsula();
		REngine.RECOLECTOR_GANANCIA_DE_ORO_POR_MONEDA = recuperarGananciaOroPorMoneda();
		
		REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE = REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE;
				
		//Nivelado General.
		REngine.RECOLECTOR_SPEED = recuperarVelocidadRecogedor();		
		// Level 1 gives 1.6 + 0.3 = 1.9.
		REngine.RECOLECTOR_TURNING_SPEED = 1.6f + (0.3f * REngine.LVL_RECOLECTOR_TURNING_SPEED);
		
		//Cubo BMB
		REngine.ATAQUE_CUBO = recuperarAtaqueCubo();
		
		// Integer maths: with base 75 the bonus step is (750 / 100) = 7 per talent level, so
		// talent 2 gives 75 - 14 = 61.
		REngine.CUBO_RECHARGE_AMMO = recuperarReloadSpeedCubo() - ((10 * recuperarReloadSpeedCubo()) /100*REngine.LVL_BOMB_RELOAD_TALENT);
		
		// Example with purple level 1, red level 2, blue level 0 and no talent: purple 4, red 8 +
		// 4 = 12, blue 0 + 12 = 12.
		REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO = 4f * REngine.LVL_CUBO_BLUE_DOUBLE_DMG + (4f * LVL_BOMB_CHANCE_TALENT);
		REngine.CUBO_PORCENTAJE_ROJO_DOT = 4f * REngine.LVL_CUBO_ROJO_DOT + (4f * LVL_BOMB_CHANCE_TALENT) + REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO;
		REngine.CUBO_PORCENTAJE_AZUL_MANA = 4f * REngine.LVL_CUBO_BLUE_MANA + (4f * LVL_BOMB_CHANCE_TALENT) + REngine.CUBO_PORCENTAJE_ROJO_DOT;
		
		REngine.CUBO_AZUl_MANA_RECUPERADO = 10f;
		REngine.CUBO_ROJO_PORCENTAJE_DANO = 0.75f;
		
		// Four shots at effective level 0, one more per level.
		REngine.AMMO = 4 + REngine.LVL_CUBO_MUNICION;
		REngine.CUBO_MAX_AMMO = REngine.AMMO;		
		
		//Magia.
		REngine.MAGIA_RAYO_DANO = (1.0f + (0.4f * REngine.LVL_MAGIA_RAYO_DANO)) + ((((1.0f + (0.4f * REngine.LVL_MAGIA_RAYO_DANO))*10) /100*REngine.LVL_LASER_POWER_TALENT));
		
		// Integer division: at level 1 the base is 15 and (16 * 10) / 100 = 1, so each talent
		// level adds 1.
		REngine.MAGIA_FUEGO_DOTDAMAGE = (10 + (5 * REngine.LVL_MAGIA_FUEGO_DANO)) + (((10 + (5 * REngine.LVL_MAGIA_FUEGO_DANO)+1)*10) /100*REngine.LVL_LASER_POWER_TALENT);
		REngine.MAGIA_FUEGO_DOTVECES = 2 + REngine.LVL_MAGIA_FUEGO_DOT_VECES;
		
		REngine.MAGIA_HIELO_REALENTIZACION = 0.015f * REngine.LVL_MAGIA_HIELO_CANTIDAD_SLOW;
		// At level 1 the base is 180 and each talent level adds 180 * 10 / 100 = 18.
		REngine.MAGIA_HIELO_DURACION = 150 + (30 * REngine.LVL_MAGIA_HIELO_DURACION)+((150 + (30 * REngine.LVL_MAGIA_HIELO_DURACION))*10/100*REngine.LVL_LASER_POWER_TALENT);
		
		REngine.MAGIA_VIENTO_REALENTIZACION = 0.018f * REngine.LVL_MAGIA_VIENTO_CANTIDAD_SLOW;
		// At level 1 the base is 60 and each talent level adds 6.
		REngine.MAGIA_VIENTO_DURACION = 50 + (10 * REngine.LVL_MAGIA_VIENTO_DURACION)+((50 + (10 * REngine.LVL_MAGIA_VIENTO_DURACION))*10/100*REngine.LVL_LASER_POWER_TALENT); 		
		
		agregarValoresEnFuncionDelPlaneta();
	}
	
	/**
	 * With the running totals 4 and 12, red's own chance is 8.
	 */
	public static float calcularYRecuperarPorcentajeBombaROJA() {
		
		return CUBO_PORCENTAJE_ROJO_DOT - CUBO_PORCENTAJE_MORADO_DOBLE_DANO;
	}

	/**
	 * Blue's own chance is 0 when its total equals red's total.
	 */
	public static float calcularYRecuperarPorcentajeBombaAzul() {

		return CUBO_PORCENTAJE_AZUL_MANA - CUBO_PORCENTAJE_ROJO_DOT;				
	}
	
	public static float calcularYRecuperarProcentajeBombaMorada() {
		
		 return CUBO_PORCENTAJE_MORADO_DOBLE_DANO;
	}
	
	public static float recuperarGananciaManaPorCapsula() {
		
		float valorAnterior = 10f + (5f * LVL_RECOLECTOR_CANTIDAD_MANA_CAPSULA);
		// Level 1 gives 15, and each talent level adds 10% of that, 1.5.
		return valorAnterior + ((valorAnterior * 10f) /100f*LVL_MORE_ENERGY_TALENT);
	}
	
	public static int recuperarGananciaOroPorMoneda(){
		
		// Level 1 gives 15 gold per coin.
		return 10 + (5 * LVL_RECOLECTOR_CANTIDAD_ORO_MONEDA);
	}
	
	public static float recuperarVelocidadRecogedor(){
		
		// Level 1 gives 0.08.
		return 0.07f + (0.01f * LVL_RECOLECTOR_SPEED);
	}	
	
	public static int recuperarReloadSpeedCubo(){
		
		// Level 2 gives 75 - round(3.0) = 72, and level 1 gives 75 - round(1.5) = 73.
		return 75 - Math.round(REngine.LVL_CUBO_RELOAD_SPEED*1.5f);
	}
	
	public static int recuperarAtaqueCubo(){
		
		int valorAnterior = 5 + (5 * REngine.LVL_CUBO_DANO);
		// Level 1 gives 10, and (10 * 10) / 100 = 1 extra per talent level.
		return valorAnterior + ((valorAnterior * 10) /100*REngine.LVL_BOMB_DAMAGE_TALENT);
	}	
	
	/**
	 * Stores the level-select camera position under its own key and commits it at once.
	 */
	public static void grabarPosicionCamaraLevelSelect(float value){
		
		CEngine.editor.putFloat("LvlSelectSpPosicionCamara", value);
		CEngine.editor.commit();
	}
	
	/**
	 * Resetting first keeps one planet's modifiers from carrying over to the next. With no
	 * planetaInfo all modifiers stay neutral.
	 */
	public static void agregarValoresEnFuncionDelPlaneta(){
		
		HP_EXTRA_SKILL_PLANETA = 0;
		VELOCIDAD_EXTRA_SKILL_PLANETA = 0;
		
		GestorMagia.MANA_INFINITO = false;
		GestorMagia.SIN_MANA = false;
		
		GameRenderer.HAY_NUBES = false;
		
		if(planetaInfo != null){ 

			// Planet 16 draws idSkill from 0 to 5 before the per-ID health table, which reads it.
			if(planetaInfo.id == 16){
				
				//El planeta 16 recibe un tipo de planeta aleatorio.
				planetaInfo.idSkill = CEngine.random.nextInt(6);
			}

			// The ID step assigns HP_EXTRA_SKILL_PLANETA outright and the difficulty step adds to
			// it, so swapping them would erase the difficulty change.
			anadirEstadisticasPlanetaEnFuncionDelID();
			
			anadirTipoPlaneta();
			anadirEstadisticasPlanetaEnFuncionDelLaDificultad();
		}
	}
	
	public static void anadirTipoPlaneta(){
		
		// idSkill 0 or any value not listed leaves every modifier at its reset value.
		switch(planetaInfo.idSkill){
		
			case 1:
				VELOCIDAD_EXTRA_SKILL_PLANETA = -30;
				break;
				
			case 2:			
				VELOCIDAD_EXTRA_SKILL_PLANETA = 32;
				break;
				
			case 3:				
				GestorMagia.MANA_INFINITO = true;
				break;
				
			case 4:
				GestorMagia.SIN_MANA = true;
				break;
				
			case 5:
				GameRenderer.HAY_NUBES = true;
				break;
		}
	}
	
	public static void anadirEstadisticasPlanetaEnFuncionDelLaDificultad(){
		
		// Difficulties other than 0 and 1 leave the health extra unchanged.
		switch(CEngine.DIFICULTAD){		

			case 0:
				
				HP_EXTRA_SKILL_PLANETA -= 20;
				break;
				
			case 1:
				
				HP_EXTRA_SKILL_PLANETA -= 8;
				break;
		}
	}	
	
	public static void anadirEstadisticasPlanetaEnFuncionDelID(){
		
		// IDs not listed, such as 15, keep the 0 set by the reset.
		switch(planetaInfo.id){
		
			case 1:
				
				HP_EXTRA_SKILL_PLANETA = 30;
				break;
				
			case 2:
				
				HP_EXTRA_SKILL_PLANETA = 5;
				break;
				
			case 3:
				
				HP_EXTRA_SKILL_PLANETA = 20;
				break;
				
			case 4:
				
				HP_EXTRA_SKILL_PLANETA = 70;
				break;
				
			case 5:
				
				HP_EXTRA_SKILL_PLANETA = 40;
				break;
				
			case 6:
				
				HP_EXTRA_SKILL_PLANETA = 80;
				break;
				
			case 7:
				
				HP_EXTRA_SKILL_PLANETA = 40;
				break;
				
			case 8:
				
				HP_EXTRA_SKILL_PLANETA = 50;
				break;
				
			case 9:

				HP_EXTRA_SKILL_PLANETA = 110;
				break;
				
			case 10:
				
				HP_EXTRA_SKILL_PLANETA = 130;
				break;
				
			case 11:

				HP_EXTRA_SKILL_PLANETA = 60;
				break;
				
			case 12:
				
				HP_EXTRA_SKILL_PLANETA = 100;
				break;
				
			case 13:
				
				HP_EXTRA_SKILL_PLANETA = 140;
				break;
				
			case 14:
				
				HP_EXTRA_SKILL_PLANETA = 90;
				break;
		
			case 16:
			
				// Scales with progress: at level 225 this gives 140 before the idSkill adjustment,
				// and at level 100 it gives 15.
				HP_EXTRA_SKILL_PLANETA = CEngine.LEVEL_MAXIMO_ALCANZADO + 140 - 225;
				
				switch(planetaInfo.idSkill){
				
					case 0:
						
						break;
						
					case 1:
						
						HP_EXTRA_SKILL_PLANETA += 20;
						break;
						
					case 2:
						
						HP_EXTRA_SKILL_PLANETA -= 20;
						break;
						
					case 3:
						
						HP_EXTRA_SKILL_PLANETA += 50;
						break;
						
					case 4:
						
						HP_EXTRA_SKILL_PLANETA -= 50;
						break;
						
					case 5:
						
						HP_EXTRA_SKILL_PLANETA -= 10;
						break;
				}
			
				break;
		}
	}
	
	public static void recalcularPlanetasDesbloqueados(){
		
		// Level 16 gives (15 / 15) + 1 = 2, level 30 still gives 2, and level 31 gives 3.
		if(CEngine.LEVEL_MAXIMO_ALCANZADO >= 16){
			
			REngine.PLANETAS_DESBLOQUEADOS = ((CEngine.LEVEL_MAXIMO_ALCANZADO -1) / 15) + 1;				
		}else{
			
			REngine.PLANETAS_DESBLOQUEADOS = 1;	
		}
		
		// The cap is reached at level 226, where (225 / 15) + 1 = 16. Level 241 would give 17
		// without it.
		if(REngine.PLANETAS_DESBLOQUEADOS > 16){
			
			REngine.PLANETAS_DESBLOQUEADOS = 16;
		}
	}
}
