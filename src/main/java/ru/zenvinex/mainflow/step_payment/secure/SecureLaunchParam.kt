package ru.zenvinex.mainflow.step_payment.secure

import java.io.Serializable

/**
 * What DaltenexActivity is opened with (extra "secure_params"): the URL of the bank's secure
 * (3-D Secure) page to load.
 */
data class SecureLaunchParam(
    val url: String,
) : Serializable
