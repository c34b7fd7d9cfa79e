/*
 * Holds one achievement parsed from a JSON string, with its progress, level and unlock flags
 * restored from CEngine.sp by id. A leveled achievement takes its target from a '|'-separated
 * limite list indexed by its current level and puts that target in place of {0} in the
 * description. Other achievements use a single numeric limit. desbloquear grants the reward for
 * the current level, then either raises the level or marks the achievement finished.
 */
package com.valtavel.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.superclases.MostrarPopUp;
import com.suduck.upgradethegame.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Logro extends MostrarPopUp{

	public String nombre;
	public String idGoogle;
	public boolean desbloqueado=false;
	public boolean desbloqueadoGPlay=false;
	public int id;
	public boolean esDeNiveles=true;
	public int nivel=1;
	public int completado;
	public int limite;
	String textoRaw;
	public int recompensaBase;
	String[] limiteString;
	
	public Logro(String json){
		
		nombreDesbloqueo=CEngine.ctx.getString(R.string.logro_desbloqueado);
		
		try {
			// A JSONException skips the remaining fields and leaves them at their defaults.
			JSONObject j= new JSONObject(json);
			
			this.id=j.getInt("id");
			this.nombre=j.getString("nombre");
			this.title=nombre;
			this.esDeNiveles=j.getBoolean("esDeNiveles");
			this.nivel=CEngine.sp.getInt("LOGRODESBLOQUEefdfererADOTE"+Integer.toString(id), 1);
			this.recompensaBase=j.getInt("recompensa");

			calcularRecompensa();
			
			this.desbloqueado=CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE"+Integer.toString(id), false);
			this.desbloqueadoGPlay=CEngine.sp.getBoolean("LOGROSTUSABELOGRODESBLOQUEADOTE"+Integer.toString(id), false);
			
			this.completado=CEngine.sp.getInt("LOGROCOMPELTADOJAR"+Integer.toString(id), 0);
			this.textoRaw=j.getString("descripcion");
			if(this.esDeNiveles){
				limiteString=j.getString("limite").split("\\|");
				ponerLimite();
				actualizarTexto();
				this.completado=CEngine.sp.getInt("LOGROCOMPELTADOJAR"+Integer.toString(id), 0);
				this.desbloqueado=CEngine.sp.getBoolean("LOGRODESBLOQUEADOTE"+Integer.toString(id), false);
			}else{
				this.texto=textoRaw;
				this.limite=Integer.parseInt(j.getString("limite"));
			}
			
			if(j.has("idgoogle"))
				idGoogle=j.getString("idgoogle");
			
		} catch (JSONException e) {}
	}
	
	private void actualizarTexto(){
		this.texto=textoRaw.replace("{0}", Integer.toString(limite));
	}
	
	private void ponerLimite(){
		
        switch (nivel) {
			case 4:
				limite=Integer.parseInt(limiteString[2]);
				break;
			default:
				// Level 1 takes the first entry and level 4 reuses the third, so 10|50|100 gives
				// 10, 50, 100 and 100 for levels 1 to 4.
				limite=Integer.parseInt(limiteString[nivel-1]);
				break;
		}
        actualizarTexto();
	}
	
	public int desbloquear(){
		// The reward is taken before the level rises, so a level 2 unlock with recompensaBase 50
		// pays 200.
		int toret=calcularRecompensa();
		desbloqueadoGPlay=true;
		CEngine.editor.putBoolean("LOGROSTUSABELOGRODESBLOQUEADOTE"+Integer.toString(id), true);
    	CEngine.editor.commit();
    	
		// A non-leveled achievement finishes on its first unlock, while a leveled one finishes
		// only once nivel has reached 4.
		if(this.esDeNiveles==false || (this.esDeNiveles && this.nivel>=4)){
			desbloqueado=true;
			DEngine.editor.putBoolean("LOGRODESBLOQUEADOTE"+Integer.toString(id), true);
	    	DEngine.editor.commit();
		}else{
			aumentarNivel();
			ponerLimite();
		}
		return toret;
	}
	
	public void aumentarNivel(){
		nivel++;
		calcularRecompensa();
		CEngine.editor.putInt("LOGRODESBLOQUEefdfererADOTE"+Integer.toString(id), nivel);
    	CEngine.editor.commit();
	}
	
	private int calcularRecompensa() {
		// Scales linearly with level: a base of 50 gives 100, 200, 300 and 400 for levels 1 to 4.
		this.recompensa=this.recompensaBase * (this.nivel*2);
		return recompensa;
	}
}
