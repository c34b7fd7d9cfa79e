/*
 * Loads each achievement from the logros string array and drives its progress, its unlocking and
 * its unlock popup. Callers report progress by array position through aumentarLogro or
 * sustituirValorLogro. Once completado reaches limite, the achievement is unlocked: a popup is
 * queued on padre, the unlock is reported to Google Play Games when connected, and the reward is
 * returned. Popups are shown one at a time through mostrandoLogro and tiempoDeEspera, which the
 * UI-thread timers update under the manager's lock.
 */
package com.valtavel.clases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.valtavel.R;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

public class LogrosManager {

	public Logro[] logros;
	public Context ctx;
	public boolean mostrandoLogro=false;
	public int tiempoDeEspera;
	public List<Integer> desbloqueadosSinMostrar;
	public boolean animationHandled=false;
	public RelativeLayout padre;
	/**
	 * This constructor leaves padre null, so unlocks show no popup until asignarPadre supplies
	 * one.
	 */
	public LogrosManager(Context ctx,boolean poolingLogrosSinMostrar){
		this.ctx=ctx;
		iniciar();
	}
	
	public LogrosManager(Context ctx,RelativeLayout padre){
		this.ctx=ctx;
		this.padre=padre;
		this.animationHandled=false;
		iniciar();
	}
	
	private void iniciar(){
		String[] strings=ctx.getResources().getStringArray(R.array.logros);
		logros=new Logro[strings.length];
		desbloqueadosSinMostrar=new ArrayList<Integer>();
		for(int i=0;i<strings.length;i++)logros[i]= new Logro(strings[i]);
	}
	
	public List<Logro> getLogros(){
		List<Logro> l = new ArrayList<Logro>();
		for(int i=0;i<logros.length;i++){
			l.add(logros[i]);
		}
		return l;
	}
	
	/**
	 * Searches linearly by the id from the JSON, not by the array position the other methods use,
	 * and returns null when no achievement matches.
	 */
	public Logro recuperarLogro(int idLogro){
		
		for(int i=0;i<logros.length;i++){
			if(logros[i].id==idLogro)
				return logros[i];
		}
		
		return null;
	}
	
	/**
	 * Saves completado under the achievement's id so the Logro constructor can restore it.
	 */
	int guardarLogro(int num){
		DEngine.editor.putInt("LOGROCOMPELTADOJAR"+Integer.toString(logros[num].id), logros[num].completado);
    	DEngine.editor.commit();
    	return logros[num].recompensa;
	}
	
	public int sustituirValorLogro(int num,int valor, GoogleApiClient mGoogleApiClient){
		// Replaces progress instead of adding to it, and ignores new values once completado has
		// reached limite.
		if(logros[num].completado<logros[num].limite){
	    	logros[num].completado=valor;
	    	guardarLogro(num);
	    	if(logros[num].completado>=logros[num].limite && !logros[num].desbloqueado)
				 return desbloquearLogro(num,mGoogleApiClient);
	    }
		return 0;
	}
	
	public int aumentarLogro(int num,int valor,GoogleApiClient mGoogleApiClient){
		// A leveled achievement at level 3 or below keeps accepting progress even when completado
		// already meets limite.
		if(logros[num].completado< logros[num].limite || (logros[num].esDeNiveles && logros[num].nivel<=3)){
	    	logros[num].completado+=valor;
	    	guardarLogro(num);
	    	if(logros[num].completado >=logros[num].limite && !logros[num].desbloqueado)
				 return desbloquearLogro(num,mGoogleApiClient);
	    }
		return 0;
	}
	
	public synchronized int desbloquearLogro(final int posicion,GoogleApiClient mGoogleApiClient){
		
		// When animationHandled is set, no popup is shown or queued, and only the Google report
		// and the reward below run.
		if(!animationHandled){			
				if(this.mostrandoLogro){
					// tiempoDeEspera grows by 5000 for each queued popup, so while one popup
					// shows, the next waits 5000 ms, the one after that 10000 ms, and so on. The
					// value is copied here because later unlocks change it.
					final int tiempodeespeactual=tiempoDeEspera;
					((Activity) CEngine.ctx).runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			            	// The Handler is created inside the UI-thread runnable, so the delayed
			            	// popup runs on the main thread.
			            	new Handler().postDelayed(new Runnable() {
			    				 @Override
			    				 public void run() {
			    					mostrarLogroDesbloqueado(posicion, padre);
			                 }
			    			}, tiempodeespeactual);
			            }
		            });		
				}else mostrarLogroDesbloqueado(posicion, padre);
				// Without a parent no popup shows, so nothing would take the time back.
				if(padre!=null)
					tiempoDeEspera+=5000;
		}		
		// This is checked before desbloquear raises the level, so a leveled achievement is
		// reported to Google Play Games only when unlocked at level 3 or higher.
		if(!logros[posicion].esDeNiveles || (logros[posicion].esDeNiveles && logros[posicion].nivel>=3)){
			if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()){
		    	Games.Achievements.unlock(mGoogleApiClient, logros[posicion].idGoogle);
		    }
		}
		
    	// Returns the reward computed at the level before the unlock and saves the new level or
    	// the finished flag.
    	return logros[posicion].desbloquear();
	}
	
	public void asignarPadre(RelativeLayout padre){
		this.padre=padre;
	}
	
	@SuppressWarnings("deprecation")
	private void mostrarLogroDesbloqueado(final int pos,final RelativeLayout padre) {
			
			if(padre!=null) {
				this.mostrandoLogro=true;
			   // Inflated against padre to get its layout params, but attached to padre, centered,
			   // only later on the UI thread.
			   final View layout = ((Activity) this.ctx).getLayoutInflater().inflate(com.suduck.upgradethegame.R.layout.layout_logros_desbloquear_2, padre,false);
			   final TextView titulo = (TextView) layout.findViewById(com.suduck.upgradethegame.R.id.titulo);
			   TextView desc = (TextView) layout.findViewById(com.suduck.upgradethegame.R.id.desc);
			   TextView recompensaV=(TextView) layout.findViewById(com.suduck.upgradethegame.R.id.recompensa);
			   titulo.setText(logros[pos].nombre);
			   desc.setText(logros[pos].texto);
			   recompensaV.setText(logros[pos].recompensa+" $");
			   final RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			   p.addRule(RelativeLayout.CENTER_IN_PARENT);
			   ((Activity) this.ctx).runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		            	   // Fades in over 2500 ms, then fades out from 2500 ms to 5000 ms, which
		            	   // matches the 5000 ms timer that hides the view.
		            	   Animation animIn= new AlphaAnimation(0f, 1f);
						 	animIn.setInterpolator(new DecelerateInterpolator());
						 	animIn.setDuration(2500);
						 	
						 	Animation animOut= new AlphaAnimation(1f, 0f);
						 	animOut.setInterpolator(new AccelerateInterpolator());
						 	animOut.setStartOffset(2500);
						 	animOut.setDuration(2500);
						 	
						 	AnimationSet animation = new AnimationSet(false);
						 	animation.addAnimation(animIn);
						 	animation.addAnimation(animOut);
						 	layout.startAnimation(animation);
						 	padre.addView(layout, p);
						 	new Handler().postDelayed(new Runnable() {
					             @Override
					             public void run() {
					            	 layout.setVisibility(View.GONE);
					            	 // Runs under the manager's lock, so freeing the slot and
					            	 // giving back the 5000 ms cannot interleave with
					            	 // desbloquearLogro.
					            	 synchronized (LogrosManager.this) {
					            		 mostrandoLogro=false;
					            		 tiempoDeEspera-=5000;		            	 
					            	 }
				                 }
				             }, 5000);
	            }
           });
			}
		}
}
