/*
 * Shows the end-of-level summary: the win or loss text, star rating, gold, and a queue of popups
 * for level unlocks and achievements, followed by the exit buttons. onCreate picks a layout by
 * CEngine.LVL_FINAL_GAME_POP_UP, reads the static stats set before launch, adds the level's gold,
 * and starts LazyLoader. LazyLoader's background step saves stars and progress, fills the popup
 * queue and pays gold; its UI step animates the stars, then either steps through the queue or
 * shows the final buttons. Each exit button may first show a due interstitial, then returns a
 * result code with setResult and finish. A completed Unity video pays either doubled gold or a
 * fixed sum, chosen by adTypeRequired.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.LogrosManager;
import com.valtavel.clases.UnlockLevel;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.valtavel.superclases.MostrarPopUp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class ResumenFinalGameActivity extends CActividad{
	ImageView star1,star2,star3;
	TextView bombsTV,nivelTV,enemiesTV,lifesTV,goldTV,textoGanadoDerrota;
	public View unlock_view;
	public ViewStub unlock_stub;
	Button siguienteNivel,repetirNivel,mainMenu,nuevoPlaneta,siguienteNivelBig,shopBT;
	public LogrosManager lm;
	List <UnlockLevel> listaUnlocks;
	List <MostrarPopUp> listaMostrar;
	private InterstitialAd interstitial;
	Activity ctxActivity;
	public Context ctx;
    /**
     * Set to 1 by DoubleReward so AdFinish pays doubled gold; any other value makes AdFinish open
     * the reward-claim dialog.
     */
    int adTypeRequired;
    /**
     * Set by comprobarSiHaDesbloqueadoPlaneta; when true, only the new-planet button is shown in
     * place of the usual final buttons.
     */
    public boolean irALevelSelectParaEmpezarAnimacion = false;
    /**
     * True when an interstitial is due on this visit; cleared as soon as one is shown, so it is
     * shown at most once per visit.
     */
    boolean mostrarAnuncioInstersticial = false;
    /**
     * Code of the button pressed before the interstitial opened; onAdClosed replays that action.
     */
    public int accionTomadaAntesDelAnuncio=0;
    /**
     * anuncioCargado follows the Unity ready and error callbacks; anuncioMostradoNoDespausar is
     * set after a completed video so onKeyDown swallows the next Back press.
     */
    private boolean anuncioCargado = false, darReward=false ,anuncioMostradoNoDespausar = false;
    /**
     * Game stats filled in before this activity starts; this class adds the level reward to
     * goldCcllected and never resets any of them.
     */
    public static int lifeLefts=0,enemiesKilled=0,goldCcllected=0,bombsLaunched=0;
	public static boolean hasGanado=true;
    /**
     * Stays 0 until the double reward is paid; actualizarDatos adds it to the displayed gold.
     */
    int doubleGoldEarned =0;
    AdView mAdView;


	public Dialog dialog;
	TextView tituloDialogTV;
	Button recibirRecompensaDialogBT,siVerAnuncioDialogBT,noVerAnucioDialogBT;
	/**
	 * Index into listaMostrar of the popup on screen; starting at -1 makes the first
	 * gestionarUnlocks call show entry 0.
	 */
	private int posicionUnlocksMostrado=-1;


	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // The no-title feature has to be requested before any content view is set, which is why
		 // it comes first.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		super.onCreate(savedInstanceState);


		// ctx must be set before cargarAnuncioVideoUnity, because crearDialogoAnuncioMasDinero
		// builds its Dialog from ctx.
		ctx=this;
		ctxActivity=this;


        cargarAnuncioVideoUnity();




        // Only the level-4 layout has nextLevelBig and shopBT; with the other layouts those fields
        // stay null, which is why every use of them is null-checked.
        if (CEngine.LVL_FINAL_GAME_POP_UP>=4)
        {
          setContentView(R.layout.activity_resumen_final_game_4);
            siguienteNivelBig = (Button) findViewById(R.id.nextLevelBig);
            shopBT = (Button) findViewById(R.id.shopBT);
        }
        else
        if (CEngine.LVL_FINAL_GAME_POP_UP>=3)
        {
            setContentView(R.layout.activity_resumen_final_game_3);

        }else
        if (CEngine.LVL_FINAL_GAME_POP_UP>=2)
        {
            setContentView(R.layout.activity_resumen_final_game_2);

        }
        else {
            setContentView(R.layout.activity_resumen_final_game);
        }


        // Runs after setContentView because it looks up ad_view in the chosen layout.
        LoadBannerAd();
		textoGanadoDerrota=(TextView)findViewById(R.id.textoVictoriaDerrota);
	    nivelTV=(TextView)findViewById(R.id.nivel);
	    goldTV=(TextView)findViewById(R.id.cantidadOro);
	    enemiesTV=(TextView)findViewById(R.id.cantidadEnemigos);
	    bombsTV=(TextView)findViewById(R.id.cantidadBombas);
	    lifesTV=(TextView)findViewById(R.id.canitdadLife);
	    star1=(ImageView)findViewById(R.id.star1);
	    star2=(ImageView)findViewById(R.id.star2);
	    star3=(ImageView)findViewById(R.id.star3);
	    siguienteNivel=(Button)findViewById(R.id.nextLevel);
	    repetirNivel=(Button)findViewById(R.id.repetirLvl);
	    mainMenu=(Button)findViewById(R.id.mainMenu);
	    nuevoPlaneta=(Button)findViewById(R.id.nuevoPlaneta);
	    unlock_stub=(ViewStub) findViewById(R.id.layout_stub);


	      // The stub's layout has to be chosen before inflate; it is picked by
	      // CEngine.LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS in the same way as the summary layout.
	      if (CEngine.LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS>=3)
	           unlock_stub.setLayoutResource(R.layout.layout_logros_desbloquear_3);
            else
        	if (CEngine.LVL_UNLOCK_ACHIEVEMENT_GRAPCHIS>=2)
        	    unlock_stub.setLayoutResource(R.layout.layout_logros_desbloquear_2);
        	else
	      unlock_stub.setLayoutResource(R.layout.layout_logros_desbloquear);

	    unlock_view = unlock_stub.inflate();
	     // Kept hidden until mostrarDesbloqueado fades it in for a queued popup.
	     unlock_view.setVisibility(View.INVISIBLE);
	    
	    // A win pays 10 gold per level and a loss pays 4; on level 7 that is 70 or 28 gold. Only a
	    // win records the restart level and the max-level leaderboard.
	    if (hasGanado)
	    {
			textoGanadoDerrota.setText(ctx.getString(R.string.tu_ganas));
			goldCcllected+=REngine.NIVEL_ESCENARIO*10;
			CEngine.anadirNivelReinicio(1);
			CEngine.anadirLeadeboardMaximoNivel();
	    }
	    else
	    {
			textoGanadoDerrota.setText(R.string.tu_pierdes);
			goldCcllected+=REngine.NIVEL_ESCENARIO*4;
        }


		// Decided here, before LazyLoader starts, so the interstitial can load while the summary
		// is on screen.
		comprobacionesAnuncioAMostrar();
		new LazyLoader(this).execute();
		
		CEngine.anadirLeadeboardEnemies(enemiesKilled);
		

	    
	}

	/**
	 * An interstitial is due only when the player has reached level 10, won this level, and the
	 * shared counter reports five earlier wins without an ad.
	 */
	private void comprobacionesAnuncioAMostrar() {




        mostrarAnuncioInstersticial=false;
        // The interstitial counter is read and bumped only when the first two conditions hold, because
        // && stops early. Losses and players below level 10 never advance it.
        if (CEngine.LEVEL_MAXIMO_ALCANZADO>=10&&hasGanado&&comprobarLanzamientoAnuncioInstersticial())
        {
            mostrarAnuncioInstersticial=true;
            cargarAnuncioInstersticial();
        }
	}
	/**
	 * Registers the same handlers as cargarAnuncioVideoUnity again on each resume, and logs a
	 * screen view.
	 */
	@Override
    public void onResume() {
		super.onResume();
		mTracker.setScreenName("ResumeFinalGame");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());




        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado = true;
            }

            @Override
            public void onUnityAdsStart(String s) {


            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Only a video watched to the end earns the reward.
                if (finishState == UnityAds.FinishState.COMPLETED)
                    AdFinish();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado=false;
            }
        });





	}



    /**
     * The banner loads only once the player has reached level 10; below that the view keeps its
     * layout state. Each failed load starts another load with the same request, and the view is
     * made visible only after a load succeeds.
     */
    public void LoadBannerAd(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

         mAdView = (AdView) findViewById(R.id.ad_view);
          mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
         final AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("703F82000CD2544EFBE691C402D298C5")
                    .addTestDevice("ECBA50FB413061F5E8D475520DEF9B4C")
                    .build();

        if (CEngine.LEVEL_MAXIMO_ALCANZADO>=10) {
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mAdView.loadAd(adRequest);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);

                }
            });
            mAdView.loadAd(adRequest);
        }
    }
	
	/**
	 * Click handler for the double-gold offer. It marks the request as type 1 so the finished
	 * video pays through ReceiveDoubleReward. If no video is ready it only shows a toast.
	 */
	public void DoubleReward(View v)
	{
        adTypeRequired =1;
        if (UnityAds.isReady())
            UnityAds.show(this,"doubleRewardVideo");
        else
            Toast.makeText(this,ctx.getString(R.string.anuncio_cargandose_espera),Toast.LENGTH_LONG).show();


	}
	

	
	
	/**
	 * Doubled amount: 200 gold with talent 3 gives 200 + 200*3*10/100 = 260. The multiplication
	 * comes before the integer division, so 15 gold with talent 1 gives 15 + 150/100 = 16.
	 */
	void ReceiveDoubleReward()
	{
		
		doubleGoldEarned=goldCcllected;
		doubleGoldEarned+=doubleGoldEarned*CEngine.TALENTO_MAS_DINERO*10/100;
		// anadirDinero adds the same talent bonus, so the money grows by doubleGoldEarned.
		CEngine.anadirDinero(goldCcllected);
		actualizarDatos();
		Toast.makeText(this, doubleGoldEarned+ ctx.getString(R.string.anadidos_correctamente), Toast.LENGTH_LONG).show();
	}
	
	

    /**
     * The best level is stored under "NIVELeJUEGAZO", default 1. Only a win on a level at or above
     * that value raises LEVEL_MAXIMO_ALCANZADO by one and saves it; replaying an earlier level
     * leaves it unchanged.
     */
    private void comprobarSiHaPasadoElUltimoNivel()
    {
    	int nivelMaximoGuardado= CEngine.sp.getInt("NIVELeJUEGAZO", 1);
		if (REngine.NIVEL_ESCENARIO>=nivelMaximoGuardado&&hasGanado) {
			//SI LO HA PASADO POR PRIMERA VEZ
			CEngine.LEVEL_MAXIMO_ALCANZADO++;

			if (!CEngine.DEBUG) {
				Bundle params = new Bundle();
				params.putString("NIVEL_MAXIMO_ALCANZADO", Integer.toString(CEngine.LEVEL_MAXIMO_ALCANZADO));
			}

			CEngine.editor.putInt("NIVELeJUEGAZO", CEngine.LEVEL_MAXIMO_ALCANZADO);
			CEngine.editor.commit();
    	
    }
    }


    /**
     * Best stars are stored per level, with the level number appended to the key. Only a higher
     * count overwrites it, so replaying for fewer stars keeps the record.
     */
    private void actualizarEstrellas(int estrellasTotales) {
	int puntosMayorGuardados=	CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS"+REngine.NIVEL_ESCENARIO, 0);

	if (estrellasTotales>puntosMayorGuardados)
	{
		 CEngine.editor.putInt("MUCHASESTRELLASPEPEISISIMAS"+REngine.NIVEL_ESCENARIO, estrellasTotales);
			CEngine.editor.commit();
		}
		
	}

	/**
	 * Queues the unlocks tied to the new maximum level. It relies on
	 * comprobarSiHaPasadoElUltimoNivel having raised that level first. Achievements are appended
	 * afterwards, so unlocks show before them.
	 */
	public void mostrarDesbloqueos ()
	{
	if (hasGanado)
	  {
	  for (UnlockLevel unlock: listaUnlocks)
		  {
		  if (unlock.lvlDesbloqueo==CEngine.LEVEL_MAXIMO_ALCANZADO&&hasGanado&&!unlock.mostrado)
			  listaMostrar.add(unlock);
		  }
	  }
		comprobarLogros();
	
	}
	
	public void comprobarLogros()
	
	{
		int dineroGanado=0;
		// Only the first LVL_LOGROS*5 achievements are checked, capped at the array length; with
		// LVL_LOGROS 2 that is entries 0 to 9.
		int totalAVerificar= (CEngine.LVL_LOGROS*5<lm.logros.length) ? CEngine.LVL_LOGROS*5 : lm.logros.length;


		for (int k=0;k<totalAVerificar;k++){
		if(lm.logros[k].desbloqueado==false)
		{
		// Most ids add a GameRenderer counter to their progress, while id 22 replaces its value
		// with the maximum level. Ids with no case, such as 2, 27 and 28, give 0 and are never
		// queued.
		switch(lm.logros[k].id)
		{
		case 0:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_MUERTOS, mGoogleApiClient);
		break;
		case 1:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_BOMBAS_LANZADAS, mGoogleApiClient);
		break;
		case 22:
			dineroGanado=lm.sustituirValorLogro(lm.logros[k].id,CEngine.LEVEL_MAXIMO_ALCANZADO, mGoogleApiClient);
		break;
		case 3:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_1, mGoogleApiClient);
		break;
		case 4:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_2, mGoogleApiClient);			
		break;
		case 5:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_3, mGoogleApiClient);			
		break;
		case 6:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_4, mGoogleApiClient);			
		break;
		case 7:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_5, mGoogleApiClient);			
		break;
		case 8:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_6, mGoogleApiClient);			
		break;
		case 9:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_TIPO_7, mGoogleApiClient);			
		break;
		case 10:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_BOSS_1, mGoogleApiClient);			
		break;
		case 11:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_BOSS_2, mGoogleApiClient);			
		break;
		case 12:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_BOSS_3, mGoogleApiClient);			
		break;
		case 13:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_BOSSES_TOTALES, mGoogleApiClient);			
		break;
		case 14:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_GANANCIA_ORO, mGoogleApiClient);			
		break;
		case 15:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_GANANCIA_MANA, mGoogleApiClient);			
		break;
		case 16:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_ELECTRIFICADOS, mGoogleApiClient);			
		break;
		case 17:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_QUEMADOS, mGoogleApiClient);			
		break;
		case 18:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_CONGELADOS, mGoogleApiClient);			
		break;
		case 19:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_EMPUJADOS, mGoogleApiClient);			
		break;
		case 20:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMIGOS_MAGIA_TOTALES, mGoogleApiClient);			
		break;
		case 21:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_TERMINAR_JUEGO_UNA_VIDA, mGoogleApiClient);			
		break;
		case 23:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_GOLPEAR_7_ENEMGOS_ALAVEZ, mGoogleApiClient);			
		break;
		case 24:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_GOLPEAR_5_ENEMGOS_ALAVEZ, mGoogleApiClient);			
		break;
		case 25:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_GOLPEAR_11_ENEMGOS_ALAVEZ_MAGIA, mGoogleApiClient);			
		break;
		case 26:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_ENEMGOS_LANMZADOS_SEGUNDO_BOSS_MUERTOS, mGoogleApiClient);			
		break;
		case 29:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_30, mGoogleApiClient);			
		break;
		case 30:
    		dineroGanado=lm.aumentarLogro(lm.logros[k].id,GameRenderer.LOGROS_CONSEGUIDO_GOLPEOS_CONSECUTIVOS_SIN_FALLAR_60, mGoogleApiClient);			
		break;
		default:
			dineroGanado=0;
		break;
		
		
		}//switch
		// An entry is queued for the popup and paid only when the call returns a nonzero amount.
		// In DEBUG nothing is queued or paid. The unlock has already moved the entry's recompensa
		// on to its next tier, so the popup is given the amount paid.
		if (dineroGanado!=0&&!CEngine.DEBUG)
			{
			lm.logros[k].recompensa=dineroGanado;
			listaMostrar.add(lm.logros[k]);
			CEngine.anadirDinero(dineroGanado);
			}


		}//logro no desbloqueado
		}//loop for
		
		}




        /**
         * Returns true only on the player's first loss. That call starts the hint animation with a
         * 4000 duration and saves the flag, so later losses return false.
         */
        private boolean comprobarcionesMostrarPhone() {
            boolean mostrarPop=false;
            if (!hasGanado)
            {
                boolean phonePrimeraVezMostrado= CEngine.sp.getBoolean("PhoneHaPerdidoLaPartida",false) ;
               if (!phonePrimeraVezMostrado)
                {
                    realizarAnimacion(R.string.explicacionUpgrade7,4000);
                    CEngine.editor.putBoolean("PhoneHaPerdidoLaPartida",true);
                    CEngine.editor.commit();
                    mostrarPop=true;
                }
            }



            return mostrarPop;
        }

    /**
     * Each call moves to the next queued popup, or finishes when none is left. It is chained from
     * onPostExecute after 3 s and from the end of each popup's animation. With two entries, three
     * calls show 0, then 1, then finish. An empty queue does nothing.
     */
    private void gestionarUnlocks() {
	 if (listaMostrar.size()>0) {
		posicionUnlocksMostrado++;
		if (listaMostrar.size() > posicionUnlocksMostrado)
			mostrarDesbloqueado(listaMostrar.get(posicionUnlocksMostrado));
		else
			trasMostrarPopUpDesbloqueo();
	}

	}

    /**
     * Leaves only the new-planet button visible, so the next step goes through irNuevoPlaneta.
     */
    private void ponerInterfazNuevoPlaneta() {

        nuevoPlaneta.setVisibility(View.VISIBLE);
        siguienteNivel.setVisibility(View.INVISIBLE);
        repetirNivel.setVisibility(View.INVISIBLE);
        mainMenu.setVisibility(View.INVISIBLE);
        if (siguienteNivelBig!=null)
            siguienteNivelBig.setVisibility(View.INVISIBLE);
        if (shopBT!=null)
            shopBT.setVisibility(View.INVISIBLE);

    }



    /**
     * Next level is offered only after a win; repeat, menu and, when the layout has it, shop are
     * always shown.
     */
    private void ponerInterfazAcabada() {

        if (hasGanado){
            siguienteNivel.setVisibility(View.VISIBLE);
            if (siguienteNivelBig!=null)
                siguienteNivelBig.setVisibility(View.VISIBLE);
                }
        else
                {
        siguienteNivel.setVisibility(View.INVISIBLE);
        if (siguienteNivelBig!=null)
            siguienteNivelBig.setVisibility(View.INVISIBLE);
    }
        repetirNivel.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        if (shopBT!=null)
            shopBT.setVisibility(View.VISIBLE);

    }

    private void mostrarDesbloqueado(MostrarPopUp unlock) {
    	
       TextView titulo= (TextView) unlock_view.findViewById(R.id.titulo);
       TextView nombre= (TextView) unlock_view.findViewById(R.id.nombreDesbloqueo);
        TextView texto= (TextView) unlock_view.findViewById(R.id.desc);
        TextView recompensa= (TextView) unlock_view.findViewById(R.id.recompensa);
       titulo.setText(unlock.title);
        texto.setText(unlock.texto);
        String dineroRecompensa="";
        // Achievements are queued only with a nonzero recompensa, so a zero here comes from an
        // UnlockLevel; the cast depends on that, and it marks the unlock as shown.
        if (unlock.recompensa!=0) {
            dineroRecompensa = unlock.recompensa + " $";
        }
        else
        	{
        	UnlockLevel unlockLevel=(UnlockLevel) unlock;
        	unlockLevel.mostradoPorPrimeraVez();
        	}

        recompensa.setText(dineroRecompensa);
        nombre.setText(unlock.nombreDesbloqueo);


        // Fades in over 2.5 s, holds until the fade-out starts at 4 s, and is gone by 6.5 s.
        // AnimationSet(false) keeps each part's own interpolator.
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(2500);

        Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setStartOffset(4000);
        animation2.setDuration(2500);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animation1);
        animation.addAnimation(animation2);
        
      		animation.setAnimationListener(new Animation.AnimationListener(){
  			@Override
  			public void onAnimationEnd(Animation anim) {
  				// When the fade ends, the next popup starts, so the queue plays one popup after
  				// another.
  				gestionarUnlocks();
  			}

  			@Override
  			public void onAnimationRepeat(Animation anim) {
  				
  			}

  			@Override
  			public void onAnimationStart(Animation anim) {
  				CEngine.sonidoUnlockResumenFinalActivity();
  				
  			}
          	
          });
      		
        
        
      		unlock_view.startAnimation(animation);

         
	}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Right after a video ad, the first Back press only clears the flag and skips Menu(); it
        // is consumed there, so the summary stays. Otherwise super still gets the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && !anuncioMostradoNoDespausar) {

            // Back is handled like the menu button, so a due interstitial can still appear first.
            CEngine.soundPoolRelease();
            Menu(null);
        } else

        if (anuncioMostradoNoDespausar && keyCode == KeyEvent.KEYCODE_BACK) {

            anuncioMostradoNoDespausar = false;
            return true;

        }

            return super.onKeyDown(keyCode, event);

    }

    /**
     * Builds one UnlockLevel per string in unlocks_lvl and creates an empty listaMostrar. It must
     * run before mostrarDesbloqueos and comprobarLogros, which add to that list.
     */
    public void cargarUnlock() {
	String [] array= getResources().getStringArray(R.array.unlocks_lvl);
	listaUnlocks= new ArrayList <UnlockLevel>();
	listaMostrar= new ArrayList <MostrarPopUp>();
	for (String texto : array)
		{
		UnlockLevel nuevo= new UnlockLevel(texto);
		listaUnlocks.add(nuevo);
		}
	}
	
	public void actualizarDatos()
	{
		String nivelMostrar="";
		String goldMostrar="";
		String bombMostrar="";
		String enemiesMostrar="";
		String lifeMostrar="";
		 // The level-4 layout shows plain numbers, including bombs and enemies. The other layouts
		 // put labels in front and leave the bomb and enemy views untouched.
		 if (CEngine.LVL_FINAL_GAME_POP_UP>=4)
		{
		nivelMostrar=Integer.toString(REngine.NIVEL_ESCENARIO);
		// The talent bonus uses the same formula as in ReceiveDoubleReward, and doubleGoldEarned is added on top.
		// Example: 200 gold, talent 3, after the double reward shows 200 + 60 + 260 = 520$.
		goldMostrar=(goldCcllected+CEngine.TALENTO_MAS_DINERO*goldCcllected*10/100+doubleGoldEarned)+"$";
		bombMostrar=Integer.toString(bombsLaunched);
		enemiesMostrar=Integer.toString(enemiesKilled);
		lifeMostrar=Integer.toString(lifeLefts);


		bombsTV.setText(bombMostrar);
			enemiesTV.setText(enemiesMostrar);
		}
		 else
		{
		nivelMostrar=ctx.getString(R.string.nivel)+Integer.toString(REngine.NIVEL_ESCENARIO);
		goldMostrar=(ctx.getString(R.string.gold_collected)+(goldCcllected+CEngine
				.TALENTO_MAS_DINERO*goldCcllected*10/100+doubleGoldEarned))+"$";
		lifeMostrar=ctx.getString(R.string.lifes_left)+Integer.toString(lifeLefts);
		}
		nivelTV.setText(nivelMostrar);
		goldTV.setText(goldMostrar);
		lifesTV.setText(lifeMostrar);
	}
	
	public void ponerEstrellas(int numeroEstrellas)
	{
		// Each star gets its own Animation instance so the three can run at once; they start 0,
		// 500 and 1000 ms apart.
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.estrellas_puntuaciones);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.estrellas_puntuaciones);
		Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.estrellas_puntuaciones);
   	 final Handler handler = new Handler();

		switch(numeroEstrellas)
		{
		case 0:
			star1.setImageResource(R.drawable.estrella_puntuacion_vacia);
			star2.setImageResource(R.drawable.estrella_puntuacion_vacia);
			star3.setImageResource(R.drawable.estrella_puntuacion_vacia);
		break;
		case 1:
			star1.setImageResource(R.drawable.estrella_puntuacion_3);
			star2.setImageResource(R.drawable.estrella_puntuacion_vacia);
			star3.setImageResource(R.drawable.estrella_puntuacion_vacia);
			star1.startAnimation(animation1);
		break;
		case 2:
			star1.setImageResource(R.drawable.estrella_puntuacion_3);
			star2.setImageResource(R.drawable.estrella_puntuacion_3);
			star3.setImageResource(R.drawable.estrella_puntuacion_vacia);
			star1.startAnimation(animation1);
	   		handler.postDelayed(new Runnable() {
	    	    public void run() {
	    	    	star2.startAnimation(animation2);
	    	    }
	    	}, 500);

		break;

		// With three stars no image is set here; the stars keep the images from the layout and are
		// only animated.
		case 3:
			star1.startAnimation(animation1);
	   		handler.postDelayed(new Runnable() {
	    	    public void run() {
	    	    	star2.startAnimation(animation2);
	    	    }
	    	}, 500);
	   		
	   		handler.postDelayed(new Runnable() {
	    	    public void run() {
	    	    	star3.startAnimation(animation3);
	    	    }
	    	}, 1000);
		break;
		
		
		}
	}
	

	/**
	 * Like the other exit handlers, it shows a loaded, due interstitial and defers its action to
	 * onAdClosed through code 4. If the ad is not loaded or not due, it acts right away.
	 */
	public void siguienteNivel(View v)
	{
		if (mostrarAnuncioInstersticial) {
			if (!mostrarAnuncioInstersticial(4))
				irSiguienteNivel();
		}
		else
			irSiguienteNivel();

	}

	public void repetirNivel(View v)
	{
		if (mostrarAnuncioInstersticial) {
			if (!mostrarAnuncioInstersticial(5))
				irRepetirNivel();
		}
		else
			irRepetirNivel();

	}

    public void shop(View v)
    {
        if (mostrarAnuncioInstersticial) {
            if (!mostrarAnuncioInstersticial(6))
                irTienda();
        }
        else
            irTienda();

    }

	public void Menu (View v)
	{
		if (mostrarAnuncioInstersticial) {
			if (!mostrarAnuncioInstersticial(2))
				irMenu();
		}
		else
			irMenu();

	}

	public void nuevoPlaneta(View v)
	{
		if (mostrarAnuncioInstersticial) {
		if (!mostrarAnuncioInstersticial(3))
			irNuevoPlaneta();
		}
		else
			irNuevoPlaneta();

	}

    /**
     * Returns result 1 when the tutorial flag is still unset and level 6 has been reached,
     * otherwise 4; the caller acts on the code.
     */
    private void irSiguienteNivel() {
        if (!CEngine.sp.getBoolean("TutorialJuego1Completado1",false)&&CEngine.LEVEL_MAXIMO_ALCANZADO>=6)
        {
            Intent result=new Intent();
            setResult(1,result);
            finish();
        }
        else
        {
            Intent result=new Intent();
            setResult(4,result);
            finish();
        }
    }


    private void irRepetirNivel() {
        Intent result = new Intent();
        setResult(5, result);
        finish();
    }

    private void irTienda() {
        Intent result = new Intent();
        setResult(6, result);
        finish();
    }

    /**
     * Releases the sound pool before returning code 2 for the menu.
     */
    private void irMenu() {
        CEngine.soundPoolRelease();
        Intent result = new Intent();
        setResult(2, result);
        finish();
    }

    private void irNuevoPlaneta() {
        Intent result = new Intent();
        setResult(3, result);
        finish();
    }




    public void cargarAnuncioVideoUnity() {

        // The final true turns on Unity Ads test mode. A video counts only when it finishes as
        // COMPLETED.
        UnityAds.initialize(ctxActivity, "0000000", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado = true;
            }

            @Override
            public void onUnityAdsStart(String s) {


            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Only a video watched to the end earns the reward.
                if (finishState == UnityAds.FinishState.COMPLETED)
                    AdFinish();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado=false;
            }
        }, true);


        // The reward dialog is built here, once ctx is set, so mostrarRecompensaDialog and
        // trasMostrarPopUpDesbloqueo can use it.
        crearDialogoAnuncioMasDinero();
    }

    public void AdFinish( ) //cuando hemos visto el anuncio y cerramos el componente
    {

        if (adTypeRequired==1)//se trata de un doble dinero al ver un vídeo
            ReceiveDoubleReward();
        else
            mostrarRecompensaDialog();

        // Makes onKeyDown swallow the next Back press, so the summary stays on screen after the
        // video.
        anuncioMostradoNoDespausar=true;
    }



    /**
     * Returns true only if the ad was shown. In that case it clears the due flag, stores the
     * pending action and restarts the counter. Callers check mostrarAnuncioInstersticial first,
     * which means cargarAnuncioInstersticial has already created interstitial.
     */
    public boolean mostrarAnuncioInstersticial(int accionPendiente)
    {
        boolean mostrar=true;

        if (interstitial.isLoaded()) {
            mostrarAnuncioInstersticial = false;
            accionTomadaAntesDelAnuncio=accionPendiente;
            interstitial.show();
            reiniciarContadorAnuncioInstersticial();


        }
        else
            mostrar=false;

        return mostrar;
    }


    public void cargarAnuncioInstersticial() {

        // Does nothing unless an interstitial is due. When one is due, each call creates and loads
        // a new InterstitialAd.
        if (mostrarAnuncioInstersticial) {

            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            // Create the interstitial.
            final AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("703F82000CD2544EFBE691C402D298C5")
                        .addTestDevice("ECBA50FB413061F5E8D475520DEF9B4C")
                        .build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.instersticial_final_game_ad_unit_id));

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                    // Only network errors trigger another load; other failures leave the ad
                    // unloaded, and the buttons then act without it.
                    if (i == AdRequest.ERROR_CODE_NETWORK_ERROR)//el problema se debe a que no hay conexion a internet
                        interstitial.loadAd(adRequest);

                }

                @Override
                public void onAdClosed() {

                    switch (accionTomadaAntesDelAnuncio)
                    {
                        // Codes 1 and 4 both lead to the next level; any other code does nothing,
                        // and the activity stays open.
                        case 1: irSiguienteNivel();break;
                        case 2: irMenu();break;
                        case 3: irNuevoPlaneta();break;
                        case 4: irSiguienteNivel();break;
                        case 5: irRepetirNivel();break;
                        case 6: irTienda();break;
                    }




                }


            });

            interstitial.loadAd(adRequest);


        }
    }



    /**
     * Putting the counter back to 0 starts the five-win count again; this also happens when a
     * rewarded video is shown from the dialog.
     */
    private void reiniciarContadorAnuncioInstersticial()
    {
        CEngine.editor.putInt("VECESSINMOSTRARANUNCIOINSTERTSTICIAL",0);
        CEngine.editor.commit();
    }

    /**
     * Turns the offer dialog into a claim screen: a new title, the claim button shown, and yes and
     * no hidden. Claiming pays, closes the dialog and shows the final buttons.
     */
    private void mostrarRecompensaDialog() {

        if (tituloDialogTV==null)
            crearDialogoAnuncioMasDinero();


        tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                darRewardDinero();
                dialog.dismiss();


                    if (irALevelSelectParaEmpezarAnimacion) {
                        ponerInterfazNuevoPlaneta();
                    }else
                    {
                        ponerInterfazAcabada();
                    }



            }
        });

        siVerAnuncioDialogBT.setVisibility(View.GONE);
        noVerAnucioDialogBT.setVisibility(View.GONE);
    }

    public void  darRewardDinero()
    {
        // calcularDineroAnuncio is called once to pay and once more for the toast text.
        CEngine.anadirDinero(CEngine.calcularDineroAnuncio());
        Toast.makeText(this,Integer.toString(CEngine.calcularDineroAnuncio())+this.getString(R.string.anadidos_correctamente),Toast.LENGTH_LONG).show();
    }

    /**
     * Starting from 0, the first five calls raise the counter to 1 through 5 and return false. The
     * sixth reads 5 and returns true, and the counter stays at 5 until an ad resets it.
     */
    private boolean comprobarLanzamientoAnuncioInstersticial() {
        boolean mostrarAnuncioInstertsicial=false;
        int vecesSinMostrarlo=CEngine.sp.getInt("VECESSINMOSTRARANUNCIOINSTERTSTICIAL",0);

        if (vecesSinMostrarlo>=5) {
            mostrarAnuncioInstertsicial = true;

        }
        else {
            CEngine.editor.putInt("VECESSINMOSTRARANUNCIOINSTERTSTICIAL",++vecesSinMostrarlo);
            CEngine.editor.commit();
        }

        return mostrarAnuncioInstertsicial;

    }

    private void crearDialogoAnuncioMasDinero() {



        dialog = new Dialog(ctx);
        // The dialog cannot be cancelled, so one of its buttons always decides the next screen.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_ver_anuncio);

        tituloDialogTV = (TextView) dialog
                .findViewById(R.id.tituloTV);
        recibirRecompensaDialogBT = (Button) dialog
                .findViewById(R.id.recompensaBT);
        siVerAnuncioDialogBT = (Button) dialog
                .findViewById(R.id.siButton);
        noVerAnucioDialogBT = (Button) dialog
                .findViewById(R.id.noButton);
        ImageView corazon = (ImageView) dialog
                .findViewById(R.id.corazon);
        corazon.setImageResource(R.drawable.dollar_simbol);
        // The "(0)" placeholder in the string is replaced with the amount an ad pays.
        tituloDialogTV.setText((getString(R.string.quieres_recuperar_dinero_ve_un_anuncio).replace("(0)",Integer.toString(CEngine.calcularDineroAnuncio()))));
        siVerAnuncioDialogBT.setText(Integer.toString(CEngine.calcularDineroAnuncio())+"$");
        siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("MasDineroResumenFinal")
                        .setAction("Si")
                        .build());

                // If a video is ready it plays, and AdFinish pays once it completes. If none is
                // ready but one had loaded, the reward is granted anyway. If nothing has loaded,
                // the final buttons are shown without a reward.
                if (UnityAds.isReady()) {
                    reiniciarContadorAnuncioInstersticial();
                    UnityAds.show(ctxActivity);

                }
                else
                if (anuncioCargado)
                {
                    Toast.makeText(ctx,R.string.dinero_igualmente,Toast.LENGTH_SHORT).show();
                    mostrarRecompensaDialog();
                }
                else
                {
                    Toast.makeText(ctx,R.string.anuncio_cargandose_espera,Toast.LENGTH_SHORT).show();
                    if (irALevelSelectParaEmpezarAnimacion) {
                        ponerInterfazNuevoPlaneta();
                    }else
                    {
                        ponerInterfazAcabada();
                    }

                    }

                }




        });

        noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("MasDineroResumenFinal")
                        .setAction("No")
                        .build());
                dialog.dismiss();


                if (irALevelSelectParaEmpezarAnimacion) {
                    ponerInterfazNuevoPlaneta();
                }else
                {
                    ponerInterfazAcabada();
                }
            }
        });



    }

    private void comprobarSiHaDesbloqueadoPlaneta() {
        irALevelSelectParaEmpezarAnimacion=false;

        // Fires when, after this win, the maximum level is one past a multiple of 15 and between
        // 16 and 229. Clearing level 30 for the first time raises the maximum to 31, so (31-1)%15
        // is 0.
        if (hasGanado&&(CEngine.LEVEL_MAXIMO_ALCANZADO-1)%15==0
          &&  CEngine.LEVEL_MAXIMO_ALCANZADO>15   &&CEngine.LEVEL_MAXIMO_ALCANZADO<230) {
            // Level 30 gives 30/15 - 1 = 1. The saved ULTIMA_ANIMACION_MOSTRADA keeps each planet
            // animation from being queued twice.
            int numeroAnimacion=(REngine.NIVEL_ESCENARIO / 15)-1;

            int ultimaAnimacionMostrada = CEngine.sp.getInt("ULTIMA_ANIMACION_MOSTRADA",-1);
            if (ultimaAnimacionMostrada<numeroAnimacion) {
                irALevelSelectParaEmpezarAnimacion = true;

                // Passed to LevelSelectActivity through its static field and also saved, so the
                // pending animation survives this activity.
                LevelSelectActivity.NUMERO_ANIMACION_PENDIENTE = numeroAnimacion;
                CEngine.editor.putInt("MUCHODINEanimacionpendienteRrooRecolectadoO", numeroAnimacion);
                CEngine.editor.putInt("ULTIMA_ANIMACION_MOSTRADA", numeroAnimacion);

                CEngine.editor.commit();
            }
        }
    }
    private void firebaseNivelCompletado() {

        // Sends a "Nivel completado" event whose action is the level number.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Nivel completado")
                .setAction(Integer.toString(REngine.NIVEL_ESCENARIO))

                .build());
    }

    private void firebaseNivelFallado() {

        Bundle params = new Bundle();
        params.putDouble("NIVEL_PERDIDO", REngine.NIVEL_ESCENARIO);

        // Sends a "Nivel Perdido" event whose action is the level number.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Nivel Perdido")
                .setAction(Integer.toString(REngine.NIVEL_ESCENARIO))

                .build());
    }

    /**
     * The final step, reached once the popup queue is done or when it was empty from the start.
     */
    public void trasMostrarPopUpDesbloqueo() {




        // The hint is shown only on the first loss ever, tracked by "PhoneHaPerdidoLaPartida".
        // With it comes the offer of money for a video, whose buttons put the final buttons back.
        if (comprobarcionesMostrarPhone())
        {
            dialog.show();
        }
        else if (irALevelSelectParaEmpezarAnimacion)
        {
            ponerInterfazNuevoPlaneta();

        }
        else
        {
            ponerInterfazAcabada();
        }
    }

    /**
     * Runs the saving and queue building off the UI thread, then updates the views in
     * onPostExecute.
     */
    private class LazyLoader extends AsyncTask <String, Void,String >
{
	private Context ctx;
	private int numeroEstrellas;
    public LazyLoader(Context c)
    {
    	ctx=c;
    	numeroEstrellas=0;

    }
    
    @Override
    protected void onPreExecute() {
		// Runs on the UI thread; when an interstitial is due, it builds and loads a new
		// InterstitialAd, replacing the one made in onCreate.
		cargarAnuncioInstersticial();
    	
        super.onPreExecute();


    }

   
    
	@Override
    protected String doInBackground(String... params) {
    	lm=new LogrosManager(ctx,true);

    // The percentage uses integer division before it becomes a float: 5 of 9 lives gives 500/9 =
    // 55, which earns 2 stars. Lives alone set the rating; winning only matters for the lowest
    // band, which gives 1 on a win and 0 on a loss.
    float porcentaje =(REngine.VIDAS*100/REngine.MAXIMAS_VIDAS);

    numeroEstrellas=0;
     if (porcentaje>66)
    	 numeroEstrellas=3;
     else
    	 if (porcentaje>33)
     	 numeroEstrellas=2;
     else
     	if (hasGanado)
    	 numeroEstrellas=1;

    actualizarEstrellas(numeroEstrellas);
    // Order matters: the maximum level has to be raised before the planet check and the unlock
    // queue read it.
    comprobarSiHaPasadoElUltimoNivel();
        comprobarSiHaDesbloqueadoPlaneta();
    cargarUnlock();
    mostrarDesbloqueos();
    // The collected gold, which includes the level reward from onCreate, is paid only here.
    CEngine.anadirDinero(goldCcllected);


    if (!CEngine.DEBUG) {
        if (!hasGanado)
            firebaseNivelFallado();
        else
            firebaseNivelCompletado();
    }

    
    return "Executed";
     }
    
    @Override
    protected void onPostExecute(String result) {
    	ponerEstrellas(numeroEstrellas);
    	actualizarDatos();
	       // While popups are queued, every button is hidden and the chain starts after 3 s;
	       // otherwise the final buttons come at once.
	       if (listaMostrar.size()>0)
	           {
                nuevoPlaneta.setVisibility(View.INVISIBLE);
                siguienteNivel.setVisibility(View.INVISIBLE);
            if (siguienteNivelBig!=null)
                siguienteNivelBig.setVisibility(View.INVISIBLE);
            if (shopBT!=null)
                shopBT.setVisibility(View.INVISIBLE);
                repetirNivel.setVisibility(View.INVISIBLE);
                mainMenu.setVisibility(View.INVISIBLE);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        gestionarUnlocks();
                    }
                }, 3000);


	        }
	       else 
	    	   {
		 			trasMostrarPopUpDesbloqueo();
	   		
	   		 	}
    }
}



}
