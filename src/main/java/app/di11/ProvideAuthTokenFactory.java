/*
 * Supplies a PdfView produced by ServiceModule.createAnalyticsTracker from the AnalyticsService,
 * and throws a NullPointerException if the result is null.
 */
package app.di11;

import app.pdf2.PdfView;
import app.analytics8.AnalyticsService;
import dagger.internal.Preconditions;

public final class ProvideAuthTokenFactory {
    public static PdfView provide(AnalyticsService analyticsService) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.createAnalyticsTracker(analyticsService));
    }
}
