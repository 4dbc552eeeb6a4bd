package app.di11;

import airlines.AirlinesRepo;
import app.localization2.LocalizationSettingProvider;
import resources.Resources2;
import app.suggests.data.SuggestComponent;
import dagger.internal.Preconditions;

/**
 * Supplies the AirlinesRepo from provideLanguageRepository using the suggest component,
 * localization provider and resources, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class NotificationProvider {
  public static AirlinesRepo provide(SuggestComponent suggestComponent,
      LocalizationSettingProvider localizationSettingProvider, Resources2 resources) {
    return Preconditions.checkNotNullFromProvides(CoreModuleProvider.provideLanguageRepository(suggestComponent, localizationSettingProvider, resources));
  }
}
