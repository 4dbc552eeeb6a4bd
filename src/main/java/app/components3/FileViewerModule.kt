package app.components3

import app.navigation3.AppRouter
import app.suggests.di.SuggestsComponent
import booking.management.BookingActions
import booking.thanks.deps.ThanksComponent
import uploader.UploaderController
import uploader.UploaderControllerImpl

/**
 * Provides the uploader controller and the refund router.
 */
interface FileViewerModule {
    companion object {
        /**
         * Gets router from refund component
         */
        fun getRefundRouter(refundComponent: ThanksComponent): BookingActions {
            // Returns the router exposed by the given component rather than building one.
            return refundComponent.router
        }

        /**
         * Creates an [UploaderControllerImpl] instance with required dependencies
         * @param appRouter App navigation router
         * @param fileStorageComponent File storage operations component
         * @return UploaderController implementation instance
         */
        @JvmStatic
        fun provideFileViewer(
            appRouter: AppRouter,
            fileStorageComponent: SuggestsComponent
        ): UploaderController {
            // The app router acts as the activity provider and the suggests component as the file
            // provider.
            return UploaderControllerImpl(
                fileStorageComponent = fileStorageComponent,
                router = appRouter
            )
        }
    }
}
