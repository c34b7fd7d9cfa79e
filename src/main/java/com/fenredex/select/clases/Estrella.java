package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * 
 * Crea una estrella.
 *
 */
public class Estrella extends Objecto3DLevelSelect {
	/**
	 * El tipo de estrella, tamaño.
	 */
	public static final int SMALL=0,NORMAL=1,BIG=2;
	/**
	 * El tipo de estrella.
	 */
	public int tipo = SMALL;
	/**
	 * La velocidad de la estrella.
	 */
	public float divisorVelocidad;
	/**
	 * El número de la estrella.
	 */
	public int numero = 0;
	/**
	 * El número de estrella en un rango de 3.
	 */
	public int numeracionEntre3 = 0;
	/**
	 * Crea una estrella por el numero.
	 * @param numero El número de la estrella.
	 */
	public Estrella(int numero){
		super();
		this.numero = numero;
		// Integer division groups stars in threes; numero 7 gives tramo 2 and a start y of 40.
		numeracionEntre3 = this.numero/3;

		posX = 0.25f;
		posY = numeracionEntre3 * 20;

		// Only the local parameter is reduced to 0..2; the field numero keeps the original value.
		if(numero>=3){ //3 tipos de estrellas diferentes.
			numero = numero%3;
		}
		// Depth grows with size: -14.6, -14.45 and -14.3 for SMALL, NORMAL and BIG.
		posZ = -14.6f + ((float) numero) * 0.15f;

		// Larger divisors make larger stars move less for the same displacement.
		switch(numero){
		case 0: //SMALL:
			tipo = SMALL;
			divisorVelocidad = 1.25f;
			break;
		case 1: //NORMAL:
			tipo = NORMAL;
			divisorVelocidad = 1.5f;
			break;

		case 2://BIG:
			tipo = BIG;
			divisorVelocidad = 1.9f;
			break;

		}

	}

	/**
	 * Crea una estrella que se moverá entre la  numeracionEntre3*20.
	 * @param tipo El tipo de estrella.
	 * @param numeracionEntre3 El tramo de la estrella (posición y = numeracionEntre3*20).
	 */
	public Estrella(int tipo,int numeracionEntre3){
		super();
		this.tipo = tipo;
		this.numeracionEntre3 = numeracionEntre3;
		posX = 0.25f;
		posY =  numeracionEntre3*20;
		// z is computed from the raw tipo, so the same 0..2 depth rule applies.
		posZ = -14.6f + ((float) tipo) * 0.15f;

		switch(tipo){
		case 0: //SMALL:
			this.tipo = SMALL;
			divisorVelocidad = 1.25f;
			break;
		case 1: //NORMAL:
			this.tipo = NORMAL;
			divisorVelocidad = 1.5f;
			break;

		case 2://BIG:
			this.tipo = BIG;
			divisorVelocidad = 1.9f;
			break;

		}

	}
	/**
	 * Asigna una posición a y.
	 * @param y La posición.
	 */
	public void asignarPosY(float y){
		// Example: tramo 1, y = 19, BIG divisor 1.9 gives 20 + 10 - 9.5 = 20.5.
		posY = (numeracionEntre3*20 + y/divisorVelocidad) - 9.5f;
	}
	/**
	 * Mueve la estrella de acuerdo a su posición relativa.
	 * @param desplazamiento El desplazamiento en proporción.
	 */
	public void mover(float desplazamiento){
		
		posY += desplazamiento/divisorVelocidad;

		// Recoloca la estrella al entrar en ciertos tramos de y
		if(tipo == NORMAL){
			// Only stars in tramo 0 wrap. For a NORMAL star, y in 30..40 jumps to 90..100 and y in
			// 40..80 drops to -20..20.
			if(posY > 30f && posY < 40f && numeracionEntre3 == 0){
				posY += 60f;
			}else if(posY > 40f && posY < 80f && numeracionEntre3 == 0){
				posY -= 60f;
			}
		}else if(tipo == BIG){
			// For a BIG star, y in 15..20 jumps to 75..80 and y in 30..60 drops to -30..0.
			if(posY > 15f && posY < 20f && numeracionEntre3 == 0){
				posY += 60f;
			}else if(posY > 30f && posY < 60f && numeracionEntre3 == 0){
				posY -= 60f;
			}
		}

	}
}
