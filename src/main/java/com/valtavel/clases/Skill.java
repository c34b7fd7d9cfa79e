/*
 * Holds one skill parsed from JSON. Its unlock state comes from CEngine.LEVEL_MAXIMO_ALCANZADO,
 * and its level is restored from CEngine.sp under a key built by appending tipo and then id.
 */
package com.valtavel.clases;

import com.valtavel.motor.CEngine;

import org.json.JSONObject;

public class Skill {

	public int id;
	public String nombre;
	public String descripcion;
	public float factorCoste;
	public int costeBase;
	public int nivel;
	public int maxLvl;
	public int posicion;
	public int tipo;
	public int levelParaDesbloquearlo;
	public boolean desbloqueado;
	public Skill(JSONObject j,int tipo){
		try{
			this.id=j.getInt("ID");
			this.costeBase=j.getInt("Coste");
			this.maxLvl=j.getInt("MaxLvl");
			this.nombre=j.getString("Nombre");
			this.descripcion=j.getString("Descripcion");
			this.factorCoste=Float.parseFloat(j.getString("FactorCoste"));
			this.tipo=tipo;
			this.levelParaDesbloquearlo=Integer.parseInt(j.getString("dependencia"));
			
			if(CEngine.LEVEL_MAXIMO_ALCANZADO>=levelParaDesbloquearlo){
				desbloqueado=true;
			}else
				desbloqueado=false;
			
			this.nivel=CEngine.sp.getInt("NIVELUPGRADESKILLERO"+this.tipo+id, 1);
		}catch(Exception e){}
	}
	
	public int calcularCoste(){
		int toret=0;
		// tipo -2 uses a linear cost
		if(tipo!=-2){ 
		 // Example: nivel 3, factorCoste 1.5 and costeBase 7 give round(2.25)=2, then 2*3*7=42,
		 // and the integer /10*10 rounds that down to 40.
		 toret=Math.round((nivel*0.5f)*(factorCoste));	
			if(toret<1)
				toret=1;
			toret=(toret*nivel*costeBase)/10*10;
		}else{
			// Type -2 is linear instead: nivel 3, costeBase 25 and factorCoste 1.5 give
			// round(112.5)=113.
			toret=Math.round((nivel*costeBase)*factorCoste);
		}
		return toret;
	}
}
