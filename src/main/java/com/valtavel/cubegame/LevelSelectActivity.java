package com.valtavel.cubegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.LevelSelectAdapter;
import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.GridSmothLayoutManager;
import com.valtavel.customs.LevelSelectView;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.clases.Level;
import com.fenredex.select.DibujadorPlanetSelect;
import com.fenredex.select.clases.Planeta;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectActivity extends CActividad implements
		LevelSelectView.OnLoadeListener, LevelSelectAdapter.OnItemClickListener {

	public static Context mContext;
	// Layout principal
	public LinearLayout ll1;
	// Recycler view que mostrará la lista de niveles
	public RecyclerView mRecyclerView;
	// Adaptador de lista de niveles
	public LevelSelectAdapter adaptador;
	// Textos que mostraran desc de planeta
	public TextView descripcion, nombre,nivelPortalTV; // Recomendable se meta un fon en código para
											// uniformizar.
	// surface view listener que informa cuando se ha cargado la vista, en ese
	// momento se quita la animación de carga etc
	LevelSelectView vista;
	public List<Level> listaLevels;
	public Animation animacionMostrar, animacionOcultar;
	// nuevo UI para el layout
	public ImageView scrollButton;
	float lastY = 0, firstY = 0;
	boolean huboMovimiento = false, dejoElScroll = true;
	public boolean cerrarNivelPopUp = false, portalMundoAbierto = false,
			nivelSeleccionado=false;
	
	// Estas dos var son para el tutorial para saber que paso hacer y no hacer
	public int pasoAutomaticoACancelar=0;
	int pasoActualTutorial=-1;	
	
	private int nivelPortalSeleccionado=0;

	public static int NUMERO_ANIMACION_PENDIENTE = -1;
	
	public boolean escenarioSeleccioando=false;
	
	public boolean cargado = false;

	// Stub donde cargar la pantalla de carga
	public static ViewStub stub, portalVS;
	
	private View portalView;

	public GridSmothLayoutManager gl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelselect);
		mContext = this;

		this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		nombre = (TextView) findViewById(R.id.nombrePlaneta);
		descripcion = (TextView) findViewById(R.id.descripcionSkill);
		vista = (LevelSelectView) findViewById(R.id.levelselect);
		scrollButton = (ImageView) findViewById(R.id.scroll);
		ll1 = (LinearLayout) findViewById(R.id.ll1);

		vista.setOnLoadedkListener(this);

		// Se crea el layout manager y se introduce al recycler view
		gl = new GridSmothLayoutManager(this, 2);
		mRecyclerView.setLayoutManager(gl);

		stub = (ViewStub) findViewById(R.id.layout_stub);
		portalVS = (ViewStub) findViewById(R.id.portalVS);
		// The loading screen is shown from the start and hidden by cerrarLoadingScreen once
		// loading ends.
		stub.setLayoutResource(R.layout.loading_screen);
		View v = stub.inflate();
		LoadingScreen loadin = new LoadingScreen();
		loadin.cargarLoadingScreenEnFuncionDeLVL(v);
		// Animaciones
		animacionMostrar = android.view.animation.AnimationUtils.loadAnimation(
				this, R.anim.scale_from_0);
		animacionMostrar.setFillAfter(true);
		animacionMostrar.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				scrollButton.setVisibility(View.VISIBLE);
			}
		});

		animacionOcultar = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.scale_to_0);

		if (CEngine.LVL_SELECT_LVL_POP_UP >= 3) {
			nombre.setTextSize(25);
			nombre.setTypeface(Typeface.DEFAULT_BOLD);
			descripcion.setTextSize(14);
		}
		// The thresholds are cumulative, and level 5 takes precedence over the level 4 styling.
		if (CEngine.LVL_SELECT_LVL_POP_UP >= 5) {
			ll1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.fondo_selector_niveles_popup));
			scrollButton.setImageResource(R.drawable.scroll_mejorado);
		} else if (CEngine.LVL_SELECT_LVL_POP_UP >= 4) {
			ll1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.stroke_shop_adapter));
			scrollButton.setImageResource(R.drawable.scroll_mejorado);
		}

		
		// Se recoge el numero de animación pendiente para luego activar la animación 
		// en la que se habla de un nuevo planeta
				NUMERO_ANIMACION_PENDIENTE = CEngine.sp.getInt(
						"MUCHODINEanimacionpendienteRrooRecolectadoO", -1);

		empezar();
		
		// Comprobaciones para explicar planetas nuevos que se han desbloqueado etc
		comprobarcionesMostrarPhone();
		
		// The portal level starts at the highest level reached, and the arrows keep it between 226
		// and that value.
		nivelPortalSeleccionado=CEngine.LEVEL_MAXIMO_ALCANZADO;

	}
	
	private void comprobarcionesMostrarPhone(){
		// Comprobar si hay que mostrar el telefono con algún mensaje nuevo
		// NUEVO PLANETA DESBLOQUEADO
		// Solo cuenta a partir del segundo planeta y antes del portal
		if(CEngine.LEVEL_MAXIMO_ALCANZADO<225 && CEngine.LEVEL_MAXIMO_ALCANZADO>15)
			if((CEngine.LEVEL_MAXIMO_ALCANZADO-1)%15==0){// Se ha desbloqueado un nuevo
													// planeta contando el maximo
													// nivel alcanzado con -1 es un
													// planeta menor de lo que
													// realmente es
				// Se resta otro numero menos para obtener el indice del planeta
				int nuevoPlaneta=((CEngine.LEVEL_MAXIMO_ALCANZADO-1)/15)-1;
				// The message is skipped if either flag is set. The flag written below is keyed by
				// NUMERO_ANIMACION_PENDIENTE, not by the planet index, so onCreate must load that
				// number before this runs.
				if(!CEngine.sp.getBoolean("ANIMACIONPLANETAREALIZADA"+nuevoPlaneta,false)
						&&
					!CEngine.sp.getBoolean("NuevoPlanetaAnimacion"+
							NUMERO_ANIMACION_PENDIENTE,false)){
					
					realizarAnimacion(R.string.explicacionUpgrade5, 4000);
					// Por si las moscas se graba que se ha mostrado el dialogo
					// por si vuelve a jugar que no se vuelva a mostrar
					CEngine.editor.putBoolean("NuevoPlanetaAnimacion"+
							NUMERO_ANIMACION_PENDIENTE, true);
					CEngine.editor.commit();
				}
		}
		
		// SE HA DESBLOQUEADO EL PORTAL CON EL NIVEL 226
		if(CEngine.LEVEL_MAXIMO_ALCANZADO==226){
			if(!CEngine.sp.getBoolean("explicacionportalphjone",false)){
				realizarAnimacion(R.string.portal_desbloqueado, 4000);
				// Por si las moscas se graba que se ha mostrado el dialogo
				// por si vuelve a jugar que no se vuelva a mostrar
				CEngine.editor.putBoolean("explicacionportalphjone",true);
				CEngine.editor.commit();
			}
		}
		
	}
	

	// Metodos y acciones para controlar tutorial
	public void empezar()
	{
		// Tutorial: Aun no s ha iniciado el primer tutorial entonces iniciarlo
		if(!CEngine.sp.getBoolean("TutorialLevelSelect1Completado", false))
		{
			// Construir funcion en funcion del phone.
			ponerPhone();
			
			phoneLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Informamos que el evento se produjo y no tiene que volver
					// a iniciarse el tutorial
					pasoAutomaticoACancelar=pasoActualTutorial;
					// El paso 3 debe realizarse se elija el planeta que se elija
					// pero si se ha elegido y se clickea en el phone no debe 
					// seguir.
					if(pasoActualTutorial!=3)
						siguientePasoTutorial();
				}
			});
			
			// Como la vista que hemos cargado puede que aun no se haya cargado
			// herramienta del tutorial, esperamos al evento de cargado.
			Handler handler = new Handler();
			// Polls every 500 ms until onLoaded sets cargado. Each retry calls empezar again,
			// which repeats ponerPhone and the click listener setup.
			handler.postDelayed(new Runnable() {
		        public void run() {
		            if (cargado)
		                siguientePasoTutorial();
		            else
		            	// Repetir hasta que cargue la vista
		            	empezar();
		        }
		    }, 500);
		}
	}
	
	protected void onResume(){
		super.onResume();
		mTracker.setScreenName("LevelSelect");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Clears the start guards so a level can be chosen again after returning.
		escenarioSeleccioando=false;
		nivelSeleccionado=false;
	}
	
	protected void onPause() {
		super.onPause();
		// The camera height is saved whenever the screen is left, so it can be restored on return.
		REngine.grabarPosicionCamaraLevelSelect(DibujadorPlanetSelect.eyeY);
	}

	public void onBackPressed() {
		// Back closes the portal first, then the level popup, and only then leaves, saving the
		// camera position.
		if (portalMundoAbierto){
			cerrarPortalView();
		}
		else if (cerrarNivelPopUp)
			cerrarNiveles();
		else {
			REngine.grabarPosicionCamaraLevelSelect(DibujadorPlanetSelect.eyeY);
			super.onBackPressed();
		}
	}

	public void mas(View v) {
		CEngine.LVL_SELECT_LVL_INTERFACE++;
	}
	
	public void siguientePasoTutorial()
	{
		// Steps run from 0 to 7, and the switch has no default, so calls past 7 only increase the
		// counter. Step 3 is advanced from onTouchEvent when a planet is opened, and step 7 is the
		// last text.
		this.pasoActualTutorial++;
		boolean empezarTemporizador=true;
		switch(pasoActualTutorial)
		{
			case 0: 
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso0,4000);
				break;
			case 1:
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso1,4000);
				break;
			case 2:
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso2,4000);
				break;
			// Se para el tutorial y es la selección de planeta quien decide
			// si continuar o no el tutorial
			case 3:
				mostrarTextoIfinito(R.string.tutorialSelectorNivelesPaso3);
				empezarTemporizador=false;
				break;
			case 4: 
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso4,4000);
				break;
			case 5:
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso5,4000);
				break;
			case 6:
				realizarAnimacion(R.string.tutorialSelectorNivelesPaso6,4000);
				break;
			case 7: 
				// Texto final sin temporizador
				mostrarTextoIfinito(R.string.tutorialSelectorNivelesPaso7);
				empezarTemporizador=false;
		}
		// Los pasos que esperan una acción del usuario no se temporizan
		if(empezarTemporizador){
			Handler handler = new Handler();
			// Captures the step at scheduling time so the timer can tell whether a tap already
			// moved past it.
			final int pasoControlParaRealizarSiguientePaso=this.pasoActualTutorial;
			handler.postDelayed(new Runnable() {
	        	public void run() {
	            	if (pasoAutomaticoACancelar<pasoControlParaRealizarSiguientePaso)
	                    siguientePasoTutorial();
	            }
	        }, 9000);
		}
	}


	public void menos(View v) {
		CEngine.LVL_SELECT_LVL_INTERFACE--;
	}

	public void cargar(View v) {
		CEngine.LVL_SELECT_LVL_INTERFACE--;
	}

	public void scroll(View v) {
		int lastPosition = gl.findLastVisibleItemPosition();
		if (lastPosition <= this.listaLevels.size()) {
			gl.smoothScrollToPosition(mRecyclerView, null, lastPosition);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		// Tiene que estar cargada la aplicación, además si se está en portal
		// el touch event lo gestiona el botón que se esta tocando
		if (event != null && cargado && !portalMundoAbierto) {
			float x = event.getX();
			float y = event.getY();
			Log.e("PlanetaInfo", "Y :: " + Float.toString(y));

			switch (event.getAction()) {
			// Comprobación si se pulsó sobre la pantalla
			case MotionEvent.ACTION_DOWN:
				huboMovimiento = false;
				firstY = y;
				break;
			// Se mueve el dedo por la pantalla
			case MotionEvent.ACTION_MOVE:
				huboMovimiento = true;
				scrolear(event);
				break;

			case MotionEvent.ACTION_UP:
				dejoElScroll = true;
				// A release counts as a tap when there was no move or the vertical drift from the
				// press is at most 30 px.
				if (!huboMovimiento || Math.abs(y - firstY) <= 30) {
					// Touch y grows downwards, while the selection uses a percentage measured from
					// the bottom. For example, height 1000 and y 250 give 100 - 25 = 75.
					float porcentajeInverso = 100 - (event.getY() * 100 / CEngine.display
							.getHeight());
					Planeta p = vista.seleccion(porcentajeInverso);
					Log.e("Solucioanndo2","Height "+Float.toString(CEngine.display.getHeight())+"    getYgetY: "+Float.toString(event.getY())+
							"     porcentajeInverso: "+ Float.toString(porcentajeInverso));
					// Si se ha hallado una imagen
					if (p != null) {
						if(p.id==16){ // Portal
							abrirMenuPortalMundo();
						}
						else{
							// The empty statement is deliberate, so taps on planets at or above
							// PLANETAS_DESBLOQUEADOS do nothing unless DEBUG is set.
							if (p.numeroPlaneta >= REngine.PLANETAS_DESBLOQUEADOS
									&& !CEngine.DEBUG);// planetas no
																					// desbloquedoas
							
							else {
								mostrarNiveles(p);
								
								// Si el tutorial espera la selección de planeta, avanzar
								if(this.pasoActualTutorial==3)
									siguientePasoTutorial();
							}
						}
					}
				}
				break;
			}
			return true;
		}

		return super.onTouchEvent(event);
	}
	
	public void cerrarPortalView(){
		if (CEngine.LVL_SELECT_LVL_POP_UP >= 2)
			portalView.startAnimation(animacionOcultar);
		portalView.setVisibility(View.GONE);
		portalMundoAbierto=false;
		
	}

	public void cerrarNiveles() {
		if (CEngine.LVL_SELECT_LVL_POP_UP >= 2)
			ll1.startAnimation(animacionOcultar);
		ll1.setVisibility(View.GONE);
		scrollButton.setVisibility(View.GONE);
		cerrarNivelPopUp = false;

	}

	public void mostrarNiveles(Planeta aux) {

		// While the popup is open, further planet taps are ignored until cerrarNiveles clears the
		// flag.
		if (!cerrarNivelPopUp) {

			// The loop adds nivelInicial to nivelFinal inclusive, which is tama + 1 levels, so
			// tama is only an initial capacity. For example, 1 to 15 gives 15 items with a
			// capacity of 14.
			int tama = aux.nivelFinal - aux.nivelInicial;
			listaLevels = new ArrayList<Level>(tama);

			for (int i = aux.nivelInicial; i < aux.nivelFinal + 1; i++) {
				Level nivel = new Level(i);
				if (nivel.numero <= CEngine.LEVEL_MAXIMO_ALCANZADO)
					nivel.estaDesbloqueado = true;
				
				listaLevels.add(nivel);

			}
			adaptador = new LevelSelectAdapter(this, listaLevels);

			// Asignar escuchador de tipo OnItemClickListener
			adaptador.setOnItemClickListener(this);
			// Poner adaptador en el recycler view
			mRecyclerView.setAdapter(adaptador);
			// When the animation runs, scrollButton is shown by the animation's end listener set
			// in onCreate, so it is only shown directly here otherwise.
			if (CEngine.LVL_SELECT_LVL_POP_UP >= 2){
				ll1.startAnimation(animacionMostrar);
			}
			else{
				scrollButton.setVisibility(View.VISIBLE);
			}
		
			
			ll1.setVisibility(View.VISIBLE);
			cerrarNivelPopUp = true;
			
			descripcion.setText(aux.descripcion);
			nombre.setText(aux.nombre);
		
			
		}

	}

	/**
	 * The view change must run on the UI thread. This is static and depends on mContext having
	 * been set in onCreate.
	 */
	public static void cerrarLoadingScreen() {
		// Hay que hacerlo en el UI Thread
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				stub.setVisibility(View.GONE);
			}
		});
	}
	//PORTALMENSU
	private void abrirMenuPortalMundo(){
		
		// A ViewStub can only be inflated once, so later openings reuse portalView. The first
		// opening shows it without the show animation.
		if(portalView==null){
			portalVS.setLayoutResource(R.layout.layout_portal_mundo);
			portalView=portalVS.inflate();
			nivelPortalTV=(TextView) portalView.findViewById(R.id.nivelTV);
		}
		else{
			// Its own copy of the show animation, whose end listener is for the level popup.
			if (CEngine.LVL_SELECT_LVL_POP_UP >= 2)
				portalView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.scale_from_0));
			portalView.setVisibility(View.VISIBLE);
		}
		ponerTextoNivelPortal();
			
		portalMundoAbierto=true;
	}
	//PORTALMENSU
	public void flechaIzquierda(View v){
		// 226 is the lowest level offered by the portal.
		if(nivelPortalSeleccionado>226)
			nivelPortalSeleccionado--;
		else
			return;
		ponerTextoNivelPortal();
	}
	//PORTALMENSU
	public void flechaDerecha(View v){
		// The portal cannot go past the highest level reached, and trying to shows a toast
		// instead.
		if(nivelPortalSeleccionado<CEngine.LEVEL_MAXIMO_ALCANZADO)
			nivelPortalSeleccionado++;
		else
		{
			Toast.makeText(this, R.string.must_complete_level_portal, Toast.LENGTH_SHORT).show();
			return;
		}
		ponerTextoNivelPortal();
	}
	//PORTALMENSU
	public void startLevel(View v){
		// Guards against starting the game twice while the exit animation runs. onResume resets
		// the flag.
		if(!escenarioSeleccioando)
		{
			
			REngine.NIVEL_ESCENARIO=nivelPortalSeleccionado;
			empezarAnimacionEmpezarJuego(portalView);
			escenarioSeleccioando=true;
		}
	}
	//PORTALMENSU
	private void ponerTextoNivelPortal(){
		nivelPortalTV.setText(Integer.toString(nivelPortalSeleccionado));
	}
	//TOUCHSCROLL
	private void scrolear(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (vista != null) {

			float auxY = CEngine.display.getHeight() - y;
			// The first move after lifting the finger resets lastY, so a new drag does not jump by
			// the distance from the previous drag's end.
			if (dejoElScroll) {
				lastY = auxY;
				dejoElScroll = false;
			}
			int multiplicadorDirectiva = -1;
			float scrollY = auxY - lastY;
			// Screen pixels are scaled down and reversed before scrolling, so a 50 px drag upward
			// becomes -0.5.
			scrollY = scrollY / 100;

			vista.scrollear(scrollY * multiplicadorDirectiva);
			lastY = auxY;
		}

	}
	

	@Override
	public void onLoaded(int code) {
		cargado=true;
	}

	@Override
	public void onItemClick(Level level, int position) {
		// Same double-start guard as startLevel, reset in onResume.
		if(!nivelSeleccionado){
			REngine.NIVEL_ESCENARIO = level.numero;
			empezarAnimacionEmpezarJuego(ll1);
			nivelSeleccionado=true;
		}
	}
	
	
	private void empezarAnimacionEmpezarJuego(View v){
		android.view.animation.Animation anim = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.scale_to_0_veryslow);
		anim.setFillAfter(true);
		
		v.startAnimation(anim);
		
		Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					// Launched after 1 s, and the activity is finished, so going back from the
					// game does not return here.
					Intent intent = new Intent(LevelSelectActivity.this, GameActivity.class);
					// Se inicializa el juego con el nivel y tipo pasado por el selector
					startActivity(intent);
					// Se cierra este activity para que no opere de segundo plano consumiendo
					// recursos innecesariamente.
					finish();
				}
			}, 1000);
	}

}
