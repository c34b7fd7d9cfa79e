/*
 * Times intervals in wall-clock milliseconds and logs the running mean of every interval so far
 * under the tag "Tiempo". Each measurement needs tomarPrimerTiempo and then tomarSegundoTiempo, in
 * that order.
 */
package com.valtavel.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cronometro {
	
	public double tiempo1;
	public double tiempo2;

	List<Double> lista = new ArrayList<Double>();
	
	public void tomarPrimerTiempo(){
		
		tiempo1 = System.currentTimeMillis();		
	}
	
	/**
	 * The list keeps every interval, so the mean covers all past calls. Intervals of 10 and 20 log
	 * 15.0.
	 */
	public void tomarSegundoTiempo(){
		
		tiempo2 = System.currentTimeMillis();		
		double diferenciaTiempo = tiempo2 - tiempo1;
		lista.add(diferenciaTiempo);
		
		double acumulado = 0;
		for(int c=0; c <= lista.size()-1; c++){
			acumulado += lista.get(c);
		}
		Log.d("Tiempo", Double.toString(acumulado / lista.size()));
	}
}
