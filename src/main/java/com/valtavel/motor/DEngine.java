/*
 * Holds engine-wide static state: the context, the default display, an ObscuredSharedPreferences
 * store with one shared editor, a SoundPool, a Random, two volumes and the music, sound and
 * vibration flags. superInicializar must run first, because the other methods use sp and editor
 * directly. Each object is created only while its field is null, so repeated calls keep the first
 * ones but still re-read the three flags.
 */
package com.valtavel.motor;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.valtavel.custom.ObscuredSharedPreferences;

import java.util.Random;

public class DEngine
{
    /*********************
     **** Shared Preferences ****
     *********************/
    public static final String SP_NAME = "Licencias";
    public static final String KEY_SP_LOGROS_DESBLOQUEADO = "LOGRODESBLOQUEADOTE";
    public static final String KEY_SP_VIBRATE = "VIBRATEONOPELU";
    public static final String KEY_SP_MUSIC = "VOLUMENDELAMUSICAAAA";
    public static final String KEY_SP_SOUND = "VOLUMENDELAMUSICASONIDOO"; // boolean (Si quiere o no sonido)

    public static final String KEY_SP_LOGROS_NIVEL = "LOGRODESBLOQUEefdfererADOTE";
    public static final String KEY_SP_LOGROS_DESBLOQUEADO_FOR_GPLAY = "LOGROSTUSABELOGRODESBLOQUEADOTE";
    public static final String KEY_SP_LOGROS_COMPLETADO = "LOGROCOMPELTADOJAR";
    public static final String KEY_SP_SOUND_VOLUME = "VOLUMENDELAMUSICA"; // int
    public static final String KEY_SP_MUSIC_VOLUME = "VOLUMENDELSONIDDILLO"; // int

    public static Display display;
    public static Context ctx;
    public static ObscuredSharedPreferences sp;
    public static ObscuredSharedPreferences.Editor editor;

    public static SoundPool spool;
    public static Random random;

    //Preferencias
    public static int musicVolume = -1;
    /**
     * -1 means the volume has not been loaded yet; superInicializar replaces it with the stored
     * value, or 10 when nothing is stored.
     */
    public static int soundVolume = -1;

    /**
     * These defaults hold only until superInicializar runs, which reads each flag with a default
     * of true, so vibration is on unless false was saved.
     */
    public static boolean VIBRATE_ACTIVATED = false;
    public static boolean MUSIC_ACTIVATED = true;
    public static boolean SOUND_ACTIVATED = true;

    @SuppressWarnings("deprecation")
    public static void superInicializar(Context context)
    {
        //Definir el Contexto
        if (ctx == null)
        {
            // The first context passed is kept; later calls with a different context do not
            // replace it.
            ctx = context;
        }

        //Obtener la pantalla
        if (display == null)
        {
            display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }

        //Inicializar preferencias
        if (sp == null)
        {
            sp = new ObscuredSharedPreferences(ctx, ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
        }

        if (editor == null)
        {
            editor = sp.edit();
        }

        // The first-run marker defaults to true, and both branches below save it as false, so
        // their bodies act only on the first run for a given store.
        final boolean firstTime = sp.getUnEncryptedBoolean("FIRSTTIMEORNOTREALLY", true);
        //Si ya tiene un usuario sin encriptar, el resto debe entrar encriptado
        if (sp.contains("PoliticaDePrivacidadAceptada"))
        {
            if (firstTime)
            {
                editor.putUncryptedBoolean("MUSTSOBSCUREFOREVER", true);
                editor.putUncryptedBoolean("FIRSTTIMEORNOTREALLY", false);
                editor.apply();
            }
        }
        else
        {
            if (firstTime)
            {
                sp.SetMustObscure(false);
                editor.putUncryptedBoolean("MUSTSOBSCUREFOREVER", false);
                editor.putUncryptedBoolean("FIRSTTIMEORNOTREALLY", false);
                editor.apply();
            }
        }

        if (random == null)
        {
            random = new Random();
        }

        // Volumes load only while still -1, so a volume changed in memory after startup is not
        // overwritten by later calls.
        if (musicVolume == -1)
        {
            musicVolume = sp.getInt(KEY_SP_MUSIC_VOLUME, 10);
        }

        if (soundVolume == -1)
        {
            soundVolume = sp.getInt(KEY_SP_SOUND_VOLUME, 10);
        }

        // SoundPool.Builder needs API 21, so older versions use the deprecated constructor; the
        // two paths allow 100 and 50 simultaneous streams respectively.
        if (spool == null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                createSoundPoolWithBuilder();
            }
            else
            {
                createSoundPoolWithConstructor();
            }
        }

        MUSIC_ACTIVATED = sp.getBoolean(KEY_SP_MUSIC, true);
        SOUND_ACTIVATED = sp.getBoolean(KEY_SP_SOUND, true);
        VIBRATE_ACTIVATED = sp.getBoolean(KEY_SP_VIBRATE, true);
    }

    /**
     * The toggles keep the in-memory flag and the stored value in step; commit writes
     * synchronously, unlike the apply used for the first-run flags.
     */
    public static void activarMusica()
    {
        MUSIC_ACTIVATED = true;
        editor.putBoolean(KEY_SP_MUSIC, true);
        editor.commit();
    }

    public static void desactivarMusica()
    {
        MUSIC_ACTIVATED = false;
        editor.putBoolean(KEY_SP_MUSIC, false);
        editor.commit();
    }

    public static void activarSonido()
    {
        SOUND_ACTIVATED = true;
        editor.putBoolean(KEY_SP_SOUND, true);
        editor.commit();
    }

    public static void desactivarSonido()
    {
        SOUND_ACTIVATED = false;
        editor.putBoolean(KEY_SP_SOUND, false);
        editor.commit();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected static void createSoundPoolWithBuilder()
    {
        AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        spool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(100).build();
    }

    @SuppressWarnings("deprecation")
    protected static void createSoundPoolWithConstructor()
    {
        spool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * A key that was never written counts as a first time because the default is true; after
     * noMasPrimeraVez saves false, this returns false.
     */
    public static boolean esPrimeraVez(String key)
    {
        return sp.getBoolean(key, true);
    }

    public static void noMasPrimeraVez(String key)
    {
        editor.putBoolean(key, false);
        editor.commit();
    }


}
