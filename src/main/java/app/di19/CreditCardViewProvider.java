package app.di19;

import api.contract.AppConfiguration2;

import ru.zenvinex.credit_card.view.CardViewDelegate;

import dagger.internal.Preconditions;

public final class CreditCardViewProvider {
    /**
     * CreditCardModule.CreditCardModuleFactory is read on every call. A null delegate throws NullPointerException
     * here.
     */
    public static CardViewDelegate create(AppConfiguration2 appConfiguration) {
        return Preconditions.checkNotNull(
                CreditCardModule.CreditCardModuleFactory.create(appConfiguration),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
