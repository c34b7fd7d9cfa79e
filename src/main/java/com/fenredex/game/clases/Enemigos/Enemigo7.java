/*
 * Moves an enemy down in Z while bouncing in X between 0 and 8.3 at twice its Z speed.
 * tiempoARestar holds a time value set by lanzar and increased by aumentarTiempoARestar and
 * reiniciar.
 */
package com.fenredex.game.clases.Enemigos;

import com.fenredex.game.clases.superclases.Enemigo;

public class Enemigo7 extends Enemigo{
	
	//Solo miden el largo y el ancho
	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.25f;
	
	public float posT = 0.0f;
	public float posZInicial = 0;
	public double tiempoARestar = 0;
	private double ultimoDoubleTime = 0;
	public boolean caminaADerecha = false;

	
	
	public Enemigo7(){
		super();
		tipo = 7;
		
		offsetXBarraHp = 0.6f;
		
		WIDTHCOLISION = 3;
		HEIGHTCOLISION = 3;
}
	
	
	/**
	 * Inicia el estado del enemigo
	 */
	public void reiniciar(){
		//No se esta usando WIDTH/HEIGHT AQUI
		hp =50;
		velocidad = 0.03f;
		
		super.reiniciar();
		posX = 11;
		posZ = 17;
		maxHp = hp;
		tiempoARestar += ultimoDoubleTime;
	}
	
	public void aumentarTiempoARestar(double tiempoARestar){
		this.tiempoARestar += tiempoARestar;
	}
	
	
	public boolean hacerMovimiento(double deltaTime){
		// Baja en zigzag entre los bordes
		posZ -= velocidad;
		// caminaADerecha starts false, so from X 11 the enemy first goes left, passing below 0
		// after 184 calls while Z drops about 5.5.
		if(caminaADerecha){
			posX += velocidad*2f;
			if(posX > 8.3f)
				caminaADerecha=false;
		}else{
			posX -= velocidad*2f;
			if(posX < 0)
				caminaADerecha=true;
		}
		return super.hacerMovimiento(deltaTime);
	}

	
	public void lanzar(double tiempoARestar) {
		super.lanzar(tiempoARestar);
		// Replaces, rather than adds to, whatever tiempoARestar had accumulated.
		this.tiempoARestar = tiempoARestar;
    }

}
