/*
 * Builds a spell entry from JSON: its type, name and description, a texture id for use outside
 * gameplay, a fixed level of 5, and the player level that unlocks it.
 */
package com.valtavel.clases;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fenredex.game.gestores.GestorMagia;

import org.json.JSONObject;

public class Magia {

	public String nombre;
	public String descripcion;
	public int tipo;
	public int nivel;
	public int imagen;
	public int nivelADesbloquear=0;
	public Drawable drawableImagen;
	public Bitmap bitmapImagen;
	
	
	public Magia(JSONObject j,Context ctx){
		try{
			this.tipo=j.getInt("ID");
			this.nombre=j.getString("Nombre");
			this.descripcion=j.getString("Descripcion");
			this.nivel=5;
			this.imagen= new GestorMagia().devolverTexturaMagiaFueraDelJuego(tipo);
			
			// Types 0 to 3 unlock at levels 6, 11, 35 and 70, and any other type keeps 0. A parse
			// error leaves the remaining fields at their defaults.
			switch (tipo) {
			case 0:
				nivelADesbloquear=6;
				break;

			case 2:
				nivelADesbloquear=35;
				break;
			case 1:
				nivelADesbloquear=11;
				break;
			case 3:
				nivelADesbloquear=70;
				break;
			default:
				break;
			}
		}catch(Exception e){}
	}
}
