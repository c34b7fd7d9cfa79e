/*
 * Builds one level-select path as a row of markers laid out from a single path type. The
 * constructor sets a starting depth and height from the type and loads a saved "already shown"
 * flag. It then picks a marker count and a list of x offsets for that type. incializarArray must
 * run before the darPosicion calls, because it creates the array they fill. Each darPosicion call
 * places one marker at the running y and z, then advances them, so the order of calls sets each
 * marker's height. caminoMostrado saves the shown flag back under the same key.
 */
package com.fenredex.select.clases;

import com.valtavel.motor.CEngine;

public class Camino {
	/**
	 * Tipo de camino, direcciones posibles.
	 */
	public static final int D1 = 0,D2 = 1,D3 = 2,D4 = 3,D5 = 4;
	/**
	 * Tipo de la imagen.
	 */
	public int imagen = 0;
	/**
	 * Es true si el camino ya se ha mostrado antes.
	 */
	public boolean hasBennDisplayed = false;
	/**
	 * Tipo del camino.
	 */
	public int tipo;
	/**
	 * La posición z y la posición y con la que se coloca el siguiente marcador.
	 */
	public float posZ,posYInicial;
	/**
	 * Los marcadores del camino.
	 */
	public MarcadorCamino[] marcadores;
	/**
	 * El total de marcadores.
	 */
	public int totalMarcadores;
	/**
	 * Construye un camino en un tipo concreto.
	 * @param tipo El tipo de camino.
	 */
	public Camino(int tipo) {
		// The type sets the marker numbering, the starting height and which layout case runs
		// below.
		this.tipo = tipo;		
		posZ = -14.0f;
		// Each type starts 10 units above the previous one: type 2 starts at y = 25.5. Every
		// placed marker then raises this by its increment.
		posYInicial= (float) tipo * 10.0f + 5.5f;

		// The key ends with the type number, so each path keeps its own saved flag, defaulting to
		// false when nothing is stored.
		hasBennDisplayed = CEngine.sp.getBoolean("hasBennDisplayedCamino"+this.tipo, false);
		switch (tipo) {
		case D1:
			// totalMarcadores has to be set before incializarArray, because that method sizes the
			// array and numbers the markers from it.
			totalMarcadores = 9;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.5f);
			darPosicion(marcadores[1], 5.5f);
			darPosicion(marcadores[2], 6.5f);
			darPosicion(marcadores[3], 7.5f);
			darPosicion(marcadores[4], 6.5f);
			darPosicion(marcadores[5], 5.5f);
			darPosicion(marcadores[6], 6.5f);			
			darPosicion(marcadores[7], 7.5f);
			darPosicion(marcadores[8], 8.5f);
			break;
		case D2:
			totalMarcadores = 8;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.5f);
			darPosicion(marcadores[1], 5.5f);
			darPosicion(marcadores[2], 4.5f);
			darPosicion(marcadores[3], 3.5f);
			// The second argument is how far y rises after this marker. Here it is 1.15 instead of
			// the default 0.75.
			darPosicion(marcadores[4], 2.5f,1.15f);
			darPosicion(marcadores[5], 2.5f,1.0f);
			darPosicion(marcadores[6], 3.5f,1.0f);			
			darPosicion(marcadores[7], 2.5f);
			break;
		case D3:
			totalMarcadores = 10;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.5f);
			darPosicion(marcadores[1], 5.5f);
			darPosicion(marcadores[2], 4.5f);
			darPosicion(marcadores[3], 5.5f);
			darPosicion(marcadores[4], 6.5f);
			darPosicion(marcadores[5], 5.5f);
			darPosicion(marcadores[6], 6.5f);			
			darPosicion(marcadores[7], 7.5f);
			darPosicion(marcadores[8], 6.5f);
			darPosicion(marcadores[9], 7.5f);
			break;
		case D4:
			totalMarcadores = 11;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.5f,1.15f);
			darPosicion(marcadores[1], 6.5f,1.15f);
			darPosicion(marcadores[2], 6.5f,1.15f);
			darPosicion(marcadores[3], 6.5f,1.15f);
			darPosicion(marcadores[4], 6.5f,1.15f);
			// A negative increment lowers the next marker: after this call y drops by 0.75.
			darPosicion(marcadores[5], 6.5f,-0.75f);
			darPosicion(marcadores[6], 5.25f,-0.75f);			
			darPosicion(marcadores[7], 4.25f,0f);
			darPosicion(marcadores[8], 3.0f,1.15f);
			darPosicion(marcadores[9], 3.0f,1.15f);
			darPosicion(marcadores[10],3.0f,1.15f);
			break;
		case D5:
			totalMarcadores = 10;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.25f,0f);
			darPosicion(marcadores[1], 5.5f,0f);
			darPosicion(marcadores[2], 6.75f,0f);
			darPosicion(marcadores[3], 8.0f,0f);
			darPosicion(marcadores[4], 9.25f,1.25f);
			darPosicion(marcadores[5], 9.25f,1.25f);
			darPosicion(marcadores[6], 9.25f,1.25f);			
			darPosicion(marcadores[7], 9.25f,1.25f);
			darPosicion(marcadores[8], 9.25f,1.25f);
			darPosicion(marcadores[9], 9.25f,1.25f);
			break;
		// Types 5 to 13 are handled by plain numbers, since the named constants only cover 0 to 4.
		case 5:
			totalMarcadores = 9;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.5f,1.25f);
			darPosicion(marcadores[1], 6.5f,0f);
			darPosicion(marcadores[2], 5.25f,0f);
			darPosicion(marcadores[3], 4.0f,0f);
			darPosicion(marcadores[4], 2.75f,1.25f);
			darPosicion(marcadores[5], 2.75f,1.25f);
			darPosicion(marcadores[6], 2.75f,1.25f);			
			darPosicion(marcadores[7], 2.75f,1.25f);
			darPosicion(marcadores[8], 2.75f,1.25f);
			break;
		case 6:
			totalMarcadores = 13;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.7f,1.25f);
			darPosicion(marcadores[1], 5.7f,1.25f);
			darPosicion(marcadores[2], 6.7f,1.25f);
			darPosicion(marcadores[3], 5.7f,1.25f);
			darPosicion(marcadores[4], 4.7f,0f);
			darPosicion(marcadores[5], 3.45f,0f);
			darPosicion(marcadores[6], 2.20f,0f);			
			darPosicion(marcadores[7], 2.20f,1.25f);
			darPosicion(marcadores[8], 2.20f,1.25f);
			darPosicion(marcadores[9], 2.20f,0f);
			darPosicion(marcadores[10],3.45f,0f);
			darPosicion(marcadores[11],4.70f,0f);
			darPosicion(marcadores[12],5.95f,0f);
			break;
		case 7:
			totalMarcadores = 8;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.5f,1.25f);
			darPosicion(marcadores[1], 6.5f,1.25f);
			darPosicion(marcadores[2], 5.8f,1.25f);
			darPosicion(marcadores[3], 5.2f,1.25f);
			darPosicion(marcadores[4], 6f,1.25f);
			darPosicion(marcadores[5], 6.8f,1.0f);
			darPosicion(marcadores[6], 5.8f,0f);			
			darPosicion(marcadores[7], 4.6f,0f);

			break;
		case 8:
			totalMarcadores = 14;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.6f,0f);
			darPosicion(marcadores[1], 5.8f,0f);
			darPosicion(marcadores[2], 7.0f,0f);
			darPosicion(marcadores[3], 8.25f,0f);
			darPosicion(marcadores[4], 9.50f,1.25f);
			darPosicion(marcadores[5], 8f,1.25f);
			darPosicion(marcadores[6], 6.75f,1.25f);			
			darPosicion(marcadores[7], 5.50f,1.25f);
			darPosicion(marcadores[8], 4.25f,1.25f);
			darPosicion(marcadores[9], 3.20f,1.25f);
			darPosicion(marcadores[10],2.20f,0f);
			darPosicion(marcadores[11],3.45f,0f);
			darPosicion(marcadores[12],4.75f,0f);
			darPosicion(marcadores[13],6f,0f);
			break;
		case 9:
			totalMarcadores = 10;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.75f);
			darPosicion(marcadores[1], 5.75f,1.0f);
			darPosicion(marcadores[2], 6.75f);
			darPosicion(marcadores[3], 5.75f);
			darPosicion(marcadores[4], 4.75f);
			darPosicion(marcadores[5], 5.75f);
			darPosicion(marcadores[6], 4.75f);			
			darPosicion(marcadores[7], 3.75f);
			darPosicion(marcadores[8], 4.75f);
			darPosicion(marcadores[9], 3.75f);
			break;
		case 10:
			totalMarcadores = 11;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.6f,1.15f);
			darPosicion(marcadores[1], 5f,1.15f);
			darPosicion(marcadores[2], 5.0f,1.15f);
			darPosicion(marcadores[3], 5f,1.15f);
			darPosicion(marcadores[4], 5f,1.15f);
			darPosicion(marcadores[5], 5f,-0.75f);
			darPosicion(marcadores[6], 6.25f,-0.75f);			
			darPosicion(marcadores[7], 7.25f,0f);
			darPosicion(marcadores[8], 8.5f,1.15f);
			darPosicion(marcadores[9], 8.5f,1.15f);
			darPosicion(marcadores[10],8.5f,1.15f);
			break;
		case 11:
			totalMarcadores = 13;
			incializarArray(tipo);			
			darPosicion(marcadores[0], 6.5f,0f);
			darPosicion(marcadores[1], 5.3f,0f);
			darPosicion(marcadores[2], 4.1f,0f);
			darPosicion(marcadores[3], 2.8f,1.25f);
			darPosicion(marcadores[4], 2.8f,1.25f);
			darPosicion(marcadores[5], 2.8f,0f);
			darPosicion(marcadores[6], 4.1f,0f);			
			darPosicion(marcadores[7], 5.3f,1.25f);
			darPosicion(marcadores[8], 5.3f,1.15f);
			darPosicion(marcadores[9], 5.3f,0f);
			darPosicion(marcadores[10],4.1f,0f);
			darPosicion(marcadores[11],2.8f,1.15f);
			darPosicion(marcadores[12],2.8f,0f);
			break;
		case 12:
			totalMarcadores = 12;
			incializarArray(tipo);
			darPosicion(marcadores[0], 4.75f,1.25f);
			darPosicion(marcadores[1], 4.75f,1.25f);
			darPosicion(marcadores[2], 4.75f,0f);
			darPosicion(marcadores[3], 3.5f,0f);
			darPosicion(marcadores[4], 2.5f,1.25f);
			darPosicion(marcadores[5], 2.5f,1.25f);
			darPosicion(marcadores[6], 2.5f,1.25f);			
			darPosicion(marcadores[7], 2.5f,1.25f);
			darPosicion(marcadores[8], 2.5f,0f);
			darPosicion(marcadores[9], 3.75f,0f);
			darPosicion(marcadores[10],5f,0f);
			darPosicion(marcadores[11],6.25f,1.15f);
			break;
		case 13:
			totalMarcadores = 9;
			incializarArray(tipo);
			darPosicion(marcadores[0], 6.5f);
			darPosicion(marcadores[1], 5.5f);
			darPosicion(marcadores[2], 4.5f);
			darPosicion(marcadores[3], 3.5f);
			darPosicion(marcadores[4], 4.5f);
			darPosicion(marcadores[5], 5.5f);
			darPosicion(marcadores[6], 4.5f);			
			darPosicion(marcadores[7], 3.5f);
			darPosicion(marcadores[8], 2.5f);
			break;
		// Any other type gets a single marker. Its x is 0.5 + (-43.65) = -43.15.
		default:
			totalMarcadores = 1;			
			incializarArray(tipo);
			darPosicion(marcadores[0],-43.65f, 0);
			break;
		}
	}
	/**
	 * Sets the flag and saves it under the same per-type key the constructor reads, then commits
	 * the change.
	 */
	public void caminoMostrado(){
		hasBennDisplayed = true;
		CEngine.editor.putBoolean("hasBennDisplayedCamino"+tipo,hasBennDisplayed);
		CEngine.editor.commit();
	}
	/**
	 * Crea los marcadores del camino.
	 * @param tipoCamino El tipo de camino.
	 */
	private void incializarArray(int tipoCamino){
		// Markers are numbered consecutively from tipo * 11, while indice counts array slots from
		// 0. For example, type 2 with 10 markers gets numbers 22 to 31 in slots 0 to 9.
		int comienzo =  tipoCamino * 11;
		marcadores = new MarcadorCamino[totalMarcadores];
		int indice = 0 ;
		for (int i = comienzo; i < totalMarcadores + comienzo; i++) {
			marcadores[indice] = new MarcadorCamino(i,indice);
			indice++;
		}
	}
	/**
	 * Incializa las posiciones de los marcadores.
	 * @param marcador El marcador asignado.
	 * @param x La posición relativa.
	 */
	private void darPosicion(MarcadorCamino marcador, float x){
		// Uses the default height step of 0.75 between consecutive markers.
		darPosicion(marcador,x,0.75f);
	}
	/**
	 * Incializa las posiciones de los marcadores.
	 * @param marcador El marcador asignado.
	 * @param x La posición relativa.
	 * @param multiplicadorDY Incremento de la posición y para el siguiente marcador.
	 */
	private void darPosicion(MarcadorCamino marcador, float x,float multiplicadorDY){
		// x gets a fixed 0.5 shift, while y and z are the running values left by the previous
		// call.
		marcador.darPosicion(0.5f + x,posYInicial,posZ); 	
		// The image type cycles from 0 to 6 along the path. For example, nine markers get types 0
		// to 6, then 0 and 1.
		marcador.tipo = imagen;
		imagen++;
		if(imagen>=7){
			imagen = 0;
		}
		// The step is applied after placing the marker, so it only affects the markers that come
		// after it.
		posYInicial += multiplicadorDY;
		// Each marker sits slightly deeper than the one before it: the ninth one is at z =
		// -14.00008.
		posZ -= 0.00001f;
		
		
		// In debug mode every marker starts out visible.
		if(CEngine.DEBUG){
			marcador.displayed = true;
		}
	}
}
