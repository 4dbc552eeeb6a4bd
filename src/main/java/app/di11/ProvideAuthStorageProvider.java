/*
 * Returns the ListProvider that LocalizationModule2.provideDateFormatter gets from the
 * LocalizationComponent; ProvideAuthTokenProvider takes this type, and null throws.
 */
package app.di11;

import app.localization.di.LocalizationComponent;
import app.params.ListProvider;
import dagger.internal.Preconditions;

public final class ProvideAuthStorageProvider {
  public static ListProvider provideAuthStorage(LocalizationComponent localizationComponent) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule2.provideDateFormatter(localizationComponent));
  }
}
