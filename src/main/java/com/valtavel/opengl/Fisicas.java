package com.valtavel.opengl;

/**
 * Curve helpers for sprite paths. avanzador is the curve parameter; the Bezier functions expect it
 * to run from 0 to 1.
 */
public class Fisicas
{
    //[ Procedures and Functions ]-----------------------------------------------------------------+
    public static int BELZIER_CURVE_DIRECTION_LEFT;
    /**
     * LEFT keeps the int default 0, so any tipoCurvaEspecial other than 0 takes the right branch.
     */
    public static int BELZIER_CURVE_DIRECTION_RIGHT = 1;
    //Devuelve el punto X que debería avanzar el sprite sobre una curva Belzier dependiendo del nivel de avance sobre esa curva
    //@ float avanzador es el parametro que anuncia el nivel de avance sobre la curva
    public static float getBelzierCurveX(float avanzador, int tipoCurvaEspecial, float fix, float Fix1, float pX1, float pX2)
    {
        //Directo a la izquierda
        if (BELZIER_CURVE_DIRECTION_LEFT == tipoCurvaEspecial)
        {
            // Cubic Bezier in Bernstein form: avanzador 0 gives fix and 1 gives pX2. At 0.5 the
            // weights on fix, Fix1, pX1 and pX2 are 1/8, 3/8, 3/8 and 1/8.
            return pX2 * (avanzador * avanzador * avanzador) + 3f * pX1 * avanzador * avanzador * (1f - avanzador) + 3f * Fix1 * avanzador * (1f - avanzador) * (1f - avanzador) + fix * (1f - avanzador) * (1f - avanzador) * (1f - avanzador);
        }
        //Directo a la derecha
        else
        {
            // The same curve run backwards: 0 gives pX2 and 1 gives fix.
            return fix * (avanzador * avanzador * avanzador) + 3f * Fix1 * avanzador * avanzador * (1f - avanzador) + 3f * pX1 * avanzador * (1f - avanzador) * (1f - avanzador) + pX2 * (1f - avanzador) * (1f - avanzador) * (1f - avanzador);
        }
    }
    //Devuelve el punto X que debería avanzar el sprite sobre un circulo dependiendo del nivel de avance sobre él
    //@ float avanzador es el parametro que anuncia el nivel de avance sobre la curva
    //@ int variacion varia la forma del circulo, es un parametro siempre constante necesario para que el punto combine con el del otro eje
    public static double getCircleAdvanceX(final double avanzador, final int variacion)
    {
        // The result is always between -1 and 1. variacion sets how fast the angle turns.
        return Math.cos(avanzador * variacion);
    }
    //Devuelve el punto Y que debería avanzar el sprite sobre un circulo dependiendo del nivel de avance sobre él
    //@ float pointShifterY desplaza el center de el de la curva hacia el de la pantalla, no lo modifiques si no quieres que la curva quede cortada o teleporte
    //@ float avanzador es el parametro que anuncia el nivel de avance sobre la curva
    public static double getCircleAdvanceY(float pointShifterY, final double avanzador)
    {
        // Rises linearly with avanzador plus a sine wobble at frequency 5. At avanzador 0 it
        // returns pointShifterY.
        return pointShifterY + avanzador + Math.sin((avanzador * 5));
    }
    public static double getCircleDeAdvanceY(float pointShifterY, final double avanzador, final int variacion)
    {
        // Mirror of the function above: it descends linearly, and the wobble frequency comes from
        // variacion.
        return pointShifterY - avanzador + Math.sin((avanzador * variacion));
    }
    //Devuelve el punto Y que debería avanzar el sprite sobre una curva Belzier dependiendo del nivel de avance sobre esa curva
    //@ float avanzador es el parametro que anuncia el nivel de avance sobre la curva
    public static float getBelzierCurveY(float avanzador, float fix, float Fix1, float pX1, float pX2)
    {
        // Same formula as the right-hand X branch: 0 gives pX2 and 1 gives fix.
        return fix * (avanzador * avanzador * avanzador) + 3f * Fix1 * avanzador * avanzador * (1f - avanzador) + 3f * pX1 * avanzador * (1f - avanzador) * (1f - avanzador) + pX2 * (1f - avanzador) * (1f - avanzador) * (1f - avanzador);
    }
}
