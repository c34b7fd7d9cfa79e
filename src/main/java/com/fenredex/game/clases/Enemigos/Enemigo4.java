/*
 * Moves an enemy along a fixed stepped path: down to Z 12, right to X 8, down to Z 5, left to X 2,
 * then straight down with no further step.
 */
package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo4 extends Enemigo{
	
	//Solo miden el largo y el ancho
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	private int pasoActual = 0;
	
	public Enemigo4(){
		super();
		tipo = 4;
		
		offsetXBarraHp = 0.1f;
		
		WIDTHCOLISION = 2;
		HEIGHTCOLISION = 3.4f;
	}
	
	
	
	/**
	 * Inicia el estado del enemigo
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		posX = 2f;
		posZ = 19f;
		hp = 50;
		velocidad = 0.0625f;
		
		super.reiniciar();
		maxHp = hp;
		
		pasoActual = 0;
	}
	public boolean hacerMovimiento(double deltaTime){
		
		// 0.0625 is exact in float, so the <= tests land on the limits; for example, 19 to 12
		// takes 112 calls and 2 to 8 takes 96.
		switch(pasoActual){
		case 0:
			posZ -= velocidad;
			if(posZ <= 12) pasoActual ++;
			break;
		case 1:
			posX += velocidad;
			if(posX >= 8) pasoActual ++;
			break;
		case 2:
			posZ -= velocidad;
			if(posZ <= 5) pasoActual ++;
			break;
		case 3:
			posX -= velocidad;
			if(posX <= 2) pasoActual ++;
			break;
		case 4:
			posZ -= velocidad;
		}
		
		return super.hacerMovimiento(deltaTime);
	}
}
