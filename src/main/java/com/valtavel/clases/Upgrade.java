/*
 * Holds one upgrade parsed from JSON, with its level restored from CEngine.sp and its cost scaled
 * by FactorCoste once the level reaches 2. The scaling happens at most once per object, either at
 * construction or on the first calcularCoste call after nivel rises to 2.
 */
package com.valtavel.clases;

import android.graphics.Color;

import com.valtavel.motor.CEngine;

import org.json.JSONException;
import org.json.JSONObject;

public class Upgrade {

	public String nombre;
	public int id;
	public int maxlvl;
	public int costeBase;
	public int categoria;
	public int nivel;
	public int imagen;
	public int color;
	public String descripcion;
	public float factorCoste;
	public boolean desbloqueado;
	public int levelParaDesbloquearlo;
	boolean costeBaseIncrementado=false;
	
	public Upgrade(String json){
		try {
			JSONObject j= new JSONObject(json);
			this.id=j.getInt("id");
			this.nombre=j.getString("nombre");
			this.costeBase=j.getInt("coste");
			this.maxlvl=j.getInt("maxlvl");
			// The JSON holds the color as hex without the leading #.
			this.color=Color.parseColor("#"+j.getString("color"));
			this.descripcion=j.getString("descripcion");
			this.categoria=j.getInt("cat");
			this.factorCoste=Float.parseFloat(j.getString("FactorCoste"));
			this.levelParaDesbloquearlo=Integer.parseInt(j.getString("dependencia"));
			
			if(CEngine.LEVEL_MAXIMO_ALCANZADO>=levelParaDesbloquearlo){
				desbloqueado=true;
			}else
				desbloqueado=false;
			
			costeBaseIncrementado=false;

			this.nivel=CEngine.sp.getInt("NIVELUPGRADE"+Integer.toString(id), 1);
			
			this.imagen=CEngine.devolverImagen(id);
			
			incrementarCosteBase();
			
		} catch (JSONException e) {}

	}
	
	public int calcularCoste(){
		incrementarCosteBase();
		// Math.round(nivel*0.5f) gives 1, 1, 2, 2 and 3 for levels 1 to 5. With costeBase 100 and
		// factorCoste 1.2, level 3 costs 2*3*120=720.
		return Math.round(nivel*0.5f)*nivel*costeBase;
	}
	
	private void incrementarCosteBase(){
		//Utilizado para calcular el coste de la mejora una vez lvl 2
		
		if(nivel>=2){
			if(!costeBaseIncrementado){
				costeBase=Math.round(costeBase*factorCoste);
				costeBaseIncrementado=true;
			}
		}
	}
}
