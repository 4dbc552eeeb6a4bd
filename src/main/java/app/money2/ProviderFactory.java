package app.money2;

import app.usage.UsageUseCase;
import app.usagerouting.UsageRouter;

/**
 * Uses a static method only; the router passes straight through to Seat.provideUsageUseCase.
 */
public final class ProviderFactory implements xf.a_2 {
    public static UsageUseCase provide(UsageRouter router) {
        return qe.d_2.d(Seat.provideUsageUseCase(router));
    }
}
