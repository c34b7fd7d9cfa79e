/*
 * Moves a sprite diagonally across the view from a randomly chosen corner. reCalcular picks one of
 * four directions, sets the matching start point and rotation, and places y relative to the
 * current eyeY. Each mover call steps x and y by velocidad and starts again once x leaves the -0.5
 * to 13 band.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;
import com.fenredex.select.DibujadorPlanetSelect;

public class NaveUpgrade extends Objecto3D {
	public static final int LEFTTOP=0,RIGHTTOP=1,LEFTBOTTOM=2,RIGHTBOTTOM=3;
	public int direction =LEFTTOP;
	public int rotacion = 0;
	
	public float velocidad = 0.05f;
	
	public NaveUpgrade(){
		super();
		reCalcular();
	}

	public void reCalcular() {
		// nextInt(4) returns 0 to 3, matching the four direction constants.
		direction = CEngine.random.nextInt(4);
		
		switch (direction) {
		case LEFTTOP:
			posX = 14;
			posY = 0;
			rotacion = 45;
			break;
		case RIGHTTOP:
			posX = 0;
			posY = 1;
			rotacion = -45;

			break;
		case LEFTBOTTOM:
			posX = 14;
			posY = 18;
			rotacion = 135;

			break;
		case RIGHTBOTTOM:
			posX = 0;
			posY = 18;
			rotacion = -135;

			break;
		default:
			break;
		}
		posZ = -14.10f;		
		// The start height follows the camera: with eyeY 20, LEFTBOTTOM starts at y = 18 + 10.5 =
		// 28.5.
		posY += DibujadorPlanetSelect.eyeY - 9.5f;
		
	}
	/**
	 * Mueve la nave de mejora en su dirección.
	 */
	public void mover() {
		switch (direction) {
		case LEFTTOP:
			posX -= velocidad;
			posY += velocidad;
			// Only x is checked here. y can drift without limit until x crosses the bound.
			if (posX < -0.5f) {
				reCalcular();
			}
			break;
		case RIGHTTOP:
			posX += velocidad;
			posY += velocidad;
			if (posX > 13) {
				reCalcular();
			}
			break;
		case LEFTBOTTOM:
			posX -= velocidad;
			posY -= velocidad;
			if (posX < -0.5f) {
				reCalcular();
			}
			break;
		case RIGHTBOTTOM:
			posX += velocidad;
			posY -= velocidad;
			if (posX > 13) {
				reCalcular();
			}
			break;
		default:
			break;
		}
	}
	
}
