/*
 * Supplies three bindings for MainComponent by adapting objects already in the graph. It wraps
 * AppRouter as a PdfRouter, exposes FeatureApi's navigationApi as the RemoteConfigSource, and
 * wraps a SearchSubscriptionPresenter as a DataProvider.
 */
package app.di7

import app.configsource.RemoteConfigSource
import featureapi.FeatureApi
import app.navigation3.AppRouter
import app.brararia.SearchSubscriptionPresenter
import app.search5.DataProvider
import dagger.Module
import dagger.Provides
import ui.pdf.PdfRouter

@Module
internal interface UiModule {
    companion object {
        @JvmStatic
        @Provides
        fun provideRouterUi(router: AppRouter): ui.pdf.PdfRouter = object : PdfRouter {
            override fun goBack() {
                router.goBack()
            }

            override fun showNoConnection() {
                router.openDialog("DIALOG_INTERNET_REQUIRED")
            }
        }

        @JvmStatic
        @Provides
        fun provideStaticTexts(staticTextsComponent: FeatureApi): RemoteConfigSource = staticTextsComponent.navigationApi

        @JvmStatic
        @Provides
        fun provideViewModelUi(viewModel: SearchSubscriptionPresenter): app.search5.DataProvider = object :
            DataProvider {
            // Returns the presenter captured when the provider ran, not a new one on each call.
            override fun get(): SearchSubscriptionPresenter = viewModel
        }
    }
}
