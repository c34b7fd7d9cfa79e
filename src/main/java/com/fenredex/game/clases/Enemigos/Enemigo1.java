package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo1 extends Enemigo {
	
	//Solo miden el largo y el ancho
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public Enemigo1(){
		super();
		tipo = 1;
		WIDTHCOLISION = 2;
		HEIGHTCOLISION = 1.4f;
		
	}
	
	/**
	 * Inicia el estado del enemigo
	 */
	public void reiniciar(){
		hp = 30;
		velocidad = 0.026f;
		super.reiniciar();
		maxHp = hp;
		posZ = 19.0f;
		
		// nextInt(1000)/100f gives 0.00 to 9.99, so posX spans -0.5 to 9.49 in steps of 0.01.
		posX = CEngine.random.nextInt(1000)/100f - 0.5f;
		//No se esta usando WIDTH/HEIGHT AQUI
	}
	public boolean hacerMovimiento(double deltaTime){
		posZ -= velocidad;
		return super.hacerMovimiento(deltaTime);
	}
}
