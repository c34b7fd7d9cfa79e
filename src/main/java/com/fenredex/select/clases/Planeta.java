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
	public int numeroPlaneta;
	public boolean isUnlocked;
	public boolean isInUnlockAnimation;
	public boolean isDisplayed;

	public Planeta() {
	}

	public Planeta(int numeroPlaneta) {
		this.numeroPlaneta = numeroPlaneta;
	}
}
