/*
 * Supplies an uploader controller built from the suggests component and the app router; the
 * provider creates a new instance on every call.
 */
package app.checking.di

import app.navigation3.AppRouter
import app.suggests.di.SuggestsComponent
import uploader.UploaderController
import uploader.UploaderControllerImpl

interface FileStorageModule {

    companion object {
        @JvmStatic
        fun provideFileStorageNavigator(
            appRouter: AppRouter,
            fileStorageComponent: SuggestsComponent,
        ): UploaderController = UploaderControllerImpl(fileStorageComponent, appRouter)
    }
}
