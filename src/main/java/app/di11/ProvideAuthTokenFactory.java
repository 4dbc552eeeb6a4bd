package app.di11;

import app.pdf2.PdfView;
import app.analytics8.AnalyticsService;
import qe.d_2;

public final class ProvideAuthTokenFactory {
    /**
     * Returns a PdfView built by createAnalyticsTracker from the AnalyticsService.
     */
    public static PdfView provide(AnalyticsService analyticsService) {
        return d_2.d(ServiceModule.createAnalyticsTracker(analyticsService));
    }
}
