/*
 * Wraps the service list as the ticket's data payload under the services key.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class AdditionalServicesData(

    @SerializedName("services")
    val services: List<AdditionalService>
)
