/*
 * Hosts the tutorial scene in a GLSurfaceView, building a TutorialRenderer set up for OpenGL ES 2
 * and continuous redraws. Each constructor registers this view for four of the renderer's
 * callbacks: load, start activity, close loading screen and lives update. These are relayed to
 * outside listeners when set. The tutorial-step, touch, magic and enemy methods forward directly
 * to the renderer, mostly under different names. cargarNivel loads the level and then reports the
 * loading screen closed.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.tutorial.TutorialRenderer;

public class TutorialView extends GLSurfaceView
            implements TutorialRenderer.OnLoadeListener, TutorialRenderer.OnStartActivityListener,
            TutorialRenderer.OnUpdateLifesTVListener, TutorialRenderer.OnCloseLoadingScreenListener {
    /**
     * Static, so every TutorialView shares one renderer, and each new view replaces the one
     * earlier instances forward to.
     */
    public static TutorialRenderer render;
    /**
     * These listeners start null; each relay below checks before calling.
     */
    private OnLoadeListener listener;
    private OnStartActivityListener startActivityListener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;

    public interface OnLoadeListener {
        void onLoaded(int valor);
    }
    public void siguientePaso() {
        // Forwards to avanzarAlSiguientePaso on the shared renderer.
        render.avanzarAlSiguientePaso();
    }
    public void setOnLoadedkListener(OnLoadeListener listener) {
        this.listener = listener;
    }
    public interface OnStartActivityListener {
        void onStartActivity();
    }
    public void setOnStartActivityListener(OnStartActivityListener startActivityListener) {
        this.startActivityListener = startActivityListener;
    }
    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }
    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener onCloseLoadingScreenListener) {
        this.onCloseLoadingScreenListener = onCloseLoadingScreenListener;
    }
    public interface OnUpdateLifesTVListener {
        void OnUpdateLifesTVListener();
    }
    private OnUpdateLifesTVListener onUpdateLifesTVListener;
    public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener onUpdateLifesTVListener) {
        this.onUpdateLifesTVListener = onUpdateLifesTVListener;
    }

    public TutorialView(Context context) {
        super(context);
        render = new TutorialRenderer(context);
        render.setOnLoadedkListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        // The client version must precede setRenderer and the render mode must follow it.
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render = new TutorialRenderer(context);
        render.setOnLoadedkListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
    @Override
    public void onStartActivity() {
        if (startActivityListener != null) startActivityListener.onStartActivity();
    }
    @Override
    public void onLoaded(int valor) {
        // Null-checked here, unlike the same relay in the level-select and shop views.
        if (listener != null) listener.onLoaded(valor);
    }
    public void actualizarAPaso3() {
        render.actualizarAPaso3();
    }
    public void matarEnemigosSiNoHanMuerto() {
        render.matarEnemigosSiNoHanMuerto();
    }
    public void simpleTutorialQuitandoGraficos() {
        render.simpleTutorialQuitandoGraficos();
    }
    /**
     * Unlike the game view, fires no open-loading callback; the close listener runs once
     * render.cargarNivel has returned on the calling thread.
     */
    public void cargarNivel() {
        render.cargarNivel();
        if (onCloseLoadingScreenListener != null) onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }
    public void onTouch(float x, float y, int accion, boolean communication) {
        render.onTouch(x, y, accion, communication);
    }
    public void activarMagia(int magia) {
        render.activarMagia(magia);
    }
    public void desactivarMagia() {
        render.desactivarMagia();
    }
    public void mandarRecolector() {
        // Forwards under a different renderer name, mandarRecolectorAPorDinero.
        render.mandarRecolectorAPorDinero();
    }
    public void lanzarEnemigo() {
        // Forwards to mandarEnemigo.
        render.mandarEnemigo();
    }
    /**
     * Renderer-driven close, so the close listener can also be reached here, apart from
     * cargarNivel.
     */
    @Override
    public void OnCloseLoadingScreen() {
        if (onCloseLoadingScreenListener != null) onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }
    @Override
    public void OnUpdateLifesTVListener() {
        if (onUpdateLifesTVListener != null) onUpdateLifesTVListener.OnUpdateLifesTVListener();
    }

}
