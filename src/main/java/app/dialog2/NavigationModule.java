package app.dialog2;

import app.navigation3.AppRouter;

import dagger.internal.Preconditions;

import ui.pdf.PdfRouter;

public final class NavigationModule {

    /**
     * A null router from PdfRouterModule throws NullPointerException here with the message below.
     */
    public static PdfRouter createPdfRouter(AppRouter appRouter) {
        return Preconditions.checkNotNull(
                PdfRouterModule.providePdfRouter(appRouter),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
