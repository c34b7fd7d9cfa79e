/*
 * Runs the OpenGL level-select screen. On surface creation it builds the backgrounds, nebulae,
 * planets (parsed from a JSON string-array resource), planet names, paths and stars. It then lets
 * GestorLevelSelect set up any pending animation and the starting camera height, and notifies the
 * listener. Each frame it sleeps toward a 16 ms budget, clears, draws everything through
 * DibujadorPlanetSelect, runs the checks and gestor movement, then moves the ships and the
 * shooting star. Touch input enters through scrollear and seleccionar; dibujar and scrollear both
 * lock on the renderer, so a scroll cannot interleave with drawing.
 */
package com.fenredex.select;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.cubegame.LevelSelectActivity;
import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.select.clases.Background;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.Estrella;
import com.fenredex.select.clases.EstrellaFugaz;
import com.fenredex.select.clases.NaveAlien;
import com.fenredex.select.clases.NaveUpgrade;
import com.fenredex.select.clases.Nebulosa;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;
import com.fenredex.select.clases.PortalMundo;
import com.fenredex.select.gestores.GestorLevelSelect;
import com.suduck.upgradethegame.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class PlanetSelectRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Frame timing in milliseconds; loopRunTime holds the previous frame's duration and sizes the
	 * next sleep.
	 */
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;
	private final Context mActivityContext;
	
	/**
	 * Stays false until onSurfaceCreated has built every object, so scrollear ignores input that
	 * arrives during loading.
	 */
	boolean cargado = false;
	
	// Variables sobre posicion y movimientos de la camara
	public float eyeY = 9;
	
	// Datos relacionados sobre los planeta => PlanetaInfo
	Planeta[] planetas;
	
	Background[] backgrounds;
	Camino[] caminos;
	Nebulosa[] nebulosas;
	NombrePlaneta[] nombresPlanetas;
	
	Estrella[] estrellas;
	EstrellaFugaz fugaz;
	NaveUpgrade naveUpgrade;
	NaveAlien naveAlien;
	PortalMundo portalMundo;
	
	GestorLevelSelect gls;
	DibujadorPlanetSelect dibujador;
	/**
	 * Set when the surface is created; it is the origin for the seconds value handed to
	 * naveAlien.mover.
	 */
	public static double tiempoInicial;
	
	/**
	 * Must be set before the surface is created, because onSurfaceCreated calls it with no null
	 * check.
	 */
	private OnLoadeListener listener;
	
    public PlanetSelectRenderer(final Context activityContext){
        mActivityContext = activityContext;
        dibujador=new DibujadorPlanetSelect(mActivityContext);
    }
    
    
    public void setOnLoadedkListener(OnLoadeListener listener) {
		this.listener = listener;
	}

	public interface OnLoadeListener {
		void onLoaded(int valor);
	}
	
	public void onSurfaceCreated(GL10 unused, EGLConfig config)             
    {             
        cargado = false;       
        constructorComun();
        dibujador.onSurfaceCreate();               
        tiempoInicial=System.currentTimeMillis();
        cargado = true;
        LevelSelectActivity.cerrarLoadingScreen();
        // Reported only after the loading screen is closed and all scene objects exist.
        listener.onLoaded(0);
    }
    
    public void onSurfaceChanged(GL10 unused, int width, int height)             
    {
    	dibujador.onSurfaceChanged(width,height);
    }
    
    public void onDrawFrame(GL10 unused)             
    {
    	loopStart = System.currentTimeMillis();
    	
    	// The long difference is divided as a double, so fractions survive: 2500 ms after start
    	// gives 2.5.
    	double now = (loopStart - tiempoInicial)/1000;
    	
		try{
            // Because loopStart is taken before this sleep, the measured run time includes it. A
            // previous value of 10 sleeps 6 ms; 16 or more skips sleeping.
            if (loopRunTime < 16){
                 Thread.sleep(16 - loopRunTime);
            }
          }catch (InterruptedException e){}

            
    	GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        
        // Draws with last frame's state, then updates positions and visibility, then advances the
        // moving objects for the next frame.
        dibujar();
        comprobar();
    	mover(now);

    	loopEnd = System.currentTimeMillis();
    	loopRunTime = loopEnd - loopStart;
    }
    
    /**
     * Backgrounds and stars get the start height, while nebulae are stacked 19.5 apart. With a
     * start of 30, nebula 0 sits at 30 and nebula 1 at 49.5.
     */
    private void cargarPosicionCamara(){
        float startPosY = gls.cargarPosicionCamaraLevelSelect();
        
        dibujador.eyeY= startPosY;
        float basePosYNebulosa = 0; 
              
        for (Background back : backgrounds) { back.asignarPosY(startPosY); }
        for (Nebulosa nebu : nebulosas) { nebu.asignarPosY(startPosY+basePosYNebulosa); basePosYNebulosa += 19.5f; }
        for (Estrella estar : estrellas) { estar.asignarPosY(startPosY); }
    }
    
	private void comprobar(){
		comprobarBackgrounds();
		fugaz.comprobar();
		gls.hacerMovimientoGestor();
		// The gestor returns the arrays, so the fields are reassigned in case it replaces them.
		caminos = gls.hacerMovimientoCamino(caminos);
		planetas = gls.hacerMovimientoPlanetas(planetas);
		nombresPlanetas = gls.hacerMovimientoNombrePlanetas(nombresPlanetas);
		comprobarPlanetas();
	}
	
	private void comprobarPlanetas()
	{
		for (Planeta plane: planetas) {
			// A planet shows only when unlocked, not mid-unlock animation, and strictly within 16
			// units of the camera. With eyeY 20 that is posY between 4 and 36, exclusive;
			// seleccionar relies on this flag.
			if(plane.posY < (dibujador.eyeY + 16) && plane.posY > (dibujador.eyeY - 16) && plane.isUnlocked && !plane.isInUnlockAnimation)
				plane.isDisplayed = true;
			else	
				plane.isDisplayed = false;
		}
	}
	
	private synchronized void dibujar(){
		// Renderizamos los backgrounds
		dibujador.aplicarMainProgram();
		dibujador.dibujarBackground(backgrounds);
		dibujador.dibujarNebulosa(nebulosas);
		
		// Renderizamos la fugaz
		dibujador.aplicarMagiaProgram();
		dibujador.dibujarEstrellaFugaz(fugaz);
		dibujador.aplicarMainProgram();
		
		// Renderizamos resto de cosas
		dibujador.dibujarEstrellas(estrellas);
		dibujador.dibujarPlaneta(planetas);
		dibujador.dibujarNaveAlien(naveAlien);
		dibujador.dibujarNave(naveUpgrade);
		dibujador.dibujarPortalMundo(portalMundo);
		dibujador.dibujarCaminos(caminos);
		// Dibujamos ahora el nombre de los planetas
		dibujador.dibujarNombrePlaneta(nombresPlanetas);
		
	}
	
	private void comprobarBackgrounds(){
		for (Background back : backgrounds) {
			back.comprobar(dibujador.eyeY);
		}
	}

	private void mover(double now){

		// Movemos la nave
		naveUpgrade.mover();
		naveAlien.mover(now);
		//Movemos la fugaz
		fugaz.mover();
	}
	
	/**
	 * Order matters: planets must exist before names and paths, which size their arrays from
	 * planetas.length. The animation check needs all three, and the camera placement needs
	 * backgrounds, nebulae and stars.
	 */
	private void constructorComun(){
		REngine.recalcularPlanetasDesbloqueados();
		gls = new GestorLevelSelect();		
		inicializarBackground();
		inicializarNebulosas();
		inicializarPlanetas();
		inicializarNombrePlanetas();
		inicializarCaminos();
		inicializarEstrellas();
		gls.comprobacionSiHayAnimacion(caminos,planetas,nombresPlanetas);
		cargarPosicionCamara();
											// OBJETOS DEL JUEGO		
		naveUpgrade = new NaveUpgrade();
		naveAlien = new NaveAlien();
		fugaz = new EstrellaFugaz();
		portalMundo = new PortalMundo();
		
	}
	

	private void inicializarBackground(){
		backgrounds = new Background[2];									// Instanciamos el fondo
		backgrounds[0] = new Background();
		backgrounds[1] = new Background();
		backgrounds[1].posY += 17f;											// Configuramos el segundo
	}
	
	private void inicializarNebulosas(){
		nebulosas = new Nebulosa[2];										// Instanciamos nebulosa
		nebulosas[0] = new Nebulosa();
		nebulosas[1] = new Nebulosa();
	}
		
	private void inicializarEstrellas(){
		// Instanciamos las estrellas
		estrellas = new Estrella[9];
		estrellas[6] = new Estrella(2,0);
		estrellas[7] = new Estrella(2,1);
		estrellas[8] = new Estrella(2,2);
		estrellas[3] = new Estrella(1,0);
		estrellas[4] = new Estrella(1,1);
		estrellas[5] = new Estrella(1,2);
		estrellas[0] = new Estrella(0,0);
		estrellas[1] = new Estrella(0,1);
		estrellas[2] = new Estrella(0,2);
	}
	
	private void inicializarCaminos()
	{
		// One path per planet, each given its planet's index.
		this.caminos = new Camino[this.planetas.length];
		for( int t = 0; t <= this.planetas.length-1 ; t++)
		{
			this.caminos[t] = new Camino (t);
		}
		gls.inicializarCaminos(caminos);
	}
	
	private void inicializarPlanetas() {
    	// Cargamos los planetas (es el array con toda la info de los planetas que se usara para dibujar). 
		// Primero cargamos todos los planetas
    	String[] planetList = mActivityContext.getResources().getStringArray(R.array.Planetas);
    	// Each entry is a JSON object. If any entry throws, the loop stops, and later slots stay
    	// null and are still passed to the gestor.
    	planetas = new Planeta[planetList.length];
    	int t = 0;
    	try
		{
			for(String planet : planetList)
			{
				JSONObject datosPlaneta = new JSONObject(planet);
				int id = datosPlaneta.getInt("IDPlaneta");
				Planeta plane = new Planeta (id);
				
				plane.id = datosPlaneta.getInt("IDPlaneta");
				plane.nombre = datosPlaneta.getString("Nombre");
				plane.descripcion = datosPlaneta.getString("Descripcion");
				plane.nivelInicial = datosPlaneta.getInt("NivelInicial");
				plane.nivelFinal = datosPlaneta.getInt("NivelFinal");
				plane.idSkill = datosPlaneta.getInt("Skill");
								
				planetas[t] = plane;
				t++;				
			}
		}catch(Exception e)
		{}  
    	gls.inicializarPlanetas(this.planetas);
    }
	
	private void inicializarNombrePlanetas()
	{
		this.nombresPlanetas = new NombrePlaneta[this.planetas.length];
		int t = 0;
		for (Planeta plan : this.planetas) {
			// Names are keyed by numeroPlaneta, not by the JSON id, and keep the planets' array
			// order.
			this.nombresPlanetas[t] = new NombrePlaneta(plan.numeroPlaneta);
			t++;
		}
		gls.inicializarNombrePlanetas(this.nombresPlanetas);
	}
        
    /**
     * Each call nudges the local eyeY by 0.5 and rebuilds the view matrix. It looks from (6, eyeY,
     * -5.5) toward (6, eyeY, -15) with y up, leaving dibujador.eyeY untouched.
     */
    public void mas() {eyeY += 0.5f; GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); GLES20.glEnable(GLES20.GL_CULL_FACE); GLES20.glEnable(GLES20.GL_DEPTH_TEST);Matrix.setLookAtM(dibujador.mViewMatrix, 0, 6f, eyeY, -5.5f, 6f, eyeY, -15f, 0f, 1f, 0f);}
    public void menos() {eyeY -= 0.5f; GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); GLES20.glEnable(GLES20.GL_CULL_FACE); GLES20.glEnable(GLES20.GL_DEPTH_TEST);Matrix.setLookAtM(dibujador.mViewMatrix, 0, 6f, eyeY, -5.5f, 6f, eyeY, -15f, 0f, 1f, 0f);}
   
    /**
     * Scenery moves only if the drawer accepts the scroll. Stars, backgrounds and nebulae then
     * shift by the same dy.
     */
    public synchronized void scrollear(float dy)
    {	if(cargado)
		if ( dibujador.scrolear(dy) ){

			//Actualizamos los objetos
	        for (Estrella estar : estrellas) { estar.mover(dy); }
	        for (Background back : backgrounds) { back.mover(dy); }
			for (Nebulosa nebu : nebulosas) { nebu.mover(dy); }
		}
    }
    
    public Planeta seleccionar(float x)
    {        	   	            	       
    	//First we check if the limits of world have been reached
    	float posicionPulsada = dibujador.eyeY-9.5f + ((18f*x)/100f);	
    	// Past this height, a new Planeta with id 16 is stored and returned instead of searching.
    	if ( posicionPulsada > 148.625f){
    		Planeta nuevoPl = new Planeta();
    		nuevoPl.id = 16;
    		REngine.planetaInfo = nuevoPl;
    		return nuevoPl;
    	}
    	
    	Log.e("Solucioanndo","Suma "+Float.toString(posicionPulsada) + "    Porcentage: " + Float.toString(x));
    	
    	Planeta escogido = null;
    	int planetaEscogido = 0;
    	// Picks the displayed planet nearest the touch, or the nearest among all non-null planets
    	// when CEngine.DEBUG is set. Strict less-than keeps the first on ties. REngine.planetaInfo
    	// follows each closer match, so it ends on the winner. With no candidate, null is
    	// returned.
    	if(planetas != null){
    		float disMin = 9999f;
    		float dis;
	    	for (Planeta planet : planetas) {
	    		if(planet != null && (planet.isDisplayed || CEngine.DEBUG)){								
		    		dis = Math.abs(posicionPulsada-planet.posY);
		    		if( dis < disMin){
		    			REngine.planetaInfo = planet;
		    			escogido = planet;
		    			disMin = dis;
		    		}
	    		}
			}
    	}
    	
    	Log.e("PlanetaInfo2", "hola has selecionado: " + Integer.toString(planetaEscogido));
    	return escogido;
    }   
}
