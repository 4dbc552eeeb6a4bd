package app.di11;

import booking.flow2.InsuranceMapper;
import qe.d_2;

public final class ProvideNetworkFactory {
    /**
     * Takes no arguments, so the InsuranceMapper gets no injected dependencies here.
     */
    public static InsuranceMapper provide() {
        return d_2.d(marketing.provideInsuranceMapper());
    }
}
