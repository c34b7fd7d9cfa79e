package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.valtavel.superclases.Objecto3D;

/**
 * Drifts diagonally across the scene and respawns at a random corner once it leaves.
 */
public class Asteroide extends Objecto3D{

	public boolean isDisplayed  = true;
    int direction = 0;
    float velocidad = 0.0095f;

    public Asteroide(){
        posY = 2.3f;
        reCalcular();
    }

    private void reCalcular(){
        // Picks one of four starting corners, and the same index selects the path in mover.
        direction = CEngine.random.nextInt(4);
        switch (direction){
            case 0:posX = 17;posZ = 0;break;// de izquierda a derecha
            case 1:posX = -2.5f; posZ = 1;break;// de dercha a izquierda
            case 2:posX = 17;posZ = 23;break;// de izuqierda a derecha arriba
            case 3:posX = -2.5f; posZ = 23;break;// de derecha a izquierda arriba
        }
    }

    public void mover(){

        switch (direction){
            // Each call moves velocidad on both axes, so crossing from 17 to -6.5 takes about 2474
            // calls.
            case 0:posX -= velocidad;posZ+=velocidad;if(posX < -6.5f){reCalcular();}break;// de izquierda a derecha
            case 1:posX += velocidad;posZ+=velocidad;if(posX > 18f){reCalcular();}break;// de dercha a izquierda
            case 2:posX -= velocidad;posZ-=velocidad;if(posX < -6.5f){reCalcular();}break;// de izuqierda a derecha arriba
            case 3:posX += velocidad;posZ-=velocidad;if(posX > 18f){reCalcular();}break;// de derecha a izquierda arriba
        }
    }

}
