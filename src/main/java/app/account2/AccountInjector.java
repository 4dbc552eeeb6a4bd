/*
 * Writes the given AppRouter into AgreementFragment's router field with no null check.
 */
package app.account2;

import app.navigation3.AppRouter;

public final class AccountInjector {
    public static void setAccountDependency(AgreementFragment agreementFragment, AppRouter navigator) {
        agreementFragment.router = navigator;
    }
}
