/*
 * Plain data holder for a token, active flag, optional expiry and device name.
 */
package brasalin

import java.util.Date

data class VipStatusSubscription(
    val token: String,
    val isActive: Boolean,
    val expiredDate: Date?,
    val payDeviceTypeName: String?,
)
