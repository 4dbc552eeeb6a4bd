package app.checking.di;

import app.navigation3.AppRouter;
import app.suggests.di.SuggestsComponent;
import uploader.UploaderController;

public final class SessionFactory {
    /**
     * Passes router and navigator to FileStorageModule, then returns the result through qe.d_2.d.
     */
    public static UploaderController createSession(AppRouter router, SuggestsComponent navigator) {
        return qe.d_2.d(FileStorageModule.provideFileStorageNavigator(router, navigator));
    }
}
