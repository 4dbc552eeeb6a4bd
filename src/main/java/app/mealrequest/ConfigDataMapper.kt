/*
 * Notification chain step that returns null for every notification while the order flow is
 * disabled in app config. Otherwise it copies the data with type "kb", and a null or blank action
 * becomes "order".
 */
package app.mealrequest

import api.contract.AppConfiguration
import notification.chain.NotificationChain
import notification.data.NotificationData

class ConfigDataMapper(
    private val configRepo: AppConfiguration,
) : NotificationChain() {
    override fun handle(data: NotificationData): NotificationData? =
        if (configRepo.appConfig.isOrderFlowEnabled) {
            if (data.action.isNullOrBlank()) {
                data.copy(type = "kb", action = "order")
            } else {
                data.copy(type = "kb")
            }
        } else {
            null
        }
}
