/*
 * Hosts the game's surface view together with three magic-slot buttons, a lives counter, a pause
 * button and a loading overlay, and forwards touches, back presses and lifecycle events to the
 * GameView. GameView calls back through five listener interfaces to show the three-lives dialog,
 * open the end-of-round summary, show or hide the overlay and refresh the lives text. The
 * three-lives dialog offers a rewarded video, and the Unity Ads listener turns the same dialog
 * into a reward state whose button adds the lives. The summary's result code then decides whether
 * to leave, retry, advance or open another screen. Most state lives in static fields of CEngine,
 * REngine and GameRenderer.PAUSADO, while the dialog fields are rebuilt by each dialog builder.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.GameView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.gestores.GestorMagia;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class GameActivity extends CActividad
		implements GameView.OnMostrarDialog3VidasListener, GameView.OnStartActivityListener, GameView.OnOpenLoadingScreenListener, GameView.OnCloseLoadingScreenListener, GameView.OnUpdateLifesTVListener {
	
	/**
	 * Set to this in onCreate; the runOnUiThread helpers cast it to Activity and skip their work
	 * while it is null.
	 */
	public Context ctx;
	
	GameView gameView;
	
	/**
	 * Together with ponerVerde, records which colour the lives text currently has, so ponerVidas
	 * calls setTextColor only when the shield appears or runs out; starting true lets the first
	 * shield switch the colour.
	 */
	public boolean ponerAmarillo = true;
	public boolean ponerVerde;
	boolean masoMenos = false;
	
	public TextView vidas;
	
	/**
	 * The fields are numbered from 0 but are bound to the view ids magia1 to magia3, so magia0 is
	 * the first slot.
	 */
	ImageView magia0 = null;
	ImageView magia1 = null;
	ImageView magia2 = null;
	
	/**
	 * Loading overlay inflated in onCreate and added to flContainer; only its visibility changes
	 * afterwards.
	 */
	View inflated;
	
	LoadingScreen ld;
	
	/**
	 * These widget fields and dialog are reassigned by every call to crearDialog3Vidas or
	 * crearDialogDoubleReward, so they always point into the most recently built dialog.
	 */
	TextView tituloDialogTV;
    Button recibirRecompensaDialogBT;
    Button siVerAnuncioDialogBT;
    Button noVerAnucioDialogBT;
    Button botonPausa;
    RelativeLayout rlAnuncioVidas;
    Dialog dialog;
    
    /**
     * Set true by onUnityAdsReady and false by onUnityAdsError; when no ad is ready it picks
     * between granting the reward anyway and asking the player to wait.
     */
    private boolean anuncioCargado = false;
    
    private boolean darReward = false;
    
    /**
     * Set when a video finishes so the next back press is swallowed instead of pausing or
     * unpausing; onKeyDown clears it.
     */
    private boolean anuncioMostradoNoDespausar = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juego);
		
		// The engine statics read below, such as LEVEL_MAXIMO_ALCANZADO and the graphics levels,
		// are filled in here, so this must run before the slots are set up.
		CEngine.Inicializar(this);
		REngine.Inicializar();
		ctx = this;
		
		gameView = (GameView) findViewById(R.id.juego);
		vidas = (TextView) findViewById(R.id.vidastV);
		magia0 = (ImageView) findViewById(R.id.magia1);
		magia1 = (ImageView) findViewById(R.id.magia2);
		magia2 = (ImageView) findViewById(R.id.magia3);
		botonPausa = (Button) findViewById(R.id.botonPausa);
		rlAnuncioVidas = (RelativeLayout) findViewById(R.id.rlAnuncioVidas);

    	// Keeps the GL context, and with it loaded textures, across onPause and onResume of the
    	// view.
    	gameView.setPreserveEGLContextOnPause(true);
    	
    	gameView.setOnMostrarDialog3VidasListener(this);
    	gameView.setOnStartActivityListener(this);
    	gameView.setOnOpenLoadingScreenListener(this);
    	gameView.setOnCloseLoadingScreenListener(this);
    	gameView.setOnUpdateLifesTVListener(this);
    	
    	final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means OpenGL ES
		// 2.0.
		final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
		
		boolean cambiado = false;
		int guardarGraficos = 0;
		
    	GestorMagia gestorMagia = new GestorMagia();
    	
    	// Slot icons are loaded with the skills graphics level capped at 3, then the real level is restored
    	if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
    		cambiado = true;
    		guardarGraficos = CEngine.LVL_SKILLS_GRAPHICS;
    		CEngine.LVL_SKILLS_GRAPHICS = 3;
    	}
    	
    	// A slot shows the lock image until the highest level reached meets its unlock level;
    	// DEBUG unlocks all three.
    	if (CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LVL_DESBLOQUEO_SLOT1 && !CEngine.DEBUG)
    		magia0.setImageResource(R.drawable.bloqueo_shop);
    	else
    		magia0.setImageResource(gestorMagia.devolverTexturaMagiaSlot(0));
    	
    	if (CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LVL_DESBLOQUEO_SLOT2 && !CEngine.DEBUG)
    		magia1.setImageResource(R.drawable.bloqueo_shop);
    	else
    		magia1.setImageResource(gestorMagia.devolverTexturaMagiaSlot(1));
    	
    	if (CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LVL_DESBLOQUEO_SLOT3 && !CEngine.DEBUG)
    		magia2.setImageResource(R.drawable.bloqueo_shop);
    	else
    		magia2.setImageResource(gestorMagia.devolverTexturaMagiaSlot(2));
    	
    	if(cambiado)
    		CEngine.LVL_SKILLS_GRAPHICS = guardarGraficos;
    	
    	// The interface upgrades stack: at level 3 the panel gets the stroke background and the
    	// heart image is swapped too.
    	if (CEngine.LVL_GAME_INTERFACE >= 2){
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl1);
            rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
    	}
        
        if (CEngine.LVL_GAME_INTERFACE >= 3){
            ImageView corazon = (ImageView) findViewById(R.id.corazon);
            corazon.setImageResource(R.drawable.corazon_2);
        }
        
        // Only one pause background is applied, checked from the highest threshold down; level 1
        // or lower keeps the layout's default.
        if (CEngine.LVL_PAUSE_GRAPCHIS >= 4){
        	botonPausa.setBackgroundResource(R.drawable.boton_pop_up_final_juego);
        }else if (CEngine.LVL_PAUSE_GRAPCHIS >= 3){
        	botonPausa.setBackgroundResource(R.drawable.stroke_game_interface);
        }else if (CEngine.LVL_PAUSE_GRAPCHIS >= 2){
        	botonPausa.setBackgroundResource(R.drawable.btn_menu_basico);
        }
		
		inflated = LayoutInflater.from(this).inflate(R.layout.loading_screen, null, false);
		FrameLayout container = (FrameLayout) findViewById(R.id.flContainer);
		container.addView(inflated);
        
    	ld = new LoadingScreen();
    	ld.cargarLoadingScreenEnFuncionDeLVL(inflated);
        
        // The finish callback sets anuncioMostradoNoDespausar so the back press that follows a
        // video does not change the pause state.
        UnityAds.initialize(GameActivity.this, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
    			
    			@Override
    			public void onUnityAdsStart(String placementId) {
    				
    			}
    			
    			@Override
    			public void onUnityAdsReady(String placementId) {
    				anuncioCargado = true;
    				
    			}
    			
    			// ERROR finishes are ignored here. The listener set in onResume replaces this one
    			// and shows the reward dialog only for a completed video.
    			@Override
    			public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
    				if(result != UnityAds.FinishState.ERROR){
    					mostrarRecompensaDialog();
						anuncioMostradoNoDespausar = true;
    				}
    				
    			}
    			
    			@Override
    			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    				anuncioCargado = false;
    				
    			}
    		}, true);
        
        // Built here so mostrarPopUpAnuncioVidas always has a dialog to show.
        crearDialog3Vidas();
        // Without ES 2.0 support the renderer flag is left unchanged.
        if(supportsEs2)
        	GameRenderer.PAUSADO = false;
	}
	
	private void ponerAnunciosDebug(){
		UnityAds.setDebugMode(true);
	}
	
	/**
	 * Reuses whichever dialog is current, turning it into the reward state: new title, reward
	 * button visible, yes and no hidden. Its click dismisses it, builds a fresh dialog so the next
	 * prompt starts in the question state, and then grants the lives.
	 */
	private void mostrarRecompensaDialog(){
       	tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v) {
				dialog.dismiss();
       	 		crearDialog3Vidas();
				darReward3Vidas();
				
			}
		});
        siVerAnuncioDialogBT.setVisibility(View.GONE);
        noVerAnucioDialogBT.setVisibility(View.GONE);
	}
	
	
	/**
	 * After adding the lives and refreshing the counter, gameView.onPause leaves the game stopped
	 * until despausar resumes it.
	 */
	public void darReward3Vidas(){
		gameView.anadir3Vidas();
		ponerVidas();
        Toast.makeText(GameActivity.this, R.string.anuncio_mas_vidas, Toast.LENGTH_LONG).show();
        gameView.onPause();
	}
	
	/**
	 * Builds the same popup layout as crearDialog3Vidas but shows the doubleRewardVideo placement;
	 * it overwrites the shared dialog fields, so whichever builder ran last owns them.
	 */
	public void crearDialogDoubleReward(){
    	dialog = new Dialog(ctx);
    	dialog.setCancelable(false);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.popup_ver_anuncio);

    	recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);
    	tituloDialogTV = (TextView) dialog.findViewById(R.id.tituloTV);
    	
    	siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
    	noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
    	
    	siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		mTracker.send(new HitBuilders.EventBuilder()
	    			.setCategory("3VidasDialog")
		            .setAction("Si")
		            .build());

	            if(UnityAds.isReady()){
	            	UnityAds.show(GameActivity.this, "doubleRewardVideo");
	            } else if(anuncioCargado){
	            	Toast.makeText(ctx, R.string.no_anuncios_3_vidas, Toast.LENGTH_SHORT).show();
	            	mostrarRecompensaDialog();
	            } else {
	            	Toast.makeText(ctx, R.string.anuncio_cargandose_espera, Toast.LENGTH_SHORT).show();
	            }
				
			}
		});
    	
    	noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		mTracker.send(new HitBuilders.EventBuilder()
		            .setCategory("3VidasDialog")
		            .setAction("No")
		            .build());
				
				dialog.dismiss();
				// Declining records the loss in the game view and then unpauses so the round's end
				// can proceed.
				gameView.perder();
				despausar(null);
				
			}
		});

	}
	
	/**
	 * Yes and no are wired here; the reward button is only wired later by mostrarRecompensaDialog.
	 */
	public void crearDialog3Vidas(){
    	dialog = new Dialog(ctx);
    	dialog.setCancelable(false);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.popup_ver_anuncio);

    	recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);
    	tituloDialogTV = (TextView) dialog.findViewById(R.id.tituloTV);
    	
    	siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
    	noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
    	
    	siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		mTracker.send(new HitBuilders.EventBuilder()
	            .setCategory("3VidasDialog")
	            .setAction("Si")
	            .build());
	    		
				// If an ad is ready the video plays and the finish callback grants the reward; if
				// one loaded earlier but is not ready now, the reward dialog is shown anyway; if
				// none has loaded, the player is told to wait.
				if(UnityAds.isReady()){
					UnityAds.show(GameActivity.this, "3VidasReward");
				} else if(anuncioCargado){
					Toast.makeText(ctx, R.string.no_anuncios_3_vidas, Toast.LENGTH_SHORT).show();
					mostrarRecompensaDialog();
				} else {
					Toast.makeText(ctx, R.string.anuncio_cargandose_espera, Toast.LENGTH_SHORT).show();
				}

				
			}
		});
    	
    	noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	    		mTracker.send(new HitBuilders.EventBuilder()
	            .setCategory("3VidasDialog")
	            .setAction("No")
	            .build());
	    		
				dialog.dismiss();
				gameView.perder();
				despausar(null);
				
			}
		});
	}
	
	/**
	 * Posted through runOnUiThread so the GameView listener can call it from any thread; it shows
	 * whatever dialog the fields currently hold.
	 */
	public void mostrarPopUpAnuncioVidas(){
		
		((Activity) ctx).runOnUiThread(new Runnable() {
		     public void run() {
		    	 dialog.show();
		    	 Log.e("REWARD", "Pop up 3 vidas mostrado");
		     }
		});
	}

	
	/**
	 * Shows one-time hint animations, each guarded by a SharedPreferences flag that is written
	 * right after it is shown, so each hint appears once. Nothing here runs when
	 * comprobarSiEsUnPlanetaNuevo has just shown a planet explanation, and several hints can be
	 * triggered in the same call.
	 */
	private void comprobarcionesMostrarPhone(){
	    
		if (!comprobarSiEsUnPlanetaNuevo()){
		
			if (CEngine.LEVEL_MAXIMO_ALCANZADO >= 34 && !CEngine.sp.getBoolean("PhoneHaPerdidoLosGraficos", false)){
				realizarAnimacion(R.string.phonePerdiendoGraficos, 1000);
				Handler handler = new Handler();
				// Here the flag is written only inside the delayed runnable, 8000 ms later,
				// together with ponerPhone and the follow-up message.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						CEngine.editor.putBoolean("PhoneHaPerdidoLosGraficos", true);
						CEngine.editor.commit();
						ponerPhone();
						realizarAnimacion(R.string.phonePerdiendoGraficos_1, 4000);
					}
					
				}, 8000);
			}
			
			if (CEngine.LEVEL_MAXIMO_ALCANZADO >= 3 && !CEngine.sp.getBoolean("PISTAEXPLOSIONES", false)){
				realizarAnimacion(R.string.graciaUpgreade, 4000);
				CEngine.editor.putBoolean("PISTAEXPLOSIONES", true);
				CEngine.editor.commit();
			}
			
			if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2 && !CEngine.sp.getBoolean("DESBLOQUEOMUNICIONFUEGO", false)){
				realizarAnimacion(R.string.unlockMagiaUpgrade0, 4000);
				CEngine.editor.putBoolean("DESBLOQUEOMUNICIONFUEGO", true);
				CEngine.editor.commit();
			}
			
			if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3 && !CEngine.sp.getBoolean("DESBLQUEOHIELO", false)){
				realizarAnimacion(R.string.unlockMagiaUpgrade1, 4000);
				CEngine.editor.putBoolean("DESBLQUEOHIELO", true);
				CEngine.editor.commit();
			}
			
			if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_WIND_MAGIA && !CEngine.sp.getBoolean("DESBLQUEOVIENTO", false)){
				realizarAnimacion(R.string.unlockMagiaUpgrade2, 4000);
				CEngine.editor.putBoolean("DESBLQUEOVIENTO", true);
				CEngine.editor.commit();
			}
			
			// This check needs exactly level 3, while the background check below fires at level 6
			// or higher.
			if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS == 3 && !CEngine.sp.getBoolean("GAMEBACKGROUNDGRAPICS3", false)){
				realizarAnimacion(R.string.explicacionUpgrade_background, 4000);
				CEngine.editor.putBoolean("GAMEBACKGROUNDGRAPICS3", true);
				CEngine.editor.commit();
			}
			
			if (CEngine.LVL_GAME_BOMB_GRAPHICS == 6 && !CEngine.sp.getBoolean("GAMEBOMBGRAPCHIS6", false)){
				realizarAnimacion(R.string.explicacion_upgrade_zapatillas, 4000);
				CEngine.editor.putBoolean("GAMEBOMBGRAPCHIS6", true);
				CEngine.editor.commit();
			}
			
				if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS >= 6 && !CEngine.sp.getBoolean("GAMEBACKGROUNDGRAPICS6", false)){
					realizarAnimacion(R.string.explicacionUpgrade1, 4000);
					CEngine.editor.putBoolean("GAMEBACKGROUNDGRAPICS6", true);
					CEngine.editor.commit();
				}
				
			
				if (CEngine.LVL_RECOLECTOR_GRAPHICS >=4 && !CEngine.sp.getBoolean("RECOLECTORESXPLICACION4", false)){
					realizarAnimacion(R.string.explicacionUpgrade2, 4000);
					CEngine.editor.putBoolean("RECOLECTORESXPLICACION4", true);
					CEngine.editor.commit();
				}
			
			if (CEngine.LVL_RECOLECTOR_GRAPHICS >=7 && !CEngine.sp.getBoolean("RECOLECTORESXPLICACION7", false)){
				realizarAnimacion(R.string.explicacionUpgrade3, 4000);
				CEngine.editor.putBoolean("RECOLECTORESXPLICACION7", true);
				CEngine.editor.commit();
			}
			
			// Needs both the background level to be exactly 4 and the enemy level to be exactly 3.
			if (CEngine.LVL_GAME_BACKGROUND_GRAPHICS == 4 && CEngine.LVL_ENEMY_GRAPHICS == 3 && !CEngine.sp.getBoolean("ENEMYBACKGROUNDRECOLECTORESXPLICACION7", false) ){
				realizarAnimacion(R.string.explicacionUpgrade6, 4000);
				CEngine.editor.putBoolean("ENEMYBACKGROUNDRECOLECTORESXPLICACION7", true);
				CEngine.editor.commit();
			}
		}
	}
	
	/**
	 * The counter shows lives plus shield, so 3 lives with 2 shield shows "5" in the shield
	 * colour; when the shield reaches 0 the number falls back to lives alone and the colour
	 * switches back once.
	 */
	public void ponerVidas(){
		((Activity) ctx).runOnUiThread(new Runnable() {
		     public void run() {
				
					if (REngine.ESCUDO <= 0){
						if (ponerVerde){
							ponerVerde = false;
							ponerAmarillo = true;
							vidas.setTextColor(Color.parseColor("#13e5ed"));
						}
					}else{
						if (ponerAmarillo){
							ponerAmarillo = false;
							ponerVerde = true;
							vidas.setTextColor(Color.parseColor("#f0f81a"));
						}
					}
					vidas.setText(Integer.toString(REngine.VIDAS + REngine.ESCUDO));
		     }
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        mTracker.setScreenName("Game");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        

		// Replaces the listener passed to initialize in onCreate, so after the first resume this
		// version decides when the reward is granted.
		UnityAds.setListener(new IUnityAdsListener() {
			
			@Override
			public void onUnityAdsStart(String placementId) {
				
			}
			
			@Override
			public void onUnityAdsReady(String placementId) {
				anuncioCargado = true;
				
			}
			
			@Override
			public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
				// Only a video watched to the end earns the reward.
				if (result == UnityAds.FinishState.COMPLETED){
					mostrarRecompensaDialog();
					anuncioMostradoNoDespausar = true;
				}
				
				
			}
			
			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
				anuncioCargado = false;
				
			}
		});
		
		// If the game is still paused after coming back, the pause button is shown so the player
		// has a way to resume.
		if (GameRenderer.PAUSADO)
			botonPausa.setVisibility(View.VISIBLE);
		
		Log.e("PASAPORAQUI", "GameActivityOnResume");
		gameView.onResume();
		
		
		// Hints are only checked while the game is running, not behind the pause screen.
		if (!GameRenderer.PAUSADO)
			comprobarcionesMostrarPhone();
		
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// pausar does nothing once the round is over, so leaving the app then does not pause a
		// finished game.
		pausar();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Log.e("PASAPORAQUI", "boton back");
			// Back while paused unpauses and is passed on to super.onKeyDown, which leaves the
			// round. The first back after a video only clears the flag, and pausing consumes it.
			if (GameRenderer.PAUSADO && !anuncioMostradoNoDespausar){
				// No return here, so the event also reaches super.onKeyDown; the other two
				// branches return true to consume it.
				despausar(null);
			}else if(anuncioMostradoNoDespausar){
				anuncioMostradoNoDespausar = false;
				return true;
			}else{
				pausar();
				return true;
			}
		
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Skipped when the round has ended. Otherwise it stops rendering, pauses the loading screen,
	 * pauses the game logic and shows the resume button.
	 */
	public void pausar(){
		if (!gameView.comprobarPartidaAcabada()){
		gameView.onPause();
		ld.onPause();
		gameView.pausar();
		botonPausa.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The View parameter lets the layout's onClick call it directly; code calls it with null.
	 * Rendering is restarted before the game logic and the enemies are unpaused.
	 */
	public void despausar(View v){
		gameView.onResume();
		gameView.desPausar();
		botonPausa.setVisibility(View.GONE);
		gameView.desPausarEnemigos();
	}

	/**
	 * Logs a position value from the renderer and flips masoMenos.
	 */
	public void magia(View v){

		Log.e("POSICION", "Posx: " + Float.toString(GameRenderer.pruebaLargura));
		if (masoMenos){
			masoMenos = false;
		}else{
			masoMenos = true;
		}
		
	}
	
	/**
	 * Tapping any unlocked slot while some magic is active only deactivates it, so switching to
	 * another magic takes a second tap.
	 */
	public void magia0(View v){
		if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 || CEngine.DEBUG){
			if (gameView.comprobarMagiaActiva()){
				desactivarMagia();
			}else{
				activarMagia(v, 0);
			}
		}
		
	}
	
	public void magia1(View v){
		if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2 || CEngine.DEBUG){
			if (gameView.comprobarMagiaActiva()){
				desactivarMagia();
			}else{
				activarMagia(v, 1);
			}
		}
	}
	
	public void magia2(View v){
		if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3 || CEngine.DEBUG){
			if (gameView.comprobarMagiaActiva()){
				desactivarMagia();
			}else{
				activarMagia(v, 2);
			}
		}
		
	}
	/**
	 * Refreshes the second slot's icon once it is unlocked, capping the skills graphics level at 3
	 * while the texture is chosen and restoring it afterwards, as onCreate does.
	 */
	public void ponerFondoNivel12(){
		
		GestorMagia gestorMagia = new GestorMagia();
		
		boolean cambiado = false;
		int guardarGraficos = 0;
    	if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
    		cambiado = true;
    		guardarGraficos = CEngine.LVL_SKILLS_GRAPHICS;
    		CEngine.LVL_SKILLS_GRAPHICS = 3;
    	}
    	
    	if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2)
    		magia1.setImageResource(gestorMagia.devolverTexturaMagiaSlot(1));
    	else
    		magia1.setImageResource(R.drawable.bloqueo_shop);  
    	
    	if(cambiado)
    		CEngine.LVL_SKILLS_GRAPHICS = guardarGraficos;
	}
	
	/**
	 * Same as ponerFondoNivel12 but for the third slot and its unlock level.
	 */
	public void ponerFondoNivel18(){
		
		GestorMagia gestorMagia = new GestorMagia();
		
		boolean cambiado = false;
		int guardarGraficos = 0;
    	if(CEngine.LVL_SKILLS_GRAPHICS >= 4){
    		cambiado = true;
    		guardarGraficos = CEngine.LVL_SKILLS_GRAPHICS;
    		CEngine.LVL_SKILLS_GRAPHICS = 3;
    	}
    	
    	if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3)
    		magia2.setImageResource(gestorMagia.devolverTexturaMagiaSlot(2));
    	else
    		magia2.setImageResource(R.drawable.bloqueo_shop);  
    	if(cambiado)
    		CEngine.LVL_SKILLS_GRAPHICS = guardarGraficos;
    	
	}
	
	/**
	 * All three slot backgrounds are reset first, so exactly one highlight remains, on v, the view
	 * that was tapped.
	 */
	public void activarMagia(View v, int magiaSeleccionada){
		gameView.activarMagia(magiaSeleccionada);
		cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
		cambiarFondoMagia(v, R.drawable.stroke_magia_activado);
	}
	
	public void desactivarMagia(){
		gameView.desactivarMagia();
		cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
		cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
	}
	
	public void cambiarFondoMagia(View v, int id){
		v.setBackgroundDrawable(getResources().getDrawable(id));
	}
	
	public void abrirLoadingScreen(){
		if (ctx != null)
			  ((Activity) ctx).runOnUiThread( new Runnable() {
				   public void run() {
					   if (inflated != null)
						   inflated.setVisibility(View.VISIBLE);
				   }
			  });
	}
	
	/**
	 * Hiding the overlay also vibrates for 200 ms when the device has a vibrator and vibration is
	 * enabled in the settings.
	 */
	public void cerrarLoadingScreen(){
		if (ctx != null)
			 ((Activity) ctx).runOnUiThread( new Runnable() {
				   public void run() {
					   inflated.setVisibility(View.GONE);
					   
					   final Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
					   if (v.hasVibrator() && CEngine.VIBRATE_ACTIVATED)
							v.vibrate(200);
				   }
			  });
	}
	
	/**
	 * Returns true when the current stage opens a planet, that is when (NIVEL_ESCENARIO − 1) is a
	 * multiple of 15 and level 15 has been reached: stage 16 gives 15 % 15 = 0. The true result
	 * blocks the other hints even when planetaInfo is null and no animation plays. For an idSkill
	 * outside 0 to 5 the id stays 0.
	 */
	public boolean comprobarSiEsUnPlanetaNuevo(){
		int guardarResID = 0;
		boolean mostrarExplicacionPlaneta = false;
		
		// A new planet starts every 15 levels
		if ( ((REngine.NIVEL_ESCENARIO-1)%15) == 0 && CEngine.LEVEL_MAXIMO_ALCANZADO >= 15){
			mostrarExplicacionPlaneta = true;
			if (REngine.planetaInfo != null){
				
			switch (REngine.planetaInfo.idSkill) {
			case 0:
				guardarResID = R.string.explicacionPlaneta0;
				break;
				
			case 1:
				guardarResID = R.string.explicacionPlaneta1;
				break;
				
			case 2:
				guardarResID = R.string.explicacionPlaneta2;
				break;
				
			case 3:
				guardarResID = R.string.explicacionPlaneta3;
				break;
				
			case 4:
				guardarResID = R.string.explicacionPlaneta4;
				break;
			case 5:
				guardarResID = R.string.explicacionPlaneta5;
				break;
	
			}
			
			realizarAnimacion(guardarResID, 4000);
			}
		}
		
		return mostrarExplicacionPlaneta;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float trueX = event.getX();
		// Flips Y so the origin is at the bottom of the screen: with a height of 1920, a touch at
		// y = 400 becomes 1520.
		float trueY = CEngine.display.getHeight() - event.getY();

		// getAction is not masked, so multi-touch pointer actions carry extra bits and match none
		// of these cases.
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Lifting the finger always ends any active magic.
				desactivarMagia();
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				gameView.onTouch(trueX, trueY, event.getAction(), true);
				break;
			case MotionEvent.ACTION_DOWN:
				gameView.onTouch(trueX, trueY, event.getAction(), false);
				break;
		}

		
		// Returning false reports the touch as unhandled to the framework after the game has
		// processed it.
		return false;
	}
	

	@Override
	public void OnMostrarDialog3VidasListener() {
		mostrarPopUpAnuncioVidas();
		
	}

	@Override
	public void onStartActivity() {
        // Request code 1 is the one onActivityResult acts on.
        startActivityForResult(new Intent(ctx, ResumenFinalGameActivity.class), 1);
	}


	@Override
	public void OnCloseLoadingScreen() {
		cerrarLoadingScreen();
		
	}


	@Override
	public void OnOpenLoadingScreen() {
		abrirLoadingScreen();
		
	}

	@Override
	public void OnUpdateLifesTVListener() {
		ponerVidas();
	}
	

	/**
	 * Summary result codes: 1 opens the tutorial and finishes, 2 and 0 finish, 3 finishes and
	 * opens level select, 4 advances to the next stage, 5 reloads the same stage, 6 opens the
	 * shop; any other code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1){
			
			if (resultCode == 1){
	            startActivity(new Intent(this, TutorialActivity.class).putExtra("TUTORIAL_SELECCIONADO", 1));
	            finish();
	            
			}else if (resultCode == 2){

				finish();
				
			}else if (resultCode == 3){
				
				finish();
				startActivity(new Intent(this, LevelSelectActivity.class));
				
			}else if (resultCode == 4){
				
				// The slot icons change only when the highest level reached equals an unlock
				// level, meaning a slot has just been unlocked.
				if (CEngine.LEVEL_MAXIMO_ALCANZADO == Config.LVL_DESBLOQUEO_SLOT2)
					ponerFondoNivel12();
				if (CEngine.LEVEL_MAXIMO_ALCANZADO == Config.LVL_DESBLOQUEO_SLOT3)
					ponerFondoNivel18();
				// The stage number is increased before cargarNivel so that the next stage is
				// loaded.
				REngine.NIVEL_ESCENARIO += 1;
				gameView.cargarNivel();
				gameView.desPausar();

			}else if (resultCode == 5){
				gameView.cargarNivel();		
				gameView.desPausar();
			}else if(resultCode == 6){
				
				startActivity(new Intent(this, ShopActivity.class));
				finish();
			}else if(resultCode == 0){
				finish();
			}
		}
	}
	
}
