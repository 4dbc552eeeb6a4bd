/*
 * Gets FlowPropertiesEvents from the analytics4 singleton for the given EventTracker, and throws a
 * NullPointerException if that call yields null.
 */
package app.di11;

import app.analytics.events3.FlowPropertiesEvents;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideCountryFactory {
    public static FlowPropertiesEvents provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.provideFlowPropertiesEvents(tracker));
    }
}
