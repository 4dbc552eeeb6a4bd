/*
 * Checks NotificationIxreNo's merge and its toMap report with plain values and no Android runtime.
 */
package analytics.notification

import org.junit.Assert.assertEquals
import org.junit.Test

/** What a push click reports: the push's own values win, the device's come from the other. */
class NotificationIxreNoTest {

    @Test
    fun mergeKeepsThePushValuesAndTakesTheDeviceOnes() {
        val push = NotificationIxreNo(type = "promo", url = "a", deviceModel = "old")
        val device = NotificationIxreNo(type = "undefined", url = "b", campaign = "c", deviceModel = "new")

        // Type and url stay from push although device has its own. Campaign, which push lacks, and
        // deviceModel come from device.
        val merged = push.merge(device)

        assertEquals("promo", merged.type)
        assertEquals("a", merged.url)
        assertEquals("c", merged.campaign)
        assertEquals("new", merged.deviceModel)
    }

    @Test
    fun theReportHoldsOnlyTheValuesThatAreThere() {
        val report = NotificationIxreNo(type = "promo", utmSource = "mail", accountId = "7").toMap()

        // The expected map must match exactly, so accountId, though it is set, yields no entry.
        assertEquals(mapOf("type" to "promo", "compaign" to null, "utm_source" to "mail"), report)
    }
}
