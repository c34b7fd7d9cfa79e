/*
 * Draws one background quad at a fixed x and depth, choosing its texture by
 * CEngine.LVL_SELECT_LVL_INTERFACE, and moves it only along y.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.select.superclases.Objecto3DLevelSelect;
import com.suduck.upgradethegame.R;

public class Background extends Objecto3DLevelSelect
{       
	public Background()
	{
		// Thresholds are checked from highest down: 10 or more, then 2 to 9, else the first
		// texture. For example, 5 selects fondodibujo7.
		if(CEngine.LVL_SELECT_LVL_INTERFACE >= 10)
			this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.fondoestrellaprueba);
		else if(CEngine.LVL_SELECT_LVL_INTERFACE >= 2)
			this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.fondodibujo7);
		else	
			this.mTextureDataHandle = TextureHelper.loadTexture(CEngine.ctx, R.drawable.backgroundprimerfondo);;
		this.posX = -0.6f;
		this.posY = 0f;			
		this.posZ = -16f;
	}
	/**
	 * Both methods shift by 52 units, one up and one down.
	 */
	public void ponerEncima(){
		posY +=52f;
	}
	
	public void ponerDebajo(){
		posY -=52f;
	}
	
	public void comprobar(float pY)
	{
		// El fondo no se reposiciona
	}
	
	public void asignarPosY(float startPos){
		// Sits 10 below the camera start; a start of 30 puts it at 20.
		this.posY =  startPos - 10f;
	}
	
	public void mover(float dy)
	{
		this.posY += dy;
	}
}
