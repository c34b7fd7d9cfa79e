/*
 * Holds one global, static position and collision-box size shared by every user, not per instance.
 */
package com.fenredex.game.clases;

public class Magia {

	public static float posX = 4.5f;
	public static float posY = -5;
	public static float posZ = 5.5f;
	
	public static final float WIDTH_COLISION = 4.0f;
	public static final float HEIGHT_COLISION = 4.0f;
	
	public static float colisionMagiaposX;
	public static float colisionMagiaposY;
	
	
}
