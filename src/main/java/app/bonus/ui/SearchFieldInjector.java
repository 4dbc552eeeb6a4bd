/*
 * Stores a Lazy AccountBonusViewModel handle on BonusHowToFragment without calling get(), so no
 * view model is resolved here.
 */
package app.bonus.ui;

import app.account.presentation.AccountBonusViewModel;

import dagger.Lazy;

public final class SearchFieldInjector {

    public static void injectHandler(BonusHowToFragment target, Lazy<AccountBonusViewModel> viewModelProvider) {
        target.bonusHowToViewModelProvider = viewModelProvider;
    }
}
