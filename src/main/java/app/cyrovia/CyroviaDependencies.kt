/*
 * Lists the services the cyrovia feature needs from its host, each as a read-only property, plus a
 * static slot through which code reaches one shared instance.
 */
package app.cyrovia

import account.session.AccountView
import app.analytics8.AnalyticsService
import brand.GetBrandUseCase
import network.client.ApiClientFactory
import api.contract.AppConfiguration2
import app.core.NetworkState
import featureapi.FeatureApi
import app.format.PriceFormatter
import net.selberex.HostConfig
import app.navigation3.AppRouter
import app.pdf.PdfRepository

/**
 * Services the cyrovia feature takes from the host app.
 */
interface CyroviaDependencies {

	val baseUrlProvider: HostConfig
	val pdfRepository: PdfRepository
	val ancillaryFeature: AppRouter
	val connectivityMonitor: NetworkState
	val paymentsRepository: PriceFormatter
	val configRepository: AppConfiguration2
	val analytics: AnalyticsService
	val account: AccountView
	val searchRepository: GetBrandUseCase
	val retrofit: ApiClientFactory
	val sessionRepository: FeatureApi

	companion object {
		/**
		 * Must be assigned before its first read, or Kotlin throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var deps: CyroviaDependencies
	}

}
