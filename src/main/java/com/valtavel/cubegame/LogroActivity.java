/*
 * Lists the player's achievements in a full-screen RecyclerView fed by a LogrosManager, and
 * restyles the screen in steps according to CEngine.LVL_LOGROS_INTERFACE. After the list is built,
 * onCreate runs a check that awards achievement 28 when every upgrade from
 * ShopUpgradeActivity.crearLista is at its maximum level. sincronizar sends unlock requests to
 * Google Play Games for achievements flagged locally, or starts a connection first if there is
 * none. onResume reports the screen to analytics.
 */
package com.valtavel.cubegame;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.LogroAdapter;
import com.valtavel.clases.Logro;
import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.Upgrade;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LogroActivity extends CActividad {

	RecyclerView rv;
	/**
	 * Built in onCreate and read again by comprobacionLogrosQueSeTienenQueDesbloquear, so it must
	 * be set before that check runs.
	 */
	LogrosManager lm;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Both window calls come before super.onCreate and setContentView, because Android
	    // requires window features to be requested before any content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logro);
		lm = new LogrosManager(this, true);
		rv = (RecyclerView) findViewById(R.id.recycler_view);
		LogroAdapter la = new LogroAdapter(this, lm.getLogros());
		rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(la);
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip a relayout.
        rv.setHasFixedSize(true);
        
        /**
         * LOGROS MEJORA INTERFACE
         */
        if(CEngine.LVL_LOGROS_INTERFACE >= 2){
        	((LinearLayout)findViewById(R.id.ll1)).setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        }
        // The thresholds add up: a higher level also gets every lower step.
        if(CEngine.LVL_LOGROS_INTERFACE >= 3){
        	((TextView)findViewById(R.id.logrostext)).setTextColor(Color.WHITE);
        }
        // This runs after the level-2 colour on the same layout, so from level 5 the drawable
        // replaces that colour.
        if(CEngine.LVL_LOGROS_INTERFACE >= 5){
        	((LinearLayout)findViewById(R.id.ll1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
        }
        if(CEngine.LVL_LOGROS_INTERFACE >= 7){
        	((ImageView)findViewById(R.id.cabecera)).setVisibility(View.VISIBLE);
        }
        // Level 8 plays the header animation; level 9 and above also fades in the title.
        if(CEngine.LVL_LOGROS_INTERFACE >= 8){
        	ponerCabecera();
        	 if(CEngine.LVL_LOGROS_INTERFACE >= 9){
        		 ponerCabecera();
        		 ponerCabeceraTitulo();
        	 }
        }
        if(CEngine.LVL_LOGROS_INTERFACE >= 10){
        	Button gPlayBtn = (Button)findViewById(R.id.gPlayBtn);
        	gPlayBtn.setVisibility(View.VISIBLE);
        	if(CEngine.LVL_LOGROS_INTERFACE >= 11){
        		gPlayBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
        		gPlayBtn.setTextColor(Color.WHITE);
        	}
        }

		// Runs last so that lm and its logros array are already loaded.
		comprobacionLogrosQueSeTienenQueDesbloquear();
	}
	
	/**
	 * Si tienes el logro de comprar todas las mejoras pero no te lo ha detectado, lo marcamos
	 */
	private void comprobacionLogrosQueSeTienenQueDesbloquear(){
		 // Se comprueban 5 logros por nivel de logros
		 int logrosAcomprobar;
		 // Checks five achievements per achievements level, capped at the array length: with
		 // LVL_LOGROS 3 and 12 achievements, 15 is above 12, so all 12 are checked.
		 if(CEngine.LVL_LOGROS * 5 < lm.logros.length){
			 logrosAcomprobar = CEngine.LVL_LOGROS * 5;
		 }else{
			 logrosAcomprobar = lm.logros.length;
		 }
		 for(int i = 0; i < logrosAcomprobar; i++){
			 // Only a locked achievement with id 28 triggers the upgrade scan; every other entry
			 // is skipped.
			 if(!lm.logros[i].desbloqueado && lm.logros[i].id == 28){
				 //Si estamos aqui es por que el logro esta bloqueado y no esta siendo detectado
				 List<Upgrade> listAux = ShopUpgradeActivity.crearLista(this, true);
				 boolean upgradeCerrada = true;
				 // Stops at the first upgrade below its max level; an empty list leaves
				 // upgradeCerrada true.
				 for (int j = 0; j < listAux.size();j++){
					 Upgrade u1 = listAux.get(j);
					 if(u1.nivel != u1.maxlvl){
						 //Hay una upgrade que no esta a maximo nivel asi que nel
						 upgradeCerrada = false;
						 break;
					 }
				 }
				 if(upgradeCerrada){
					 //Has abierto todas las upgrade por eso se te desbloquea
					 int dinero = lm.aumentarLogro(28, 1, mGoogleApiClient);
					 // aumentarLogro returns a money reward, and it is added only when it is
					 // non-zero.
					 if(dinero != 0){
						 CEngine.anadirDinero(dinero);
					 }
				 }
			 }
		 }
	}
	
	/**
	 * Takes a View so it can serve as a click handler; the View itself is not used.
	 */
	public void sincronizar(View v){
		if(mGoogleApiClient.isConnected()){
			//Estamos ya logeados, ¡desbloqueamos los logros y sincronizamos ya!
			//Primero comprobamos los logros en local que se deben de desbloquear en gplay
			Toast.makeText(this, this.getString(R.string.sincronizarToast), Toast.LENGTH_LONG).show();
			// Uses a separate manager built with false instead of the screen's lm.
			LogrosManager lmAux = new LogrosManager(this,false);
			int contador = 0;
			for(Logro logro : lmAux.logros){
					if(logro.desbloqueadoGPlay){
					//Se tiene que desbloquear
						if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
							// Both the AchievementsClient of the last signed-in account (when
							// there is one) and the older Games.Achievements API receive the
							// unlock.
							GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
							if(signInAccount != null){
							      Games.getAchievementsClient(this, signInAccount).unlock(logro.idGoogle);
							}
							Games.Achievements.unlock(mGoogleApiClient, logro.idGoogle);
							// Counts unlock requests sent, not unlocks confirmed by the service.
							contador++;
						 }
					}
			}
			if(contador > 0){
				Toast.makeText(this, R.string.sucess_shynrhonized, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, R.string.already_synchronized, Toast.LENGTH_LONG).show();
			}
			
		}else{
			//Iniciamos sesion si no lo esta y seguido desbloqueamos y sincronizamos desde ahí
			forcedConnectGooglePlay = true;
			mGoogleApiClient.connect();
		}
		
	}
	
	@Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Logro");
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
	
	/**
	 * Hides the static header and slides in the left and right pieces; setFillAfter keeps each
	 * piece at its final animated position.
	 */
	public void ponerCabecera(){
		ImageView cabecera = (ImageView)findViewById(R.id.cabecera);
		ImageView izquierda = (ImageView)findViewById(R.id.izquierda);
		ImageView derecha = (ImageView)findViewById(R.id.derecha);
		cabecera.setVisibility(View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
		anim.setFillAfter(true);
		izquierda.startAnimation(anim);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
		anim.setFillAfter(true);
		derecha.startAnimation(anim);
	}
	
	public void ponerCabeceraTitulo(){
		TextView logroTV = (TextView)findViewById(R.id.logrostext);
		Animation fade = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
		logroTV.startAnimation(fade);
	}

}
