/*
 * Main menu screen: it builds its look from CEngine.LVL_MENU_INTERFACE on each resume and routes
 * button presses to the other screens. Above level 16 onResume switches to the activity_menu2
 * layout with image buttons; from 2 to 16 it restyles the base layout step by step, and the music
 * and sound icons are then set from CEngine's flags. jugar sends the player through a difficulty
 * popup and tutorials before level select, based on flags in CEngine.sp. The music, sound and
 * Google Play toggles write their state through CEngine.editor, and the back key opens an exit
 * dialog that ends the process.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.UnlockLevel;
import com.valtavel.clases.Upgrade;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.clases.Grupo;
import com.suduck.upgradethegame.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuActivity extends CActividad {

	/**
	 * Root layout of the base menu, looked up again on each resume.
	 */
	RelativeLayout rl1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Cleared on each creation, before super.onCreate runs.
    	forcedNoConnectGooglePlay = false;
    	
        // The window feature must be requested before super.onCreate and setContentView add
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
      	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    @Override
    public void onResume(){
    	
    	super.onResume();
    	/*
         * ##################################
         * 	ANALYTICS
         * ##################################
         * 
         */
    	mTracker.setScreenName("Menu");
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        
        // These views come from the base layout and are used only in the else-if branch; the
        // branch above 16 swaps the layout and looks up its own views.
        rl1 = (RelativeLayout)findViewById(R.id.rl1);
        Button playBT = (Button)findViewById(R.id.playbt);
        Button shopBT = (Button)findViewById(R.id.shopbt);
        Button shopUpgradeBT = (Button)findViewById(R.id.shopubt);
        Button moreBT = (Button)findViewById(R.id.more);
        
        TextView tituloTV = (TextView)findViewById(R.id.titulo);
        ImageView tituloIV = (ImageView)findViewById(R.id.tituloIV);
        
        LinearLayout llBotones = (LinearLayout)findViewById(R.id.llBotones);
        
        /**
         * ###############
         * AUTOCOMPLETE ALCANZADO LEVEL O DISPONER DE FU DINERO
         * ###############
         */
        if(CEngine.DEBUG){
        	// In debug builds every resume sets the max level to 30 and adds 50000 money again.
        	CEngine.LEVEL_MAXIMO_ALCANZADO = 30;
        	CEngine.anadirDinero(50000);
        }
        
        // Checked on each resume, so activity_menu2 replaces the content every time the menu comes
        // back at this level.
        if(CEngine.LVL_MENU_INTERFACE > 16){
        	setContentView(R.layout.activity_menu2);
        	ImageView play = (ImageView)findViewById(R.id.playG);
        	ImageView shop = (ImageView)findViewById(R.id.shopG);
        	ImageView shopU = (ImageView)findViewById(R.id.shopuG);
        	ImageView More = (ImageView)findViewById(R.id.moreG);
        	// Each step adds to the ones below: at level 19 play, shop and shopU get new images
        	// but More keeps its layout image.
        	if(CEngine.LVL_MENU_INTERFACE > 17){
        		play.setImageResource(R.drawable.galaxy);
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 18){
        		shop.setImageResource(R.drawable.galaxy4);
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 19){
        		shopU.setImageResource(R.drawable.galaxy3);
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 20){
        		More.setImageResource(R.drawable.galaxia2);
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 21){
        		// One Animation instance is shared by all four images.
        		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        	    shop.startAnimation(rotation);
        	    shopU.startAnimation(rotation);
        	    More.startAnimation(rotation);
        	    play.startAnimation(rotation);
        	}
        	
        }else if(CEngine.LVL_MENU_INTERFACE > 1){
        	rl1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
        	if(CEngine.LVL_MENU_INTERFACE > 2 && CEngine.LVL_MENU_INTERFACE <= 16){
        		tituloTV.setTextColor(Color.WHITE);
        	}  
        	if(CEngine.LVL_MENU_INTERFACE > 3){
        		// From level 16 these backgrounds are overwritten by stroke_shop_adapter below,
        		// since the later call wins.
        		playBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));
        		shopBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));
        		shopUpgradeBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));
        		moreBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnmenu_basico));
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 4){
        		playBT.setTextColor(Color.WHITE);
        		shopBT.setTextColor(Color.WHITE);
        		shopUpgradeBT.setTextColor(Color.WHITE);
        		moreBT.setTextColor(Color.WHITE);
        	}
        		
        	if(CEngine.LVL_MENU_INTERFACE > 5){
        		ImageView options = (ImageView)findViewById(R.id.options);
        		options.setImageResource(R.drawable.option);
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 6 && CEngine.LVL_MENU_INTERFACE <= 16){
        		// From level 7 the title image takes the place of the title text.
        		tituloIV.setVisibility(View.VISIBLE);
        		tituloTV.setVisibility(View.INVISIBLE);
        	}
        	
        	// Only the highest matching threshold applies: level 10 fails >12, >11 and >10, then
        	// matches >9 and gets title_menu_4; at level 7 no branch matches and the image keeps
        	// its layout source.
        	if(CEngine.LVL_MENU_INTERFACE > 12){
        		tituloIV.setImageResource(R.drawable.titulo_final);
        	}else if(CEngine.LVL_MENU_INTERFACE > 11){
        		tituloIV.setImageResource(R.drawable.titulo_6);
        	}else if(CEngine.LVL_MENU_INTERFACE > 10){
        		tituloIV.setImageResource(R.drawable.title_menu_5);
        	}else if(CEngine.LVL_MENU_INTERFACE > 9){
        		tituloIV.setImageResource(R.drawable.title_menu_4);
        	}else if(CEngine.LVL_MENU_INTERFACE > 8){
        		tituloIV.setImageResource(R.drawable.title_menu_3);
        	}else if(CEngine.LVL_MENU_INTERFACE > 7){
        		tituloIV.setImageResource(R.drawable.title_menu_2);
        	}
        	
        	if(CEngine.LVL_MENU_INTERFACE > 13){
        		// Replaces the plain background colour set at the start of this branch.
        		rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 14 && CEngine.LVL_MENU_INTERFACE <= 16){
        		llBotones.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_menu_botones));
        	}
        	if(CEngine.LVL_MENU_INTERFACE > 15){
        		playBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
        		shopBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
        		shopUpgradeBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
        		moreBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_shop_adapter));
        	}
        }
        
        // The music and sound buttons may be missing from the layout, hence the null checks.
        // Looked up only now, in the layout the galaxy branch may have just set.
        Button soundBT = (Button)findViewById(R.id.soundBT);
        Button musicmBT = (Button)findViewById(R.id.musicBT);
        // The icons follow the current flags, so they stay correct when the menu comes back from
        // the options screen.
        if(!CEngine.MUSIC_ACTIVATED){
        	if(musicmBT != null){
        		musicmBT.setBackgroundResource(R.drawable.musinocnegro);
        	}
        }else{
        	if(musicmBT != null){
        		musicmBT.setBackgroundResource(R.drawable.musicnegro);
        	}
        }
        
        if(!CEngine.SOUND_ACTIVATED){
        	if(soundBT != null){
        		soundBT.setBackgroundResource(R.drawable.novolumenegro);
        	}
        }else{
        	if(soundBT != null){
        		soundBT.setBackgroundResource(R.drawable.volumenegro);
        	}
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed and opens the exit dialog; every other key goes to the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
		final Dialog dialog = new Dialog(this);
		// The highest level reached picks the layout; levels 2 and up also make the dialog window
		// transparent, while level 1 keeps the default dialog frame.
		if(CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 4){
			dialog.setContentView(R.layout.exit_pop_up_4);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}else if(CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 3){
			dialog.setContentView(R.layout.exit_pop_up_3);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}else if(CEngine.LVL_EXIT_POP_UP_GRAPCHIS >= 2){
			dialog.setContentView(R.layout.exit_pop_up_2);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}else{
			dialog.setContentView(R.layout.exit_pop_up);
		}
		// Both buttons are looked up by the same ids, so each exit layout must contain siButton
		// and noButton.
		Button botonSi = (Button)dialog.findViewById(R.id.siButton);
		Button botonNo = (Button)dialog.findViewById(R.id.noButton);
			
		
			  botonSi.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//Cerramos la app liberando musica y sonidos
					MusicManager.release();
					CEngine.soundPoolRelease();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		  
		  botonNo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		  
			dialog.show();
			return true;
		}
		    	
		  return super.onKeyDown(keyCode, event);

    }
    
    public void mostrarDialogDificultad(){
    	// Shown by jugar the first time the player starts a game; pressing accept records that a
    	// choice was made and calls jugar again.
    	final Dialog dialog = new Dialog(this);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_dificultad);
		
		SegmentedGroup segmented2 = (SegmentedGroup) dialog.findViewById(R.id.dificultadSegmented);
		Button botonAceptar = (Button)dialog.findViewById(R.id.elegirDificultadBT);
		RadioButton normal = (RadioButton)segmented2.findViewById(R.id.normalBT);
		
		
		// Checked before the listener is attached, so this default alone does not call
		// guardarDificultad.
		normal.setChecked(true);
		
		segmented2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 0 facil, 1 normal, 2 dificil
				switch (checkedId) {
	        	case R.id.easyBT:
		        	CEngine.guardarDificultad(0);
		        	break;
				case R.id.normalBT:
					CEngine.guardarDificultad(1);
					break;
				case R.id.difficultBT:
					CEngine.guardarDificultad(2);
					break;
				default:
					break;
				}
				
			}
		});
		
		botonAceptar.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The flag is committed before jugar(null), so the call skips the popup and
					// goes on to the next check.
					CEngine.editor.putBoolean("DificultadEscogidaPopUp",true);
					CEngine.editor.commit();
					jugar(null);
				}
			});
		
		dialog.show();

    }
        
    public void shopupgrade(View v) {
    	
    	// Opens the achievements screen, LogroActivity; the transition is overridden right after
    	// startActivity so it uses scale_from_0.
    	empezarActividad(LogroActivity.class);
    	overridePendingTransition(R.anim.scale_from_0, R.anim.scale_from_0);
    }
    
    public void more(View v) {
    	empezarActividad(MoreActivity.class);
    }
    
    public void jugar(View v) {
     	// Checked in order: difficulty popup, first tutorial, second tutorial once the max level
     	// reaches Config.LVL_DESBLOQUEO_SLOT1, otherwise level select. In debug builds all three
     	// checks are skipped.
     	if (!CEngine.sp.getBoolean("DificultadEscogidaPopUp", false) && !CEngine.DEBUG) {
          mostrarDialogDificultad();
      	}else if (!CEngine.sp.getBoolean("TutorialJuego1Completado0", false) && !CEngine.DEBUG) {
    		empezarActividad(TutorialActivity.class);
			}else if(!CEngine.sp.getBoolean("TutorialJuego1Completado1", false) && 
					CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1 && !CEngine.DEBUG){
				// Starts the second tutorial with startActivity directly, so continueMusic is not
				// set on this path.
				Intent intent = new Intent(this, TutorialActivity.class);
				intent.putExtra("TUTORIAL_SELECCIONADO", 1);
				startActivity(intent);
			} else {
				empezarActividad(LevelSelectActivity.class);
			}
    }
 
    private void empezarActividad(Class<?> activity){
    	// Set before each launch that goes through this helper; options() and the second-tutorial
    	// path start activities without it.
    	continueMusic = true;
    	Intent empezar = new Intent(this, activity);
		startActivity(empezar);
    }
    
    public void options(View v){
    	startActivity(new Intent(this, OptionsActivity.class));
    }
    
    public void gplay(View v){
    	// Toggles the Google Play login: both the persisted LOGEARGPLAY flag and GPLAYER_CONECT
    	// flip, and connect() is called only when the client is neither connecting nor connected.
    	if(!CEngine.GPLAYER_CONECT){ 
			CEngine.editor.putBoolean("LOGEARGPLAY", true);
			CEngine.editor.commit();
			CEngine.GPLAYER_CONECT = true;
			if(! (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected())){
    			mostrarTextoConectado = true;
    			mGoogleApiClient.connect();
    			Toast.makeText(this, R.string.gplay_conectando, Toast.LENGTH_SHORT).show();
			}
    	}else{														 
			// The login flags are cleared even when the client is not connected; disconnect and
			// its toast happen only while it is connected.
			CEngine.editor.putBoolean("LOGEARGPLAY", false);
			CEngine.editor.commit();
			CEngine.GPLAYER_CONECT = false;
			if(mGoogleApiClient.isConnected()){
				mGoogleApiClient.disconnect();
				Toast.makeText(this, R.string.gplay_disconnected, Toast.LENGTH_SHORT).show();
			} 			
		}
    }
    
    public void shop(View v){
    	empezarActividad(ShopActivity.class);
    	overridePendingTransition(R.anim.scale_from_0, R.anim.scale_from_0);
    }
    
    public void music(View v){
    	// Toggles music between volume 0 and 10, saves the volume under VOLUMENDELSONIDDILLO, and
    	// pushes it to MusicManager before the engine flag changes.
    	if(CEngine.MUSIC_ACTIVATED){
    		CEngine.musicVolume = 0;
    		MusicManager.updateVolume();
    		CEngine.editor.putInt("VOLUMENDELSONIDDILLO", CEngine.musicVolume);
    		CEngine.editor.commit();
    		v.setBackgroundResource(R.drawable.musinocnegro);
    		CEngine.desactivarMusica();
    	}else{
    		CEngine.musicVolume = 10;
    		MusicManager.updateVolume();
			CEngine.editor.putInt("VOLUMENDELSONIDDILLO", CEngine.musicVolume);
			CEngine.editor.commit();
			v.setBackgroundResource(R.drawable.musicnegro);
			CEngine.activarMusica();
    	}
    }
    
    public void sound(View v){
    	// Same toggle for sound effects, saved under VOLUMENDELAMUSICA; MusicManager is not
    	// touched.
    	if(CEngine.SOUND_ACTIVATED){
    		CEngine.soundVolume = 0;
    		CEngine.editor.putInt("VOLUMENDELAMUSICA", CEngine.soundVolume);
    		CEngine.editor.commit();
    		v.setBackgroundResource(R.drawable.novolumenegro);
    		CEngine.desactivarSonido();
    	}else{
    		CEngine.soundVolume = 10;
			CEngine.editor.putInt("VOLUMENDELAMUSICA", CEngine.soundVolume);
			CEngine.editor.commit();
			v.setBackgroundResource(R.drawable.volumenegro);
			CEngine.activarSonido();
    	}
    }
    
    @SuppressWarnings("unused")
	public void testUnitariosJSON(){
    	
    	ArrayList<Grupo> gruposList = new ArrayList<Grupo>();
    	for(int i = 1; i < 46; i++){ //Niveles del 1 al 45
    	
    		//Obtenemos mediante el id del string
    		int idString = getResources().getIdentifier("json_nivel_"+i, "string", getPackageName());
    		String json = getString(idString);
			JSONObject job;
			JSONArray data;
			JSONObject obj;
			String enemigosString;
				
			try {
				job = new JSONObject(json);
				 // The value is discarded; this call only makes a level without IDLevel throw and
				 // reach the catch.
				 job.getInt("IDLevel");
				 data = job.getJSONArray("grupos");
				 for(int j = 0; j < data.length(); j++){
					 obj = data.getJSONObject(j);
					 Grupo g1 = new Grupo(); 
					 enemigosString = obj.getString("enemigos");
					 /**
					  * GUARDAMOS CADA ENEMIGO EN UN STRING SEPARADO POR "|"
					  */
					 g1.enemigosNumeroString = enemigosString.split("\\|");
					 g1.delaySalida = obj.getInt("DelaySalida");
					 g1.delaySiguienteGrupo = obj.getInt("DelaySiguienteGrupo");
					 gruposList.add(j, g1); 					
				 }				 
			} catch (Exception e) {
				
				Log.e("ERROR", "SUPERERROR NIVEL"+i);
			}
    	}
    	/**
    	 * Unlockables
    	 */
    	try{
    		String[] unlocksString = getResources().getStringArray(R.array.unlocks_lvl);
    		ArrayList<UnlockLevel> unlocklevel = new ArrayList<UnlockLevel>();
    	
    		for(String s : unlocksString){
    		unlocklevel.add(new UnlockLevel(s));
    		}
    	}catch(Exception e){
			Log.e("ERROR", "SUPERERROR UNLOCK");
		}
    	
    	/**
    	 * UPGRADEZ
    	 */
    		
    	try{
    		ArrayList<Upgrade> upgregadoButons = new ArrayList<Upgrade>();
    		String[] upgrades = getResources().getStringArray(R.array.upgradesS);
    		for(String s : upgrades){
    		upgregadoButons.add(new Upgrade(s));
    		}
    	}catch(Exception e){
			Log.e("ERROR", "SUPERERROR Upgrade");
		}
    }
    
    /**
     * Fakes progress up to a level: for nivel 5 it writes 3 stars under keys 0 to 5 (six entries),
     * adds 5 × 400 = 2000 money, and sets both level counters. A single commit saves the star
     * entries and NIVELeJUEGAZO together.
     */
    public void simularAlcanzarNivel(int nivel){
    	for(int i = 0; i <= nivel; i++){
    		CEngine.editor.putInt("MUCHASESTRELLASPEPEISISIMAS"+i, 3);
    	}
    	CEngine.anadirDinero(nivel * 400);
    	CEngine.LEVEL_MAXIMO_ALCANZADO = nivel;
    	CEngine.NIVELES_POST_REINICIO = nivel;
    	CEngine.editor.putInt("NIVELeJUEGAZO", nivel);
		CEngine.editor.commit();
    }
    
}
