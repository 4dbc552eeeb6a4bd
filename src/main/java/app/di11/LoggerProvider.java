package app.di11;

import app.core.ErrorHandler;

/**
 * Supplies the ErrorHandler from createSearchPreferences; it takes no inputs.
 */
public final class LoggerProvider {
  public static ErrorHandler provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.createSearchPreferences());
  }
}
