/*
 * Builds one level entry whose star count and unlocked flag are read once from CEngine.sp at
 * construction, keyed by the level number.
 */
package com.fenredex.clases;

import com.valtavel.motor.CEngine;

public class Level {



    public boolean estaDesbloqueado = false;
    public int numero = 1;
    public int estrellas = 0;

    public Level(int numero){
        this.numero = numero;
        this.estrellas = CEngine.sp.getInt("MUCHASESTRELLASPEPEISISIMAS" + numero, 0);
        // Unlocked when numero is at or below the stored NIVELeJUEGAZO value (default 1, so level
        // 1 always opens) or when CEngine.DEBUG is set; e.g. a stored 3 unlocks levels 1 to 3.
        if(numero<= CEngine.sp.getInt("NIVELeJUEGAZO", 1)|| CEngine.DEBUG)
            estaDesbloqueado = true;
        else
            estaDesbloqueado = false;
    }


    public boolean estaDesbloqueado()
    {
        return estaDesbloqueado;
    }
}
