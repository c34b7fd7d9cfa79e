/*
 * Boss variant of EnemigoGeneral with vidasARestar of 5, a wider HP bar (0.8), esEnemigo off, and
 * extra HP only past stage 45.
 */
package com.fenredex.game.clases.superclases;

import com.fenredex.REngine;

public  class Boss extends EnemigoGeneral {

    public static final int LANZAR_ENEMIGO=0;
    public float offsetX=0;
    public float offsetY=0;

    public Boss(){
        vidasARestar = 5;
        tamanoBarraHp = 0.8f;
        esEnemigo = false;
    }

    @Override
    public boolean hacerMovimiento(double delta) {

        return super.hacerMovimiento(delta);

    }

    @Override
    public void reiniciar() {
        // Does not call super, so the planet-skill HP bonus is not added; at stage 50 hp gains
        // 50*3+40=190, plus 150 more for tipo LANZAR_ENEMIGO.
        if (REngine.NIVEL_ESCENARIO>45) {
            hp = hp + REngine.NIVEL_ESCENARIO * 3 + 40;
            if(tipo == Boss.LANZAR_ENEMIGO )hp+=REngine.NIVEL_ESCENARIO *3;
        }
    }

    public  int devolverAccion(){
        return -1;
    }



}
