/*
 * Puts the game's OpenGL ES 2 scene on screen and relays the renderer's events to the hosting
 * screen. Each constructor builds a GameRenderer, registers this view for four of its callbacks
 * and installs it in continuous render mode. The callbacks arrive here and are passed on to
 * whichever outside listener the matching setter stored, skipped when none is set. In the other
 * direction, the public game-control methods forward to the renderer. cargarNivel is the one place
 * that combines both directions, wrapping the renderer's loading calls with the open and close
 * loading-screen listeners.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenredex.game.GameRenderer;

public class GameView extends GLSurfaceView
            implements
            GameRenderer.OnMostrarDialog3VidasListener,
            GameRenderer.OnStartActivityListener,
            GameRenderer.OnCloseLoadingScreenListener,
            GameRenderer.OnUpdateLifesTVListener {
    /**
     * Each listener stays null until its setter runs; every dispatch in this class checks for
     * null, so an event with no listener set is dropped.
     */
    private OnMostrarDialog3VidasListener listener;
    private OnStartActivityListener startActivityListener;
    /**
     * Only cargarNivel fires this listener; the renderer is not registered for any open-loading
     * callback.
     */
    private OnOpenLoadingScreenListener onOpenLoadingScreenListenerListener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;
    private OnUpdateLifesTVListener onUpdateLifesTVListener;

    public interface OnMostrarDialog3VidasListener {
        void OnMostrarDialog3VidasListener();
    }

    @Override
    public void onStartActivity() {
        if (startActivityListener != null) startActivityListener.onStartActivity();
    }

    public void setOnMostrarDialog3VidasListener(OnMostrarDialog3VidasListener listener) {
        this.listener = listener;
    }

    public interface OnStartActivityListener {
        void onStartActivity();
    }

    public void setOnStartActivityListener(OnStartActivityListener startActivityListener) {
        this.startActivityListener = startActivityListener;
    }

    public interface OnOpenLoadingScreenListener {
        void OnOpenLoadingScreen();
    }

    public void setOnOpenLoadingScreenListener(OnOpenLoadingScreenListener onOpenLoadingScreenListenerListener) {
        this.onOpenLoadingScreenListenerListener = onOpenLoadingScreenListenerListener;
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

    public void setOnUpdateLifesTVListener(OnUpdateLifesTVListener onUpdateLifesTVListener) {
        this.onUpdateLifesTVListener = onUpdateLifesTVListener;
    }

    /**
     * Static, so all GameView instances share one renderer: each constructor replaces it, and from
     * then on the forwarding methods of every instance reach the newest one.
     */
    public static GameRenderer render;

    public GameView(Context context) {
        super(context);
        render = new GameRenderer(context);
        render.setOnMostrarDialog3VidasListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        // GLSurfaceView requires the client version before setRenderer and allows setRenderMode
        // only after it, so these calls must keep this order; continuous mode redraws each frame
        // without requestRender.
        setEGLContextClientVersion(2);
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same setup as the one-argument constructor, taken when the view is inflated from a
        // layout.
        render = new GameRenderer(context);
        render.setOnMostrarDialog3VidasListener(this);
        render.setOnStartActivityListener(this);
        render.setOnCloseLoadingScreenListener(this);
        render.setOnUpdateLifesTVListener(this);
        setEGLContextClientVersion(2);
        setRenderer(render);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void anadir3Vidas() {
        render.anadir3Vidas();
    }

    /**
     * Runs synchronously on the caller's thread: open listener, then render.cargarNivel followed
     * by render.cargarEnemigosNoCargados, then close listener.
     */
    public void cargarNivel() {
        if (onOpenLoadingScreenListenerListener != null)
            onOpenLoadingScreenListenerListener.OnOpenLoadingScreen();
        if (render != null) {
            render.cargarNivel();
            render.cargarEnemigosNoCargados();
        }
        if (onCloseLoadingScreenListener != null)
            onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    public void onTouch(float x, float y, int accion, boolean communication) {
        render.onTouch(x, y, accion, communication);
    }

    public boolean comprobarMagiaActiva() {
        return render.comprobarMagiaActiva();
    }

    public boolean comprobarPartidaAcabada() {
        return render.comprobarPartidaAcabada();
    }

    public void activarMagia(int magia) {
        render.activarMagia(magia);
    }

    public void desactivarMagia() {
        render.desactivarMagia();
    }

    public void desPausarEnemigos() {
        render.desPausarEnemigos();
    }

    public void desPausar() {
        render.desPausar();
    }

    public void pausar() {
        render.pausar();
    }

    /**
     * Unlike the other forwarders, this one tolerates a null renderer, which is only possible
     * before any GameView has been built.
     */
    public void perder() {
        if (render != null) render.perderPartida();
    }

    @Override
    public void OnMostrarDialog3VidasListener() {
        if (listener != null) listener.OnMostrarDialog3VidasListener();
    }

    /**
     * Also fired by the renderer itself, so the close listener can be reached from here as well as
     * from cargarNivel.
     */
    @Override
    public void OnCloseLoadingScreen() {
        if (onCloseLoadingScreenListener != null)
            onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    @Override
    public void OnUpdateLifesTVListener() {
        if (onUpdateLifesTVListener != null) onUpdateLifesTVListener.OnUpdateLifesTVListener();
    }
}
