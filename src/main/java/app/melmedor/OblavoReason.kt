/*
 * Pairs each reason with its key; fromKey maps null or any unmatched key to NOTHING.
 */
package app.melmedor

enum class OblavoReason(val key: String) {
    ONLINE_REG("online_reg"),

    NOTHING("");

    companion object {
        fun fromKey(key: String?): OblavoReason = when (key) {
            "online_reg" -> ONLINE_REG
            else -> NOTHING
        }
    }
}
