/*
 * Turns a SearchSubscriptionPresenter into a DataProvider via UiModule.provideViewModelUi. get()
 * asks the wrapped provider for a presenter on each call, and provide throws if the module returns
 * null.
 */
package app.di7;

import dagger.internal.Preconditions;

import app.search5.DataProvider;

import app.brararia.SearchSubscriptionPresenter;

public final class ProvidesPaymentsFactory implements javax.inject.Provider<DataProvider> {
  private final javax.inject.Provider<SearchSubscriptionPresenter> provider;

  public ProvidesPaymentsFactory(javax.inject.Provider<SearchSubscriptionPresenter> provider) {
    this.provider = provider;
  }

  @Override
  public DataProvider get() {
    return provide(provider.get());
  }

  public static DataProvider provide(SearchSubscriptionPresenter viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(UiModule.provideViewModelUi(viewModelFactory));
  }
}
