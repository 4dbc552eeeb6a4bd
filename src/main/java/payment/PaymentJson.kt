package payment

import com.google.gson.JsonObject

/** The Google Pay PaymentData JSON (PaymentData.toJson()), read for its "paymentMethodData" object. */
class PaymentJson(val paymentMethodData: JsonObject?)
