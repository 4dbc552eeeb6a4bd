/*
 * Reports whether a RecyclerView is scrolled to its first or last edge along the axis of its
 * layout manager. The constructor picks a HorizontalChecker or a VerticalChecker once, from the
 * layout manager set at that time, so a layout manager swapped in later is not noticed. isAtStart
 * and isAtEnd then ask the checker, unless locked is set.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A {@link ScrollHelper} implementation that detects the scroll edges of a {@link RecyclerView}.
 */
public class RecyclerViewScrollHelper implements ScrollHelper {

    /**
     * Protected and only read here; while it is true, both edge queries return false whatever the
     * scroll position.
     */
    protected boolean locked = false;
    protected final RecyclerView recyclerView;
    protected final ScrollChecker checker;

    /**
     * Creates new {@link ScrollHelper} implementation for {@link RecyclerView} wrapping provided scrollView
     * @param recyclerView to be wrapped
     */
    public RecyclerViewScrollHelper(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Any other layout manager, or none at all (null fails both instanceof tests), ends in the
        // exception below.
        if (layoutManager instanceof LinearLayoutManager||layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation;
            if (layoutManager instanceof LinearLayoutManager) {
                orientation=((LinearLayoutManager) layoutManager).getOrientation();
            }else {
                orientation=((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            // Only HORIZONTAL gives a HorizontalChecker; VERTICAL and any other value get the
            // vertical one.
            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    checker = new HorizontalChecker();
                    break;

                case RecyclerView.VERTICAL:
                default:
                    checker = new VerticalChecker();
                    break;
            }
        } else {
            throw new IllegalArgumentException(
                    "Recycler views with custom layout managers are not supported by this adapter out of the box." +
                            "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a " +
                            "custom adapter subclass of your own.");
        }
    }

    @Override
    public boolean isAtEnd() {
        return !locked && checker.isAtEnd();
    }

    @Override
    public boolean isAtStart() {
        return !locked && checker.isAtStart();
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    protected interface ScrollChecker {
        boolean isAtEnd();

        boolean isAtStart();
    }


    protected class VerticalChecker implements ScrollChecker {

        @Override
        public boolean isAtEnd() {
            // canScrollVertically(1) asks about scrolling toward the bottom. When all content fits
            // on screen, neither direction can scroll, so isAtStart and isAtEnd are both true.
            return !recyclerView.canScrollVertically(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollVertically(-1);
        }
    }

    protected class HorizontalChecker implements ScrollChecker {

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }
    }
}
