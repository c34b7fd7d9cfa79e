/*
 * Returns the default display's size in pixels as a two-element array, width in slot 0 and height
 * in slot 1.
 */
package com.valtavel.funciones;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class FuncionesPantalla
{
    /*
        @ Integer[0] = ancho, Integer[1] = altura de los límites de la pantalla
    */
    public static int[] calcularPantallaEnPixeles(Context ctx)
    {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int[] pantalla = new int[2];
        // Display.getSize exists from API 13 on; older versions fall back to the deprecated
        // getWidth and getHeight to fill the same two slots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Point size = new Point();
            display.getSize(size);
            pantalla[0] = size.x;
            pantalla[1] = size.y;
        }
        else
        {
            pantalla[0] = display.getWidth();
            pantalla[1] = display.getHeight();
        }

        return pantalla;
    }
}
