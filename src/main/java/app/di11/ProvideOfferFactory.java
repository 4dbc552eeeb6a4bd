package app.di11;

import app.callbacks.TextListener;
import app.analytics8.EventTracker;
import qe.d_2;
import xf.a_2;

public final class ProvideOfferFactory implements a_2 {
    /**
     * The TextListener is created by analytics4.INSTANCE from the given tracker.
     */
    public static TextListener provide(EventTracker tracker) {
        return d_2.d(analytics4.INSTANCE.provideTextListener(tracker));
    }
}
