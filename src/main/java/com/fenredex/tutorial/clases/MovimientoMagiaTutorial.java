/*
 * Bounces posX between 2 and 7 at a fixed depth. realizarMovimiento both decides whether the demo
 * shows and moves it. Position and direction persist while it is hidden, so it resumes where it
 * stopped.
 */
package com.fenredex.tutorial.clases;

/**
 * The demonstration spell of the magic tutorial: while the tutorial explains casting (steps 2
 * and 3) and the player is not casting, a spell sweeps left and right across the field, as a
 * finger dragging it would. Positions are in the same units as Magia.posX and Magia.posZ. It
 * only shows the movement: no collision is checked for it.
 */
public class MovimientoMagiaTutorial {

	private static final float MINIMO_X = 2f;
	private static final float MAXIMO_X = 7f;
	private static final float VELOCIDAD = 0.05f;

	public boolean isActive = false;
	public float posX = MINIMO_X;
	public float posZ = 6f;
	private boolean haciaDerecha = true;

	/**
	 * Called once per frame. At 0.05 per frame one sweep of 5 units takes 100 frames, about 1.7 s.
	 */
	public void realizarMovimiento(int pasoTutorial, GestorMagiaTutorial gm) {
		// Recomputed every call: the demo hides as soon as the player's own spell is active or the
		// step changes.
		isActive = (pasoTutorial == 2 || pasoTutorial == 3) && !gm.isActive;
		if (isActive) {
			if (haciaDerecha) {
				posX += VELOCIDAD;
				// Clamping at each end keeps posX within 2 to 7 whatever the float steps add up
				// to.
				if (posX >= MAXIMO_X) {
					posX = MAXIMO_X;
					haciaDerecha = false;
				}
			} else {
				posX -= VELOCIDAD;
				if (posX <= MINIMO_X) {
					posX = MINIMO_X;
					haciaDerecha = true;
				}
			}
		}
	}
}
