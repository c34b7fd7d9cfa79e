/*
 * Runs two in-game tutorials on top of a TutorialView game surface. Tutorial 0 steps through
 * overlay texts and scripted game events, and tutorial 1 teaches the first magic slot through
 * slide-in phone messages. The game view calls back through the listener methods: onLoaded enables
 * advancing and runs the next step, and the other callbacks refresh the lives counter, hide the
 * loading overlay or finish the activity. Timed messages chain themselves: an entry animation, a
 * delay, then an exit animation whose end starts the next step. Tutorial 0 at its last step, and
 * tutorial 1 at its last step when not yet marked done, write a completion flag to CEngine's
 * preferences and open LevelSelectActivity.
 */
package com.valtavel.cubegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.clases.LoadingScreen;
import com.valtavel.customs.TutorialView;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.tutorial.TutorialRenderer;
import com.suduck.upgradethegame.R;

public class TutorialActivity extends CActividad implements TutorialView.OnLoadeListener, TutorialView.OnCloseLoadingScreenListener, TutorialView.OnUpdateLifesTVListener, TutorialView.OnStartActivityListener {
    /**
     * These record which colour the lives text shows now, so ponerVidas recolours only when the
     * shield crosses zero. Each instance starts with the base colour its fresh text view shows.
     */
    public boolean ponerAmarillo = true, ponerVerde = false;
    /**
     * Static, so shared by every instance: 0 runs the simple tutorial and 1 the magic tutorial;
     * onCreate sets it from the intent extra, defaulting to 0.
     */
    public static int TUTORIAL_SELLECIONADO;
    /**
     * Always this activity; the runOnUiThread and finish calls below cast it back to Activity.
     */
    public Context ctx;
    TutorialView gameView;
    LoadingScreen ld;
    boolean masoMenos = false;
    public TextView vidas;
    RelativeLayout rl;
    Button botonPausa;
    ImageView magia0 = null, magia1 = null, magia2 = null, corazon = null;
    /**
     * inflated is the loading-screen root added to flContainer; the two black views are the
     * dimming overlays behind the explanation text and behind the lives highlight.
     */
    public View inflated, tutorialBlackV, tutorialVidasBlackV;
    public TextView explicacionTutorialTV;

    /**
     * pasoActualSimple is the index of the next simple-tutorial step, and simpleTutorial1
     * increments it after each run; pasoDelRender counts onLoaded calls other than the -9999 one.
     */
    int pasoDelRender = -1, pasoActualSimple = 0;
    /**
     * While avanzarTutorial is true, the next touch-down advances the tutorial; activado makes the
     * step-2 magic tap advance only once.
     */
    public boolean avanzarTutorial = false, activado = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // The engines are initialised before the CEngine levels are read below.
        CEngine.Inicializar(this);
        REngine.Inicializar();
        ctx = this;
        Intent intent = getIntent();
        // With no extra, tutorial 0 runs and the tutorial-start event is logged; when the extra is
        // passed, that event is not sent.
        if(intent.hasExtra("TUTORIAL_SELECCIONADO")) {
            TUTORIAL_SELLECIONADO = intent.getIntExtra("TUTORIAL_SELECCIONADO",0);
        } else {
            TUTORIAL_SELLECIONADO = 0;
            firebaseAnalytycsEmpezarTutorial();
        }
        rl = (RelativeLayout) findViewById(R.id.rl1);
        gameView = (TutorialView) findViewById(R.id.juego);
        vidas = (TextView) findViewById(R.id.vidastV);
        magia0 = (ImageView) findViewById(R.id.magia1);
        magia1 = (ImageView) findViewById(R.id.magia2);
        magia2 = (ImageView) findViewById(R.id.magia3);
        corazon = (ImageView) findViewById(R.id.corazon);
        explicacionTutorialTV = (TextView) findViewById(R.id.explicacionTutorial);
        tutorialBlackV = findViewById(R.id.tutorialBlack);
        tutorialVidasBlackV = findViewById(R.id.tutorialVidasBlack);
        botonPausa = (Button) findViewById(R.id.botonPausa);

        gameView.setPreserveEGLContextOnPause(true);
        // Registering this activity for the four callbacks lets the game view drive the tutorial
        // steps.
        gameView.setOnLoadedkListener(this);
        gameView.setOnUpdateLifesTVListener(this);
        gameView.setOnStartActivityListener(this);
        gameView.setOnCloseLoadingScreenListener(this);


        GestorMagia gestor = new GestorMagia();
        // The magic slot textures are picked with the graphics level capped at 3
        boolean graptamporal = false;
        int temporalGraficos = 0;
        if (CEngine.LVL_SKILLS_GRAPHICS >= 4) {
            graptamporal = true;
            temporalGraficos = CEngine.LVL_SKILLS_GRAPHICS;
            CEngine.LVL_SKILLS_GRAPHICS = 3;
        }
        // A slot shows its texture only once the highest level reached meets its unlock level,
        // otherwise a lock image; slot 1 always uses the same image and does not ask gestor.
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1)
            magia0.setImageResource(R.drawable.rayo_3);
        else
            magia0.setImageResource(R.drawable.bloqueo_shop);
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2) {
            magia1.setImageResource(gestor.devolverTexturaMagiaSlot(1));
        } else {
            magia1.setImageResource(R.drawable.bloqueo_shop);
        }
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3) {
            magia2.setImageResource(gestor.devolverTexturaMagiaSlot(2));
        } else {
            magia2.setImageResource(R.drawable.bloqueo_shop);
        }
        if (graptamporal) {
            CEngine.LVL_SKILLS_GRAPHICS = temporalGraficos;
        }
        // Interface levels are cumulative, so level 3 gets both the stroked background and the
        // second heart.
        if(CEngine.LVL_GAME_INTERFACE >= 2)
            rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
        if(CEngine.LVL_GAME_INTERFACE>=3)
            corazon.setImageResource(R.drawable.corazon_2);
        // Only the highest matching pause-graphics level applies; below 2 the button keeps its
        // layout background.
        if(CEngine.LVL_PAUSE_GRAPCHIS >=4)
            botonPausa.setBackgroundResource(R.drawable.boton_pop_up_final_juego);
        else if(CEngine.LVL_PAUSE_GRAPCHIS >=3)
            botonPausa.setBackgroundResource(R.drawable.stroke_game_interface);
        else if(CEngine.LVL_PAUSE_GRAPCHIS >=2)
            botonPausa.setBackgroundResource(R.drawable.btn_menu_basico);

        // The loading screen sits in flContainer over the game and stays visible until the game
        // view calls OnCloseLoadingScreen.
        inflated = LayoutInflater.from(this).inflate(R.layout.loading_screen, null, false);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.flContainer);
        frameLayout.addView(inflated);
        ld = new LoadingScreen();
        ld.cargarLoadingScreenEnFuncionDeLVL(inflated);

        // Clears the static pause flag so that a pause left over from an earlier run does not
        // carry over.
        TutorialRenderer.PAUSADO = false;

        // ponerPhone prepares phoneLayout; tapping the phone message then advances like skip,
        // until magic steps 2 and 3 replace this listener.
        ponerPhone();
        phoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                skip(null);
            }
        });

        // Tutorial 1 uses only the phone messages, so the simple tutorial's overlay and text are
        // hidden.
        if (TUTORIAL_SELLECIONADO == 1) {
            tutorialBlackV.setVisibility(View.GONE);
            explicacionTutorialTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy(){
        // Reloads level data through CEngine whenever this activity goes away, whether the
        // tutorial was finished or skipped.
        CEngine.cargarNivelesDespuesDeTutorial();
        super.onDestroy();
    }

    public void firebaseAnalytycsEmpezarTutorial(){
        // The event reaches the analytics tracker only when CEngine.DEBUG is false.
        if(!CEngine.DEBUG)
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Tutorial").setAction("Tutorial empezado").build());
    }

    public void firebaseAnalytycsFinalizarTutorial(){
        if(!CEngine.DEBUG)
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Tutorial").setAction("Tutorial acabado").build());
    }

    /**
     * Advances the renderer unless at step 2, where the game waits for a tap on the first magic
     * slot and magia0 moves on instead. In tutorial 1 it also shows the next phone step; at step
     * 1, for example, the renderer advances and step 2 appears.
     */
    public void skip(View v){
        if(pasoActualHistoria != 2)
            gameView.siguientePaso();
        if (TUTORIAL_SELLECIONADO == 1) {
            pasoActualHistoria++;
            siguientePasoTutorial2(pasoActualHistoria);
        }
    }

    /**
     * Marks the selected tutorial as completed and opens level select; only tutorial 1 logs the
     * finish event, and for any other value no flag is written.
     */
    public void skipAll(View v){
        Intent i = new Intent(TutorialActivity.this, LevelSelectActivity.class);
        switch(TUTORIAL_SELLECIONADO) {
            case 0:
                CEngine.editor.putBoolean("TutorialJuego1Completado0", true);
                CEngine.editor.commit();
            break;
            case 1:
                CEngine.editor.putBoolean("TutorialJuego1Completado1", true);
                CEngine.editor.commit();
                firebaseAnalytycsFinalizarTutorial();
            break;
        }
        startActivity(i);
        finish();
    }

    /**
     * The game view calls this when it is ready for input. -9999 only re-enables tap advancing;
     * any other value also runs the next step of the selected tutorial, which for tutorial 1 is
     * the step number passed in.
     */
    public void onLoaded(int paso) {
        if (paso == -9999) {
            avanzarTutorial = true;
        } else {
            switch (TUTORIAL_SELLECIONADO) {
                case 0:
                    avanzarTutorial = true;
                    simpleTutorial1();
                    break;
                case 1:
                    avanzarTutorial = true;
                    siguientePasoTutorial2(paso);
                    break;
            }
            pasoDelRender++;
        }
    }

    public void siguientePasoTutorial2(int paso){
        // Storing the step first lets skip and the delayed exit callback compare against it.
        pasoActualHistoria = paso;
        switch(pasoActualHistoria){
            case 0:
                // Steps 0 and 1 hide after 4000 ms, and their exit animation calls step paso+1.
                realizarAnimacionEntradaShop(R.string.tutorialGameMagiaPaso0, 4000);
            break;
            case 1:
                realizarAnimacionEntradaShop(R.string.tutorialGameMagiaPaso1, 4000);
            break;
            case 2:
                // Steps 2 and 3 stay on screen. Tapping the phone message acts as a tap on the
                // first magic slot, and avanzarTutorial false stops screen taps from skipping past
                // them.
                mostrarTextoIfinitoShop(R.string.tutorialGameMagiaPaso2, R.anim.phonedoublein);
                phoneLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        magia0(magia0);
                    }
                });
                avanzarTutorial = false;
            break;
            case 3:
                mostrarTextoIfinitoShop(R.string.tutorialGameMagiaPaso3, R.anim.phonedoublein);
                phoneLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        magia0(magia0);
                    }
                });
                avanzarTutorial = false;
            break;
            case 4:
                // Step 4 puts back the skip listener that steps 2 and 3 replaced.
                realizarAnimacion(R.string.tutorialGameMagiaPaso4, 4000);
                phoneLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skip(null);
                    }
                });
            break;
            case 5:
                realizarAnimacion(R.string.tutorialGameMagiaPaso5, 4000);
            break;
            case 6:
                realizarAnimacion(R.string.tutorialGameMagiaPaso6, 4000);
            break;
            case 7:
                // When tutorial 1 is already recorded as complete, step 7 does nothing and the
                // activity stays open.
                if (!CEngine.sp.getBoolean("TutorialJuego1Completado1", false)) {
                    CEngine.editor.putBoolean("TutorialJuego1Completado1", true);
                    CEngine.editor.commit();

                    firebaseAnalytycsFinalizarTutorial();

                    Intent i = new Intent(TutorialActivity.this, LevelSelectActivity.class);
                    startActivity(i);
                    finish();
                }
            break;
        }
    }

    /**
     * Shows the message through realizarAnimacion with the phone-in animation.
     */
    public void mostrarTextoIfinitoShop(int stringID) {
        realizarAnimacion(stringID, R.anim.phonein);
    }

    /**
     * Sets the text and runs the given entry animation through realizarAnimacion; no exit is
     * scheduled here, so the message stays until the step changes.
     */
    public void mostrarTextoIfinitoShop(int stringID, int sentido) {
        ponerTexto(stringID);
        realizarAnimacion(sentido, true);
    }

    /**
     * Shorthand that uses the default phone-in entry and the single exit animation.
     */
    public void realizarAnimacionEntradaShop(int stringID, final int DELAY_TIEMPO_ENTRE_ANIMACION_ENTRADA_Y_SALIDA) {
        realizarAnimacionEntradaShop(stringID, DELAY_TIEMPO_ENTRE_ANIMACION_ENTRADA_Y_SALIDA, R.anim.phonein, false);
    }

    /**
     * Shows a message that hides itself: the entry animation plays, then after the delay the exit
     * animation plays, and its end starts the next step.
     */
    public void realizarAnimacionEntradaShop(int stringID, final int DELAY_TIEMPO_ENTRE_ANIMACION_ENTRADA_Y_SALIDA, int animation, final boolean sameOut) {
        ponerTexto(stringID);
        final int pasoEmpezadoTuorial = pasoActualHistoria;
        Animation anim = AnimationUtils.loadAnimation(this, animation);
        // fillAfter keeps the view at the animation's end state instead of snapping back.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Mostrar Empieza : telefono");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: started at step 0 and tapped on to step 1 before 4000 ms pass, so 0 >=
                // 1 is false and the stale timer neither hides step 1's message nor triggers an
                // extra step.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only hide if the tutorial has not moved on meanwhile
                        if(pasoEmpezadoTuorial >= pasoActualHistoria)
                            realizarAnimacionSalidaShop(sameOut);
                    }
                }, DELAY_TIEMPO_ENTRE_ANIMACION_ENTRADA_Y_SALIDA);
                Log.e("Animacion", "Mostrar Acaba : telefono");
            }
        });

        // phoneLayout is looked up by the snackbar id if it has not been set yet.
        if(phoneLayout==null)
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        final Animation animacion = anim;
        // View changes are posted to the UI thread so that this method can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacion);
            }
        });
    }

    /**
     * Plays the exit animation, using the double variant when same is true; its end advances the
     * selected tutorial, which is how timed messages chain.
     */
    public void realizarAnimacionSalidaShop(boolean same) {
        Animation anim = AnimationUtils.loadAnimation(this, same ? R.anim.phonedoubleout : R.anim.phoneout);

        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion", "Ocultar Empieza : telefono");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (TUTORIAL_SELLECIONADO) {
                    case 0:
                        simpleTutorial1();
                        break;
                    case 1:
                        // Example: after step 1's exit this calls step 2.
                        siguientePasoTutorial2(pasoActualHistoria+1);
                        break;
                }
            }
        });
        if(phoneLayout==null)
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        final Animation animacion = anim;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animacion);
            }
        });
    }

    /**
     * Step machine for tutorial 0, run on the UI thread. Steps 0, 2, 4 and 6 show a text over the
     * dark overlay and wait for a tap. Steps 1, 3 and 5 hide it, start a game event and stop tap
     * advancing until the game view calls onLoaded again.
     */
    public void simpleTutorial1() {
        runOnUiThread(new Runnable() {
            public void run() {
                switch (pasoActualSimple) {
                    case 0:
                        explicacionTutorialTV.setText(R.string.simpletutorial1);
                        break;
                    case 1:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        avanzarTutorial = false;
                        break;
                    case 2:
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);
                        explicacionTutorialTV.setText(R.string.simpletutorial2);
                        break;
                    case 3:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.lanzarEnemigo();
                        avanzarTutorial = false;
                        break;
                    case 4:
                        explicacionTutorialTV.setText(R.string.simpletutorial3);
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.mandarRecolector();
                        avanzarTutorial = false;
                        break;
                    case 6:
                        explicacionTutorialTV.setText(R.string.simpletutorial4);
                        explicacionTutorialTV.setVisibility(View.VISIBLE);
                        tutorialBlackV.setVisibility(View.VISIBLE);
                        // Step 6 highlights the lives counter by raising rl, the heart and the
                        // text above the lives overlay.
                        rl.bringToFront();
                        tutorialVidasBlackV.setVisibility(View.VISIBLE);
                        corazon.bringToFront();
                        vidas.bringToFront();
                        break;
                    case 7:
                        tutorialVidasBlackV.setVisibility(View.GONE);
                        phoneLayout.bringToFront();
                        // Steps 7 to 10 are timed phone messages; each exit animation calls back
                        // into this method for the next step.
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso11,4000);
                        explicacionTutorialTV.setVisibility(View.INVISIBLE);
                        tutorialBlackV.setVisibility(View.INVISIBLE);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 8:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso12,4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 9:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso13,4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 10:
                        realizarAnimacionEntradaShop(R.string.tutorialGamePaso14,4000);
                        gameView.simpleTutorialQuitandoGraficos();
                        break;
                    case 11:
                        CEngine.editor.putBoolean("TutorialJuego1Completado0", true);
                        CEngine.editor.commit();
                        Intent i = new Intent(TutorialActivity.this, LevelSelectActivity.class);
                        startActivity(i);
                        finish();
                        break;
                }
                // Incremented after the switch, so the case that runs is the value the counter has
                // when the runnable executes.
                pasoActualSimple++;
            }
        });
    }
    private void matarEnemigosSiNoHanMuerto() {
        gameView.matarEnemigosSiNoHanMuerto();
    }

    /**
     * Shows VIDAS + ESCUDO on the UI thread; for example, 3 lives and 2 shield show "5" in the
     * shield colour. When ESCUDO drops to 0 or below, the text turns back to the base colour, and
     * the flags make each colour change happen once per crossing.
     */
    public void ponerVidas() {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            public void run() {
                if (REngine.ESCUDO <= 0) {
                    if (ponerVerde == true) {
                        ponerVerde = false;
                        ponerAmarillo = true;
                        vidas.setTextColor(Color.parseColor("#13e5ed"));
                    }
                } else {
                    if (ponerAmarillo == true) {
                        ponerAmarillo = false;
                        ponerVerde = true;
                        vidas.setTextColor(Color.parseColor("#f0f81a"));
                    }
                }
                vidas.setText(Integer.toString((REngine.VIDAS + REngine.ESCUDO)));
            }
        });
    }

    public void startActivityResumen(boolean victoria) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens ResumenFinalGameActivity without extras.
                Intent intent = new Intent(ctx, ResumenFinalGameActivity.class);

                ctx.startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Tutorial");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // If the renderer is still paused, the pause button is shown again; despausar hides it.
        if (TutorialRenderer.PAUSADO == true)
            botonPausa.setVisibility(View.VISIBLE);
        gameView.onResume();
    }

    protected void onPause() {
        super.onPause();
        // The GL view, the loading screen and the renderer are paused together here.
        gameView.onPause();
        ld.onPause();
        TutorialRenderer.pausar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while paused resumes the game; the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && TutorialRenderer.PAUSADO == true) {
            despausar(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void despausar(View v) {
        TutorialRenderer.desPausar();
        botonPausa.setVisibility(View.GONE);
    }

    /**
     * Logs the renderer's pruebaLargura value and flips masoMenos.
     */
    public void magia(View v) {
        Log.e("POSICION", "Posx: " + Float.toString(TutorialRenderer.pruebaLargura));
        if (masoMenos) {
            masoMenos = false;
        } else {
            masoMenos = true;
        }
    }

    /**
     * Does nothing while the first slot is locked. The first tap during step 2 jumps to step 3 and
     * updates the game view, and activado keeps later taps from repeating this.
     */
    public void magia0(View v) {
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT1) {
            activarMagia(v, 0);

            if(!activado && pasoActualHistoria == 2) {
                siguientePasoTutorial2(3);
                gameView.actualizarAPaso3();
                activado = true;
            }
        }
    }

    public void magia1(View v) {
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT2) {
            activarMagia(v, 1);
        }
    }

    public void magia2(View v) {
        if (CEngine.LEVEL_MAXIMO_ALCANZADO >= Config.LVL_DESBLOQUEO_SLOT3) {
            activarMagia(v, 2);
        }
    }

    /**
     * Resets all three slot backgrounds, then marks v as active; v comes last so that its
     * highlight is not overwritten.
     */
    public void activarMagia(View v, int idMagia) {
        gameView.activarMagia(idMagia);

        cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
        cambiarFondoMagia(v, R.drawable.stroke_magia_activado);
    }

    /**
     * onTouchEvent calls this on every touch release.
     */
    public void desactivarMagia() {
        gameView.desactivarMagia();

        cambiarFondoMagia(magia0, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia1, R.drawable.stroke_game_interface);
        cambiarFondoMagia(magia2, R.drawable.stroke_game_interface);
    }

    public void cambiarFondoMagia(View v, int id){
        v.setBackgroundDrawable(getResources().getDrawable(id));
    }

    public void abrirLoadingScreen()
    {
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inflated.setVisibility(View.VISIBLE);
            }
        });
    }

    public void cerrarLoadingScreen()
    {
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inflated.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reached through onStartActivity when the game view asks to end.
     */
    public void cerrarGame()
    {
        ((Activity)ctx).finish();
    }

    @Override
    public void OnCloseLoadingScreen() {
        cerrarLoadingScreen();
    }

    @Override
    public void OnUpdateLifesTVListener() {
        ponerVidas();
    }

    @Override
    public void onStartActivity() {
        cerrarGame();
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event){
        // Every touch-down in the window passes through here before reaching the views. While not
        // paused and avanzarTutorial is set, it advances tutorial 0 or tutorial 1, and the event
        // is still dispatched afterwards.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
            if (TutorialRenderer.PAUSADO == false && avanzarTutorial && TUTORIAL_SELLECIONADO == 0)
                simpleTutorial1();
            else if (TutorialRenderer.PAUSADO == false && avanzarTutorial && TUTORIAL_SELLECIONADO == 1)
                skip(null);
        return super.dispatchTouchEvent(event);
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // The activity's onTouchEvent only receives touches that no view consumed.
            float x = event.getX();
            // Flips y so that 0 is the bottom edge; for example, a height of 1920 and a touch at
            // 1800 gives 120.
            float y = CEngine.display.getHeight() - event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // Touch-downs reach the game only while the tutorial is not waiting for a tap
                    // to advance; moves are always forwarded.
                    if(!avanzarTutorial) {
                        gameView.onTouch(x, y, MotionEvent.ACTION_DOWN, false); // DAMOS TOQUE ABAJO
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    gameView.onTouch(x, y, MotionEvent.ACTION_MOVE, true);
                    break;
                }

                case MotionEvent.ACTION_UP:{
                    desactivarMagia();
                    break;
                }

            }
            // Returns false, so the activity reports the touch as not handled.
            return false;
        }
    }
