/*
 * Pairs a planet number with a visibility flag on top of the shared position; GestorLevelSelect
 * places it once and rewrites isDisplayed every frame from its planet.
 */
package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * The name of a planet, drawn under it once the planet is unlocked. GestorLevelSelect places it.
 */
public class NombrePlaneta extends Objecto3DLevelSelect {
	/**
	 * El número del planeta al que pertenece, el mismo que Planeta.numeroPlaneta.
	 */
	public int numeroPlaneta;
	/**
	 * Es true si el nombre es visible.
	 */
	public boolean isDisplayed = false;

	public NombrePlaneta(int numeroPlaneta) {
		this.numeroPlaneta = numeroPlaneta;
	}
}
