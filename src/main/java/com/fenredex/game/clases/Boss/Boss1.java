package com.fenredex.game.clases.Boss;

import com.fenredex.game.clases.superclases.Boss;

public class Boss1 extends Boss {
	
	public Boss1(){
		super();
		velocidad = 0.016f;
		tipo = 0;
		
		WIDTH = 2;
		HEIGHT = 2;
		LARGURA = 1f;
		
		//La prueba de colision no es la misma para todos.
		WIDTHCOLISION = 3f;
		HEIGHTCOLISION = 3.2f;
	    
		tamanoBarraHp = 0.45f;
	    offsetXBarraHp = 0.15f;
	}
	
	/**
	 * Inicia el estado del boss
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		hp =180;
		posZ = 19.0f;
		posX = 6.0f;
		// hp and position are set before super.reiniciar(); maxHp is copied only afterwards, from
		// hp as the reset leaves it.
		super.reiniciar();
		maxHp = hp;
	}
	public boolean hacerMovimiento(double deltaTime){
		posZ -= velocidad;
		return super.hacerMovimiento(deltaTime);
	}
	
}
