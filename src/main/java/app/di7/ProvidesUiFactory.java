/*
 * Builds a PdfRouter from an AppRouter through UiModule.provideRouterUi. Each get() fetches the
 * router again, and a null module result throws a NullPointerException.
 */
package app.di7;

import app.navigation3.AppRouter;

import dagger.internal.Preconditions;

import ui.pdf.PdfRouter;

public final class ProvidesUiFactory implements javax.inject.Provider<PdfRouter> {
  private final javax.inject.Provider<AppRouter> provider;

  public ProvidesUiFactory(javax.inject.Provider<AppRouter> provider) {
    this.provider = provider;
  }

  @Override
  public PdfRouter get() {
    return provide(provider.get());
  }

  public static PdfRouter provide(AppRouter router) {
    return Preconditions.checkNotNullFromProvides(UiModule.provideRouterUi(router));
  }
}
