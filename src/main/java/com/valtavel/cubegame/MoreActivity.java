/*
 * Shows a menu of extra options as a nine-row list. Taps reach onItemClick by row position and
 * open the leaderboard, share and store pages, options, achievements, the privacy page, or a
 * dialog offering money for watching a video ad. The ad dialog is built in onItemClick, and its
 * views are kept in fields so that the ad callbacks registered in onCreate can later turn it into
 * a reward screen through mostrarRecompensaDialog, whose button calls darRewardDinero. The
 * anuncioCargado flag, set by those callbacks, decides whether an ad that is not ready still pays
 * out. How much the screen is decorated depends on the shared CEngine.LVL_MORE_INTERFACE level.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.adapters.MoreAdapter;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MoreActivity extends CActividad implements MoreAdapter.OnItemClickListener {

    /**
     * Request code passed to startActivityForResult when onItemClick opens the achievements
     * screen.
     */
    private static final int REQUEST_ACHIEVEMENTS = 2002;

    //RecyclerView
    RecyclerView rv;
    /**
     * Row labels; index i is the position onItemClick receives, so reordering entries here
     * requires reordering the switch cases to match.
     */
    String[] botones;

    private Context ctx;

    //Dialog
    public Dialog dialog;
    /**
     * Repointed each time row 1 builds a new dialog; mostrarRecompensaDialog reads them, so it
     * must not run before that dialog has been built, or these fields are still null.
     */
    Button siVerAnuncioDialogBT, noVerAnucioDialogBT, recibirRecompensaDialogBT;
    TextView tituloDialogTV;

    //Unity Ads
    public boolean darReward = false;
    /**
     * Set true once an ad reports ready and false again after an ad error; when the SDK says no ad
     * is ready but this is still true, the Yes button grants the reward anyway.
     */
    public boolean anuncioCargado = false;
    public boolean anuncioMostradoNoDespausar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView inflates the layout below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        ctx = this;

        // Nine labels in the order onItemClick handles them: leaderboard, ad money, share, rate,
        // options, two store links, achievements, privacy policy.
        botones = new String[9];
        botones[0] = getString(R.string.leaderboard_title);
        botones[1] = getString(R.string.ganar_dinero_anuncio);
        botones[2] = getString(R.string.compartir_app);
        botones[3] = getString(R.string.puntuar_app);
        botones[4] = getString(R.string.opciones);
        botones[5] = getString(R.string.UpgradeTheGame3);
        botones[6] = getString(R.string.upgrade_the_game_1);
        botones[7] = getString(R.string.gplay_achievemetns);
        botones[8] = getString(R.string.policyBtn);

        rv = (RecyclerView) findViewById(R.id.recycler_view);
        MoreAdapter adapter = new MoreAdapter(this, botones);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);

        // The checks are cumulative, so a higher level applies every lower step too, and from
        // level 4 the gradient drawable replaces the solid color set at level 2. For example,
        // level 5 gives the gradient, the white title and the corner header animation, but no
        // title fade.
        if (CEngine.LVL_MORE_INTERFACE >= 2) ((LinearLayout) findViewById(R.id.ll1)).setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background)); // Solid Color Background
        if (CEngine.LVL_MORE_INTERFACE >= 3) ((TextView) findViewById(R.id.moreText)).setTextColor(Color.WHITE); //Text Title more
        if (CEngine.LVL_MORE_INTERFACE >= 4) ((LinearLayout) findViewById(R.id.ll1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2)); //Degradate background
        if (CEngine.LVL_MORE_INTERFACE >= 5) ponerCabecera(); //More headers one per corner
        if (CEngine.LVL_MORE_INTERFACE >= 6) ponerCabeceraTitulo(); //Animated title

        //Unity Ads
        IUnityAdsListener listener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado = true;
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                // Only a video watched to the end earns the reward.
                if (finishState == UnityAds.FinishState.COMPLETED) {
                    // Turns the offer dialog that is already open into the reward screen; the
                    // money is added only when the user presses its collect button.
                    mostrarRecompensaDialog();
                    anuncioMostradoNoDespausar = true;
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado = false;
            }
        };

        // Handed to initialize below; unlike the first listener, it treats any finish other than
        // ERROR, skipped videos included, as earning the reward.
        IUnityAdsListener listener2 = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                anuncioCargado = true;
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                if (finishState != UnityAds.FinishState.ERROR) {
                    mostrarRecompensaDialog();
                    anuncioMostradoNoDespausar = true;
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                anuncioCargado = false;
            }
        };

        // Initialize the Ads listener and service:
        UnityAds.initialize(this,"YOUR_UNITY_GAME_ID", listener2, true);
        // Called after initialize, so the listener that rewards only COMPLETED finishes is the one
        // installed last.
        UnityAds.setListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the screen comes to the foreground, not only when it is
        // created.
        mTracker.setScreenName("More");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /***
     * Unity Ads Funciones
     **/
    private void mostrarRecompensaDialog() {
        // Reuses the open offer dialog: it swaps the title, reveals the collect button and hides
        // Yes and No, so collecting is the only action left.
        tituloDialogTV.setText(R.string.titulo_recompensa_dialog_anuncio);
        recibirRecompensaDialogBT.setVisibility(View.VISIBLE);
        recibirRecompensaDialogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                darRewardDinero();
                dialog.dismiss();
            }
        });

        siVerAnuncioDialogBT.setVisibility(View.GONE);
        noVerAnucioDialogBT.setVisibility(View.GONE);
    }

    public void darRewardDinero() {
        // calcularDineroAnuncio is called once for the amount added and again for the amount shown
        // in the toast, so the two agree only while its result stays the same between the calls.
        CEngine.anadirDinero(CEngine.calcularDineroAnuncio());
        Toast.makeText(MoreActivity.this, Integer.toString(CEngine.calcularDineroAnuncio()) + getString(R.string.anadidos_correctamente), Toast.LENGTH_LONG).show();
    }

    /***
     * Intros
     */
    public void ponerCabecera() {
        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
        ImageView derecha = (ImageView) findViewById(R.id.derecha);
        // The centre header is hidden while the left and right images slide in; setFillAfter keeps
        // each image at its end position instead of snapping back.
        cabecera.setVisibility(View.INVISIBLE);

        Animation izquierdaAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        izquierdaAnim.setFillAfter(true);
        izquierda.startAnimation(izquierdaAnim);

        Animation derechaAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        derechaAnim.setFillAfter(true);
        derecha.startAnimation(derechaAnim);
    }

    public void ponerCabeceraTitulo() {
        // Animates the same title view that level 3 colors white.
        TextView titulo = (TextView) findViewById(R.id.moreText);

        Animation tituloAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
        titulo.startAnimation(tituloAnim);
    }

    /***
     * RecyclerView funciones
     **/
    @Override
    public void onItemClick(int position) {
        // Positions match the botones indices; any other position matches no case and does
        // nothing.
        switch(position){
            case 0: // LeaderBoard
                Intent i_menu = new Intent(this, LeaderboardActivity.class);
                startActivity(i_menu);
                break;
            case 1: //Ver anuncio
                // A fresh dialog is built on every tap, and the fields below are repointed to its
                // views, which lets the ad callbacks edit the dialog that is currently open.
                dialog = new Dialog(MoreActivity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup_ver_anuncio);

                //Corazon
                ImageView corazon = ((ImageView) dialog.findViewById(R.id.corazon));
                corazon.setImageResource(R.drawable.dollar_simbol);

                tituloDialogTV = ((TextView) dialog.findViewById(R.id.tituloTV));
                // The string holds a (0) marker that is replaced with the current ad reward; for
                // example, a reward of 150 turns (0) into 150.
                tituloDialogTV.setText(getString(R.string.quieres_recuperar_dinero_ve_un_anuncio).replace("(0)", Integer.toString(CEngine.calcularDineroAnuncio())));

                //Button si ver anuncio
                siVerAnuncioDialogBT = (Button) dialog.findViewById(R.id.siButton);
                recibirRecompensaDialogBT = (Button) dialog.findViewById(R.id.recompensaBT);

                // The Yes button shows the same amount followed by a dollar sign, for example
                // 150$.
                siVerAnuncioDialogBT.setText(Integer.toString(CEngine.calcularDineroAnuncio())+"$");
                siVerAnuncioDialogBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("MoreMenu")
                                .setAction("Si")
                                .build());

                        Log.e("reward","intento de mostrar");

                        // When an ad is ready it plays, and the reward comes later through the
                        // listener's finish callback; otherwise anuncioCargado decides between
                        // paying out now with a notice and asking the user to wait.
                        if(UnityAds.isReady()){
                            UnityAds.show(MoreActivity.this);
                        }else{
                            if(anuncioCargado){ //Si se carga el anunico da dinero de todas formas
                                Toast.makeText(MoreActivity.this.ctx, R.string.dinero_igualmente, Toast.LENGTH_SHORT).show();
                                mostrarRecompensaDialog();
                            }else{
                                Toast.makeText(MoreActivity.this.ctx, R.string.anuncio_cargandose_espera, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                //Button no ver anuncio
                noVerAnucioDialogBT = (Button) dialog.findViewById(R.id.noButton);
                noVerAnucioDialogBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("MoreMenu")
                                .setAction("No")
                                .build());
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            case 2: // Compartir
                // Opens the system chooser so the user picks which app sends the share text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, this.ctx.getString(R.string.urlCompartir));
                sendIntent.setType("text/plain");
                this.ctx.startActivity(Intent.createChooser(sendIntent, this.ctx.getString(R.string.compartiendo)));
                break;
            case 3: //Puntuar App
                String appName = this.ctx.getString(R.string.app_package);
                // The market scheme opens the store listing for the package name read from
                // resources.
                this.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                break;
            case 4: //Opciones
                Intent i = new Intent(this.ctx, OptionsActivity.class);
                this.ctx.startActivity(i);
                break;
            case 5: //Upgrade the game 3
                this.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.suduck.upgradethegame3")));
                break;
            case 6: //Upgrade the game the air "Upgrade the game 1"
                this.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valtavel.airupgrade")));
                break;
            case 7: //Logros
                // Without a Games connection, the flag is set and a connection is started; this
                // click itself does not open the achievements screen.
                if (mGoogleApiClient.isConnected()) {
                    startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
                } else{
                    forcedConnectGooglePlay = true;
                    mGoogleApiClient.connect();
                }
                break;
            case 8: // Abrir politica de privacidad
                this.ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.game-policy.example/privacy_policy.html")));
                break;
        }
    }


}
