/*
 * Moves an enemy along a cubic Bézier path. hacerMovimiento evaluates X and Z at parameter posT
 * through Fisicas, then advances posT by velocidad.
 */
package com.fenredex.game.clases.Enemigos;

import com.valtavel.opengl.Fisicas;
import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo3 extends Enemigo{
	
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	//Tipo curva belzier
	public int direction;
	
	public static final float BEZIER_X_1 = 0f;
	public static final float BEZIER_X_2 = 1f;
	public static final float BEZIER_X_3 = 2.5f;
	public static final float BEZIER_X_4 = 3f;
	
	public static final float BEZIER_Y_1 = 0f;
	public static final float BEZIER_Y_2 = 5.236363f;
	public static final float BEZIER_Y_3 = 3.272727f;
	public static final float BEZIER_Y_4 = 5.672727f;
	
	
	public Enemigo3(){
		super();
		tipo = 3;
		direction = Fisicas.BELZIER_CURVE_DIRECTION_LEFT;
		
		WIDTHCOLISION = 3.2f;
		HEIGHTCOLISION = 3f;
		OFFSET_HEIGHTCOLISION = 0.5f;
		
		offsetXBarraHp = 0.7f;
	}
	
	/**
	 * Curve parameter, reset to 0 by reiniciar; at 0.004012 per call it gains 1 after about 250
	 * calls.
	 */
	public float posT = 0.0f;
	
	public float posZInicial = 0;
	
	
	public void reiniciar(){
		hp = 50;
		velocidad =  0.004012f;
		
		super.reiniciar();
		maxHp = hp;
		posZInicial = 5;
		// These X and Z values are replaced on the first hacerMovimiento, which derives both from
		// the curve.
		posX = 10f;
		posZ = 19;
		posT = 0;
	}
	
	private void getNextX(){
		posX = Fisicas.getBelzierCurveX(posT, direction, 0f, 8f, 9.3f, 10f) -4;
	}
	public void getNextZ(){
		posZ = posZInicial + Fisicas.getBelzierCurveY(posT, 0f, 6.236363f, 5.272727f, 11.672727f);
	}
	
	public boolean hacerMovimiento(double deltaTime){
		
		// Position is computed before posT grows, so the first frame uses posT 0.
		getNextX();
		
		getNextZ();
		
		posT += velocidad;
		
		return super.hacerMovimiento(deltaTime);
	}
	
	
	
	
}
