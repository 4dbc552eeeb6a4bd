/*
 * Lays out items in one horizontal row, in normal order, and replaces the default smooth scroll.
 * Each smoothScrollToPosition call builds a new CenteringScroller for the target. The scroller
 * asks this manager which way to move and, once the target view is found, computes how far to move
 * so that view ends at the start edge.
 */
package ru.zenvinex.views;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Горизонтальный LayoutManager со своим Scroller'ом, который при плавной прокрутке
 * выравнивает целевой элемент по началу списка со смещением.
 **/

public class PriceMapLayoutManager extends LinearLayoutManager {

    /**
     * Pixels added to the distance the scroller computes. Nothing in this class assigns it, so the
     * shift is 0 and the target lands exactly at the start edge.
     */
    private int extraScrollOffset = 0;

    public PriceMapLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        CenteringScroller linearSmoothScroller = new CenteringScroller(recyclerView.getContext());

        linearSmoothScroller.setTargetPosition(position);

        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Вектор прокрутки берём из layout manager'а, конечную позицию выравниваем по началу
     */
    private class CenteringScroller extends LinearSmoothScroller {

        public CenteringScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the manager, whose vector sign tells the scroller whether the target
            // lies to the left or right of the visible items.
            return PriceMapLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the requested snapPreference is
            // ignored. The view's left edge is always aligned with the list start, then moved by
            // extraScrollOffset.
            return super.calculateDxToMakeVisible(view, -1) + extraScrollOffset;
        }
    }

}
