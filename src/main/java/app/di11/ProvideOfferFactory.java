/*
 * Gets a TextListener from the analytics4 singleton for the given EventTracker, and throws a
 * NullPointerException if the result is null.
 */
package app.di11;

import app.callbacks.TextListener;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideOfferFactory {
    public static TextListener provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.provideTextListener(tracker));
    }
}
