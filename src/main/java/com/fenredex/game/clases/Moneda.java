/*
 * Represents a coin dropped where an enemy stood. ponerMoneda copies the enemy position and half
 * its collision size, lockear flags the coin, and cogerMoneda hides it again.
 */
package com.fenredex.game.clases;

import com.fenredex.game.clases.superclases.EnemigoGeneral;

public class Moneda {

    public static float HEIGHT = 0.25f;
    public static float WIDTH = 0.5f;
    public float posX;
    public float posZ;
    public float posY = -1.5f;
    public float offsetX;
    public float offsetY;
    public boolean displayed = false;
    public boolean isLocked = false;

    public void ponerMoneda(EnemigoGeneral enemigo) {
        posX = enemigo.posX;
        posZ = enemigo.posZ;
        displayed = true;
        // Placing again clears isLocked, so a reused coin starts unflagged.
        isLocked = false;
        offsetX = enemigo.WIDTHCOLISION / 2;
        offsetY = enemigo.HEIGHTCOLISION / 2;
    }

    public void lockear() {
        isLocked = true;
    }

    public void cogerMoneda() {
        displayed = false;
    }

}
