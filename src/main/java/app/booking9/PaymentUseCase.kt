/*
 * Base for the payment step. Callers use execute, which hands every argument unchanged to the
 * subclass's doExecute and returns its Single of a PaymentResult, which carries the booking token
 * and the payment status.
 */
package app.booking9

import app.AppConfig
import app.insurance.state.InsuranceState
import app.promocode.PromoCodeInfo
import app.tracking.AdAttribution
import app.tracking.AuthInfo
import app.tracking.DeviceId
import app.tracking.SessionId
import payment2.PaymentSelection
import io.reactivex.Single

abstract class PaymentUseCase {

    fun execute(
        payment: PaymentSelection,
        promocode: PromoCodeInfo?,
        isVipSelected: Boolean,
        insurances: List<InsuranceState.InsuranceItem>,
        appInfo: AppConfig,
        deviceInfo: DeviceId,
        sessionInfo: SessionId,
        advertisingInfo: AdAttribution,
        authInfo: AuthInfo?,
    ): Single<PaymentResult> {
        // Arguments are passed in their declared order. promocode and authInfo are the only
        // nullable ones.
        return doExecute(
            payment,
            promocode,
            isVipSelected,
            insurances,
            appInfo,
            deviceInfo,
            sessionInfo,
            advertisingInfo,
            authInfo
        )
    }

    /**
     * Subclasses carry out the actual payment, and execute adds no checks of its own.
     */
    protected abstract fun doExecute(
        payment: PaymentSelection,
        promocode: PromoCodeInfo?,
        isVipSelected: Boolean,
        insurances: List<InsuranceState.InsuranceItem>,
        appInfo: AppConfig,
        deviceInfo: DeviceId,
        sessionInfo: SessionId,
        advertisingInfo: AdAttribution,
        authInfo: AuthInfo?
    ): Single<PaymentResult>
}
