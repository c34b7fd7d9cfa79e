/*
 * Builds the settings screen, loading each control from CEngine's current values or saved
 * preferences and writing changes straight back. Difficulty and vibration are saved on every
 * change. The music bar changes the volume live and saves it on release, while the sound bar
 * applies and saves its value only on release. Each control's initial value is set before its
 * listener is attached, so restoring those values does not fire the listeners. Decoration grows
 * with CEngine.LVL_OPTIONS_GRAPCHIS, with each level adding to the ones below.
 */
package com.valtavel.cubegame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.suduck.upgradethegame.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class OptionsActivity extends CActividad {
    ToggleButton vibrate;
    SeekBar music, sound;
    SegmentedGroup difficultdGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        music = (SeekBar)findViewById(R.id.musicSb);
        sound = (SeekBar)findViewById(R.id.soundSb);

        vibrate = (ToggleButton)findViewById(R.id.vibrateTb);

        difficultdGroup = (SegmentedGroup) findViewById(R.id.dificultadSegmented);

        TextView optionsTV = ((TextView) findViewById(R.id.optionsTV));
        TextView musicTV = ((TextView) findViewById(R.id.musicTV));
        TextView soundTV = ((TextView) findViewById(R.id.soundTV));
        TextView vibrateTV = ((TextView) findViewById(R.id.vibrateTV));
        TextView dificultadTV = ((TextView) findViewById(R.id.dificultadTV));

        // Levels are cumulative, and from level 4 the gradient drawable overrides the solid color
        // set at level 2. For example, level 7 gives the gradient, white labels, both animations
        // and the stroked label backgrounds.
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 2) ((RelativeLayout) findViewById(R.id.rl1)).setBackgroundColor(getResources().getColor(R.color.shop_upgrade_background)); // Solid Color Background
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 3){//Colors text white
            optionsTV.setTextColor(Color.WHITE);
            musicTV.setTextColor(Color.WHITE);
            soundTV.setTextColor(Color.WHITE);
            vibrateTV.setTextColor(Color.WHITE);
            dificultadTV.setTextColor(Color.WHITE);
        }
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 4) ((RelativeLayout) findViewById(R.id.rl1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.fondo_shop2)); //Degradate background
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 5) ponerCabecera(); //More headers one per corner
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 6) ponerCabeceraTitulo(); //Animated title
        if (CEngine.LVL_OPTIONS_GRAPCHIS >= 7){
            //Stroke around the option labels
            setBackgroundAPI(musicTV, R.drawable.stroke_shop_adapter);
            setBackgroundAPI(soundTV, R.drawable.stroke_shop_adapter);
            setBackgroundAPI(vibrateTV, R.drawable.stroke_shop_adapter);
            setBackgroundAPI(dificultadTV, R.drawable.stroke_shop_adapter);
        }

        //Difficulty
        switch (CEngine.DIFICULTAD){
            case 0:
                RadioButton easyRB = (RadioButton) difficultdGroup.findViewById(R.id.easyBT);
                easyRB.setChecked(true);
                break;
            case 1:
                RadioButton normalRB = (RadioButton) difficultdGroup.findViewById(R.id.normalBT);
                normalRB.setChecked(true);
                break;
            case 2:
                RadioButton difficultRB = (RadioButton) difficultdGroup.findViewById(R.id.difficultBT);
                difficultRB.setChecked(true);
                break;
        }
        // Attached after the initial check above, so restoring the saved difficulty does not save
        // it again; each segment id maps back to the same value from 0 to 2.
        difficultdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.easyBT:
                        CEngine.guardarDificultad(0);
                        break;
                    case R.id.normalBT:
                        CEngine.guardarDificultad(1);
                        break;
                    case R.id.difficultBT:
                        CEngine.guardarDificultad(2);
                        break;
                }
            }
        });

        //Vibrate
        vibrate.setChecked(CEngine.VIBRATE_ACTIVATED);
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CEngine.VIBRATE_ACTIVATED = b;
                CEngine.editor.putBoolean("VIBRATEONOPELU",b);
                CEngine.editor.commit();
            }
        });
        //Music
        music.setProgress(CEngine.sp.getInt("VOLUMENDELSONIDDILLO", 50));
        music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The volume follows the bar while dragging so the change is heard live; it is
                // saved only when the drag ends.
                CEngine.musicVolume = i;
                MusicManager.updateVolume();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CEngine.editor.putInt("VOLUMENDELSONIDDILLO",CEngine.musicVolume);
                CEngine.editor.commit();
                // A level of 0 turns music off; any positive level turns it back on, so dragging
                // up from 0 re-enables it.
                if(CEngine.musicVolume <= 0){
                    CEngine.desactivarMusica();
                }else{
                    CEngine.activarMusica();
                }
            }
        });

        //Sound
        sound.setProgress(CEngine.sp.getInt("VOLUMENDELAMUSICA", 10));
        sound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress seen during the current touch; the sound volume is not changed until
            // onStopTrackingTouch.
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Start from the current value so a touch without dragging keeps it
                progress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CEngine.soundVolume = progress;
                CEngine.editor.putInt("VOLUMENDELAMUSICA",progress);
                CEngine.editor.commit();
                // As with music, 0 disables sound and any higher value enables it.
                if(CEngine.soundVolume <= 0){
                    CEngine.desactivarSonido();
                }else{
                    CEngine.activarSonido();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Options");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sets a drawable resource as the view's background; level 7 uses it for the label strokes.
     */
    private void setBackgroundAPI(View v, int id){
        v.setBackgroundDrawable(getResources().getDrawable(id));
    }

    /***
     * Intros
     *
     */
    public void ponerCabecera() {
        ImageView cabecera = (ImageView) findViewById(R.id.cabecera);
        ImageView izquierda = (ImageView) findViewById(R.id.izquierda);
        ImageView derecha = (ImageView) findViewById(R.id.derecha);
        // The centre header stays hidden while the side images slide in and, because of
        // setFillAfter, remain at their end positions.
        cabecera.setVisibility(View.INVISIBLE);

        Animation izquierdaAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_izquierda);
        izquierdaAnim.setFillAfter(true);
        izquierda.startAnimation(izquierdaAnim);

        Animation derechaAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_derecha);
        derechaAnim.setFillAfter(true);
        derecha.startAnimation(derechaAnim);
    }

    public void ponerCabeceraTitulo() {
        // Fades in the Options title, the same view that level 3 colors white.
        TextView titulo = (TextView) findViewById(R.id.optionsTV);

        Animation tituloAnim = AnimationUtils.loadAnimation(this, R.anim.cabecera_titulo_fade_in);
        titulo.startAnimation(tituloAnim);
    }
}
