/*
 * Serves payment-system and card-brand lookups from two bundled JSON assets, which are read and
 * mapped into domain objects on first access. Each lazy list parses its asset once through the
 * reader's Gson instance, and the find methods scan the cached list for the first entry matching
 * the predicate.
 */
package ru.zenvinex.config.data

import app.android.resources.AssetJsonReader
import com.google.gson.reflect.TypeToken
import api.contract.BankingRepository
import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem
import ru.zenvinex.config.data.model.IssuingBankJson
import ru.zenvinex.config.data.model.PaymentSystemJson

internal class BankingRepoImpl(private val assetDataSource: AssetJsonReader) : BankingRepository {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first lookups parse cards.json only
     * once.
     */
    private val paymentSystemsLazy = lazy {
        loadPaymentSystems()
            .map(::toPaymentSystem)
    }
    private val issuingBanksLazy = lazy {
        loadBanks()
            .map(::toIssuingBank)
    }

    private fun toIssuingBank(json: IssuingBankJson): PaymentCardBrand {
        return PaymentCardBrand(
            json.id, json.color, json.pattern
        )
    }

    private fun toPaymentSystem(json: PaymentSystemJson): PaymentSystem {
        return PaymentSystem(
            json.id, json.pattern
        )
    }

    private fun loadBanks(): List<IssuingBankJson> {
        return assetDataSource.readAsset("banks.json")
            .let { assetDataSource.gson.fromJson<List<IssuingBankJson>>(it, object : TypeToken<List<IssuingBankJson>>() {}.type) }
    }

    private fun loadPaymentSystems(): List<PaymentSystemJson> {
        return assetDataSource.readAsset("cards.json")
            .let { assetDataSource.gson.fromJson<List<PaymentSystemJson>>(it, object : TypeToken<List<PaymentSystemJson>>() {}.type) }
    }

    override fun findPaymentSystem(predicate: (PaymentSystem) -> Boolean): PaymentSystem? {
        // Returns null when no entry matches; the first call triggers reading and parsing of
        // cards.json.
        return paymentSystems.firstOrNull(predicate)
    }

    override fun findCardBrand(predicate: (PaymentCardBrand) -> Boolean): PaymentCardBrand? {
        return issuingBanks.firstOrNull(predicate)
    }

    val paymentSystems: List<PaymentSystem>
        get() = paymentSystemsLazy.value
    val issuingBanks: List<PaymentCardBrand>
        get() = issuingBanksLazy.value
}
