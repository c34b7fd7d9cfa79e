package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo6 extends Enemigo{
	
	//Solo miden el largo y el ancho
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	public float posXInicial = 0;
	private float anguloADarSeno = 0;
	
	public Enemigo6(){
		super();
		tipo = 6;
		velocidad = 0.0225f;
		WIDTHCOLISION = 1.5f;
		HEIGHTCOLISION = 3;
		
		offsetXBarraHp = -0.2f;
	}
	
	/**
	 * Inicia el estado del enemigo
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		posZ = 19;
		// posXInicial spans 3.00 to 7.49; the cosine swing of ±2 keeps posX between 1 and 9.49.
		posXInicial = CEngine.random.nextInt(450)/100f + 3;
		hp = 50;
		velocidad = 0.0225f;
		
		super.reiniciar();
		maxHp = hp;
		
	}
	public boolean hacerMovimiento(double deltaTime){
		posZ -= velocidad;
		posX = posXInicial + ((float)Math.cos(anguloADarSeno)*2);
		// At 0.06 rad per call, one full left-right cycle takes about 105 calls.
		anguloADarSeno += 0.06f;
		return super.hacerMovimiento(deltaTime);
	}
}
