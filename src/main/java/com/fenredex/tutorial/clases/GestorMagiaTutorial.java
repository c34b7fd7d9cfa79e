/*
 * Overrides only aumentarMana, so every other mana rule comes from GestorMagia.
 */
package com.fenredex.tutorial.clases;

import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.tutorial.TutorialRenderer;

/**
 * The tutorial's GestorMagia: the same mana, slots and spells, with mana gains counted toward
 * TutorialRenderer's achievement counter instead of GameRenderer's.
 */
public class GestorMagiaTutorial extends GestorMagia {

	@Override
	public void aumentarMana(float cantidad){
		// A gain that reaches the cap is not added to the achievement counter; only gains that
		// stay below the maximum count.
		if(MANA + cantidad >= MANA_MAXIMO){
			// Example: if MANA_MAXIMO were 100, MANA 90 plus 15 becomes 100 and adds nothing to
			// LOGROS_GANANCIA_MANA.
			MANA = MANA_MAXIMO;
		}
		else{
			MANA += cantidad;
			TutorialRenderer.LOGROS_GANANCIA_MANA += cantidad;
		}
		// Runs after either branch, so it always sees the updated MANA.
		calcularManaActual();
	}
}
