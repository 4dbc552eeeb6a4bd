/*
 * Serializable settings for two pay devices: a Google Pay gateway with its merchant id, and iDEAL
 * issuers grouped by country, each issuer identified by a BIC.
 */
package ru.zenvinex.api.booking.model.payment

import java.io.Serializable

class PayDevicesOptions(val googlePay: GooglePay, val ideal: IdealPay) : Serializable {
    class GooglePay(val gateway: String, val gatewayMerchantId: String) : Serializable
    class IdealPay(val countries: List<Country>) : Serializable {
        class Country(val name: String, val issuers: List<Issuer>) : Serializable {
        }
        class Issuer(val bic: String, val name: String) : Serializable {
        }
    }
}
