/*
 * Shows the planet-selection scene with a PlanetSelectRenderer set up for OpenGL ES 2 and
 * continuous redraws. It passes the renderer's load callback on to one outside listener.
 * Scrolling, selection and the two step methods forward straight to the renderer, and seleccion
 * returns the Planeta the renderer picks.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.select.PlanetSelectRenderer;
import com.fenredex.select.clases.Planeta;

public class LevelSelectView extends GLSurfaceView implements PlanetSelectRenderer.OnLoadeListener {

    /**
     * Per-instance, unlike the static renderers of the game and tutorial views.
     */
    public PlanetSelectRenderer render;
    private OnLoadeListener listener;

    @Override
    public void onLoaded(int valor) {
        // Not null-checked, so setOnLoadedkListener must run before the renderer first reports.
        listener.onLoaded(valor);
    }

    public interface OnLoadeListener {
        void onLoaded(int valor);
    }

    public void setOnLoadedkListener(OnLoadeListener listener) {
        this.listener = listener;
    }

    public LevelSelectView(Context context) {
        super(context);
        render = new PlanetSelectRenderer(context);
        render.setOnLoadedkListener(this);
        setEGLContextClientVersion(2);
        // Client version before setRenderer and render mode after it, as GLSurfaceView requires.
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public LevelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render = new PlanetSelectRenderer(context);
        render.setOnLoadedkListener(this);
        setEGLContextClientVersion(2);
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void scrollear(float delta) {
        render.scrollear(delta);
    }

    public Planeta seleccion(float delta) { return render.seleccionar(delta);}

    public void mas() { render.mas(); }
    public void menos() { render.menos(); }
}
