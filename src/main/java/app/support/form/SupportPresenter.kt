package app.support.form

import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import appinfo.AppInfo
import booking.form.AncillaryInfo
import ru.zenvinex.core.main.model.AppBrand
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Переходы сценария запроса в поддержку через [AppRouter].
 * Запросы форм идут по контракту "REQUEST_SUPPORT".
 */
class SupportPresenter(
	private val appRouter: AppRouter,
	private val appEnvironmentRepository: AppInfo,
	private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

	/**
	 * Передаёт результат через роутер.
	 *
	 * @param requestId Идентификатор запроса, на который отправляется ответ.
	 * @param formData Данные формы для отправки. Может быть null.
	 */
	fun sendVelveZo(
		requestId: Int? = null,
		formData: AncillaryInfo? = null,
	) {
		// Both arguments default to null, so a bare call sets an empty result.
		appRouter.setResult(requestId, formData)
	}

	/**
	 * Открывает статью справки о перевозке животного.
	 */
	fun openRefundRules() {
		// The first base and path pair is used only when the brand check and the Russian language
		// both hold. Every other case gets the second pair.
		val link = if (isRussianBrandLocale()) {
			SUPPORT_RULE_BASE_LINK + ANIMAL_TRANSFER_DOCUMENTS_LINK
		} else {
			SUPPORT_RULE_BASE_LINK_COM + ANIMAL_TRANSFER_DOCUMENTS_LINK_COM
		}

		appRouter.navigateTo(
			route = "REFUND_RULES",
			data = link,
		)
	}

	/**
	 * A matching brand with any other language still counts as false.
	 */
	private fun isRussianBrandLocale(): Boolean {
		val isZenvinex = appEnvironmentRepository.brand == AppBrand.ZENVINEX
		val language = getLocalizationStateUseCase.invoke().language

		return isZenvinex && language == Language.RUSSIAN
	}

	/**
	 * Сбрасывает результат, закрывает экран и перезапускает приложение.
	 */
	fun closeSupport() {
		// The empty result is set before the screen closes and the app restarts.
		sendVelveZo()
		appRouter.goBack()
		appRouter.restartApp()
	}

	/**
	 * Открывает форму аннулирования заказа.
	 *
	 * @param orderId Идентификатор заказа.
	 */
	fun openVoidForm(orderId: Int) {
		// The orderId is passed wrapped in an ActionRequest.
		appRouter.replaceScreen(
			key = "VOID",
			data = AppRouter.ActionRequest(orderId),
		)
	}

	/**
	 * Запускает сценарий поддержки в чате.
	 *
	 * @param model Параметры перехода в чат.
	 * @return результат запроса.
	 */
	fun requestSupport(model: ChatNavigation): Maybe<Unit> {
		// Every form request shares the REQUEST_SUPPORT contract. The type of the request object
		// decides which dialog the launcher opens.
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = model,
			)
		}
	}

	/** Opens the support chat. */
	fun navigateToChat() {
		appRouter.navigateTo("CHAT", null)
	}

	/**
	 * Запрашивает выбор поля для исправления.
	 *
	 * @return выбранное поле
	 */
	fun loadFields(): Maybe<FieldForm.FieldItem> {
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = FieldForm,
			)
		}
	}

	/**
	 * Запрашивает выбор пассажира заказа из списка
	 *
	 * @return выбранный пассажир
	 */
	fun loadPassengerItems(model: PassengersForm): Maybe<PassengersForm.PassengerItem> {
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = model,
			)
		}
	}

	/**
	 * Запрашивает выбор типа из [DocumentTypeForm]
	 *
	 * @return выбранный тип
	 */
	fun loadDocumentTypes(): Maybe<DocumentTypeForm.DocumentTypeItem> {
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = DocumentTypeForm,
			)
		}
	}

	/**
	 * Открывает контактную форму запроса в поддержку
	 *
	 * @return результат запроса
	 */
	fun submitContact(model: ContactForm): Maybe<Unit> {
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = model,
			)
		}
	}

	/**
	 * Запрашивает показ формы [HomeForm]
	 *
	 * @return результат запроса
	 */
	fun openHome(): Maybe<Unit> {
		return routeAndSubscribe {
			openAsync(
				key = "REQUEST_SUPPORT",
				data = HomeForm,
			)
		}
	}

	/**
	 * The single place where subscribeOn is applied, so every request built in block is scheduled
	 * the same way.
	 */
	private fun <T> routeAndSubscribe(block: AppRouter.() -> Maybe<T>): Maybe<T> {
		return block(appRouter).subscribeOn(AndroidSchedulers.mainThread())
	}

	companion object {

		/**
		 * Each base is joined only with its own path constant below.
		 */
		private const val SUPPORT_RULE_BASE_LINK = "https://help.travel-ru.example/hc/ru/articles/"
		private const val SUPPORT_RULE_BASE_LINK_COM = "https://help.travel-com.example/en/articles/"

		/**
		 * The path is already percent-encoded and is appended to the base unchanged.
		 */
		private const val ANIMAL_TRANSFER_DOCUMENTS_LINK = "%D0%BF%D1%80%D0%BE%D0%B2%D0%BE%D0%B7-" +
			"%D0%B6%D0%B8%D0%B2%D0%BE%D1%82%D0%BD%D0%BE%D0%B3%D0%BE-%D0%BF%D0%BE-%D1%80%D0%BE%D1" +
			"%81%D1%81%D0%B8%D0%B8-%D0%B2-%D1%81%D0%B0%D0%BC%D0%BE%D0%BB%D1%91%D1%82%D0%B5/"

		private const val ANIMAL_TRANSFER_DOCUMENTS_LINK_COM =
			"taking-your-pet-abroad/"
	}
}
