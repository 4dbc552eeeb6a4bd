package app.scroll;

import android.view.View;
import android.widget.ScrollView;

/**
 * A {@link ScrollHelper} implementation that detects the vertical scroll edges of a {@link ScrollView}.
 */
public class ScrollViewHelper implements ScrollHelper {

    protected final ScrollView scrollView;

    /**
     * Creates new {@link ScrollViewHelper} implementation for {@link ScrollView} wrapping provided scrollView
     * @param scrollView to be wrapped
     */
    public ScrollViewHelper(final ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtEnd() {
        // The edges are found from canScrollVertically alone. Content that fits without scrolling
        // reports both start and end as true.
        return !scrollView.canScrollVertically(1);
    }

    @Override
    public boolean isAtStart() {
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public View getView() {
        return scrollView;
    }

}
