/*
 * Implements SystemIdResolver by returning two fixed strings as public ID and base URI, and
 * resolving each system ID through a string-resource lookup by name.
 */
package app.payment4

import android.content.Context
import app.dtd.SystemIdResolver
import app.ext2.ResourceUtils
import app.roaming.RoamingOrders

internal class PaymentMethodNames(private val context: Context, private val settings: RoamingOrders) :
    SystemIdResolver {
    override fun getPublicId(): String = "Apple pay"
    override fun getBaseUri(): String = "Google pay"

    /**
     * The system ID is used directly as the resource name.
     */
    override fun resolveSystemId(systemID: String): String {
        return ResourceUtils.getStringByName(context, systemID)
    }
}
