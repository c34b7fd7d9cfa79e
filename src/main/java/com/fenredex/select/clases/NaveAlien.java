package com.fenredex.select.clases;

import com.fenredex.select.DibujadorPlanetSelect;

public class NaveAlien {
	public double posX,posY,posZ; 
	/**
	 * La altura inicial.
	 */
	public float altura;
	
	/**
	 * Crea la nave alien en una posición inicial.
	 */
	public NaveAlien() {
		super();
		reCalcular();
		posZ = -14.25f;

	}
	

	public void reCalcular() {
		// The height is taken relative to the camera at the moment of the call; eyeY 20 gives 8.5.
		altura = DibujadorPlanetSelect.eyeY - 11.5f;
	}
	
	private void reColocar() {
		// This places the ship 9 units lower than reCalcular does.
		altura = DibujadorPlanetSelect.eyeY - 20.5f;
	}
	/**
	 * Mueve una unidad x la nave Alien.
	 */
	public void mover(double desplazamiento) {
		
		double x = 3 * (desplazamiento);
		
		// x circles around 5.5 with amplitude 2, so it stays within 3.5..7.5.
		posX  = 5.5f + (Math.cos(x)* 2);
		
		posY = altura  + desplazamiento + (Math.sin(x))* 1.2f;
		
		// Once the ship is more than 17 above the camera, its base height is lowered.
		if (posY > DibujadorPlanetSelect.eyeY + 17) {
			reColocar();
		}
		
	}
	
}
