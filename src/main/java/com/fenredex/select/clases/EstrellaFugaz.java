/*
 * Places a shooting star at a random spot and angle around the camera, then each mover call
 * advances it one cell along its texture sheet. After the last cell it hides, counts hidden calls
 * and respawns. eyeY is read at every respawn, so the star reappears around wherever the camera is
 * by then.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.select.DibujadorPlanetSelect;
import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * Shooting star of the map. Like the game's one it plays through a texture sheet in steps of 0.2
 * and then stays hidden for 31 calls, but it lies in the map's XY plane, in the part of the map
 * the camera shows.
 */
public class EstrellaFugaz extends Objecto3DLevelSelect {

	public float posTextureX = 0;
	public float posTextureY = 0;

	/**
	 * Turn about Z, in degrees.
	 */
	public float angulo = 0.0f;

	private int contadorMostar = 0;

	public boolean isVisible = false;

	public EstrellaFugaz() {
		super();
		// Between the nebulas (-14.7) and the stars (-14.6).
		posZ = -14.65f;
		reCalcular();
	}

	private void reCalcular() {
		// X falls in 1 to 9.91, and Y within the 18 units the camera shows around eyeY.
		posX = (1 + CEngine.random.nextInt(100) * 9 / 100.0f);
		posY = DibujadorPlanetSelect.eyeY - 9f + CEngine.random.nextInt(100) * 18 / 100.0f;
		// nextInt(359) gives whole degrees from 0 to 358.
		angulo = CEngine.random.nextInt(359);
		posTextureX = 0;
		posTextureY = 0;
		isVisible = true;
		contadorMostar = 0;
	}

	/**
	 * A star the camera has scrolled away from starts again where the camera is.
	 */
	public void comprobar() {
		if (posY < DibujadorPlanetSelect.eyeY - 9f || posY > DibujadorPlanetSelect.eyeY + 9f) {
			reCalcular();
		}
	}

	public void mover() {
		if (isVisible) {
			// X and Y each step through 0, 0.2, 0.4, 0.6 and 0.8, so the star shows 25 cells: five
			// along a row, then the next row, and it hides after the fifth row.
			posTextureX += 0.2f;
			if (posTextureX > 0.8f) {
				posTextureX = 0;
				posTextureY += 0.2f;

				if (posTextureY > 0.8f) {
					posTextureY = 0;
					isVisible = false;
				}
			}
		} else {
			contadorMostar++;
			if (contadorMostar > 30) {
				reCalcular();
			}
		}
	}
}
