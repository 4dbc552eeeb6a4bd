/*
 * Builds a PaymentDetailsProvider through ServiceModule.createInsuranceInteractor, passing the
 * AccountView, InsuranceMapper and AppConfiguration2 in that order. checkNotNullFromProvides
 * throws a NullPointerException instead of returning null.
 */
package app.di11;

import account.session.AccountView;
import api.contract.AppConfiguration2;
import booking.flow2.InsuranceMapper;
import booking.flow2.PaymentDetailsProvider;
import dagger.internal.Preconditions;

public final class ProvideSessionRepositoryFactory {
    public static PaymentDetailsProvider provide(AccountView accountView, InsuranceMapper insuranceMapper, AppConfiguration2 appConfiguration) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.createInsuranceInteractor(accountView, insuranceMapper, appConfiguration));
    }
}
