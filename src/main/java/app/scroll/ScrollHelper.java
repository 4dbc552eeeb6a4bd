package app.scroll;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * A scrolling view whose edges an over-scroll effect watches (the overscroll-decor library's
 * adapter, under the names the helpers here implement).
 */
public interface ScrollHelper extends IOverScrollDecoratorAdapter {

    boolean isAtStart();

    boolean isAtEnd();

    @Override
    default boolean isInAbsoluteStart() {
        return isAtStart();
    }

    @Override
    default boolean isInAbsoluteEnd() {
        return isAtEnd();
    }
}
