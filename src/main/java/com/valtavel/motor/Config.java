/*
 * Holds game-wide integer thresholds as statics; the three shop values and the restart count can
 * be changed at runtime, while the slot and wind-magic levels are final.
 */
package com.valtavel.motor;

public class Config
{
    static public int LEVEL_DESBLOQUEO_MAGIA_SHOP = 6;
    static public int LEVEL_DESBLOQUEO_SHOP_VIDAS = 23;
    static public int LEVEL_DESBLOQUEO_SHOP_TALENTS = 50;

    public static final int LVL_DESBLOQUEO_SLOT1 = 6;
    public static final int LVL_DESBLOQUEO_WIND_MAGIA = 70;

    public static int NIVELES_PARA_REINCIAR = 30;

    public static final int LVL_DESBLOQUEO_SLOT2 = 11;
    public static final int LVL_DESBLOQUEO_SLOT3 = 35;
}
