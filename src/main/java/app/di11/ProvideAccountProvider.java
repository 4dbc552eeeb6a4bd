/*
 * Hands the AppConfiguration2 to StorageModule.createConfigFlagFactory and returns its
 * SuggestionHolder, throwing NullPointerException if that result is null.
 */
package app.di11;

import api.contract.AppConfiguration2;
import dagger.internal.Preconditions;
import app.suggestion.SuggestionHolder;

public final class ProvideAccountProvider {
  public static SuggestionHolder provideAccount(AppConfiguration2 credentialsProvider) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createConfigFlagFactory(credentialsProvider));
  }
}
