package order2

import ru.zenvinex.app.databinding.FragmentOrderBinding as Ui
import ru.zenvinex.app.databinding.ItemUserContactsBinding
import ru.zenvinex.core.widets.databinding.BlockCommonErrorBinding

// The names OrderFragment reads for the binding's views; the binding lists its own views in the
// alphabetical order of these names (included layouts apart).
internal val Ui.blockError get() = contentFrame
internal val Ui.bookingProgress get() = loaderView
internal val Ui.choosePaymentTypeView get() = paymentTypeView
internal val Ui.completedPaymentDetails get() = completePaymentDetailsView
internal val Ui.completedPaymentDetailsTilte get() = firstText
internal val Ui.contactDetails get() = userContacts
internal val Ui.coordinatorLayout get() = coordinatorContent
internal val Ui.errorLayout get() = errorBlock
internal val Ui.issuingOrderPaymentDetailsView get() = issuingPaymentDetailsView
internal val Ui.noInternetErrorView get() = emptyPageView
internal val Ui.paymentErrorInformation get() = informationCardView
internal val Ui.progressLoading get() = secondLoader
internal val Ui.pushNotificationBlock get() = pushNotificationsView
internal val Ui.pushNotificationTitle get() = secondText
internal val Ui.scheduleChangeBlock get() = linearContainer
internal val Ui.statusCardContainer get() = secondFrame

internal val ItemUserContactsBinding.phoneText get() = phoneTextView
internal val ItemUserContactsBinding.emailText get() = emailTextView
internal val ItemUserContactsBinding.phoneContainer get() = phoneGroup
internal val ItemUserContactsBinding.emailContainer get() = emailGroup
internal val ItemUserContactsBinding.separator get() = divider
internal val BlockCommonErrorBinding.errorMessage get() = messageView
internal val BlockCommonErrorBinding.btnHandleError get() = retryButton
