package app.dialog2;

import app.di7.UiModule;
import app.navigation3.AppRouter;

import dagger.internal.Preconditions;

import ui.pdf.PdfRouter;

public final class NavigationModule {

    /**
     * A null router from UiModule throws NullPointerException here with the message below.
     */
    public static PdfRouter provideNavigator(AppRouter appRouter) {
        return Preconditions.checkNotNull(
                UiModule.provideRouterUi(appRouter),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
