/*
 * Drives a boss that first descends in Z and then sweeps back and forth in X while counting frames
 * toward an enemy launch. hacerMovimiento advances the PASO state machine and can raise
 * lanzarEnemigo. devolverAccion then reports LANZAR_ENEMIGO once and clears the flag, so it is
 * meant to be polled after movement.
 */
package com.fenredex.game.clases.Boss;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Boss;

public class Boss2 extends Boss{
	
	private int contadorLanzarEnemigo;
	
	public int PASO = 0;
	
	public boolean lanzarEnemigo = false;
	
	public Boss2(){
		super();
		contadorLanzarEnemigo = 0;
		velocidad = 0.016f;
		tipo = 1;
		
		WIDTH = 1;
		HEIGHT = 0.7f;
		LARGURA = 1f;
		
		//La prueba de colision no es la misma para todos.
		WIDTHCOLISION = 2.1f;
		HEIGHTCOLISION = 4.1f;
		OFFSET_HEIGHTCOLISION = 0f;
		OFFSET_WIDTHCOLISION = 1.3f;
		PASO = 0;
		
		// The HP bar offset depends on the engine's boss graphics level: 0.2 at level 3 or above,
		// otherwise -1.
		if (CEngine.LVL_GAME_BOSS_GRAPHICS >= 3) {
			this.offsetXBarraHp = 0.2f;
		} else {
			offsetXBarraHp = -1f;
		}
		
		tamanoBarraHp = 0.7f;
	}
	
	/**
	 * Inicia el estado del boss
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		hp =500;
		posZ = 19.0f;
		posX = 5;
		PASO = 0;
		super.reiniciar();
		maxHp = hp;
	}
	
	private void comprobarLanzamientoEnemigo(){
		contadorLanzarEnemigo++;
		// The test is strictly greater than 210, so the flag rises on the 211th sweep frame and
		// the count restarts from zero.
		if(contadorLanzarEnemigo > 210) {
			contadorLanzarEnemigo = 0;
			lanzarEnemigo = true;
		}
	}
	
	public boolean hacerMovimiento(double deltaTime){
		
		switch(PASO) {
		case 0:
			posZ -= velocidad;
			if(posZ < 9) PASO ++;
			break;
		// Mover hacia la derecha
		case 1: 
			posX += velocidad;
			if(posX > 6.5f) PASO ++;
			comprobarLanzamientoEnemigo();
			
			break;
		case 2:
			posX -= velocidad;
			if(posX < 0.5f) PASO--;
			comprobarLanzamientoEnemigo();
			break;
		}
		return super.hacerMovimiento(deltaTime);
	}
	@Override
	public int devolverAccion(){
		if(lanzarEnemigo){
			lanzarEnemigo = false;
			// Accion de lanzar un enemigo
			return LANZAR_ENEMIGO;
		}else{
			return super.devolverAccion();
		}
	}
	
}
