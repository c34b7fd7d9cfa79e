package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * One marker of a Camino, holding its global number and its index in the path's array.
 */
public class MarcadorCamino extends Objecto3DLevelSelect{
	/**
	 * Es true si el marcador es visible.
	 */
	public boolean displayed = false;
	/**
	 * Es true si se ha lanzado el sonido.
	 */
	public boolean sonidoLanzado = false;
	/**
	 * Tipo del marcador.
	 */
	public int tipo;
	/**
	 * El número del marcador.
	 */
	public int numero = 0;
	/**
	 * La posición en el array.
	 */
	public int posicionEnArray = 0;
	/**
	 * Crea el marcador del camino.
	 * @param codigoOriginalMarcador El código original del marcador.
	 * @param posicionEnArray La posición en el array.
	 */
	public MarcadorCamino(int codigoOriginalMarcador,int posicionEnArray){
		super();
		this.posicionEnArray = posicionEnArray;
		// Camino passes tipo * 11 plus the index, so this number is unique only within that
		// scheme.
		numero =codigoOriginalMarcador;
		sonidoLanzado = false;
	}
	/**
	 * Asigna la posición de los objetos.
	 * @param x La x relativa.
	 * @param y La y relativa.
	 * @param z La z relativa.
	 */
	public void darPosicion(float x,float y,float z){
		// Values are stored as given; Camino has already applied its 0.5 x offset.
		posX = x;
		posY = y;
		posZ = z;
	}
}
