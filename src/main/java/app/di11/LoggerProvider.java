/*
 * Returns the ErrorHandler from ServiceModule.createSearchPreferences(), which takes no inputs;
 * null raises NullPointerException.
 */
package app.di11;

import app.core.ErrorHandler;
import dagger.internal.Preconditions;

public final class LoggerProvider {
  public static ErrorHandler provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createSearchPreferences());
  }
}
