/*
 * Shows a timed warning in two phases driven by repeated hacerMovmiento calls. After mostar, it
 * waits 60 calls, plays CEngine.sonidoAlertaBoss and becomes displayed. It then stays shown until
 * the 301st displayed call, the only call that returns true. reiniciar restores the starting
 * values so the warning can be reused.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;

public class WarningMessage
{


    public boolean displayed = false;
    public boolean activado = false;
    public float posTextureX = 0.25f;
    public float posTextureY = 1f;
    public float posY = -2.38f;
    public float posZ = 5.36f;
    public float posX = 2.59f;
    public int contador = 0;
    public int contadorDisplay = 0;
    public float alpha = 1f;
    public boolean subirAlpha = false;

    public void mostar()
    {
        activado = true;
    }

    public void reiniciar()
    {
        displayed = false;
        activado = false;
        posTextureX = 0.25f;
        posTextureY = 1f;
        contador = 0;
        contadorDisplay = 0;
        alpha = 1f;
    }

    public boolean hacerMovmiento()
    {
        boolean terminado = false;
        if(displayed)
        {
            contador++;

            // alpha moves by 0.03 per call and reverses once it passes 1.3 or drops below -0.2, so
            // it briefly runs outside 0 to 1.
            if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=5) {
                if (subirAlpha) {
                    alpha += 0.03f;
                    if (alpha > 1.3f)
                    {
                        subirAlpha = false;
                    }
                } else {
                    alpha -= 0.03f;
                    if (alpha < -0.2f)
                    {
                        subirAlpha = true;
                    }
                }
            }
            // The texture X offset drifts 0.005 per call, about 1.5 over the 301 displayed calls.
            if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6)
                posTextureX += 0.005f;

            if(contador>300)
            {
                terminado = true;
                displayed = false;
            }

        }
        else if(activado) {
            contadorDisplay++;
            if (contadorDisplay >= 60) {
                CEngine.sonidoAlertaBoss();
                displayed = true;
                activado = false;
            }
        }

        return terminado;
    }

      }
