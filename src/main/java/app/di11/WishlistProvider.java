/*
 * Returns the BookingLinkBuilder that ServiceModule.createBaseUrlApi builds from AppModules; null
 * from it raises NullPointerException.
 */
package app.di11;

import app.account.api.BookingLinkBuilder;
import app.settings2.AppModules;
import dagger.internal.Preconditions;

public final class WishlistProvider {
  public static BookingLinkBuilder provide(AppModules modules) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createBaseUrlApi(modules));
  }
}
