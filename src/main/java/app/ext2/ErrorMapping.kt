/*
 * Turns a Throwable into an ErrorInfo dialog state. Known exception types are matched to a string
 * resource for the message, and sometimes to a primary button text and a secondary text, which are
 * then resolved through Resources. The Context and Fragment entry points both pass their Resources
 * to throwableToErrorViewState, and the OrDefault variants fall back to a generic unknown-error
 * state when that function returns null. EnvelopeException takes its own path: each Text item in
 * its errorSet is rendered to a string, and either all items are joined into one sentence by
 * errorMessage or only the first item is used.
 */
package app.ext2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.core.text.FormattedText
import app.core.text.NumberText
import app.core.text.QuantityText
import app.core.text.ResourceText
import app.core.text.Text
import app.errors2.ErrorInfo
import app.traveller.AgeGroup
import envelope.EnvelopeException
import text.DialogStrings
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.error.CardException
import ru.zenvinex.core.error.InternetRequiredException
import ru.zenvinex.core.error.NoInternetException
import ru.zenvinex.core.error.NotificationsException
import ru.zenvinex.core.error.PromoCodeException
import ru.zenvinex.core.error.SearchRequestValidationException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Returns null only when errorSet is null. Otherwise it builds the prefix, a space, and then the
 * converted messages joined as a list. Three messages A, B, C give "prefix A, B sep C". One
 * message gives "prefix A". If the list is empty, or no item converts, the result is the prefix
 * and a trailing space, not null.
 */
fun errorMessage(res: Resources, error: EnvelopeException): String? {
	val envelopes = error.errorSet ?: return null

	// The separator string goes only between the last two messages, with a space on each side, so
	// the join reads like a spoken list.
	val acceptableLastTextId = res.getString(DialogStrings.errorListLastSeparator)
	// The trailing space keeps the first message from running into the prefix text.
	val summaryMsgSuffix = res.getString(DialogStrings.errorListPrefix) + " "
	var summaryMsgBuilder: StringBuilder = StringBuilder(summaryMsgSuffix)

	// Items that are not one of the four Text kinds handled by envelopeToString are dropped here.
	// Because of that, messages can be shorter than envelopes.
	val messages = envelopes.mapNotNull { envelopeToString(res, it) }

	messages
			.forEachIndexed { index, s ->
				// добавляем разделители в сообщение
				if (index > 0) {
					// This compares against the converted list size, since envelopes that
					// convert to null are skipped.
					if (index == messages.size - 1) {
						// перед последним сообщением добавляем союз
						summaryMsgBuilder.append(" $acceptableLastTextId ")
					} else {
						// With exactly two messages, index 1 is already the last one, so only the
						// separator word is added and no comma appears.
						summaryMsgBuilder.append(", ")
					}
				}
				// добавляем следующее сообщение
				summaryMsgBuilder.append(s)
			}

	return summaryMsgBuilder.toString()
}

/**
 * Builds a generic state from a fresh Exception and the unknown-error text, with no title and no
 * button texts.
 */
fun Context.defaultErrorViewState() =
		ErrorInfo(
				error = Exception(),
				message = getString(DialogStrings.unknownError)
		)

/**
 * Same fallback as the Context version but built from Resources, so the Fragment variant can use
 * its resources directly.
 */
fun Resources.defaultErrorViewState() =
		ErrorInfo(
				error = Exception(),
				message = getString(DialogStrings.unknownError)
		)

fun Context.toErrorViewState(throwable: Throwable?): ErrorInfo? {
	val resources = this.resources
	return throwableToErrorViewState(resources, throwable)
}

fun Fragment.toErrorViewState(throwable: Throwable?): ErrorInfo? {
	val resources = resources
	return throwableToErrorViewState(resources, throwable)
}

/**
 * The fallback applies whenever mapping gives null: a null throwable, an IllegalStateException, or
 * a Throwable that is not an Exception.
 */
fun Context.toErrorViewStateOrDefault(throwable: Throwable?) =
		toErrorViewState(throwable)
				?: defaultErrorViewState()

fun Fragment.toErrorViewStateOrDefault(throwable: Throwable?) =
		toErrorViewState(throwable)
				?: resources.defaultErrorViewState()

/**
 * Converts one Text item to a string. QuantityText picks the plural form for its quantity, so a
 * quantity of 1 and a quantity of 5 may produce different wording from the same resource. A null
 * envelope, or any other subtype, gives null.
 */
private fun envelopeToString(res: Resources, envelope: Text?) =
		when (envelope) {
			is FormattedText -> envelope.text
			is QuantityText -> res.getQuantityText(envelope.resId, envelope.quantity).toString()
			is ResourceText -> res.getString(envelope.resId)
			is NumberText -> envelope.value.toString()
			else -> null
		}

private fun throwableToErrorViewState(resources: Resources, throwable: Throwable?): ErrorInfo? {
	// An IllegalStateException is deliberately mapped to nothing, so callers using the OrDefault
	// variants show the generic state for it.
	if (throwable == null || throwable is IllegalStateException) return null

	// Runs before the type match, so the stack trace is printed even for Throwables that end in
	// the final else and return null.
	throwable.printStackTrace()

	// Filled only by branches that have extra detail, and placed in the title of the final
	// ErrorInfo.
	var debugDetails: String? = null

	// Declared without a value. Every branch that falls through to the final return must assign
	// it, or the code does not compile.
	var description: Int
	// Left null when a branch sets nothing, which means no primary button text.
	var action: Int? = null
	var icon: Int? = null

	// The first matching branch wins. Specific subclasses and EnvelopeException must stay above
	// the catch-all "is Exception" branch, or they would get the generic message instead.
	when (throwable) {
		//api
		is ApiException.UnauthorizedException -> {
			description = DialogStrings.unauthorized
		}
		is ApiException.WrongTokenException -> {
			description = DialogStrings.wrongToken
		}
		is ApiException.PriceChangedException -> {
			description = DialogStrings.priceChanged
		}
		is ApiException.PromocodeIsForbiddenForAgentError -> {
			description = DialogStrings.promocodeForbiddenForAgent
		}
		is ApiException.PromocodeInvalidCodeException -> {
			description = DialogStrings.promocodeInvalidCode
		}
		is ApiException.PromocodeExpiredException -> {
			description = DialogStrings.promocodeExpired
		}
		is ApiException.PromocodeAlreadyUsedException -> {
			description = DialogStrings.promocodeAlreadyUsed
		}
		is ApiException.Payment3dsException -> {
			description = DialogStrings.payment3dsError
		}
		is ApiException.PaymentErrorException -> {
			description = DialogStrings.paymentError
		}
		is ApiException.AlreadyPaidException -> {
			// This is the only API case that fills debugDetails, so the already-paid dialog is the
			// only API dialog that shows a title.
			debugDetails = resources.getString(DialogStrings.alreadyPaidDetails)
			description = DialogStrings.alreadyPaid
		}
		is ApiException.ServerErrorException -> {
			description = DialogStrings.serverError
		}
		is ApiException.NoSeatsAvailableException -> {
			description = DialogStrings.noSeatsAvailable
		}
		is ApiException.OutdatedClientVersionException -> {
			// An outdated client gets both an update button text and a secondary text, taken from
			// the id named icon.
			description = DialogStrings.outdatedClientVersion
			action = DialogStrings.updateAction
			icon = DialogStrings.outdatedClientVersionIcon
		}
		is ApiException.SearchSessionExpiredException -> {
			description = DialogStrings.searchSessionExpired
		}
		is ApiException.RequestFormatException -> {
			description = DialogStrings.requestFormatError
		}
		is ApiException.GdsErrorException -> {
			description = DialogStrings.gdsError
		}
		is ApiException.ReservingErrorException -> {
			description = DialogStrings.reservingError
		}
		is ApiException.SegmentsNotConfirmedException -> {
			description = DialogStrings.segmentsNotConfirmed
		}
		is AccountException.InvalidAuthInfoException -> {
			description = DialogStrings.invalidAuthInfo
			// Most account errors use the platform OK string as their single button text.
			action = android.R.string.ok
		}

		is AccountException.InvalidAuthPasswordException -> {
			description = DialogStrings.invalidAuthPassword
			action = android.R.string.ok
		}

		is AccountException.InvalidValidationException -> {
			description = DialogStrings.invalidValidation
			action = android.R.string.ok
		}

		is AccountException.AuthTokenExpiredException -> {
			description = DialogStrings.authTokenExpired
			action = android.R.string.ok
		}

		is AccountException.NotConfirmedException -> {
			description = DialogStrings.accountNotConfirmed
			action = android.R.string.ok
		}

		is AccountException.EmptyPassengerException -> {
			description = DialogStrings.emptyPassenger
			action = android.R.string.ok
		}

		is AccountException.InvalidConfirmationTokenException -> {
			description = DialogStrings.invalidConfirmationToken
			action = android.R.string.ok
		}

		is AccountException.InvalidPasswordRecoveryLinkException -> {
			description = DialogStrings.invalidPasswordRecoveryLink
			action = android.R.string.ok
		}

		is AccountException.PasswordResetTokenExpiredException -> {
			description = DialogStrings.passwordResetTokenExpired
			action = android.R.string.ok
		}

		is AccountException.ValidationException -> {
			description = DialogStrings.validationError
			action = android.R.string.ok
		}

		is AccountException.NotFoundException -> {
			description = DialogStrings.accountNotFound
			action = android.R.string.ok
		}

		is AccountException.AlreadyExistException -> {
			description = DialogStrings.accountAlreadyExists
			action = android.R.string.ok
		}

		is AccountException.InvalidAccessTokenException -> {
			description = DialogStrings.invalidAccessToken
			action = android.R.string.ok
		}

		is AccountException.OrderNotCompletedException -> {
			description = DialogStrings.orderNotCompleted
			action = android.R.string.ok
		}

		is AccountException.SubscriptionClosedException -> {
			description = DialogStrings.subscriptionClosed
			action = android.R.string.ok
		}

		is AccountException.ExceedsMaxLimitException -> {
			description = DialogStrings.exceedsMaxLimit
			action = android.R.string.ok
		}

		is AccountException.InvalidUseBonusAmountException -> {
			description = DialogStrings.invalidUseBonusAmount
			action = android.R.string.ok
		}

		is AccountException.BonusThresholdNotReachedException -> {
			description = DialogStrings.bonusThresholdNotReached
			action = android.R.string.ok
		}

		is AccountException.NotEnoughBonusException -> {
			description = DialogStrings.notEnoughBonus
			action = android.R.string.ok
		}

		is AccountException.RegistrationIsConfirmed -> {
			description = DialogStrings.registrationConfirmed
			action = android.R.string.ok
		}

		is AccountException.SamePasswordException -> {
			description = DialogStrings.samePassword
			action = android.R.string.ok
		}

		is AccountException.IncorrectPassengerDataException -> {
			description = DialogStrings.incorrectPassengerData
			action = android.R.string.ok
		}

		is AccountException.SignInAttemptsEndedException ->
			description = DialogStrings.signInAttemptsEnded

		is AccountException.InvalidAgeTypeException -> {
			// The details are built from the exception's code and details fields. The when below
			// has no else branch, so as an expression it must cover every AgeGroup value, and
			// adding a new value requires a new branch here.
			debugDetails = "${throwable.code} ${throwable.details}"
			description = when (throwable.source) {
				AgeGroup.ADULT -> DialogStrings.invalidAgeAdult
				AgeGroup.CHILD -> DialogStrings.invalidAgeChild
				AgeGroup.INFANT -> DialogStrings.invalidAgeInfant
			}
			action = android.R.string.ok
		}

		is AccountException.ExpiredPasswordException -> {
			// No action is set, so this dialog has no primary button text.
			description = DialogStrings.expiredPassword
		}

		is AccountException.AdultsIsEmptyException -> {
			description = DialogStrings.adultsIsEmpty
			action = android.R.string.ok
		}

		is AccountException.InvalidPasswordException -> {
			description = DialogStrings.invalidPassword
			action = android.R.string.ok
		}

		is AccountException.CheckPhoneFormatException -> {
			description = DialogStrings.checkPhoneFormat
			action = android.R.string.ok
		}

		is AccountException.InvalidPhoneFormatException -> {
			description = DialogStrings.invalidPhoneFormat
			action = android.R.string.ok
		}

		is AccountException.InvalidEmailFormatException -> {
			description = DialogStrings.invalidEmailFormat
			action = android.R.string.ok
		}

		is AccountException.UpdateLanguageException -> {
			description = DialogStrings.updateLanguageError
		}

		is AccountException.UpdateCountryException -> {
			description = DialogStrings.updateCountryError
		}

		is AccountException.SubscribeNewsletterException -> {
			description = DialogStrings.subscribeNewsletterError
		}

		is AccountException.UnsubscribeNewsletterException -> {
			description = DialogStrings.unsubscribeNewsletterError
		}

		is AccountException.UnexpectedException -> {
			description = DialogStrings.accountUnexpectedError
			action = android.R.string.ok
		}

		is AccountException.SocialNetworkAccessDenied -> {
			description = DialogStrings.socialNetworkAccessDenied
			action = android.R.string.ok
		}

		is AccountException.SocialNetworkUserCancelAuthorization -> {
			// Cancelling social sign-in and a failed social authorization both fall back to the
			// generic unknown-error text.
			description = DialogStrings.unknownError
			action = android.R.string.ok
		}

		is AccountException.SocialNetworkAuthorizationError -> {
			description = DialogStrings.unknownError
			action = android.R.string.ok
		}

		is AccountException.SocialNetworkLinkNotFound -> {
			description = DialogStrings.socialNetworkLinkNotFound
			action = android.R.string.ok
		}

		is AccountException.AddPaymentCardException -> {
			description = DialogStrings.addPaymentCardError
			action = android.R.string.ok
		}

		is AccountException.DeletePaymentCardException -> {
			description = DialogStrings.deletePaymentCardError
			action = android.R.string.ok
		}

		is NotificationsException.SubscribeBookingPushesException -> {
			description = DialogStrings.subscribeBookingPushesError
		}

		is NotificationsException.SubscribeMarketingPushesException -> {
			description = DialogStrings.subscribeMarketingPushesError
		}

		is NotificationsException.UnsubscribeBookingPushesException -> {
			description = DialogStrings.unsubscribeBookingPushesError
		}

		is NotificationsException.UnsubscribeMarketingPushesException -> {
			description = DialogStrings.unsubscribeMarketingPushesError
		}

		is NotificationsException.NotificationsUnavailable -> {
			description = DialogStrings.notificationsUnavailable
		}

		is PromoCodeException.InvalidToken -> {
			// Several promo code failures share the promoCodeInvalid text, so the user cannot tell
			// them apart.
			description = DialogStrings.promoCodeInvalid
			action = android.R.string.ok
		}

		is PromoCodeException.PromoCodeIsInvalid -> {
			description = DialogStrings.promoCodeInvalid
			action = android.R.string.ok
		}

		is PromoCodeException.CurrencyInvalid -> {
			description = DialogStrings.promoCodeInvalid
			action = android.R.string.ok
		}

		is PromoCodeException.MaxUsedReached -> {
			description = DialogStrings.promoCodeMaxUsedReached
			action = android.R.string.ok
		}

		is PromoCodeException.PromoCodeIsNotAvailable -> {
			description = DialogStrings.promoCodeNotAvailable
			action = android.R.string.ok
		}

		is PromoCodeException.PromoCodeIncorrectAgent -> {
			description = DialogStrings.promoCodeIncorrectAgent
			action = android.R.string.ok
		}

		is PromoCodeException.PromoCodeIncorrectDevice -> {
			description = DialogStrings.promoCodeIncorrectDevice
			action = android.R.string.ok
		}

		is PromoCodeException.NotSpecified -> {
			description = DialogStrings.promoCodeNotSpecified
			action = android.R.string.ok
		}

		is PromoCodeException.AttemptsAmountExceed -> {
			description = DialogStrings.promoCodeAttemptsExceeded
			action = android.R.string.ok
		}

		is PromoCodeException.PromoCodeNotFirstBuy -> {
			description = DialogStrings.promoCodeNotFirstBuy
			action = android.R.string.ok
		}

		is PromoCodeException.UnknownException -> {
			description = DialogStrings.promoCodeInvalid
			action = android.R.string.ok
		}

		is PromoCodeException.NotApplicable -> {
			description = DialogStrings.promoCodeInvalid
			action = android.R.string.ok
		}

		is SearchRequestValidationException.ArrivalIsNotSelected -> {
			description = DialogStrings.arrivalNotSelected
		}

		is SearchRequestValidationException.DepartureIsNotSelected -> {
			description = DialogStrings.departureNotSelected
		}

		is SearchRequestValidationException.DestinationsAreEqual -> {
			description = DialogStrings.destinationsAreEqual
		}

		is SearchRequestValidationException.BackDateIsBeforeToDate -> {
			description = DialogStrings.backDateBeforeToDate
		}

		is CardException.CardExpiredException -> {
			description = DialogStrings.cardExpired
		}

		is CardException.InsufficientFundsException -> {
			description = DialogStrings.insufficientFunds
		}

		is CardException.IssueException -> {
			description = DialogStrings.cardIssue
		}

		is CardException.CvvException -> {
			description = DialogStrings.cardCvv
		}

		is CardException.PaymentException -> {
			description = DialogStrings.cardPayment
		}

		is ActivityNotFoundException -> {
			// This case has its own action text instead of the OK string.
			description = DialogStrings.activityNotFound
			action = DialogStrings.activityNotFoundAction
		}

		is ConnectException,
		is UnknownHostException,
		is NoInternetException -> {
			// ConnectException, UnknownHostException and NoInternetException all lead to the same
			// no-internet message.
			description = DialogStrings.noInternet
			action = android.R.string.ok
		}

		is InternetRequiredException -> {
			description = DialogStrings.internetRequired
			action = android.R.string.ok
		}

		is EnvelopeException -> {
			// This local description shadows the Int above, and the branch returns early, so its
			// result never has a title or button texts. When hasTextComposition is true, the whole
			// list is joined. Otherwise only the first item is rendered. A null from either path,
			// such as a missing errorSet or an unconvertible first item, falls back to the
			// unknown-error text.
			val description: String = when {
				throwable.hasTextComposition -> errorMessage(resources, throwable)
				else -> envelopeToString(res = resources, envelope = throwable.errorSet?.firstOrNull())
			} ?: resources.getString(DialogStrings.unknownError)

			return ErrorInfo(error = throwable, message = description)
		}

		// любой другой Exception — общее сообщение об ошибке
		is Exception -> {
			// Catch-all for any Exception not matched by an earlier branch. Throwables that are
			// not Exceptions, such as Errors, skip this and return null.
			description = DialogStrings.unknownError
		}

		else -> return null
	}

	// Action and icon are optional resource ids. Both are resolved to strings here (the button
	// texts), so the icon id must point to a string resource. Debug details go in the title.
	return ErrorInfo(
			error = throwable,
			title = debugDetails,
			message = resources.getString(description),
			primaryButtonText = action?.let(resources::getString),
			secondaryButtonText = if (icon != null) resources.getString(icon) else null)
}
