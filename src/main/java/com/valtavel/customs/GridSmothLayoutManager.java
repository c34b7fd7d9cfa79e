/*
 * Grid layout manager whose smooth scrolls move at a fixed physical speed and finish with the
 * target item aligned to the top edge. smoothScrollToPosition builds a scroller, sets its target
 * and starts it. The scroller asks this manager for the direction to move in.
 */
package com.valtavel.customs;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class GridSmothLayoutManager extends GridLayoutManager {

    /**
     * Milliseconds to scroll one inch; divided by densityDpi it gives milliseconds per pixel, e.g.
     * 110 / 440 = 0.25 ms per pixel on a 440 dpi screen.
     */
    private static final float MILLISECONDS_PER_INCH = 110f;
    private Context mContext;

    public GridSmothLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {

        // Anonymous subclass that adds the fixed speed; its direction override passes through
        // super to the manager.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) { return super.computeScrollVectorForPosition(targetPosition); }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) { return MILLISECONDS_PER_INCH/displayMetrics.densityDpi; }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return GridSmothLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() { return SNAP_TO_START; }
    }
}
