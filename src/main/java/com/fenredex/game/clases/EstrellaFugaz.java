/*
 * Animates a shooting star. While it is visible, each mover call steps a sprite-sheet offset by
 * 0.2 along X and then down rows. After the last row the star hides, and once more than 30 hidden
 * calls have passed it respawns at a random X, Z and angle.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;

public class EstrellaFugaz extends Objecto3D{


	public float posTextureX = 0;
	public float posTextureY = 0;

	public float angulo = 0.0f;
	
	public int tipo = 0;
		
	private int contadorTextura = 0;
	private int contadorMostar = 0;	
	public int divisorVelocidad;
	
	public boolean isVisible = false;
	
	public EstrellaFugaz(){
		
		posY = 3.2f;
		reCalcular();
		
	}
	
	
	
	private void reCalcular()
	{
		
		// X spans 1 to 9.91 and Z spans 1 to 14.86; e.g. nextInt returning 50 gives X = 1 +
		// 450/100 = 5.5.
		posX = (1+CEngine.random.nextInt(100)*9/100.0f);
		posZ = (1+CEngine.random.nextInt(100)*14/100.0f);
		angulo = CEngine.random.nextInt(359);
		isVisible = true;	
		contadorTextura = 0;
		contadorMostar = 0;
	}
		
	public void mover()
	{
		if(isVisible)
		{
			contadorTextura++;
			// contadorTextura is reset on every pass, so the frame advances on every visible call.
			if(contadorTextura>0)
			{
				contadorTextura = 0;
				
				posTextureX+=0.2f;
				if(posTextureX>0.8f)
				{
					posTextureX = 0;
					posTextureY+=0.2f;
					
					if(posTextureY>0.8f)
					{
						posTextureY = 0;
                        isVisible = false;
                        
					}
				}
			}
		}
		else
		{
			if(!isVisible)
			{
				contadorMostar++;
				if(contadorMostar>30)	
				{
					reCalcular();					
				}				
			}
		}	
	}
}
