package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo2 extends Enemigo{
	
	//Pasos del movimiento
	public static final int IR_POSX = 0;
	public static final int IR_POSZ = 1;
	public int pasoActual = 0;
	
	
	//Dificil saber con este nombre cual es true y cual es false
	public boolean isLeft = false;
	
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public Enemigo2(boolean isLeft){
		super();
		this.isLeft = isLeft;
		
		tipo = 2;
		
		WIDTHCOLISION = 2.7f;
		HEIGHTCOLISION = 2.7f;
		
		offsetXBarraHp = 0.7f;
		
		
	}
	
	/**
	 * Inicia la nave a la izquierda o a la derecha segun isLeft
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		hp = 40;
		velocidad = 0.046f;
		
		super.reiniciar();
		maxHp = hp;
		// isLeft true spawns at -5.75 and travels right; false spawns at 14.7 and travels left.
		if (isLeft){
		 posX = -5.75f;
		}else {
		 posX = 14.7f;
		}
		posZ = 16;
		
		/*
		 * En el 0 va hacia posX
		 * En el 1 baja en posZ
		 */
		pasoActual = 0;
	}
	
	public boolean hacerMovimiento(double deltaTime){
		
		// The approach ends just past 3 from the left or just under 6 from the right; afterwards
		// only descent.
		switch(pasoActual){
			// Ir hacia la posicion X
			case IR_POSX:
		        if(isLeft){
		        	posX += velocidad;
		        	if(posX > 3) pasoActual ++;
		        }else{
		        	posX -= velocidad;
		        	if(posX < 6) pasoActual ++;
		        }
		        break;
		       // Bajar hacia la nave
			case IR_POSZ:
		        posZ -= velocidad;
		        break;
		}
		return super.hacerMovimiento(deltaTime);
	}
}
