/*
 * Static helper that passes a UsageRouter to Seat.provideUsageUseCase and throws
 * NullPointerException if the result is null.
 */
package app.money2;

import app.usage.UsageUseCase;
import app.usagerouting.UsageRouter;

public final class ProviderFactory implements javax.inject.Provider {
    public static UsageUseCase provide(UsageRouter router) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(Seat.provideUsageUseCase(router));
    }
}
