package com.fenredex.select.clases;

/**
 * 
 * Crea una nebulosa.
 *
 */
public class Nebulosa{
	/**
	 * La altura de la nebulosa.
	 */
	public int altura = 0;
	/**
	 * La posición x de la nebulosa.
	 */
	public double posX = 2.00f;
	/**
	 * La posición y de la nebulosa.
	 */
	public double posY = 8f;
	/**
	 * La posición z de la nebulosa.
	 */
	public double posZ = -14.70f;

	/**
	 * Asigna la posición y de acuerdo al cálculo a este.
	 */
	public void asignarPosY(float y){
		// Same 1.1 factor as mover, so placement and motion stay consistent; y = 11 gives 5.1.
		posY = (y / 1.1f) - 4.9f;
	}
	/**
	 * Mueve una unidad x la nebulosa.
	 */
	public void mover(float desplazamiento){
		// The nebula moves at 1/1.1 of the displacement, slower than the markers.
		posY += desplazamiento / 1.1f ;
	}


}
