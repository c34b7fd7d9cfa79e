/*
 * Keeps the collector skill state in static fields shared globally: the chosen tipo, mana, the bar
 * position and a sprite-sheet frame.
 */
package com.fenredex.game.clases;

public class SkillRecogedor
{

	public static final int TIPO_RAYO = 0;
	public static final int TIPO_FUEGO = 1;
	public static final int TIPO_HIELO = 2;
	
	public static float posX = 5;
	public static float posY = -5;
	public static float posZ = 5;

	public static float HEIGHT = 1;

	public static float MANA_MAXIMO = 100;
	public static float MANA = 100;
	
	public static int tipo = 0;

	public static float posBarraX = 1.0f;
	public static int posTextureX = 1;
	public static int posTextureY = 1;

	public static int contadorTextura = 0;

	public static boolean isSelected = true;
	public static boolean isActive = true;

	public static void activar(int tipo)
	{
		SkillRecogedor.tipo = tipo;
		isActive = true;
	}	
	/**
	 * Steps a 4-by-4 grid of frames once contadorTextura exceeds 5, wrapping X from 3 to 0 and
	 * then Y; the counter is never incremented here, only read and reset.
	 */
	public static void aumentarPosiciones()
	{
		if(contadorTextura>5)
		{
			contadorTextura = 0;
			posTextureX++;
			if(posTextureX>3)
			{
				posTextureX = 0;
				posTextureY++;
				if(posTextureY>3)
					posTextureY = 0;
			}
		}
	}

	public static void realizarAccion() {

	}
}
