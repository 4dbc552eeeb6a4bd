/*
 * Serializable bonus totals filled by Gson through reflection; private setters keep other code
 * from assigning them.
 */
package ru.zenvinex.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UsedGainedBonus : Serializable {
        @SerializedName("from_order_amount")
        var gainedAmount: Long = 0L
                private set

        @SerializedName("use_amount")
        var usedAmount: Long = 0L
                private set
}
