/*
 * Adjusts a regular enemy's speed by the planet skill on every reset, then hands over to the
 * shared reset in EnemigoGeneral; it also fixes the models' draw scale.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

/**
 * A regular wave enemy (tipo 1 to 7), as built by GameLevelManager. Bosses extend Boss instead,
 * so only regular enemies feel the planet's speed modifier applied here.
 */
public class Enemigo extends EnemigoGeneral {

	/**
	 * Uniform scale of the enemy models. The models are made at half their collision size, so
	 * drawn at this scale they cover the collision box.
	 */
	public static float TAMANO_RATIO = 2.0f;

	public Enemigo(){
		super();
	}

	/**
	 * Each subclass sets its hp and velocidad before calling this. The planet skill changes the
	 * speed by a percentage: -30 makes an enemy of speed 0.026 move at 0.0182. The hp bonus is
	 * then added by EnemigoGeneral.
	 */
	public void reiniciar(){
		// The percentage applies to the velocidad the subclass has just set; if that value were
		// not set afresh each time, the change would compound on every reiniciar.
		velocidad += velocidad * REngine.VELOCIDAD_EXTRA_SKILL_PLANETA / 100f;
		super.reiniciar();
	}

}
