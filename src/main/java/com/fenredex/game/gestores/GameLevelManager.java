/*
 * Builds the list of enemy groups for the current stage and turns it into a timed spawn list.
 * organizarEnemigosEnFuncionDelNivel must run first: it fills grupos from a fixed tutorial group,
 * from a per-stage JSON string resource, or, past stage 45 outside debug, from randomly generated
 * schemes. Each of those paths replaces grupos with a new list. inicializarEnemigos then walks
 * grupos in order, creates one enemy object per type code, gives each a launch counter that grows
 * with the group delays, and records the enemy count in REngine.TOTAL_MONEDAS.
 */
package com.fenredex.game.gestores;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.valtavel.motor.AnalyticsApplication;
import com.valtavel.motor.CEngine;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenredex.REngine;
import com.fenredex.clases.Grupo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.Enemigos.Enemigo2;
import com.fenredex.game.clases.Enemigos.Enemigo3;
import com.fenredex.game.clases.Enemigos.Enemigo4;
import com.fenredex.game.clases.Enemigos.Enemigo5;
import com.fenredex.game.clases.Enemigos.Enemigo6;
import com.fenredex.game.clases.Enemigos.Enemigo7;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameLevelManager {


    private final int totalEsquemas = 6;
    /**
     * Shared with EsquemaGeneradorGrupos, which draws every scheme choice from it.
     */
    public Random random;
    public List<Grupo> grupos;
    public int totalEnemigos=0;
    public boolean tutorial = false;
    public int idLevel;
    int siguienteGrupo=0;
    private Grupo grupoActual;
    private Context ctx;
    private int contador=0;


    public GameLevelManager(Context ctx){

        this.ctx=ctx;
        this.grupos = new ArrayList<>();
        this.random = new Random();

    }

    public GameLevelManager(Context ctx, boolean tutorial){

        this.ctx = ctx;
        this.grupos = new ArrayList<>();
        this.random = new Random();
        this.tutorial = tutorial;

    }

    /**
     * The tutorial flag wins over the stage; past stage 45 groups are generated unless
     * CEngine.DEBUG is set, in which case that stage's JSON is read instead.
     */
    public void organizarEnemigosEnFuncionDelNivel(){

        if(!tutorial){
            if(REngine.NIVEL_ESCENARIO > 45 && !CEngine.DEBUG){
                organizarEnemigosAutomaticamente();
            }else {
                organizarEnemigosDesdeJSON();
            }
        }else {
            organizarEnemigosTutorial();
        }
    }

    private void organizarEnemigosTutorial() {
        this.grupos = new ArrayList<>();
        Grupo g = new Grupo();

        g.enemigosNumeroString = new String[3];
        g.enemigosNumeroString[0] = "1";
        g.enemigosNumeroString[1] = "1";
        g.enemigosNumeroString[2] = "1";

        g.delaySalida = 1000;
        g.delaySiguienteGrupo = 1000;

        this.grupos.add(g);
    }

    private void organizarEnemigosAutomaticamente() {

        // One group per 25 levels of the highest level reached, plus one, capped at 6: level 60
        // gives 60/25+1 = 3 groups.
        int numGrupos = (CEngine.LEVEL_MAXIMO_ALCANZADO / 25)+1;

        if(numGrupos > 6) numGrupos = 6;


        this.grupos = new ArrayList<>();
        // Declared outside the loops so its value carries from one enemy to the next; scheme 3
        // relies on this to repeat its first pick across the whole group.
        String enemigo ="";
        for(int i = 0; i < numGrupos; i++){
            Grupo g = new Grupo();
            EsquemaGeneradorGrupos esquemaGeneradorGrupos = new EsquemaGeneradorGrupos();
            String[] enemigosString = new String[esquemaGeneradorGrupos.enemigos];

            for(int j = 0; j < esquemaGeneradorGrupos.enemigos; j++){
                // Only schemes 3 and 4 clear enemigosAlaatorios, so only those two cases of the
                // switch below do anything.
                if(esquemaGeneradorGrupos.enemigosAlaatorios){
                    // nextInt(7)+1 gives a type code from 1 to 7, matching the cases in
                    // inicializarEnemigos.
                    enemigo = Integer.toString(this.random.nextInt(7) + 1);
                }else {
                    switch ( esquemaGeneradorGrupos.tipo){
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            // Scheme 3 picks one type from 1 to 6 at j 0 and every later enemy
                            // repeats it, giving a group of a single kind.
                            if(j == 0 ) enemigo = Integer.toString(this.random.nextInt(6) + 1);
                            break;
                        case 4:
                            // Scheme 4 fills its thirty slots, adjusted by the mana modes, with
                            // type 1 enemies spaced 20 apart.
                            enemigo = "1";
                            break;
                        case 5:
                            break;
                    }
                }

                enemigosString[j] = enemigo;
            }

            g.enemigosNumeroString = enemigosString;
            g.delaySalida = esquemaGeneradorGrupos.delayEntreEnemigos;
            g.delaySiguienteGrupo = esquemaGeneradorGrupos.delayGrupos;
            this.grupos.add(i,g);
        }
    }

    private void comprobacionPetada() {

        if (REngine.NIVEL_ESCENARIO>45 && REngine.NIVEL_ESCENARIO<1) {

            enviarValoresPetada();

        }
    }

    private void enviarValoresPetada() {

        // Assumes ctx is an Activity whose Application is AnalyticsApplication, or the casts
        // throw; the event carries category Error and the stage number as its action.
        Tracker mTracker = ((AnalyticsApplication) ((Activity) ctx).getApplication()).getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Error")
                .setAction(Integer.toString(REngine.NIVEL_ESCENARIO))
                .build());
    }

    private void organizarEnemigosDesdeJSON() {

        this.grupos = new ArrayList<>();

        String jsonString = "";
        try {
            Resources res = ctx.getResources();
            // Looks up a string resource named json_nivel_ plus the stage number, for example
            // json_nivel_12 for stage 12.
            int resId = res.getIdentifier("json_nivel_" + REngine.NIVEL_ESCENARIO, "string", ctx.getPackageName());
            jsonString = ctx.getString(resId);
        }catch (Exception e){

            // On failure the stage is reported and jsonString stays unset, so the parse below
            // throws, the exception is swallowed, grupos stays empty and inicializarEnemigos
            // returns no enemies.
            enviarValoresPetada();
            Log.e("PETADA","HA PETADO EL organizarEnemigosDesdeJSON con valor de esccanrio: " + REngine.NIVEL_ESCENARIO );

        }

        try {
            // Expects an IDLevel integer and a grupos array whose items hold enemigos as type
            // codes joined by |, plus DelaySalida and DelaySiguienteGrupo; any error ends the loop
            // but keeps the groups already added.
            JSONObject obj = new JSONObject(jsonString);

            this.idLevel = obj.getInt("IDLevel");
            JSONArray grupos = obj.getJSONArray("grupos");

            for(int i = 0; i < grupos.length(); i++){
                JSONObject grupo = grupos.getJSONObject(i);
                Grupo auxGrupo = new Grupo();
                // The pipe is escaped because split takes a regex: "1|2|2" yields three codes.
                auxGrupo.enemigosNumeroString = grupo.getString("enemigos").split("\\|");
                auxGrupo.delaySalida = grupo.getInt("DelaySalida");
                auxGrupo.delaySiguienteGrupo = grupo.getInt("DelaySiguienteGrupo");

                this.grupos.add(i,auxGrupo);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Flattens grupos in order into one array and stores each enemy's launch time in
     * contadorParaLanzarlo, in the same units as the group delays.
     */
    public Enemigo[] inicializarEnemigos() {
        EnemigoGeneral aux = null;
        Grupo g = null;
        List<EnemigoGeneral> enemigos = new ArrayList<EnemigoGeneral>();
        int contador = 0;
        int debugcont = 0;
        for(int i = 0; i < this.grupos.size(); i++){
            g = this.grupos.get(i);
            for(String enemigo: g.enemigosNumeroString){
                // Every code must be numeric, or parseInt throws.
                switch (Integer.parseInt(enemigo)){
                    case 1:
                        aux = new Enemigo1();
                        break;
                    case 2:

                        // A type 2 code adds two enemies: Enemigo2(true) goes in first and takes
                        // its own delay slot, ahead of the Enemigo2(false) created below.
                        Enemigo2 enemigoNoLanzable = new Enemigo2(true);
                        enemigoNoLanzable.contadorParaLanzarlo = contador;
                        contador = contador + g.delaySalida;
                        enemigos.add(debugcont,enemigoNoLanzable);
                        debugcont++;

                        aux = new Enemigo2(false);
                        break;
                    case 3:
                        aux = new Enemigo3();
                        break;
                    case 4:
                        aux = new Enemigo4();
                        break;
                    case 5:
                        aux = new Enemigo5();
                        break;
                    case 6:
                        aux = new Enemigo6();
                        break;
                    case 7:
                        aux = new Enemigo7();
                        break;
                }


                aux.contadorParaLanzarlo = contador;
                // With delaySalida 100 and delaySiguienteGrupo 500, group "1|2" launches Enemigo1
                // at 0 and the two Enemigo2 at 100 and 200, and the next group starts at 300+500 =
                // 800.
                contador = contador + g.delaySalida;
                enemigos.add(debugcont,aux);
                debugcont++;
            }

            contador = contador + g.delaySiguienteGrupo;
        }
        Enemigo[] e = enemigos.toArray(new Enemigo[enemigos.size()]);

        // TOTAL_MONEDAS equals the number of enemy objects, so each type 2 code counts twice.
        REngine.TOTAL_MONEDAS = e.length;

        return e;
    }

    /**
     * Built once per generated group; its constructor rolls a scheme and sets the enemy count and
     * delays that organizarEnemigosAutomaticamente reads.
     */
    private class EsquemaGeneradorGrupos{


        public int enemigos = 0;
        public boolean enemigosAlaatorios = true;
        public int tipo, delayEntreEnemigos, delayGrupos;

        EsquemaGeneradorGrupos(){
            //random para elegir el tipo de grupo
            int r = random.nextInt(100);
            int tipoEsquema = 0;

            // Out of 100 values, scheme 4 takes 90-99 and scheme 3 takes 80-89 (10% each), schemes
            // 0, 1 and 2 take 22 values each, and scheme 5 takes 0-13 (14%).
            if(r >= 90){
                //horda todos enemigos 30 , 20 delay
                tipoEsquema = 4;
            }else if(r >= 80){
                //horda todos enemigos 6-8 , 140 delay
                tipoEsquema = 3;
            }else if (r >= 58){
                //random unos 12-17 , 50-89
                tipoEsquema = 0;
            }else if (r >= 36){
                // gran grupo unos 10-13 , 90-149
                tipoEsquema = 1;
            }else  if (r >= 14){
                //mediano grupo unos 9-12 , 190-239
                tipoEsquema = 2;
            }else{
                tipoEsquema = 5;
            }

            tipo = tipoEsquema;
            Log.e("BALANCEO", Integer.toString(tipoEsquema) + "   Eskema usado");

            switch (tipoEsquema){

                case 0:
                    enemigos = random.nextInt(6) + 12;
                    delayEntreEnemigos = random.nextInt(40) + 50;
                    delayGrupos = random.nextInt(100) + 400;
                    break;
                case 1:
                    enemigos = random.nextInt(4) + 10;
                    delayEntreEnemigos = random.nextInt(60) + 90;
                    delayGrupos = random.nextInt(150) + 450;
                    break;
                case 2:
                    enemigos = random.nextInt(4) + 9;
                    delayEntreEnemigos = random.nextInt(50) + 190;
                    delayGrupos = random.nextInt(100) + 600;
                    break;
                case 3:
                    enemigos = random.nextInt(3) + 6;
                    delayEntreEnemigos = 140;
                    delayGrupos = 480;
                    enemigosAlaatorios = false;
                    break;
                case 4:
                    enemigos = 30;
                    delayEntreEnemigos = 20;
                    delayGrupos = 400;
                    enemigosAlaatorios = false;
                    break;
                case 5:
                    // Scheme 5 gives 4 to 7 enemies only 20 apart, followed by the longest pause
                    // of any scheme.
                    enemigos = random.nextInt(4) + 4;
                    delayEntreEnemigos = 20;
                    delayGrupos = 650;
                    break;
            }

            // The two mana modes can both apply; the smallest base count, 4, still leaves 1 enemy
            // under SIN_MANA.
            if(GestorMagia.MANA_INFINITO) enemigos = enemigos + 4;
            if(GestorMagia.SIN_MANA) enemigos = enemigos - 3;
        }
    }
}
