/*
 * Builds navigation launchers and the BookingApi client. Each launcher is a lambda that creates a
 * NavHostActivity intent from the Application context when it is invoked. The API is built by
 * delegating to booking.flow2.create.
 */
package app.di11

import android.app.Application
import app.pdf.PdfData
import account.session.AccountSession2
import app.localization2.LocalizationSettingProvider
import booking.BookingApi
import booking.flow2.create
import net.selberex.HostConfig
import network.client.ApiClientFactory
import ru.zenvinex.activities.NavHostActivity
import launcher.StandalonePdfRendererLauncher
import launcher.WebViewLauncher

object NavigationFactory {
    
    @JvmStatic
    fun createStepIntentFactory(application: Application): WebViewLauncher {
        // The lambda is converted to the single-method WebViewLauncher interface. No intent exists
        // until the launcher is called with a requestCode.
        return WebViewLauncher { requestCode ->
            NavHostActivity.createAgreementIntent(application, requestCode)
        }
    }
    
    @JvmStatic
    fun createNamedIntentFactory(application: Application): StandalonePdfRendererLauncher {
        // Only fileUrl is set on PdfData, so any other PdfData properties keep their defaults.
        return StandalonePdfRendererLauncher { fileUrl ->
            NavHostActivity.createPdfIntent(
                context = application,
                data = PdfData(fileUrl = fileUrl)
            )
        }
    }
    
    @JvmStatic
    fun createAccountApi(
        retrofit: ApiClientFactory,
        accountLocalDataSource: AccountSession2,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        baseUrlProvider: HostConfig
    ): BookingApi {
        // Named arguments let this call list parameters in a different order from create without
        // mixing them up. Here the retrofit parameter is an ApiClientFactory.
        return create(
            retrofit = retrofit,
            accountDataSource = accountLocalDataSource,
            baseUrlProvider = baseUrlProvider,
            getLocalizationStateUseCase = getLocalizationStateUseCase
        )
    }
}
