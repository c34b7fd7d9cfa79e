/*
 * Holds one thrown cube. lanzarCubo resets its start point, launch time and damage, then rolls its
 * type. After that, calcularPosY and calcularPosZ recompute the position from the wall-clock time
 * elapsed since launch. The roll sets a colour in vectorColor, a tipo constant and possibly
 * doubled damage in danoCubo, using percentage thresholds from REngine.
 */
package com.fenredex.game.clases;

import android.util.Log;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;

public class Cubo { 

	public static final int TIPO_NORMAL = 0;
	public static final int TIPO_BLUE = 1;
	public static final int TIPO_RED = 2;
	public static final int TIPO_AZUl_MANA = 3;
    public int tipo = 0;

	public float angle;
	public float posY = 6;    // Y position of the ball
	public float posZ = 0; 
	
	public float posX = 0;
	public float posYInicial;	
	public float posZInicial;
		
	
	
	public float[] vectorColor = new float[] { 1f, 1f, 1f ,1f};
	
	public boolean destruido = false;
	public boolean displayed = false;
	public double tiempo;		
	/** Velocity */
	public float Vo = -10;		
	public int danoCubo = 0;
	
	/**
	 * destinoX sets X and destinoY sets the starting Z, offset by -0.25 and -4.25; Y always
	 * restarts from -5. tiempo is stamped here because both position methods measure from it.
	 */
	public void lanzarCubo(float destinoX,float destinoY){
		angle = 0; 
		posY = 6;    // Y position of the ball
		posZ = 0;         
		posX =  destinoX-0.25f;
		posYInicial = -5;		
		posZInicial = destinoY-4.25f;	
		destruido = false;
		displayed = true;
		tiempo = System.currentTimeMillis();
		danoCubo = REngine.ATAQUE_CUBO;
		// Must run after danoCubo is reset, since the purple branch doubles that value.
		definirTipoDeCubo();
		
	}





    private void definirTipoDeCubo()
    {
        // Gives a value from 0.00 to 99.99 in steps of 0.01; e.g. nextInt returning 4237 gives
        // 42.37.
        float valorCubo = (float)CEngine.random.nextInt(10000)/100;
        Log.e("TIPOBOMBA",Float.toString(valorCubo)+ "     Morada: "+Float.toString(REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO) + "   Roja: "+Float.toString(REngine.CUBO_PORCENTAJE_ROJO_DOT)
                );

        // Thresholds are tested in order, and a value equal to a boundary takes the earlier
        // branch; e.g. with purple 10 and red 25, a roll of 18 is red. A purple roll becomes
        // TIPO_BLUE with double damage only if LVL_CUBO_BLUE_DOUBLE_DMG is at least 1; otherwise
        // it is a normal cube.
        if(valorCubo<=REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO)
        {
            if(REngine.LVL_CUBO_BLUE_DOUBLE_DMG>=1) {
                vectorColor[0] = 1;
                vectorColor[1] = 0f;
                vectorColor[2] = 1;
                tipo = TIPO_BLUE;
                danoCubo = REngine.ATAQUE_CUBO * 2;
            } else {
                vectorColor[0] = 1;
                vectorColor[1] = 1;
                vectorColor[2] = 1;
                tipo = TIPO_NORMAL;
            }
        }
        else if(valorCubo >= REngine.CUBO_PORCENTAJE_MORADO_DOBLE_DANO&&valorCubo<= REngine.CUBO_PORCENTAJE_ROJO_DOT)
        {
            vectorColor[0] = 1;
            vectorColor[1] = 0f;
            vectorColor[2] = 0;
            // Red keeps the base damage; only colour and tipo change.
            tipo = TIPO_RED;
        }
        else if(valorCubo >= REngine.CUBO_PORCENTAJE_ROJO_DOT&&valorCubo<= REngine.CUBO_PORCENTAJE_AZUL_MANA)
        {
            vectorColor[0] = 127/255f;
            vectorColor[1] = 215/255f;
            vectorColor[2] = 248/255f;
            tipo = TIPO_AZUl_MANA;
        }
        else
        {
            vectorColor[0] = 1;
            vectorColor[1] = 1;
            vectorColor[2] = 1;
            tipo = TIPO_NORMAL;
        }
    }





    public void aumentarAngulo(){angle-=2.9f;}
	
	public void calcularPosY()
	{
		if(displayed)		
			posY = posYInicial+(float)(Vo*Math.cos(60)*((System.currentTimeMillis()-tiempo)/1000.0f));		
	}
	
	public void calcularPosZ()
	{		
		if(displayed){
			// Elapsed seconds since lanzarCubo. Z gets a linear term minus 4.91·t², so after 1 s
			// it sits 4.91 below the linear path.
			double tiempoLocal = (System.currentTimeMillis()-tiempo)/1000.0f;
			posZ = posZInicial+(float)(Vo*Math.sin(60)*tiempoLocal-4.91f*tiempoLocal*tiempoLocal);			 		
		}
	}
	
	
}
