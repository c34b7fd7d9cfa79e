/*
 * Runs the shop screen of the game. An OpenGL view sits above a carousel of six categories, and
 * the selection index runs from -2 to 3. onCreate wires the views, shows a loading screen and
 * starts LazyLoader. LazyLoader parses the skill and spell JSON from resources in the background,
 * then fills the top layouts on the UI thread. The left and right arrows change seleccionActual,
 * and actualizarDatos swaps in the matching top layout. mostrarSkills or mostrarMagiaSelection
 * open a list in the RecyclerView, and the back key closes it again through cerrarShop. Purchases,
 * tutorial progress and one-time hints are kept in preferences through CEngine.editor, and a
 * rewarded video can grant extra money.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.MagicAdapter;
import com.valtavel.adapters.SkillsAdapter;
import com.valtavel.clases.LoadingScreen;
import com.valtavel.clases.Magia;
import com.valtavel.clases.Skill;
import com.valtavel.customs.ShopGLSurfaceView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.shop.ShopRenderer;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the listener of both adapters and of the GL view. Skill taps, spell picks
 * and the GL view's loaded and close-loading events all arrive back in this activity.
 */
public class ShopActivity extends CActividad implements MagicAdapter.MagiaListener , SkillsAdapter.SkillListener, ShopGLSurfaceView.OnLoadeListener ,  ShopGLSurfaceView.OnCloseLoadingScreenListener {




    private RelativeLayout botRL;
    /**
     * Selection indices in carousel order: -2 talents, -1 collectors, 0 bomb, 1 upgrade, 2 magic,
     * 3 lives. TIPO_TALENTS equals MINIMO_IZQUIERDA and TIPO_VIDA equals MAXIMO_DERECHA, so these
     * bounds clamp the arrows to exactly these six entries.
     */
    public static final int MINIMO_IZQUIERDA=-2 ,TIPO_RECOLECTOR =-1,TIPO_BOMBA=0 , TIPO_MAGIA=2 , TIPO_VIDA=3 , TIPO_TALENTS=-2, TIPO_UPGRADE=1,MAXIMO_DERECHA=3;
	/**
	 * Starts on TIPO_UPGRADE (1), so the upgrade layout is the first one added to contenedor.
	 */
	public int  seleccionActual=1;
	/**
	 * Holds the slot number 1 to 3 read from the pressed view's tag, and -1 until a slot is
	 * pressed. onMagiaSelected appends it to the preference key it saves the spell under.
	 */
	public int slotMagiaPulsado=-1;

	/**
	 * When true, the back key closes the activity. Opening a skill or spell list sets it to false,
	 * so back closes the list instead.
	 */
	public boolean cerrarShop=true;
	/**
	 * Set while the spell list is the one shown; dejarDeMostrarHabilidades uses it to pick the
	 * upward exit animation instead of the downward one.
	 */
	public boolean eleccionMagiaActviada=false;
	/**
	 * These three flags make each interface-level restyle run only once per activity instance,
	 * whether onPostExecute or onResume reaches it first.
	 */
	public boolean seHaPuestoFondoUpgrade4=false;
	public boolean seHaPuestoFondoUpgrade9=false;
	public boolean seHaPuestoFondoUpgrade11=false;

	public List<Skill> listaSkillCubo , listaSkillRecolectores , listaSkillMagia , listaSkillVida;
	public List<Magia> listaMagias;
	public Context ctx;
	/**
	 * Static so code outside this instance can raise it; onResume then reloads every skill list
	 * and clears it.
	 */
	public static boolean hanReseteadoReiniciarSkills;

	// REFERENCIAS
	private ShopGLSurfaceView mGLSurfaceView;
	private TextView nombreSeleccionTV , explicacionTutorialTV;
	private RecyclerView mRecyclerView;
	private Button mostrarSkillBtn;
	private ImageView izquierda, derecha;
	private ShopRenderer mRenderer;
	private LinearLayout contenedor;
	private View layoutTalent, layoutRecolector , layoutCubo, layoutMagia, layoutVida , layoutUpgrade;
	private View ultimaViewMagia;
	private View tutorialBlack;

	public SkillsAdapter adapter;
	public Dialog dialog;
	public ViewStub stub;
	public MagicAdapter adapterMagia;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws, so the window
		// is set up before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Both engines are initialized before any view or the loader reads CEngine or REngine
		// values.
		CEngine.Inicializar(this);
		REngine.Inicializar();

		// Starts loading the video early so it may already be ready when the player opens the
		// extra-money dialog.
		cargarAnuncioVideoUnity();


		setContentView(R.layout.activity_shop);
		ctx=this;

		// Recuperar referencias
		mGLSurfaceView = (ShopGLSurfaceView) findViewById(R.id.gl_surface_view);

		// The GL view reports back through onLoaded, and through OnCloseLoadingScreen, which hides
		// the loading screen.
		mGLSurfaceView.setOnLoadedkListener(this);
		mGLSurfaceView.setOnCloseLoadingScreenListener(this);

		nombreSeleccionTV = (TextView) findViewById(R.id.nombreSeleccion);
		explicacionTutorialTV = (TextView) findViewById(R.id.explicacionTutorial);
		contenedor = (LinearLayout) findViewById(R.id.contenedor);
		botRL=(RelativeLayout)findViewById(R.id.rl2);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		mostrarSkillBtn = (Button) findViewById(R.id.mostrarSkillsBtn);
		izquierda = (ImageView) findViewById(R.id.izquierda);
		derecha = (ImageView) findViewById(R.id.derecha);
		tutorialBlack = findViewById(R.id.tutorialBlack);



		// Each category layout is inflated once without being attached; actualizarDatos later adds
		// only the current one to contenedor.
		this.layoutTalent = LayoutInflater.from(this).inflate(R.layout.shop_talento_seleccion_top, contenedor, false);
		this.layoutRecolector = LayoutInflater.from(this).inflate(R.layout.shop_recolector_seleccion_top, contenedor, false);
		this.layoutCubo = LayoutInflater.from(this).inflate(R.layout.shop_cubo_seleccion_top, contenedor, false);
		this.layoutMagia = LayoutInflater.from(this).inflate(R.layout.shop_magia_seleccion_top, contenedor, false);
		this.layoutVida = LayoutInflater.from(this).inflate(R.layout.shop_vidas_seleccion_top, contenedor, false);
		this.layoutUpgrade = LayoutInflater.from(this).inflate(R.layout.shop_upgrade_seleccion_top,contenedor,false);



		stub = (ViewStub) findViewById(R.id.layout_stub);
		stub.setLayoutResource(R.layout.loading_screen);
		// After inflate the stub is replaced in the hierarchy, but ViewStub.setVisibility still
		// forwards to the inflated view, which is how cerrarLoadingScreen hides it later.
		View inflated = stub.inflate();
		LoadingScreen loading = new LoadingScreen();
		loading.cargarLoadingScreenEnFuncionDeLVL(inflated);


		// onPreExecute sets up the renderer on the UI thread, doInBackground parses resources, and
		// onPostExecute fills the top layouts. mRecyclerView gets no layout manager until that
		// last step.
		new LazyLoader(this).execute();

		// Unlocks talents the first time the best level reached meets the threshold, and writes
		// the flag so later launches skip the check.
		if(!CEngine.TALENTOS_DESBLOQUEADOS && CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_SHOP_TALENTS)
		{
			CEngine.TALENTOS_DESBLOQUEADOS=true;
			CEngine.editor.putBoolean("TALENTOSDESBLOQUEADOSONO", CEngine.TALENTOS_DESBLOQUEADOS);
			CEngine.editor.commit();
		}

        // While this is false, every touch-down goes through dispatchTouchEvent to advance the
        // tutorial.
        tutorialCompletado= CEngine.sp.getBoolean("TutorialSimpleShopNormalCompletado",false);
        if(!tutorialCompletado)
        {
            simpleTutorialEmpezar();
        }
	}

    /**
     * Layout click handler. It builds a new dialog on each tap, which replaces the dialog field
     * and the button fields that mostrarRecompensaDialog reuses.
     */
    public void ExtraMoney(View v)
    {
        crearDialogoAnuncioMasDinero();
        dialog.show();
    }



    public void cargarAnuncioVideoUnity()
    {
        // Keeps anuncioCargado in step with the SDK: ready sets it, an error clears it. A
        // completed video opens the reward dialog.
        IUnityAdsListener listener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado=true;
            }

            @Override
            public void onUnityAdsStart(String s) {
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Only a video watched to the end earns the reward.
                if (finishState == UnityAds.FinishState.COMPLETED)
                    mostrarRecompensaDialog();

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado=false;
            }
        };

        // The last argument of UnityAds.initialize is the SDK's test-mode switch.
        UnityAds.initialize(this, "UNITY_GAME_ID", listener,true);
		}


	/**
	 * Filled by crearDialogoAnuncioMasDinero. mostrarRecompensaDialog tests tituloDialogTV for
	 * null to tell whether the dialog has been built yet.
	 */
	TextView tituloDialogTV ;
	Button recibirRecompensaDialogBT;
	Button siVerAnuncioDialogBT ,noVerAnucioDialogBT;

	boolean anuncioCargado=false;

    /**
     * Builds the non-cancelable offer dialog, so only its buttons can close it. The transparent
     * window background lets the popup layout's own shape show.
     */
    private void crearDialogoAnuncioMasDinero() {


        // CREAR DIALOG
        dialog = new Dialog(ctx);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.popup_ver_anuncio);
        tituloDialogTV = (TextView) dialog.findViewById(R.id.tituloTV);
        recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);
        siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
        noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
        ImageView corazon = (ImageView) dialog.findViewById(R.id.corazon);
        corazon.setImageResource(R.drawable.dollar_simbol);

        // The amount is put into the text by replacing the "(0)" marker. If calcularDineroAnuncio
        // returns 500, the title reads with 500 in place of "(0)" and the button reads "500$".
        tituloDialogTV.setText(getString(R.string.quieres_recuperar_dinero_ve_un_anuncio).replace("(0)", Integer.toString(CEngine.calcularDineroAnuncio())));
        siVerAnuncioDialogBT.setText(Integer.toString(CEngine.calcularDineroAnuncio()) + "$");
        siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MasDineroShop").setAction("Si").build());

                // If no video is ready, only a toast appears and the dialog stays open, so the
                // player can tap again.
                if (UnityAds.isReady())
                {
                    UnityAds.show(ShopActivity.this,"ExtraMoney");
                }
                else
                {
                    Toast.makeText(ctx, R.string.anuncio_cargandose_espera, Toast.LENGTH_SHORT).show();
                }


            }
        });


        noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                mTracker.send(new HitBuilders.EventBuilder().setCategory("MasDineroShop").setAction("No").build());
                dialog.dismiss();
            }
        });

    }

    /**
     * Reuses the offer dialog in place. The yes and no buttons are hidden and the receive button
     * is shown, and tapping it grants the money, refreshes the labels and dismisses the dialog.
     */
    private void mostrarRecompensaDialog() {

        // Builds the dialog first when the video finishes before any dialog exists in this
        // instance.
        if (tituloDialogTV == null)
        {
            crearDialogoAnuncioMasDinero();
        }

        tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // darRewardDinero runs before actualizarDatos so the money shown in the title
                // already includes the reward.
                darRewardDinero();
                actualizarDatos();
                dialog.dismiss();

            }
        });

        siVerAnuncioDialogBT.setVisibility(View.GONE);
        noVerAnucioDialogBT.setVisibility(View.GONE);

        dialog.show();

    }


    public void darRewardDinero()
    {

        // calcularDineroAnuncio is called separately for the amount added and for the amount in
        // the toast.
        CEngine.anadirDinero(CEngine.calcularDineroAnuncio());

        Toast.makeText(ShopActivity.this, Integer.toString(CEngine.calcularDineroAnuncio()) + getString(R.string.anadidos_correctamente), Toast.LENGTH_LONG).show();

    }

	public void firebaseAnalytycsSkillMejorado(String nombre)
	{
		// Skill-upgrade events go to the tracker only outside DEBUG builds.
		if(!CEngine.DEBUG)
		{
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Skills Mejorado").setAction(nombre).build());

		}
	}

    public void firebaseAnalytycsCurrencySpent(Skill skill)
    {
        if(!CEngine.DEBUG)
        {

        }
    }

    /**
     * Set once the GL view reports it has loaded; the RAM figure passed in is not stored.
     */
    boolean cargado=false;

	@Override
	public void onLoaded(int ramAconsumir) {
        cargado=true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN advances the tutorial, so one tap moves it one step. The event is still
        // passed to super, so the tap also reaches the view under it.
        if(ev.getAction()==MotionEvent.ACTION_DOWN)
        {
            if(!tutorialCompletado) {
                realizarSiguientePasosimpleTutorial();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void simpleTutorialEmpezar()
	{
		// Only shows the dark overlay and the text; the first tap puts in the step 0 text.
		tutorialBlack.setVisibility(View.VISIBLE);
		explicacionTutorialTV.setVisibility(View.VISIBLE);
	}

	int pasoSimpleTutorial=0;
    boolean tutorialCompletado;

	/**
	 * Each tap brings the overlay and text forward, then raises the view being explained above
	 * them. Step 0 is the title, step 1 the bottom bar, step 2 the arrows. Step 3 hides the
	 * overlay and saves completion, after which dispatchTouchEvent stops calling this.
	 */
	public void realizarSiguientePasosimpleTutorial()
	{
        tutorialBlack.bringToFront();
        explicacionTutorialTV.bringToFront();
		switch (pasoSimpleTutorial)
		{
		case 0:
			explicacionTutorialTV.setText(R.string.simpletutorialpaso0);
            nombreSeleccionTV.bringToFront();
            break;
        case 1:
            explicacionTutorialTV.setText(R.string.simpletutorialpaso1);
            botRL.bringToFront();
			break;
		case 2:
			explicacionTutorialTV.setText(R.string.simpletutorialpaso2);
			izquierda.bringToFront();
			derecha.bringToFront();
			break;
		case 3:
			tutorialBlack.setVisibility(View.GONE);
			explicacionTutorialTV.setVisibility(View.GONE);
            tutorialCompletado=true;
            CEngine.editor.putBoolean("TutorialSimpleShopNormalCompletado",true);
            CEngine.editor.commit();
			break;
        }
		
		pasoSimpleTutorial++;
	}
	
	/**
	 * Each hint plays at most once because its preference flag is set right away. Several can fire
	 * in one call when more than one threshold has been passed since the last visit.
	 */
	private void comprobarcionesMostrarPhone()
	{
		if(CEngine.LVL_SHOP_INTERFACE>=2
				&& !CEngine.sp.getBoolean("EXPLICACIOnMOVER", false))
		{
			realizarAnimacion(R.string.tutorialShopPaso4, 4000);
			CEngine.editor.putBoolean("EXPLICACIOnMOVER",true);
			CEngine.editor.commit();
		}
		
		if(CEngine.LVL_SHOP_INTERFACE>=5 && !CEngine.sp.getBoolean("CIELODIURNO", false))
		{
			realizarAnimacion(R.string.explicacionUpgrade_cielodiurno, 4000);
			CEngine.editor.putBoolean("CIELODIURNO", true);
			CEngine.editor.commit();
		}
		
		if(CEngine.LVL_SHOP_INTERFACE>=6 && !CEngine.sp.getBoolean("CIELONOCTURNO", false))
		{
			realizarAnimacion(R.string.explicacionupgrade_cielonocturno, 4000);
			CEngine.editor.putBoolean("CIELONOCTURNO", true);
			CEngine.editor.commit();
		}
		
		if(CEngine.LVL_SHOP_INTERFACE>=10 && !CEngine.sp.getBoolean("SHOPINTERFACE10", false))
		{
			realizarAnimacion(R.string.explicacionUpgrade4, 4000);
			CEngine.editor.putBoolean("SHOPINTERFACE10", true);
			CEngine.editor.commit();
		}
		if(CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LVL_DESBLOQUEO_WIND_MAGIA  && !CEngine.sp.getBoolean("WINDSHOPLASER",false))
		{
			realizarAnimacion(R.string.windlaserexplicacion, 4000);
			CEngine.editor.putBoolean("WINDSHOPLASER",true);
			CEngine.editor.commit();
		}
	}

	
	private void actualizarDatosRecolectorTopLayout()
	{
		String cantidadRecolectoresOro, cantidadRecolectoresMana, textoFinal;
		
		// Both counts default to 1 when the preference has never been written.
		cantidadRecolectoresOro= Integer.toString(CEngine.sp.getInt("NIVELUPGRADESKILLERO-16", 1)) ;
		cantidadRecolectoresMana= Integer.toString(CEngine.sp.getInt("NIVELUPGRADESKILLERO-17", 1));
		
		textoFinal=getString(R.string.cantidadRecolectoresOroShop)+cantidadRecolectoresOro+"\n"+getString(R.string.cantidadRecolectoresManaShop)+cantidadRecolectoresMana;
		
		String velocidadRecolector, cantidadGanadoMana,textoFinal2;
		
		velocidadRecolector=Float.toString(REngine.recuperarVelocidadRecogedor());
		cantidadGanadoMana=Float.toString(REngine.recuperarGananciaManaPorCapsula());

		// Integer arithmetic that adds 10% of the base per talent point, truncated. With base 20
		// and talent 3: 20 + 20*3*10/100 = 20 + 6 = 26. With base 7 and talent 1: 7 + 70/100 = 7 +
		// 0 = 7.
		int ganadoPorMatar = REngine.recuperarGananciaOroPorMoneda() + REngine.recuperarGananciaOroPorMoneda()*CEngine.TALENTO_MAS_DINERO*10/100;
		String stringGanadoPorMatar = Integer.toString(ganadoPorMatar);
		textoFinal2=getString(R.string.speedRecolectorShop)+velocidadRecolector+"\n"+getString(R.string.goldPerKillShop)+stringGanadoPorMatar + "\n"+ getString(R.string.manaPerKillShop)+cantidadGanadoMana;
		
		((TextView)layoutRecolector.findViewById(R.id.descripcionRecolector)).setText(textoFinal);
		((TextView)layoutRecolector.findViewById(R.id.descripcionRecolector2)).setText(textoFinal2);	
	}
	
	private void actualizarDatosCuboTopLayout()
	{
        // Calls actualizarDatos first, which rebuilds contenedor for the current selection, before
        // writing the attack text.
        actualizarDatos();

		int ataque = REngine.recuperarAtaqueCubo();
		// Special-bomb chance is the sum of the purple, blue and red percentages.
		float porcentajeBombaEspecial = REngine.calcularYRecuperarProcentajeBombaMorada() + REngine.calcularYRecuperarPorcentajeBombaAzul() + REngine.calcularYRecuperarPorcentajeBombaROJA(); 
		String atauqeString=Integer.toString(ataque)+getString(R.string.damageBombShop)+porcentajeBombaEspecial+getString(R.string.chanceSepecialBombShop);

		((TextView)layoutCubo.findViewById(R.id.xAttack)).setText(atauqeString);
	}
	
	private void actualizarDatosVidasTopLayout()
	{
		// Formats the lives string with the engine's current maximum lives.
		String vidas = String.format(getString(R.string.total_vidas_shop), REngine.MAXIMAS_VIDAS);
		
		
		((TextView)layoutVida.findViewById(R.id.xAttack)).setText(vidas);
	}

	private void actualizarDatosUpgradeTopLayout()
	{
		String texto =String.format(getString(R.string.layout_top_upgrade_texto));

		((TextView)layoutUpgrade.findViewById(R.id.xAttack)).setText(texto);
	}

	/**
	 * Runs in LazyLoader's background step. Each array entry is one JSON object turned into a
	 * Magia. The adapter is built even when parsing stops early, and it holds only what was
	 * parsed.
	 */
	public void recuperarMagias()
	{
		listaMagias = new ArrayList<Magia>();

		String[] magias = getResources().getStringArray(R.array.Magias);
		
		try {
			JSONObject json;
			Magia magia;
			for (int i=0;i<magias.length;i++)
			{
				json= new JSONObject(magias[i]);
				magia=new Magia(json, this);
				listaMagias.add(magia);
			}
		} catch (Exception e) {
			// Se conservan las magias leidas hasta el error
		}
		adapterMagia= new MagicAdapter(this, listaMagias);
		adapterMagia.setListener(this);
	}
	
	
	/**
	 * Replaces all four lists. If any entry of an array fails to parse, recuperarLista returns
	 * null, and that list field is left null.
	 */
	public void recuperarSkills() {

		listaSkillCubo  = new ArrayList<Skill>();
		listaSkillRecolectores = new ArrayList<Skill>();
		listaSkillMagia = new ArrayList<Skill>();
		listaSkillVida= new ArrayList<Skill>();

		String[] skillsRecolectores = getResources().getStringArray(
				R.array.Skills_recolector);
		String[] skillsCubo = getResources()
				.getStringArray(R.array.Skills_cubo);
		String[] skillsMagia = getResources().getStringArray(
				R.array.Skills_magia);
		String[]skillsVida = getResources().getStringArray(R.array.Skills_vidas);
		
		listaSkillRecolectores=recuperarLista(skillsRecolectores, TIPO_RECOLECTOR);
		listaSkillCubo=recuperarLista(skillsCubo, TIPO_BOMBA);
		listaSkillMagia=recuperarLista(skillsMagia, TIPO_MAGIA);
		listaSkillVida=recuperarLista(skillsVida, TIPO_VIDA);

	}
	
	/**
	 * Returns null on the first entry that fails; there is no partial list.
	 */
	private List<Skill> recuperarLista(String[] texto , int tipo)
	{
		try
		{
			List<Skill> lista=new ArrayList<Skill>();
			JSONObject json;
			Skill habilidad;
			for (int i=0;i<texto.length;i++)
			{
				json= new JSONObject(texto[i]);
				habilidad=new Skill(json, tipo);
				// The array index becomes the item position that OnSkillSelected passes to
				// notifyItemChanged.
				habilidad.posicion=i;
				lista.add(habilidad);
			}
			return lista;

		} catch (Exception e) {
			return null;
		}
	}

	
	@Override
	public void OnCloseLoadingScreen() {
		cerrarLoadingScreen();
	}

	
	
	/**
	 * Hides the loading screen by posting to the UI thread of CEngine.ctx, which must be an
	 * Activity for the cast to succeed.
	 */
	public void cerrarLoadingScreen()
	{
		((Activity) CEngine.ctx).runOnUiThread(new Runnable() {
			  @Override
			  public void run() {
				 stub.setVisibility(View.GONE);
		  }
		  });
	}

	// METODOS DE CLICK
	

	public void ir(View v)
	{
		// Opens the upgrade shop regardless of the current selection.
		startActivity(new Intent(this, ShopUpgradeActivity.class));
	}
	
	/**
	 * Collectors and bomb always open their list; magic and lives open only past their unlock
	 * level. Otherwise upgrade and unlocked talents start their own activities, and anything else
	 * shows a toast. With selection 2 below LEVEL_DESBLOQUEO_MAGIA_SHOP, the toast shows that
	 * level.
	 */
	public void mostrarSkills(View v) {

		if (seleccionActual == TIPO_RECOLECTOR
				|| seleccionActual == TIPO_BOMBA
				|| (seleccionActual == TIPO_MAGIA && CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_MAGIA_SHOP)
				|| (seleccionActual == TIPO_VIDA && CEngine.LEVEL_MAXIMO_ALCANZADO>=Config.LEVEL_DESBLOQUEO_SHOP_VIDAS)) {

			String texto="";
			switch (seleccionActual)
			{
			case TIPO_RECOLECTOR:
				texto = getString(R.string.recolectorName);
				adapter = new SkillsAdapter(this, listaSkillRecolectores);
				break;
			case TIPO_BOMBA:
				texto = getString(R.string.cuboName);
				adapter = new SkillsAdapter(this, listaSkillCubo);
				break;
			case TIPO_MAGIA:
				texto = getString(R.string.magiaName);
				adapter = new SkillsAdapter(this, listaSkillMagia);
				break;
			case TIPO_VIDA:
				texto = getString(R.string.shopVidas);
				adapter = new SkillsAdapter(this, listaSkillVida);
				break;

			}
			// Each opening builds a fresh SkillsAdapter over the shared list. That adapter is the
			// object OnSkillSelected notifies.
			adapter.setListener(this);
			mRecyclerView.setAdapter(adapter);
			mRecyclerView.setVisibility(View.VISIBLE);

			// The slide-in animation is a paid interface upgrade, level 9 or higher.
			if(CEngine.LVL_SHOP_INTERFACE>=9)
			{
				Animation anim  = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
				mRecyclerView.startAnimation(anim);
			}

			String text = texto + " \n" + CEngine.DINERO + "$";
			nombreSeleccionTV.setText(text);
			cerrarShop = false;
		}
		else
		{
			if (seleccionActual == TIPO_UPGRADE)
			{
				startActivity(new Intent(this, ShopUpgradeActivity.class));
			}
			else if (CEngine.TALENTOS_DESBLOQUEADOS && seleccionActual == TIPO_TALENTS)
			{
				startActivity(new Intent(this, TalentsActivity.class));
			}
			else
			{
				// Stays 0 for any selection not listed here, and that 0 is the level the toast
				// would show.
				int lvl = 0;
				switch (seleccionActual)
				{
					case TIPO_MAGIA:
						lvl = Config.LEVEL_DESBLOQUEO_MAGIA_SHOP;
						break;
					case TIPO_TALENTS:
						lvl = Config.LEVEL_DESBLOQUEO_SHOP_TALENTS;
						break;
					case TIPO_VIDA:
						lvl = Config.LEVEL_DESBLOQUEO_SHOP_VIDAS;
						break;
				}
				Toast.makeText(this, String.format(getString(R.string.shop_skills_locked), lvl), Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	public void mostrarMagiaSelection(View v)
	{
		int lvl = 0;
		// The tag must parse as an integer. Tags 1 to 3 map to their unlock levels, and any other
		// number leaves lvl at 0, which always passes the check.
		switch(Integer.parseInt(v.getTag().toString()))
		{
			case 1:
				lvl = Config.LVL_DESBLOQUEO_SLOT1;
				break;

			case 2:
				lvl = Config.LVL_DESBLOQUEO_SLOT2;
				break;

			case 3:
				lvl = Config.LVL_DESBLOQUEO_SLOT3;
				break;
		}

		// DEBUG builds skip the slot lock.
		if (CEngine.LEVEL_MAXIMO_ALCANZADO < lvl && !CEngine.DEBUG)
		{
			Toast.makeText(this, String.format(getString(R.string.shop_skills_locked), lvl), Toast.LENGTH_SHORT).show();
		}
		else
		{
			eleccionMagiaActviada=true;

			// Saves the slot and the view so onMagiaSelected knows which image to change and which
			// key to write.
			slotMagiaPulsado=Integer.parseInt(v.getTag().toString());

			ultimaViewMagia=v;
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_magia_activado));

			mRecyclerView.setAdapter(adapterMagia);
			mRecyclerView.setVisibility(View.VISIBLE);

			if(CEngine.LVL_SHOP_INTERFACE>=9)
			{
				Animation anim  = AnimationUtils.loadAnimation(this, R.anim.outsidetop_to_top);
				mRecyclerView.startAnimation(anim);
			}
			cerrarShop=false;
		}
	}
	


	  

	@Override
	protected void onResume() {

		super.onResume();
		// super.onResume runs CEngine.Inicializar, which makes a new LogrosManager, so the parent
		// for the achievement popups is set after it.
		CEngine.ponerLogrosManagerPadre(((RelativeLayout) findViewById(R.id.rl1)));

		mTracker.setScreenName("Shop");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// The GL view is resumed and paused together with the activity.
		mGLSurfaceView.onResume();
		if(CEngine.DEBUG)
		{
			// In DEBUG every resume adds 583459 money.
			CEngine.anadirDinero(583459);
		}
		// actualizarDatos runs before the restyle checks so the current layout is already in
		// contenedor when its background changes.
		actualizarDatos();
		alVolverDeShopComprobarSiHayQueActualizar();
		comprobarcionesMostrarPhone();
		if(hanReseteadoReiniciarSkills)
		{
			recuperarSkills();
			hanReseteadoReiniciarSkills=false;
		}
	}


	@Override
	protected void onPause() {
		super.onPause();

		mGLSurfaceView.onPause();
	}
	
	
	/**
	 * Back closes an open list and is consumed. With no list open, it goes to super and closes the
	 * activity. Every other key also returns true without reaching super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cerrarShop) // cerrar
			{
				return super.onKeyDown(keyCode, event);
			} else {
				dejarDeMostrarHabilidades();
			}
		}
		return true;
	}
	 
	/**
	 * Closes whichever list is open. The exit animation depends on whether it was the spell list,
	 * and the slot highlight and title are reset.
	 */
	public void dejarDeMostrarHabilidades()
	{
		cerrarShop = true;
		mRecyclerView.setVisibility(View.INVISIBLE);
		if(CEngine.LVL_SHOP_INTERFACE>=9)
		{
			Animation anim;
			if(eleccionMagiaActviada)
			{
				anim = AnimationUtils.loadAnimation(this, R.anim.center_to_top_outside);
				eleccionMagiaActviada=false;
			}
			else
			{
				anim  = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
			}
			mRecyclerView.startAnimation(anim);
		}
		ponerFondoMagiaSeleccionadaNormal();
		ponerTitulo();
	}

	/**
	 * Repeats the restyle from onPostExecute for levels bought while away. The flags keep each
	 * step to a single run, and the level-11 entrance animation starts after 1000 ms.
	 */
	private void alVolverDeShopComprobarSiHayQueActualizar()
	{
		if(CEngine.LVL_SHOP_INTERFACE>=4)
		{
			if(!seHaPuestoFondoUpgrade4)
			{
				seHaPuestoFondoUpgrade4=true;
				ponerFondoView(layoutVida.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
				ponerFondoView(layoutCubo.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
				ponerFondoView(layoutTalent, R.drawable.stroke_game_interface);
				ponerFondoView(layoutRecolector, R.drawable.stroke_game_interface);
				ponerFondoView(layoutMagia, R.drawable.stroke_game_interface);
				ponerFondoView(layoutUpgrade.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
				ponerFondoView(botRL, R.drawable.stroke_game_interface);
			}
		}
		if(CEngine.LVL_SHOP_INTERFACE>=9)
		{
			if(!seHaPuestoFondoUpgrade9)
			{
				realizarUpgrade9();
			}
		}
		if(CEngine.LVL_SHOP_INTERFACE>=11)
		{
			if(!seHaPuestoFondoUpgrade11)
			{

				seHaPuestoFondoUpgrade11=true;
				Handler handler = new Handler();
				// This code will execute after 1 seconds
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						Animation animTop  = AnimationUtils.loadAnimation(ctx, R.anim.outsidetop_to_top);
						layoutCubo.startAnimation(animTop);
						nombreSeleccionTV.startAnimation(animTop);
						Animation anim  = AnimationUtils.loadAnimation(ctx, R.anim.bottom_to_top);
						botRL.startAnimation(anim);
					}
				} , 1000);

			}
		}
	}
	
	public void realizarUpgrade9()
	{
		seHaPuestoFondoUpgrade9=true;
		ponerFondoView(mostrarSkillBtn, R.drawable.stroke_game_interface);
		mostrarSkillBtn.setTextColor(Color.WHITE);
	}

	/**
	 * Clears contenedor and adds the layout for seleccionActual. The button gets the action text
	 * and the title gets the action text plus money.
	 */
	public void actualizarDatos() {

		contenedor.removeAllViews();
		String texto;
		View vista = null;

		switch (seleccionActual) {
		case TIPO_RECOLECTOR:
			texto = getString(R.string.upgrade)+" "+getString(R.string.recolectorName);
			vista=layoutRecolector;
			break;
		case TIPO_BOMBA:
			texto = getString(R.string.upgrade)+" "+getString(R.string.cuboName);
			vista=layoutCubo;
			break;
		case TIPO_MAGIA:
			texto = getString(R.string.upgrade)+" "+getString(R.string.magiaName);
			vista= layoutMagia;
			break;
		case TIPO_VIDA:
			texto= getString(R.string.upgrade)+" "+ getString(R.string.shopVidas);
			vista = layoutVida;
			break;
		case TIPO_UPGRADE:
			texto = getString(R.string.comprar) + " " + getString(R.string.shop_mejoras_nombre);
			vista = layoutUpgrade;
			break;

		case TIPO_TALENTS:
			texto = getString(R.string.talentos_name);
			vista = layoutTalent;
			break;
		default:
			texto = "";
			vista = null;
			break;
		}
		mostrarSkillBtn.setText(texto);
		String text = texto + " \n" + CEngine.DINERO + "$";
		contenedor.addView(vista);
		nombreSeleccionTV.setText(text);

	}

	public void derecha(View v) {
		
		// The renderer is moved on every tap, even when seleccionActual is already at its bound.
		mRenderer.derecha();
		
		// Clamps to MAXIMO_DERECHA. The left arrow comes back on reaching -1 from -2; reaching 3
		// hides the right arrow. For example, from 2 the index becomes 3 and derecha is hidden.
		if(seleccionActual<MAXIMO_DERECHA)
				seleccionActual ++;
		if(seleccionActual==TIPO_RECOLECTOR)
		{
			izquierda.setVisibility(View.VISIBLE);
		}
		if(seleccionActual==MAXIMO_DERECHA)
		{
			derecha.setVisibility(View.INVISIBLE);
		}
		
		actualizarDatos();
	}

	public void izquierda(View v) {

		mRenderer.izquierda();
		
		// Mirror of derecha: clamps at -2, shows the right arrow on reaching 2 and hides the left
		// arrow at -2.
		if(seleccionActual>MINIMO_IZQUIERDA)
			seleccionActual--;
		

		if(seleccionActual==TIPO_MAGIA)
		{
			derecha.setVisibility(View.VISIBLE);
		}
		if(seleccionActual==MINIMO_IZQUIERDA)
		{
			izquierda.setVisibility(View.INVISIBLE);
		}
		
		actualizarDatos();
	}

	/**
	 * Talents fall to default, so only the money line shows for them.
	 */
	private void ponerTitulo()
	{
		String texto;

		switch (seleccionActual) {
		case TIPO_RECOLECTOR:
			texto = getString(R.string.recolectorName);
			break;
		case TIPO_BOMBA:
			texto = getString(R.string.cuboName);
			break;
		case TIPO_MAGIA:
			texto= getString(R.string.magiaName);
			break;
		case TIPO_VIDA:
			texto = getString(R.string.shopVidas);
			break;
		case TIPO_UPGRADE:
			texto = getString(R.string.shop_mejoras_nombre);
			break;

		default:
			texto = "";
			break;
		}


		String text = texto + " \n" + CEngine.DINERO + "$";
		nombreSeleccionTV.setText(text);
	}
	
	/**
	 * Shows the chosen spell in the pressed slot and saves its tipo under "SLOT3MAGIA" plus the
	 * slot number; slot 2 is written as "SLOT3MAGIA2".
	 */
	@Override
	public void onMagiaSelected(Magia magia) {
		
		ImageView img = (ImageView) ultimaViewMagia;
		img.setImageResource(magia.imagen);
		ponerFondoMagiaSeleccionadaNormal();
		cerrarShop=true;
		mRecyclerView.setVisibility(View.INVISIBLE);
		
		
		CEngine.editor.putInt("SLOT3MAGIA"+slotMagiaPulsado,magia.tipo);
		CEngine.editor.commit();
	}
	
	private void ponerFondoView(View v , int drawable)
	{
		// Shared by the restyle steps to swap a view's background drawable.
		v.setBackgroundDrawable(getResources().getDrawable(drawable));
	}
	
	private void ponerFondoMagiaSeleccionadaNormal()
	{
		// Null until a slot has been pressed; after that, the last pressed slot gets its normal
		// stroke back.
		if (ultimaViewMagia != null) {
			ultimaViewMagia.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
		}
	}

	@Override
	public void OnSkillSelected(Skill skill) {
		// Everything else runs only when the engine accepts the upgrade.
		if (CEngine.realizarSkillUpgrade(skill, mGoogleApiClient))
		{
			// REngine is reinitialized so the derived stats read by the top layouts reflect the
			// new level.
			REngine.Inicializar();
			CEngine.anadirLeadeboardUpgrades();
			firebaseAnalytycsSkillMejorado(skill.nombre);
			firebaseAnalytycsCurrencySpent(skill);
			// Only the row at the skill's array position is redrawn.
			synchronized (adapter) {
				adapter.notifyItemChanged(skill.posicion);
			}
			ponerTitulo();
			// Refreshes the three stat layouts. The cube update also rebuilds contenedor through
			// actualizarDatos.
			actualizarDatosRecolectorTopLayout();
			actualizarDatosCuboTopLayout();
			actualizarDatosVidasTopLayout();
		}
	}
	
	
	 /**
	  * Holds its own Context, the activity passed in onCreate, and uses it for the renderer, the
	  * layout manager and the animations.
	  */
	 private class LazyLoader extends AsyncTask<String, Void, String> {

		    private Context ctx;
			public LazyLoader(Context ctx)
			{
				this.ctx=ctx;
			}
		    
		    private int estrellasConseguidas=0;
		    @Override
		    protected void onPreExecute() {

		    	ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		    	ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		    	// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is ES
		    	// 2.0. Without it, mRenderer stays null.
		    	final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
		    	
		    	if (supportsEs2)
		    	{
		    		// Request an OpenGL ES 2.0 compatible context.
		    		mGLSurfaceView.setEGLContextClientVersion(2);

		    		
		    		// The screen density is passed with the renderer to the GL view.
		    		DisplayMetrics dm = new DisplayMetrics();
			        getWindowManager().getDefaultDisplay().getMetrics(dm);
			        
			        
		    		// Set the renderer.
		    		mRenderer = new ShopRenderer(ctx);
		    		mGLSurfaceView.setRenderer(mRenderer, dm.density);
		    	}
		    	
		
		    	mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		    	

		    }
		    
		    @Override
		    protected String doInBackground(String... args) {


				// Runs off the UI thread; it only parses resources and builds the spell adapter,
				// touching no views.
				recuperarSkills();
				recuperarMagias();


				
		        return "Executed" ;
		    }

		    @Override
		    protected void onPostExecute(String result) {

				// onPostExecute runs on the UI thread, so views can be changed from here on.
				aplicarImagenesElementosLaser();

				// The layout manager is set only now, once the lists exist.
				mRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
				
				if(CEngine.LVL_SHOP_INTERFACE>=4)
				{
					if(!seHaPuestoFondoUpgrade4)
					{
						seHaPuestoFondoUpgrade4=true;
						ponerFondoView(layoutVida.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
						ponerFondoView(layoutCubo.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
						ponerFondoView(layoutTalent, R.drawable.stroke_game_interface);
						ponerFondoView(layoutRecolector, R.drawable.stroke_game_interface);
						ponerFondoView(layoutMagia, R.drawable.stroke_game_interface);
						ponerFondoView(layoutUpgrade.findViewById(R.id.rl2), R.drawable.stroke_game_interface);
						ponerFondoView(botRL, R.drawable.stroke_game_interface);
					}
				}
				
				
				if(CEngine.LVL_SHOP_INTERFACE>=9)
				{
					if(!seHaPuestoFondoUpgrade9)
					{
						realizarUpgrade9();
					}
				}

				// All four top layouts are filled once after parsing; later changes refresh them
				// one at a time.
				actualizarDatosRecolectorTopLayout();
				actualizarDatosCuboTopLayout();
				actualizarDatosVidasTopLayout();
				actualizarDatosUpgradeTopLayout();

		        if(CEngine.LVL_SHOP_INTERFACE>=11)
				{
					if(!seHaPuestoFondoUpgrade11)
					{

			seHaPuestoFondoUpgrade11=true;
		    Handler handler = new Handler();

				// This code will execute after 1 seconds
				handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					

					Animation animTop  = AnimationUtils.loadAnimation(ctx, R.anim.outsidetop_to_top);
					layoutCubo.startAnimation(animTop);
					nombreSeleccionTV.startAnimation(animTop);
					Animation anim  = AnimationUtils.loadAnimation(ctx, R.anim.bottom_to_top);
					botRL.startAnimation(anim);
				}
				} , 1000);

					}
			}

		}

			/**
			 * Fills the three spell slots of the magic layout. Slot indices 0 to 2 map to magia1
			 * to magia3, and locked slots show the lock image. The graphics level is restored
			 * afterwards only when it was lowered.
			 */
			private void aplicarImagenesElementosLaser() {

				GestorMagia gestorMagia = new GestorMagia();

				// Se limita temporalmente el nivel grafico a 3 para obtener las texturas del shop
				int antiguosNivelesGraficos = 0;
				boolean cambiado = false;
				if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
					antiguosNivelesGraficos = CEngine.LVL_SKILLS_GRAPHICS;
					CEngine.LVL_SKILLS_GRAPHICS = 3;
					cambiado=true;
				}

				if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1)
					((ImageView) layoutMagia.findViewById(R.id.magia1)).setImageResource(gestorMagia.devolverTexturaMagiaSlot(0));
				else
					((ImageView) layoutMagia.findViewById(R.id.magia1)).setImageResource(R.drawable.bloqueo_shop);

				if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2)
					((ImageView) layoutMagia.findViewById(R.id.magia2)).setImageResource(gestorMagia.devolverTexturaMagiaSlot(1));
				else
					((ImageView) layoutMagia.findViewById(R.id.magia2)).setImageResource(R.drawable.bloqueo_shop);

				if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3)
					((ImageView) layoutMagia.findViewById(R.id.magia3)).setImageResource(gestorMagia.devolverTexturaMagiaSlot(2));
				else
					((ImageView) layoutMagia.findViewById(R.id.magia3)).setImageResource(R.drawable.bloqueo_shop);

				if (cambiado)
					CEngine.LVL_SKILLS_GRAPHICS = antiguosNivelesGraficos;

			}


		}

	 
}
