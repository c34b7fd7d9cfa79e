/*
 * Shows a list of skills parsed from JSON string resources, lets the player spend talent points on
 * them, buy a higher starting level with money, and reset the game in exchange for talent points
 * and money. onCreate binds the views, builds the adapter, styles the screen by the graphics
 * level, fills the texts, builds the reset dialog and then starts a timed tutorial. The field
 * estadoActualPantalla records which dialog stage is up and drives back handling, while
 * pasoActualTutorial sequences tutorial steps through animation callbacks. Game state is read from
 * and written to static CEngine fields and its shared preferences.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.TalentsAdapter;
import com.valtavel.clases.Skill;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.fenredex.REngine;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as the adapter's listener in crearAdaptador, so taps on a skill row arrive in
 * OnSkillSelected.
 */
public class TalentsActivity extends CActividad implements TalentsAdapter.SkillListener {
    private RecyclerView mRecyclerView;
    public TalentsAdapter adapter;
    public List<Skill> listaTalentos;
    private TextView mostrarDivisaTV;
    private TextView empezarEnNivelTV, descripcionTV;
    private Button upgradeStartBT;
    private Button restartBT;
    /**
     * Starts at -1 so the first call to siguientePasoTutorial moves it to step 0.
     */
    int pasoActualTutorial = -1;
    RelativeLayout rl1;
    /**
     * Set to the previous step each time siguientePasoTutorial advances.
     */
    public int pasoAutomaticoACancelar = 0;

    /**
     * 0 means no dialog, 1 is set when the reset dialog is built, and 2 when it switches to its
     * second stage.
     */
    public int estadoActualPantalla = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents);
        // References must be bound first, because every later step in onCreate reads these fields.
        recuperarReferencias();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        crearAdaptador();
        ponerNiveles();
        ponerTextos();

        crearDialogSeguroReinicio();
        // crearDialogSeguroReinicio sets the state to 1 when it builds the dialog, so it is put
        // back to 0 here because nothing is shown yet.
        estadoActualPantalla = 0;

        empezarTutorial();
    }



    @Override
    public void onBackPressed() {
        // From state 2 a fresh dialog with its first-stage buttons is built and shown; building
        // sets the state to 1, so the decrement leaves it at 0.
        switch (estadoActualPantalla){
            case 0: //por defecto no estan activos los dialogs
                super.onBackPressed();
                break;
            case 1:
                dialog.dismiss();
                estadoActualPantalla--;
                break;
            case 2:
                crearDialogSeguroReinicio();
                dialog.show();
                estadoActualPantalla--;
                break;
        }
    }

    private void ponerNiveles(){
            // Thresholds build on each other: at level 6 every style applies, level 5 uses a
            // drawable background, and levels 2 to 4 use a solid color. For example, level 4 gets
            // the color background, white stroked buttons and white texts, but no recycler
            // background.
            if (CEngine.LVL_TALENTS_GRAPCHIS >= 6) {

                mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_recycled2));
            }
            if (CEngine.LVL_TALENTS_GRAPCHIS >= 5) {
                rl1.setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2));
            } else if(CEngine.LVL_TALENTS_GRAPCHIS >= 2){
                rl1.setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background));
            }
            if (CEngine.LVL_TALENTS_GRAPCHIS >= 4) {
                upgradeStartBT.setTextColor(Color.WHITE);
                restartBT.setTextColor(Color.WHITE);

                upgradeStartBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));
                restartBT.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_game_interface));

            }

            if (CEngine.LVL_TALENTS_GRAPCHIS >= 3) {
                mostrarDivisaTV.setTextColor(Color.WHITE);
                empezarEnNivelTV.setTextColor(Color.WHITE);
                descripcionTV.setTextColor(Color.WHITE);
            }
    }

    private void recuperarReferencias(){
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mostrarDivisaTV=(TextView)findViewById(R.id.puntosTalentoTV);
        empezarEnNivelTV=(TextView)findViewById(R.id.empezarEnNivelTV);
        descripcionTV =(TextView)findViewById(R.id.descripcionTalentoTV);
        upgradeStartBT=(Button)findViewById(R.id.startLevelBT);
        restartBT=(Button)findViewById(R.id.resetGameBT);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
    }

    public void ponerTextos(){
        String texto;
        // Shows the talent point balance followed by the current money.
        texto = CEngine.PUNTOS_TALENTO +" "+getString(R.string.points) + " -  $"+CEngine.DINERO;
        mostrarDivisaTV.setText(texto);

        texto=getString(R.string.if_we_go_back_in_time_now_we_get_0_points);
        // The {0} placeholder receives the points a reset would grant right now.
        texto=texto.replace("{0}",Integer.toString(calcularPuntosReseteo()));
        descripcionTV.setText(texto);

        texto=getString(R.string.start_at_level_0);
        texto=texto.replace("{0}",Integer.toString(CEngine.EMPEZAR_LEVEL_MAXIMO));
        // {0} is the current starting level and {1} is the money a reset would pay for it.
        texto=texto.replace("{1}",Integer.toString(calcularDineroReseteo()));

        empezarEnNivelTV.setText(texto);

        texto=getString(R.string.upgrade_start_n_0);
        texto=texto.replace("{0}",Integer.toString(CEngine.calcularCosteAnadirNuevoNivelAEmpezar()));
        upgradeStartBT.setText(texto);
    }

    public void empezarTutorial(){

        // The tutorial runs only while the completion flag is false and debug is off, and it
        // starts after a 500 ms delay.
        if( !CEngine.sp.getBoolean("TutorialTalentosNormalCompletado", false) &&  !CEngine.DEBUG) {

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    ponerPhone();
                    // Tapping the phone panel advances the tutorial at once, without waiting for
                    // the timed exit.
                    phoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            siguientePasoTutorial();
                        }
                    });
                    siguientePasoTutorial();
                }
            };
            handler.postDelayed(r, 500);
        }
    }

    public void realizarAnimacionEntradaShop(int idTextoIntroducir, int delayEntreEntradaYSalida){
        realizarAnimacionEntradaShop(idTextoIntroducir,delayEntreEntradaYSalida,R.anim.phonein,false);
    }

    public void realizarAnimacionEntradaShop(int idTextoIntroducir, final int delayEntreEntradaYSalida, int id_animacion, final boolean desaparecer){
        ponerTexto(idTextoIntroducir);
        // Captures the step that started this entry, so the delayed exit can tell whether a newer
        // step has begun.
        final int pasoEmpezadoTuorial = pasoActualTutorial;
        final Animation animShow = AnimationUtils.loadAnimation(this,id_animacion);
        animShow.setFillAfter(true);
        animShow.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion","Mostrar Empieza : telefono");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        // If the player tapped ahead, the step counter has moved on and the exit
                        // is skipped. For example, step 0 starts and captures 0, a tap moves to
                        // step 1, and after 4000 ms 0 >= 1 is false, so no exit runs.
                        if(pasoEmpezadoTuorial>= pasoActualTutorial) {
                            realizarAnimacionSalidaShop(desaparecer);
                        }
                    }
                };
                handler.postDelayed(r,delayEntreEntradaYSalida);

                Log.e("Animacion","Mostrar Acaba : telefono");
            }
        });

        // Looked up here if it is still null, so the animation has a view to run on.
        if(phoneLayout == null){
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animShow);
            }
        });



    }

    public void realizarAnimacionSalidaShop(boolean desaparecer){

        // The flag picks between the two exit animations; the overload without it always passes
        // false.
        final Animation animHide = AnimationUtils.loadAnimation(this, desaparecer? R.anim.phonedoubleout:R.anim.phoneout);
        animHide.setFillAfter(true);


        animHide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("Animacion","Ocultar Empieza : telefono");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the exit starts the next step, chaining the cycle enter, wait, exit, next
                // enter.
                siguientePasoTutorial();
            }
        });
        if(phoneLayout == null){
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(animHide);

            }
        });
    }

    public void siguientePasoTutorial(){
        pasoActualTutorial++;
        pasoAutomaticoACancelar = pasoActualTutorial-1;
        // Only steps 0 to 3 show text; step 4 has no case, so the chain stops after the fourth
        // exit.
        switch (pasoActualTutorial){
            case  0:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_1,4000);
                break;
            case  1:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_2,4000);

                //para que cuando salga y vuelva a entrar no se pare en este paso
                CEngine.editor.putBoolean("TutorialTalentosNormalCompletado", true);
                CEngine.editor.commit();
                break;
            case  2:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_3,4000);
                break;
            case  3:
                realizarAnimacionEntradaShop(R.string.phone_tiempo_4,4000);
                break;

        }
    }


    private void tutorialCompletadoNoMostrarMas(){
        // Writes the flag only when it is not already set.
        boolean tutorialCompletado = CEngine.sp.getBoolean("TutorialTalentosNormalCompletado", false);
        if(!tutorialCompletado) {
            CEngine.editor.putBoolean("TutorialTalentosNormalCompletado", true);
            CEngine.editor.commit();
        }
    }

    public void crearAdaptador(){
        listaTalentos=new ArrayList<Skill>();
        // Each string in the array becomes one Skill; recuperarLista returns null if any entry
        // fails to parse.
        listaTalentos =recuperarLista(getResources().getStringArray(R.array.Skills_reinicio));
        adapter = new TalentsAdapter(this, listaTalentos);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void aumentarEmpezarNivelMaximo(View v){
        // The starting level can only be raised while it is below the highest level reached, and
        // only if the player has enough money for it.
        if(CEngine.LEVEL_MAXIMO_ALCANZADO>CEngine.EMPEZAR_LEVEL_MAXIMO) {
            if (CEngine.calcularCosteAnadirNuevoNivelAEmpezar() <= CEngine.DINERO) {
                CEngine.sonidoUpgrade();
                // The cost is read before anadirNuevoNivelAEmpezar runs, so the charge matches the
                // price shown on the button.
                CEngine.restarDinero(CEngine.calcularCosteAnadirNuevoNivelAEmpezar());
                CEngine.anadirNuevoNivelAEmpezar();
                ponerTextos();
            } else {
                Toast.makeText(this, getString(R.string.noMoneyUpgradeShop), Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,R.string.need_unlock_more_levels, Toast.LENGTH_SHORT).show();
        }

    }

    private int calcularPuntosReseteo(){
        int respuesta = 0;
        // Sums a stored per-level integer for levels 0 through the maximum inclusive, then doubles
        // it and adds twice the maximum level. For example, with a maximum of 3 and values 3, 2, 1
        // and 0, the result is 6 * 2 + 3 * 2 = 18.
        for(int i = 0;i<=CEngine.LEVEL_MAXIMO_ALCANZADO;i++) {
            respuesta += CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS" + i, 0);
        }
        respuesta = respuesta*2+ CEngine.LEVEL_MAXIMO_ALCANZADO*2;
        return respuesta;
    }

    Dialog dialog;
    TextView descripcionDialogTV;
    Button recibirRecompensaDialogBT,siVerAnuncioDialogBT,noVerAnucioDialogBT;

    private void ponerSegundoDialog(){
        String texto;

        texto = getString(R.string.talentos_2_dialog);
        texto =   texto.replace("{0}",Integer.toString(CEngine.EMPEZAR_LEVEL_MAXIMO));
        descripcionDialogTV.setText(texto);
        // The second stage hides the yes and no buttons and leaves only the confirm button, which
        // performs the reset.
        siVerAnuncioDialogBT.setVisibility(View.INVISIBLE);
        noVerAnucioDialogBT.setVisibility(View.INVISIBLE);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        estadoActualPantalla = 2;
    }
    public void crearDialogSeguroReinicio() {
        dialog = new Dialog(this);
        // A transparent window lets the popup layout's own shape show without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.popup_reiniciar_juego);
        estadoActualPantalla = 1;

        recibirRecompensaDialogBT = (Button)dialog.findViewById(R.id.recompensaBT);
        descripcionDialogTV = (TextView)dialog.findViewById(R.id.descripcionTV);

        siVerAnuncioDialogBT=(Button)dialog.findViewById(R.id.siButton);
        noVerAnucioDialogBT=(Button)dialog.findViewById(R.id.noButton);

        // Resets, closes the dialog, refreshes the texts and rebuilds the dialog, which sets the
        // state back to 1.
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {//reseteamos de verdad
            @Override
            public void onClick(View v) {
                estadoActualPantalla=0;
                resetearJuegoDefinitivamente();
                dialog.dismiss();
                ponerTextos();
                crearDialogSeguroReinicio();
            }
        });

        //el siguiente Dialog

        siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes moves to the second stage instead of resetting, so a reset needs two
                // confirmations.
                ponerSegundoDialog();
            }
        });
        noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    public void mostrarPopUpReseteo(){
        dialog.show();
    }

    public void resetearJuego(View v) {
        // A reset needs at least Config.NIVELES_PARA_REINCIAR levels since the last one, unless
        // debug is on. The toast fills in the required count and how many remain; for example,
        // with 10 required and 7 played, {1} becomes 3.
        if(CEngine.NIVELES_POST_REINICIO < Config.NIVELES_PARA_REINCIAR &&  !CEngine.DEBUG) {
            Toast.makeText(this, getString(R.string.resetearjuegotoast).replace("{0}",Integer.toString(Config.NIVELES_PARA_REINCIAR)).replace("{1}", Integer.toString(Config.NIVELES_PARA_REINCIAR-CEngine.NIVELES_POST_REINICIO)), Toast.LENGTH_SHORT).show();
            return;//si no han pasado los niveles suficientes....
        }
        mostrarPopUpReseteo();

    }



    private int calcularDineroReseteo(){
        // Scales linearly with the starting level; for example, level 5 gives 5 * 310 = 1550.
        int respuesta = CEngine.EMPEZAR_LEVEL_MAXIMO*310;
        return respuesta;
    }

    private void resetearJuegoDefinitivamente(){
        // Both rewards are computed before CEngine.resetearJuego runs, so they use the values from
        // before the reset; the money is added after it.
        int dineros = calcularDineroReseteo();
        int puntosTalento = calcularPuntosReseteo();

        CEngine.anadirPuntosTalento(puntosTalento);
        CEngine.resetearJuego();
        CEngine.anadirDinero(dineros);

        // Static flag that ShopActivity reads to learn that a reset happened.
        ShopActivity.hanReseteadoReiniciarSkills = true;

        Intent i= new Intent(this, MenuActivity.class);
        // Clears the activities above the menu so the player cannot navigate back into the state
        // from before the reset.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();

        // [START screen_view_hit]
        mTracker.setScreenName("Talents");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]

    }

    private List<Skill> recuperarLista(String[] array){
        try {
            List<Skill> respuesta = new ArrayList<Skill>();

            for (int i = 0; i < array.length; i++) {
                JSONObject jso = new JSONObject(array[i]);
                // The list index is stored as posicion so OnSkillSelected can refresh just that
                // row.
                Skill c = new Skill(jso, -2);
                c.posicion = i;
                respuesta.add(c);
            }
            return respuesta;
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public void OnSkillSelected (Skill skill){
        // Changes apply only when CEngine reports that the upgrade went through; otherwise the tap
        // does nothing.
        if(CEngine.realizarSkillUpgradePoints(skill)){ //actualizar skill primero si procede
            REngine.Inicializar();
            firebaseAnalytycsSkillMejorado(skill.nombre);
            synchronized (adapter) {
                adapter.notifyItemChanged(skill.posicion);
            }
            ponerTextos();
            // The skill with id 0 also increments CEngine.TALENTO_MAS_DINERO.
            if(skill.id==0){
                CEngine.TALENTO_MAS_DINERO++;
            }
        }
    }
    public void firebaseAnalytycsSkillMejorado(String nombreSkill){
        // Events are sent only outside debug mode, with the skill name as the action.
        if(!CEngine.DEBUG) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Skills Mejorado")
                    .setAction(nombreSkill)
                    .build());
        }
    }
}
