/*
 * Plays one explosion at a point set by activarExplosion; mover is called repeatedly until it
 * clears displayed. With CEngine.LVL_EXPLOSION_GRAPCHIS at 3 or more, it walks a sprite sheet in
 * 0.2 steps, advancing on every third call. Otherwise it just stays shown until the 61st call.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;

public class Explosion {

	public static float HEIGHT = 3;
	public static float WIDTH = 3;
	

	public float posX;
	public float posZ;
    public float posY = -0.2f;
	public boolean displayed = false;
	private int contadorMostrar = 0;
	
	public float posTextureX = 0;
	public float posTextureY = 0;
	private int contadorTextura = 0;

	/**
	 * Neither the counters nor the texture offsets are reset here, so starting again before the
	 * previous run ends continues from where that run was.
	 */
	public void activarExplosion(float x, float z)
	{
            displayed = true;
            posX = x;
            posZ = z;
	}

	
	public void mover()
	{
        if (CEngine.LVL_EXPLOSION_GRAPCHIS >= 3) {
            contadorTextura++;
            if (contadorTextura > 2) {
                contadorTextura = 0;

                posTextureX += 0.2f;
                {
                    // This end check runs before the row wrap. Once both offsets reach 0.8, the
                    // explosion hides and both offsets reset for the next activation.
                    if (posTextureX >= 0.8f && posTextureY >= 0.8f) {
                        posTextureX = 0;
                        posTextureY = 0;
                        contadorTextura = 0;

                        displayed = false;

                    }

                    if (posTextureX >= 0.8f) {
                        posTextureX = 0;
                        posTextureY += 0.2f;

                        if (posTextureY > 0.8f) {
                            posTextureY = 0.0f;
                        }
                    }

                }
            }
        } else {
            contadorMostrar++;
            if(contadorMostrar>60)
            {
                contadorMostrar = 0;
                displayed = false;
            }
        }
	}
}
