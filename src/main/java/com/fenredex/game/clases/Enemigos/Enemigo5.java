/*
 * Moves an enemy slowly down until Z 15, then five times faster while drifting toward a random
 * target X chosen at reset.
 */
package com.fenredex.game.clases.Enemigos;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo5 extends Enemigo{
	
	
	//Solo miden el largo y el ancho
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	public float incrementXToTarget = 0;
	public float lockOnPosX = 0;
	
	public Enemigo5(){
		super();
		tipo = 5;
		
		offsetXBarraHp = 0.45f;
		
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3;
		OFFSET_HEIGHTCOLISION = 0.5f;
	}
	
	
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		posZ = 19;
		posX = CEngine.random.nextInt(900)/100f - 0.5f;
		hp = 50;
		velocidad = 0.0125f;
		
		super.reiniciar();
		maxHp = hp;
		
		// Integer division makes the target a whole number from 1 to 8.
		lockOnPosX = CEngine.random.nextInt(800)/100 + 1;
		// With posZ 19 and velocidad 0.0125, the divisor is 19/0.0625 = 304 fast steps for the
		// full offset.
		incrementXToTarget = (lockOnPosX- posX) / (posZ/(velocidad*5f));
	}

	public boolean hacerMovimiento(double deltaTime){
		if(posZ >= 15){
			posZ -= velocidad;
		}else{
			posZ -= velocidad*5f;
			posX += incrementXToTarget;
		}
		return super.hacerMovimiento(deltaTime);
	}
}
