/*
 * Keeps one MainFlowRouter per container tag, created on first lookup and wrapped in a
 * RouterHolder. Later lookups with that tag return the same holder, and every router shares the
 * injected tab host, analytics and config.
 */
package app.mainflow

import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.navigation3.TabsHost
import app.navigation4.RouterHolder

class RouterRegistry(
	private val tabIdRepository: TabsHost,
	private val analytics: AnalyticsService,
	private val configRepo: AppConfiguration2
) {

	private val routers = HashMap<String, RouterHolder<MainFlowRouter>>()

	fun getRouter(containerTag: String): RouterHolder<MainFlowRouter> {
		if (!routers.containsKey(containerTag)) {
			routers[containerTag] = RouterHolder.create(
				MainFlowRouter(configRepo, tabIdRepository, analytics)
			)
		}
		return routers[containerTag]!!
	}
}
