/*
 * Takes no dependencies and returns marketing.provideInsuranceMapper(), throwing a
 * NullPointerException if that call yields null.
 */
package app.di11;

import booking.flow2.InsuranceMapper;
import dagger.internal.Preconditions;

public final class ProvideNetworkFactory {
    public static InsuranceMapper provide() {
        return Preconditions.checkNotNullFromProvides(marketing.provideInsuranceMapper());
    }
}
