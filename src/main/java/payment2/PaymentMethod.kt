/*
 * Sealed set of payment method kinds, each a value object. Card, Sofort and Sbp are singletons
 * with no data. Gateway and Ideal carry configuration in private fields, so callers outside these
 * classes cannot read it back. PaymentMethodOption.accepts matches against these kinds by type
 * alone.
 */
package payment2

import aggregate.ValueObject

sealed interface PaymentMethod : ValueObject {
    data object Card : PaymentMethod

    /**
     * Plain class, not data, so two Gateways with equal values are not equal.
     */
    class Gateway(
        private val gateway: Gateway.GatewayValue,
        private val merchantId: MerchantIdValue,
    ) : PaymentMethod {
        @JvmInline
        value class GatewayValue(val value: String) : ValueObject

        @JvmInline
        value class MerchantIdValue(val value: String) : ValueObject
    }

    /**
     * Data-class equality compares the issuer map, whose Issuer values compare by reference.
     */
    data class Ideal(
        private val pk: String,
        private val availableIssuers: Map<CountryName, Collection<Ideal.Issuer>>
    ) : PaymentMethod {
        @JvmInline
        value class CountryName(private val value: String) : ValueObject

        /**
         * Issuer has no generated equals, so equal bic and name still differ.
         */
        class Issuer(
            private val bic: IssuerBic,
            private val name: IssuerName
        ) : ValueObject {
            @JvmInline
            value class IssuerBic(val value: String) : ValueObject

            @JvmInline
            value class IssuerName(val value: String) : ValueObject
        }
    }

    data object Sofort : PaymentMethod
    data object Sbp : PaymentMethod
}
