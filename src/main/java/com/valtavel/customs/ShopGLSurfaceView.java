/*
 * Shows the shop scene and turns finger drags into rotation-style deltas that accumulate on the
 * ShopRenderer. The constructors install no renderer, so the caller must supply one, with the
 * screen density, through setRenderer(ShopRenderer, float). Only then are touch moves applied. The
 * renderer's load and close-loading callbacks are relayed to the listeners stored by the two
 * setters.
 */
package com.valtavel.customs;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenredex.shop.ShopRenderer;

public class ShopGLSurfaceView extends GLSurfaceView
            implements ShopRenderer.OnLoadeListener, ShopRenderer.OnCloseLoadingScreenListener {
    /**
     * Last touch position, kept between events so each move can be turned into a delta.
     */
    private float mPreviousX;

    private float mPreviousY;
    private OnLoadeListener listener;
    private OnCloseLoadingScreenListener onCloseLoadingScreenListener;
    @Override
    public void onLoaded(int valor) {
        listener.onLoaded(valor);
    }

    public interface OnLoadeListener {
        void onLoaded(int valor);
    }

    public void setOnLoadedkListener(OnLoadeListener listener) {
        this.listener = listener;
    }

    public interface OnCloseLoadingScreenListener {
        void OnCloseLoadingScreen();
    }

    public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener onCloseLoadingScreenListener) {
        this.onCloseLoadingScreenListener = onCloseLoadingScreenListener;
    }

    @Override
    public void OnCloseLoadingScreen() {
        if (onCloseLoadingScreenListener != null)
            onCloseLoadingScreenListener.OnCloseLoadingScreen();
    }

    private ShopRenderer mRenderer;
    public ShopGLSurfaceView(Context context) {
        super(context);
    }
    public ShopGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On ACTION_MOVE the pixel change is divided by density and by 2, e.g. a 60 px drag at density
     * 3 adds 60 / 3 / 2 = 10 to the delta. Every non-null event is consumed by returning true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (mRenderer != null) {
                    float deltaX = (x-mPreviousX)/mDensity/2f;
                    float deltaY = (y-mPreviousY)/mDensity/2f;
                    mRenderer.mDeltaX += deltaX;
                    mRenderer.mDeltaY += deltaY;
                    // Sends code 4 straight to the outside listener without a null check, so a
                    // listener must be set before the first drag.
                    listener.onLoaded(4);
                }
            }
            // Updated on every action including ACTION_DOWN, so the first move's delta is measured
            // from the touch-down point.
            mPreviousX = x;
            mPreviousY = y;
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }

    /**
     * Stores the renderer, callbacks and density before super.setRenderer, so touch handling is
     * ready once rendering starts.
     */
    public void setRenderer(ShopRenderer renderer, float density) {
        mRenderer = renderer;
        mRenderer.setOnLoadedkListener(this);
        mRenderer.setOnCloseLoadingScreenListener(this);
        mDensity = density;
        super.setRenderer(renderer);
    }

    private float mDensity;
}
