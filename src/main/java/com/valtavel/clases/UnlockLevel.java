/*
 * Describes a feature unlocked at a given player level, parsed from JSON for the popup base class,
 * and remembers in CEngine.sp whether its popup has already been shown.
 */
package com.valtavel.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.MostrarPopUp;
import com.suduck.upgradethegame.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockLevel extends MostrarPopUp{

	public int id;
	public int lvlDesbloqueo;
	public boolean mostrado=false;
	public UnlockLevel(String json){
		nombreDesbloqueo=CEngine.ctx.getString(R.string.mejora_desbloqueada);
		try {
			JSONObject j= new JSONObject(json);
			
			this.id=j.getInt("id");
			this.lvlDesbloqueo=j.getInt("Level");
			this.texto=j.getString("texto");
			this.title=j.getString("title");
			this.mostrado=CEngine.sp.getBoolean("UNLOCKMOSTRADO"+Integer.toString(id), false);
			
		} catch (JSONException e) {}
	}
	
	/**
	 * Sets and commits the shown flag, so the constructor reads it as true the next time it loads.
	 */
	public void mostradoPorPrimeraVez(){
		this.mostrado=true;
		CEngine.editor.putBoolean("UNLOCKMOSTRADO"+Integer.toString(id), true);
		CEngine.editor.commit();
	}
}
