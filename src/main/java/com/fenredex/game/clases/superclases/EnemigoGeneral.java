/*
 * Holds the shared state of one enemy: position, speed, HP, tint color and timed effects from
 * hits, damage over time, ice and wind. golpear, activarDOT, activarHielo and activarViento start
 * the effects, and hacerMovimiento, called once per tick, advances their counters and undoes them
 * when they expire. The counters count calls, not time, so durations depend on how often
 * hacerMovimiento runs.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

public class EnemigoGeneral {

    public int maxHp;

    public int tipo;

    public boolean cuentaParaEstadisticas = true;
    public boolean cuentaParaLogroHielo = true;
    public boolean cuentaParaLogroViento = true;

    public float offsetXBarraHp = 0;
    public float tamanoBarraHp=0.3f;

    public int vidasARestar=1;

    public float[] vectorColor= { 1.0f,1.0f, 1.0f,1.0f };

    public float posX;
    public float posZ;
    public float velocidad;
    public int hp;

    public int contadorColorRojo=0,contadorFreno=0,contadorPaTrasViento=0,contadorParaLanzarlo=0;
    private int contadorDOTVeces=0,danoDOT=0,contadorDOTParaAplicarDano ,vecesAplicaDOT=5;
    private boolean estaRojo=false;


    public boolean isDOTActive=false,isFrenado=false,isEchadoPaTrasViento=false,destruido=false,displayed=false,trasLaLinea=false,lanzado=false;

    /*
   Colisión
   */

    public float LARGURA;

    public float WIDTHCOLISION,HEIGHTCOLISION;

    public float OFFSET_WIDTHCOLISION=0,OFFSET_HEIGHTCOLISION=0;

    public boolean esEnemigo=true;

    public float cantidadPaTrasViento=0,cantidadFrenado=0,posY=-1,WIDTH=0.5f,HEIGHT=0.5f;


    public EnemigoGeneral(){
        cuentaParaEstadisticas = true;
        cuentaParaLogroHielo = true;
        cuentaParaLogroViento = true;
    }

    public void reiniciar() {
        hp += REngine.HP_EXTRA_SKILL_PLANETA;
        cuentaParaLogroHielo = true;
        cuentaParaLogroViento = true;
    }

    public boolean golpear(float dano) {

        // Fractional damage is truncated after subtraction, so hp 10 hit for 2.7 becomes (int)7.3
        // = 7.
        hp = (int)(hp-dano);

        vectorColor[0]=1.0f;
        vectorColor[1]=0.0f;
        vectorColor[2]=0.0f;

        contadorColorRojo=0;
        estaRojo=true;

        return comprobarDanos();

    }

    /**
     * Synchronized with hacerMovimiento so a tick never sees half-reset DOT fields; a new call
     * replaces the damage and restarts the count.
     */
    public synchronized void activarDOT(int daDoT,int mTimes){

        danoDOT=daDoT;
        vecesAplicaDOT=mTimes;
        contadorDOTVeces=0;
        // With the > 90 test in aplicarDOT the first hit lands on the third tick (89 to 90, 90 to
        // 91, then 91 hits), and later hits come every 92 ticks.
        contadorDOTParaAplicarDano=89;//Para que la primera vez se aplique enseguida
        isDOTActive=true;

    }

    public synchronized boolean hacerMovimiento(double delta) {

        // DOT runs first and its death result is what this method returns; the effects below still
        // tick even on the tick that kills.
        boolean dieEnemy = aplicarDOT();


        aplicarFrenado();
        aplicarViento();





        // The counter climbs from 0 to 9 over nine ticks and the tenth restores white, which also
        // clears any ice or wind tint still active.
        if(estaRojo){

            if(contadorColorRojo>8){

                devolverColorNormal();

                estaRojo=false;
                contadorColorRojo=0;


            }else {
                contadorColorRojo++;
            }

        }


        return dieEnemy;

    }

    private void devolverColorNormal() {

        vectorColor[0]=1.0f;
        vectorColor[1]=1.0f;
        vectorColor[2]=1.0f;

    }

    private void aplicarFrenado() {

        if(isFrenado){

            if(contadorFreno>=REngine.MAGIA_HIELO_DURACION){

                isFrenado=false;

                contadorFreno=0;

                velocidad+=cantidadFrenado;

                devolverColorNormal();

            }else {
                contadorFreno++;
            }


        }


    }

    private void aplicarViento() {

        if (isEchadoPaTrasViento) {

            if (contadorPaTrasViento >= REngine.MAGIA_VIENTO_DURACION) {

                isEchadoPaTrasViento = false;

                contadorPaTrasViento = 0;

                // Adding back what the activation took, rather than restoring the speed it saw,
                // keeps an ice slow that ended meanwhile undone.
                velocidad += cantidadPaTrasViento;

                devolverColorNormal();

            } else {
                contadorPaTrasViento++;
            }
        }
    }

    public  boolean aplicarDOT() {

        if (isDOTActive) {

            // Returns straight after a hit, so a hit tick does not also advance the counter.
            if (contadorDOTParaAplicarDano > 90) {
                boolean muere=golpear(danoDOT);

                contadorDOTParaAplicarDano = 0;
                contadorDOTVeces++;

                // The check follows the hit, so a vecesAplicaDOT of zero or one still gets exactly
                // one hit.
                if (contadorDOTVeces >= vecesAplicaDOT){
                    isDOTActive = false;
                }
                return muere;
            }

            contadorDOTParaAplicarDano++;

        }
        return false;
    }

    //Devuelve true si los daños le han hecho morir
    private boolean comprobarDanos(){

        // Zero counts as dead; only lanzar with a lane position clears destruido and shows the
        // enemy again.
        if(hp<=0){

            displayed = false ;
            destruido = true ;
            return true;

        }else {
            return false;
        }


    }

    public void activarViento(float AumentXSec)    {

        if(!isEchadoPaTrasViento){

            isEchadoPaTrasViento=true;
            // Type 3 enemies feel a ninth of the push back. The stored amount is what the push
            // takes from velocidad.
            if(tipo == 3) AumentXSec = AumentXSec / 9.0f;
            // For velocidad 2 and push 9 on tipo 3 the push becomes 1, velocidad goes to -1 and 3
            // is stored, so ending the push returns velocidad to 2.
            cantidadPaTrasViento=velocidad+AumentXSec;
            velocidad = -AumentXSec;

            vectorColor[0]=240f/255f;
            vectorColor[1]=240f/255f;
            vectorColor[2]=240f/255f;

        }
    }

    public void activarHielo(float DisminXSec) {

        // Ice does not stack; tipo 3 feels a ninth and tipo 5 a quarter of the slow.
        if(!isFrenado){
            isFrenado=true;
            if(tipo == 3)DisminXSec = DisminXSec / 9.0f;
            if(tipo == 5)DisminXSec = DisminXSec / 4.0f;
            cantidadFrenado=DisminXSec;

            // Speed is clamped at zero and cantidadFrenado records only what was really taken:
            // velocidad 1 slowed by 3 stores 1, so the end of the slow restores exactly 1.
            if((velocidad - DisminXSec)<0){
                cantidadFrenado=velocidad;
                velocidad=0.0f;
            }else {
                velocidad=(velocidad - DisminXSec);
            }

            vectorColor[0]=39f/255f;
            vectorColor[1]=146f/255f;
            vectorColor[2]=236f/255f;



        }
    }

    public void lanzar(double delta) {
        displayed=true;
        lanzado=true;
    }

    public void lanzar(double delta,float lanePos) {

        lanzar(delta);
        destruido=false;

        // Starts at posZ 11 with posX shifted 2.5 from lanePos, and clears destruido so a reused
        // enemy can be shown again.
        posZ=11f;
        posX=lanePos+2.5f;
    }



}
