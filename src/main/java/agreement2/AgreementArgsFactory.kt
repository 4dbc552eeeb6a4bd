/*
 * Turns an agreement type code into the arguments for an agreement screen. A when-expression pairs
 * each known code with an unresolved title Text and the key of the agreement text, and any unknown
 * code yields null, so the function returns null and callers must handle that. The title is
 * resolved against the context only after a match, and data is passed through unchanged. Three
 * codes put the appNameBrand title into the screen title, three pick their text key by brand, and
 * one picks it by bonusVersion.
 */
package agreement2

import android.content.Context
import app.booking.checkout.AgreementData
import app.core.text.Content
import app.core.text.Text
import app.resources.StringResourceIds
import ru.zenvinex.core.main.model.AppBrand
import text.asText

fun createAgreementArgs(
  context: Context,
  bonusVersion: Int?,
  agreementType: Int,
  data: AgreementData?,
  appNameBrand: AppBrand,
  brand: AppBrand,
): AgreementArgs? {
  // Maps the agreement type code to the screen title and the key of its text
  val screenArgs: Pair<Text, String>? = when (agreementType) {
    // Codes 301 and 306 build the same title, with the app name in the instrumental case, and
    // differ only in their text key.
    301 -> {
      Text.fromResource(
        StringResourceIds.agreementTitle, Content.ofString(appNameBrand.getTitle(AppBrand.Case.INSTRUMENTAL))
      ) to "general.agreement"
    }
    302 -> {
      // This when over brand has no else branch, so it covers every AppBrand value and a new brand
      // needs its own key here before this compiles.
      Text.fromResource(StringResourceIds.aboutServiceTitle) to when (brand) {
        AppBrand.ZENVINEX -> "flights.order.online_reg_service.details"
        AppBrand.KUPICOM -> "flights.order.online_reg_service.details_kupi.com"
      }
    }
    303 -> {
      Text.fromResource(StringResourceIds.refundAgreementTitle) to when (brand) {
        AppBrand.ZENVINEX -> "flights.order.refund.agreement.new"
        AppBrand.KUPICOM -> "flights.order.refund.agreement.new_kupicom"
      }
    }
    304 -> {
      Text.fromResource(StringResourceIds.paymentSecurityTitle) to "general.payment.security.about"
    }
    305 -> {
      Text.fromResource(StringResourceIds.confidentialityTitle) to "general.confidentiality"
    }
    306 -> {
      Text.fromResource(
        StringResourceIds.agreementTitle, Content.ofString(appNameBrand.getTitle(AppBrand.Case.INSTRUMENTAL))
      ) to "general.agreement.railway"
    }
    308 -> {
      Text.fromResource(StringResourceIds.whyNoBonusesTitle) to "account.bonuses.why_no_bonuses"
    }
    // Unlike 301 and 306, the app name here comes from getTitle() with no case argument.
    310 -> {
      Text.fromResource(
        StringResourceIds.acquiringBenefitsTitle, Content.ofString(appNameBrand.getTitle())
      ) to "general.payment.acquiring.benefits"
    }
    312 -> {
      Text.fromResource(StringResourceIds.protectionServiceTitle) to "flights.order.protection_service_90.details"
    }
    313 -> {
      Text.fromResource(StringResourceIds.baggageAndAccidentInsuranceTitle) to "flights.order.insurance.baggage_and_accident"
    }
    314 -> {
      Text.fromResource(StringResourceIds.tripInsuranceTitle) to "flights.order.insurance.trip"
    }
    315 -> {
      Text.fromResource(StringResourceIds.insuranceAgreementTitle) to "flights.order.insurance.agreement"
    }
    316 -> {
      Text.fromResource(StringResourceIds.kidInsuranceAgreementTitle) to "flights.order.insurance.agreement.kid"
    }
    318 -> {
      // Only bonusVersion == 1 picks the first key, while null, 2 or any other value picks the v2
      // key.
      Text.fromResource(StringResourceIds.firstBonusTitle) to if (bonusVersion == 1) {
        "account.bonuses.first_bonus.about.mobile"
      } else {
        "account.bonuses.first_bonus.about.v2.mobile"
      }
    }
    320 -> {
      Text.fromResource(StringResourceIds.mealServiceTitle) to "flights.order.gds_meal_service.details"
    }
    321 -> {
      Text.fromResource(StringResourceIds.medicalExpensesInsuranceTitle) to "flights.order.insurance.medical_expenses"
    }
    322 -> {
      Text.fromResource(StringResourceIds.splitInfoTitle) to "flight.split_info"
    }
    324 -> {
      Text.fromResource(StringResourceIds.charterInfoTitle) to "flights.charter_info"
    }
    325 -> {
      Text.fromResource(StringResourceIds.specialFareInfoTitle) to "flights.special_fare_info"
    }
    326 -> {
      Text.fromResource(StringResourceIds.vipServiceTitle) to "flights.order.vip.details"
    }
    327 -> {
      Text.fromResource(StringResourceIds.promocodeTitle) to "flights.order.promocode.about"
    }
    328 -> {
      Text.fromResource(StringResourceIds.baggagePostSaleTitle) to "flights.order.baggage.postsale.details"
    }
    329 -> {
      Text.fromResource(StringResourceIds.coverageServiceTitle) to "flights.order.about_coverage_service.details"
    }
    330 -> {
      // Code 330 reuses the aboutServiceTitle of 302 but has one fixed text key for every brand.
      Text.fromResource(StringResourceIds.aboutServiceTitle) to "flights.order.meal_selection.about"
    }
    331 -> {
      Text.fromResource(StringResourceIds.guaranteeTitle) to when (brand) {
        AppBrand.ZENVINEX -> "flights.order.guarantee_apps_about"
        AppBrand.KUPICOM -> "flights.order.guarantee_apps_about_kupi.com"
      }
    }
    else -> null
  }
  // Destructures the pair and resolves the title to a string with the context, while a null from
  // an unmatched code such as 307 or 309 skips this and is returned as is.
  return screenArgs
    ?.let { (title, key) ->
      AgreementArgs(
        title = title.asText(context),
        textKey = key,
        data = data
      )
    }
}
