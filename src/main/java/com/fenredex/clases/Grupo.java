package com.fenredex.clases;

/**
 * One group of a level's wave, as read from the level's JSON or generated at random.
 */
public class Grupo {

	/** The enemy type of each slot, "1" to "7", in launch order. */
	public String[] enemigosNumeroString;

	/** Launch counter ticks between two enemies of this group. */
	public int delaySalida;

	/** Launch counter ticks added after the group's last enemy, before the next group. */
	public int delaySiguienteGrupo;

}
