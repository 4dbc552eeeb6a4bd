package app.checking.di;

import app.navigation3.AppRouter;
import app.suggests.di.SuggestsComponent;
import uploader.UploaderController;
import dagger.internal.Preconditions;

public final class SessionFactory {
    /**
     * Passes router and navigator to FileStorageModule, then returns the result through dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static UploaderController createSession(AppRouter router, SuggestsComponent navigator) {
        return Preconditions.checkNotNullFromProvides(FileStorageModule.provideFileStorageNavigator(router, navigator));
    }
}
