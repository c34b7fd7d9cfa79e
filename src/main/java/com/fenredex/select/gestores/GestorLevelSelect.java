/*
 * Holds the map layout in fixed tables and runs the one-time path animation for the newest
 * unlocked planet. inicializarPlanetas stores the planet array that the name, camera and per-frame
 * methods index, so it has to run first. comprobacionSiHayAnimacion undoes part of the earlier
 * setup for the planet still to be revealed, so it must follow inicializarCaminos.
 * cargarPosicionCamaraLevelSelect returns the right start only after that check. The animation
 * moves from hayAnimacion with markers appearing, to caminoCompletado, to hayAnimacion false with
 * the result saved to preferences.
 */
package com.fenredex.select.gestores;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;

/**
 * Keeps the state of the level-select map: where planets, names and paths sit, which of them are
 * unlocked, where the camera starts, and the animation that draws the path to a newly reached
 * planet. The renderer calls hacerMovimientoGestor, hacerMovimientoCamino,
 * hacerMovimientoPlanetas and hacerMovimientoNombrePlanetas once per frame, in that order.
 */
public class GestorLevelSelect {

	/**
	 * Camera height at the bottom of the map, also stored by CEngine when the game is reset.
	 */
	public static final float POSICION_INICIAL_CAMARA = 9.5f;
	/**
	 * Frames between two markers of the path being drawn, about a quarter of a second.
	 */
	public static final int FRAMES_POR_MARCADOR = 15;
	/**
	 * Degrees a planet turns per frame.
	 */
	public static final float VELOCIDAD_ROTACION_PLANETA = 0.5f;

	/**
	 * Planet centres by numeroPlaneta. Planet n sits between the last marker of camino n - 1 and
	 * the first marker of camino n, ten units above the previous one.
	 */
	private static final float[] POSICION_X_PLANETAS = { 5.0f, 8.0f, 4.0f, 7.5f, 4.1f, 8.4f, 4.2f, 6.7f, 5.1f, 6.9f, 5.2f, 8.0f, 4.3f, 6.9f, 3.5f };
	private static final float[] POSICION_Y_PLANETAS = { 3.5f, 13.5f, 23.5f, 33.5f, 43.75f, 53.6f, 63.6f, 74.25f, 84.1f, 94.25f, 104.0f, 113.75f, 123.5f, 134.25f, 143.5f };
	/**
	 * Names sit 0.3 nearer the camera, at -13.9.
	 */
	private static final float POSICION_Z_PLANETAS = -14.2f;

	/**
	 * True while the path to a newly reached planet is being drawn.
	 */
	public boolean hayAnimacion = false;
	/**
	 * The camino being drawn; the planet numeroAnimacion + 1 unlocks at its end. It is the number
	 * LevelSelectActivity reads in "ANIMACIONPLANETAREALIZADA" + n.
	 */
	public int numeroAnimacion = -1;

	/**
	 * Frames since the last marker appeared; reset to 0 each time one shows.
	 */
	private int contadorFrames = 0;
	/**
	 * Index of the next marker of caminos[numeroAnimacion] to show.
	 */
	private int marcadoresMostrados = 0;
	/**
	 * Set one interval after the last marker; hacerMovimientoPlanetas then finishes the unlock in
	 * that same frame.
	 */
	private boolean caminoCompletado = false;

	/**
	 * Set only by inicializarPlanetas; the camera and name methods read it, so they need that call
	 * first.
	 */
	private Planeta[] planetas;

	/**
	 * The camera height saved when the map was last left. While a path is to be drawn the camera
	 * starts between the two planets it joins instead, not below the bottom of the map.
	 */
	public float cargarPosicionCamaraLevelSelect() {
		if (hayAnimacion) {
			// Example: numeroAnimacion 1 gives (13.5 + 23.5) / 2 = 18.5; numeroAnimacion 0 gives
			// 8.5, which the max raises to 9.5.
			float centro = (planetas[numeroAnimacion].posY + planetas[numeroAnimacion + 1].posY) / 2f;
			return Math.max(POSICION_INICIAL_CAMARA, centro);
		}
		return CEngine.sp.getFloat("LvlSelectSpPosicionCamara", POSICION_INICIAL_CAMARA);
	}

	/**
	 * Places each planet and unlocks those below REngine.PLANETAS_DESBLOQUEADOS.
	 */
	public void inicializarPlanetas(Planeta[] planetas) {
		this.planetas = planetas;
		for (Planeta planeta : planetas) {
			planeta.posX = POSICION_X_PLANETAS[planeta.numeroPlaneta];
			planeta.posY = POSICION_Y_PLANETAS[planeta.numeroPlaneta];
			planeta.posZ = POSICION_Z_PLANETAS;
			// Example: PLANETAS_DESBLOQUEADOS 3 unlocks numeroPlaneta 0, 1 and 2.
			planeta.isUnlocked = planeta.numeroPlaneta < REngine.PLANETAS_DESBLOQUEADOS;
			planeta.isInUnlockAnimation = false;
		}
	}

	/**
	 * Each name (a 4 by 1 quad) goes beside its planet, on the side towards the middle of the map,
	 * where no path passes, slightly nearer the camera. It shows once its planet is unlocked.
	 */
	public void inicializarNombrePlanetas(NombrePlaneta[] nombres) {
		for (int i = 0; i < nombres.length; i++) {
			// nombres[i] is matched to planetas[i], so nombres may be no longer than planetas.
			// Example: planet 0 at x 5 puts its name at 6.5, and planet 1 at x 8 puts it at 2.5.
			if (planetas[i].posX < 6f)
				nombres[i].posX = planetas[i].posX + 1.5f;
			else
				nombres[i].posX = planetas[i].posX - 5.5f;
			nombres[i].posY = planetas[i].posY - 0.5f;
			nombres[i].posZ = POSICION_Z_PLANETAS + 0.3f;
			nombres[i].isDisplayed = planetas[i].isUnlocked;
		}
	}

	/**
	 * Camino t joins planet t to planet t + 1, so its markers show once planet t + 1 is unlocked.
	 */
	public void inicializarCaminos(Camino[] caminos) {
		for (Camino camino : caminos) {
			// Example: with PLANETAS_DESBLOQUEADOS 3, caminos 0 and 1 show; sonidoLanzado marks
			// their sound as already played.
			if (camino.tipo < REngine.PLANETAS_DESBLOQUEADOS - 1) {
				for (MarcadorCamino marcador : camino.marcadores) {
					marcador.displayed = true;
					marcador.sonidoLanzado = true;
				}
			}
		}
	}

	/**
	 * The path to the last planet reached is drawn once: while "ANIMACIONPLANETAREALIZADA" + n is
	 * not stored, its markers and the planet's name are hidden again and the planet waits for the
	 * animation.
	 */
	public void comprobacionSiHayAnimacion(Camino[] caminos, Planeta[] planetas, NombrePlaneta[] nombres) {
		int n = REngine.PLANETAS_DESBLOQUEADOS - 2;
		// n below 0 means fewer than two planets are unlocked, so there is no path yet. The length
		// check keeps planetas[n + 1] in range, so with 15 planets the last animation is for
		// PLANETAS_DESBLOQUEADOS 15.
		if (n >= 0 && n + 1 < planetas.length && !CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA" + n, false)) {
			hayAnimacion = true;
			numeroAnimacion = n;
			contadorFrames = 0;
			marcadoresMostrados = 0;
			caminoCompletado = false;

			// sonidoLanzado false lets each marker play its sound once as it appears.
			for (MarcadorCamino marcador : caminos[n].marcadores) {
				marcador.displayed = false;
				marcador.sonidoLanzado = false;
			}
			planetas[n + 1].isInUnlockAnimation = true;
			nombres[n + 1].isDisplayed = false;
		}
	}

	/**
	 * Counts the frames of the animation.
	 */
	public void hacerMovimientoGestor() {
		if (hayAnimacion) {
			contadorFrames++;
		}
	}

	/**
	 * Every FRAMES_POR_MARCADOR frames the next marker of the path appears with its sound. One
	 * interval after the last one the path is marked as shown.
	 */
	public Camino[] hacerMovimientoCamino(Camino[] caminos) {
		// hacerMovimientoGestor counts first in each frame. With k markers, the last one shows at
		// frame 15k and the path completes at frame 15(k + 1).
		if (hayAnimacion && !caminoCompletado && contadorFrames >= FRAMES_POR_MARCADOR) {
			contadorFrames = 0;
			Camino camino = caminos[numeroAnimacion];
			if (marcadoresMostrados < camino.marcadores.length) {
				MarcadorCamino marcador = camino.marcadores[marcadoresMostrados];
				marcador.displayed = true;
				if (!marcador.sonidoLanzado) {
					CEngine.sonidoMarcaDesbloqueada();
					marcador.sonidoLanzado = true;
				}
				marcadoresMostrados++;
			} else {
				camino.caminoMostrado();
				caminoCompletado = true;
			}
		}
		return caminos;
	}

	/**
	 * Turns the planets, and when the path is complete unlocks the planet it leads to and stores
	 * that its animation was done.
	 */
	public Planeta[] hacerMovimientoPlanetas(Planeta[] planetas) {
		for (Planeta planeta : planetas) {
			planeta.angulo += VELOCIDAD_ROTACION_PLANETA;
			// A turn adds only 0.5, so one subtraction keeps angulo within 0 to 360.
			if (planeta.angulo >= 360f) {
				planeta.angulo -= 360f;
			}
		}

		if (hayAnimacion && caminoCompletado) {
			Planeta nuevo = planetas[numeroAnimacion + 1];
			nuevo.isUnlocked = true;
			nuevo.isInUnlockAnimation = false;
			hayAnimacion = false;

			// commit writes the flag at once; after that, comprobacionSiHayAnimacion skips this
			// path.
			CEngine.editor.putBoolean("ANIMACIONPLANETAREALIZADA" + numeroAnimacion, true);
			CEngine.editor.commit();
		}
		return planetas;
	}

	/**
	 * A name shows while its planet is unlocked and not in its animation.
	 */
	public NombrePlaneta[] hacerMovimientoNombrePlanetas(NombrePlaneta[] nombres) {
		for (int i = 0; i < nombres.length; i++) {
			// Rewritten every frame, so the values from inicializarNombrePlanetas and
			// comprobacionSiHayAnimacion hold only until the first frame. The new planet's name
			// appears in the frame it unlocks.
			nombres[i].isDisplayed = planetas[i].isUnlocked && !planetas[i].isInUnlockAnimation;
		}
		return nombres;
	}
}
