/*
 * An activity that ties lifecycle events to background music through MusicManager, a Google Play
 * Games client, and an animated phone bar (R.id.snackbar) that slides in showing a text resource
 * and later slides out. onCreate initializes CEngine and builds the client, onStart connects it
 * when CEngine.GPLAYER_CONECT allows, and onStop disconnects it. A failed connection starts one
 * sign-in resolution; onActivityResult then saves LOGEARGPLAY and either reconnects or turns
 * Google Play off. The animation overloads chain the in and out animations, and some of them
 * advance pasoActualHistoria through onCompleteScene.
 */
package com.valtavel.superclases;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.custom.MusicManager;
import com.valtavel.motor.AnalyticsApplication;
import com.valtavel.motor.CEngine;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

public class CActividad extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{
    /*
        TYPE : Es el dato que le importa saber cada vez que se muestra un nuevo botón para mirar un video.
     */
    public final int TYPE_REVIVE = 0;
    public final int TYPE_DOUBLE_REWARD = 1;
    public final int TYPE_MONEY = 2;

    /**
     * Within this class, only onCompleteScene changes this, adding one each time it is called.
     */
    public int pasoActualHistoria = 0;
    /**
     * forcedNoConnectGooglePlay stops onStart from connecting; forcedConnectGooglePlay lets
     * onConnectionFailed start sign-in even when GPLAYER_CONECT or the sign-in flags would not.
     */
    public static boolean forcedConnectGooglePlay = false; //Fuerza entre esperar la condición de conexión o no.
    public static boolean forcedNoConnectGooglePlay = false; //Fuerza entre esperar la condición de conexión o no.
    /**
     * The back key sets this and onResume clears it; onPause pauses the music only while it is
     * false.
     */
    public boolean continueMusic = false; // Esto sirve para que cuandoyo salga de la aplicación no suene la música

    public GoogleApiClient mGoogleApiClient;
    /**
     * Request code that matches the sign-in resolution to its result in onActivityResult.
     */
    private static int RC_SIGN_IN = 9001;

    /*
		Cada vez que se conecte un servicio se añadirá 10.000 a los valores de las respuesta para no confundirlo con el RESULT_OK
		que necesito comprobar luego.
	*/
    public static final int RESULT_LICENSE_FAILED = 10003;
    /**
     * These codes are checked together with RESULT_CANCELED; a match turns Google Play off and
     * saves LOGEARGPLAY as false.
     */
    public static final int RESULT_APP_MISCONFIGURED = 10004;
    public static final int RESULT_BAD_WIFI_OR_CANCELED_ACCOUNT = 10002;

    public Tracker mTracker;

    /**
     * When set, the next onConnected shows one toast and clears the flag.
     */
    public boolean mostrarTextoConectado = false;

    /**
     * While true, later connection failures are ignored; only a RC_SIGN_IN result in
     * onActivityResult sets it back to false.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Allows a single automatic sign-in attempt, because onConnectionFailed clears it after the
     * first try.
     */
    private boolean mAutoStartSignInFlow = true;
    private boolean mSignInClicked = false;

    /*
        LinearLayout que configura el Layout necesario para hacer esas bonitas entradas/salidas desde la parte superior de la
        pantalla y que muestra el texto que quieras con el micro animado
     */
    public LinearLayout phoneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // CEngine.Inicializar runs here and again in every onResume; the client registers this
        // activity for both callback kinds and requests the Games API and scope.
        super.onCreate(savedInstanceState);
        //inicializar motor (Imprescindible)
        CEngine.Inicializar(this);
        //Obtener el tracker de Google Analytics
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        //Crear el cliente de la API
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
        .addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        //Si quieres que GooglePlay se conecte conecta
        if (CEngine.GPLAYER_CONECT && !forcedNoConnectGooglePlay)
        {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving with the back key keeps the music playing; any other pause stops it.
        if (!continueMusic)
        {
            MusicManager.pause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Cleared so that the next pause stops the music unless back is pressed again.
        continueMusic = false;

        //Música
        if (CEngine.LVL_MUSIC >= 2)
        {
            // A music level of 2 or higher picks the second track; for example, level 1 plays
            // music_1 and level 3 plays music_2.
            MusicManager.start(this, R.raw.music_2);
        }
        else
        {
            MusicManager.start(this, R.raw.music_1);
        }

        // ponerPhone runs before CEngine.Inicializar here, so it reads whatever CEngine values are
        // set at that moment.
        ponerPhone();
        //Comprobar preferencias
        CEngine.Inicializar(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    public void ponerPhone()
    {
        // The bar is looked up by id on first use and then cached; if the layout has no such view
        // it stays null, which this method checks before use.
        if (phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }

        //Averiguar si debe traer gráficos nuevos de mejora de fono
        if (phoneLayout != null && CEngine.sp.getBoolean("PhoneHaPerdidoLosGraficos", false))
        {
            // Reached only when the stored PhoneHaPerdidoLosGraficos flag is true (default false).
            // The highest threshold reached wins: level 4 shows phone_4, 6 or more shows
            // phone_final, and 1 or less shows phone_1.
            ImageView imageView = (ImageView) phoneLayout.findViewById(R.id.telefono);
            if (CEngine.LVL_PHONE_GRAPCHIS >= 6)
            {
                imageView.setImageResource(R.drawable.phone_final);
            }
            else if (CEngine.LVL_PHONE_GRAPCHIS >= 5)
            {
                imageView.setImageResource(R.drawable.phone_5);
            }
            else if (CEngine.LVL_PHONE_GRAPCHIS >= 4)
            {
                imageView.setImageResource(R.drawable.phone_4);
            }
            else if (CEngine.LVL_PHONE_GRAPCHIS >= 3)
            {
                imageView.setImageResource(R.drawable.phone_3);
            }
            else if (CEngine.LVL_PHONE_GRAPCHIS >= 2)
            {
                imageView.setImageResource(R.drawable.phone_2);
            }
            else
            {
                imageView.setImageResource(R.drawable.phone_1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back only marks continueMusic; the key still goes through the default handling.
            continueMusic = true;
        }

        return super.onKeyDown(keyCode, event);
    }

    TextView texto;

    public void ponerTexto(final int recurso)
    {
        if (phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        if (texto == null)
        {
            texto = (TextView) phoneLayout.findViewById(R.id.textView);
        }

        // setText is posted to the UI thread so callers may set text from other threads.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                texto.setText(recurso);
            }
        });
    }

    public void mostrarTexto(final int recurso)
    {
        ponerTexto(recurso);
        // false makes the in animation chain into phoneout when it ends; mostrarTextoIfinito
        // passes true so the bar stays shown.
        realizarAnimacion(R.anim.phonein, false);
    }

    public void mostrarTextoIfinito(final int recurso)
    {
        ponerTexto(recurso);
        realizarAnimacion(R.anim.phonein, true);
    }

    /**
     * Uses the default phonein and phoneout animations; the delay is in milliseconds, as given to
     * Handler.postDelayed.
     */
    public void realizarAnimacion(int recurso, int delayEntreEntradaYSalida)
    {
        realizarAnimacion(R.anim.phonein, R.anim.phoneout, recurso, delayEntreEntradaYSalida);
    }

    public void realizarAnimacion(final int animEntrada, final int animSalida, final int recurso, final int delayEntreEntradaYSalida)
    {
        //Poner el texto del telefono
        ponerTexto(recurso);
        ///Animación para ocultar telefono
        final Animation phoneout = AnimationUtils.loadAnimation(this, animSalida);
        // Fill-after keeps the bar in its final state, hidden after phoneout or shown after
        // phonein, instead of snapping back.
        phoneout.setFillAfter(true);
        phoneout.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.e("Animacion", "Ocultar Empieza : telefono");
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                Log.e("Animacion", "Ocultar Acaba : telefono");
            }
        });
        //Animación para mostrar telefono
        final Animation phonein = AnimationUtils.loadAnimation(this, animEntrada);
        phonein.setFillAfter(true);
        phonein.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.e("Animacion", "Mostrar Empieza : telefono");
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                //Esperar para ocultar telefono
                final Handler iniciar = new Handler();
                // The no-argument Handler binds to the looper of the thread running
                // onAnimationEnd, so the out animation starts there after the delay. It passes
                // true so the out animation does not chain again.
                iniciar.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        realizarAnimacion(phoneout, true);
                    }
                }, delayEntreEntradaYSalida);
                Log.e("Animacion", "Mostrar Acaba : telefono");
            }
        });

        if (phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }

        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Made visible before phonein starts so the entry can be seen.
                phoneLayout.setVisibility(View.VISIBLE);
                phoneLayout.startAnimation(phonein);
            }
        });
    }

    /**
     * With mostrar false, the end of this animation starts phoneout; phoneout itself is played
     * with true, so the chain stops after one exit.
     */
    public void realizarAnimacion(int id, boolean mostrar)
    {
        Animation a = AnimationUtils.loadAnimation(this, id);
        a.setFillAfter(true);
        realizarAnimacion(a, mostrar);
    }

    private void realizarAnimacion(final Animation a, final boolean mostrar)
    {
        if (phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        // Visibility and the start are each run through runOnUiThread, and the listener is
        // attached before startAnimation runs in either case.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                phoneLayout.setVisibility(View.VISIBLE);
            }
        });
        a.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.e("Animacion", "Empieza : telefono");
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (!mostrar)
                {
                    realizarAnimacion(R.anim.phoneout, true);
                }

                Log.e("Animacion", "Acaba : telefono");
            }
        });
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                phoneLayout.startAnimation(a);
            }
        });
    }

    /**
     * Unlike the overloads above, this one touches the view directly, so it must be called on the
     * UI thread; with cambiarEscena true the end calls onCompleteScene instead of playing
     * phoneout.
     */
    private void realizarAnimacion(int id, final boolean cambiarEscena, final boolean k)
    {
        if (phoneLayout == null)
        {
            phoneLayout = (LinearLayout) findViewById(R.id.snackbar);
        }
        phoneLayout.setVisibility(View.VISIBLE);
        final Animation a = AnimationUtils.loadAnimation(this, id);
        a.setFillAfter(true);
        a.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.e("Animacion", "Empieza : telefono");
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (cambiarEscena)
                {
                    onCompleteScene();
                }
                else
                {
                    realizarAnimacion(R.anim.phoneout, true);
                }

                Log.e("Animacion", "Acaba : telefono");
            }
        });
        phoneLayout.startAnimation(a);
    }

    public void onCompleteScene()
    {
        pasoActualHistoria++;
    }

    /**
     * Animates any view. Only with registrar true does it log under name and call onCompleteScene
     * at the end, so untracked animations leave pasoActualHistoria unchanged.
     */
    public void realizarAnimacion(View v, final int anim, final boolean registrar, final String name)
    {
        final Animation a = AnimationUtils.loadAnimation(this, anim);
        a.setFillAfter(true);
        a.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (registrar)
                {
                    Log.e("Animacion", "Empieza : " + name);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (registrar)
                {
                    Log.e("Animacion", "Acaba : " + name);
                    onCompleteScene();
                }
            }
        });
        v.startAnimation(a);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        //Mostrar que está conectado
        if (mostrarTextoConectado)
        {
            // Cleared before the toast so later reconnections, such as the one after
            // onConnectionSuspended, do not show it again.
            mostrarTextoConectado = false;
            //Mostrar texto conectando
            Toast.makeText(this, R.string.gplay_connected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        mGoogleApiClient.connect();
    }

    public void OnAnimationEnd()
    {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // A resolution is already pending, so this failure is dropped until onActivityResult
        // clears the flag.
        if (mResolvingConnectionFailure)
        {
            // already resolving
            return;
        }
        // if the sign-in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (((mSignInClicked || mAutoStartSignInFlow) && CEngine.GPLAYER_CONECT) || forcedConnectGooglePlay)
        {
            // Intentar resolver el codigo de carga para Google Play
            if (connectionResult.hasResolution())
            {
                try
                {
                    // The outcome of the resolution returns to onActivityResult under RC_SIGN_IN.
                    connectionResult.startResolutionForResult(this, RC_SIGN_IN);
                }
                catch (IntentSender.SendIntentException e)
                {
                    e.printStackTrace();
                }
            }

            // These are set even when there is no resolution or starting it throws; in that case
            // no RC_SIGN_IN result arrives to clear mResolvingConnectionFailure, and later
            // failures on this activity return early.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        if (requestCode == RC_SIGN_IN)
        {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            // Success saves LOGEARGPLAY as true and connects again. The listed failure codes set
            // GPLAYER_CONECT false, so onStart stops connecting, and save LOGEARGPLAY as false.
            // Any other code only clears the two flags above.
            if (responseCode == RESULT_OK)
            {
                //Guardar que se debe conectar con Google Play
                CEngine.editor.putBoolean("LOGEARGPLAY", true);
                CEngine.editor.commit();

                //Conect
                mGoogleApiClient.connect();
            }
            else if (responseCode == CActividad.RESULT_CANCELED ||
                    responseCode == RESULT_BAD_WIFI_OR_CANCELED_ACCOUNT ||
                    responseCode == RESULT_APP_MISCONFIGURED ||
                    responseCode == RESULT_LICENSE_FAILED)
            {
                CEngine.GPLAYER_CONECT = false;
                CEngine.editor.putBoolean("LOGEARGPLAY", false);
                CEngine.editor.commit();
            }
        }
    }
}
