/*
 * Holds a planet's data. GestorLevelSelect places it by numeroPlaneta, sets isUnlocked and
 * isInUnlockAnimation, and advances angulo every frame, keeping it within 0 to 360.
 */
package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * A planet of the level-select map: its data from R.array.Planetas and its state on the map.
 */
public class Planeta extends Objecto3DLevelSelect {
	public int id;
	public int idSkill;
	public String nombre;
	public String descripcion;
	public int nivelInicial;
	public int nivelFinal;
	/**
	 * Place of the planet on the map, counted from 0: IDPlaneta 1 is planet 0. Planets below
	 * REngine.PLANETAS_DESBLOQUEADOS are unlocked.
	 */
	public int numeroPlaneta;
	/**
	 * Set by GestorLevelSelect at setup from PLANETAS_DESBLOQUEADOS, or when the path animation to
	 * this planet ends.
	 */
	public boolean isUnlocked;
	/**
	 * True while the path to this newly reached planet is being drawn; the planet cannot be
	 * chosen until it ends.
	 */
	public boolean isInUnlockAnimation;
	public boolean isDisplayed;
	/**
	 * Turn of the planet about its own axis, in degrees.
	 */
	public float angulo = 0.0f;

	/**
	 * A planet that is not on the map, such as the portal the renderer builds for id 16.
	 */
	public Planeta() {
	}

	/**
	 * @param id El IDPlaneta del planeta, desde 1.
	 */
	public Planeta(int id) {
		this.id = id;
		// numeroPlaneta indexes GestorLevelSelect's 15-entry position tables, so ids 1 to 15 map
		// to 0 to 14.
		this.numeroPlaneta = id - 1;
	}
}
