/*
 * Gets MainFlowEvents from the analytics4 singleton for the given EventTracker, and rejects a null
 * result with a NullPointerException.
 */
package app.di11;

import app.analytics.events3.MainFlowEvents;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideLocationFactory {
    public static MainFlowEvents provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.provideMainFlowEvents(tracker));
    }
}
