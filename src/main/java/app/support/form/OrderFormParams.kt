package app.support.form

import java.io.Serializable
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import formtype.FormType

/**
 * Параметры формы запроса в поддержку для заказа.
 *
 * @property order Заказ, для которого открывается форма.
 * @property availableFormTypes Список доступных типов форм.
 * @property isVoidAvailable Флаг, указывающий, доступно ли аннулирование заказа.
 */
class OrderFormParams(
	val order: BookingGetResponse,
	val availableFormTypes: List<FormType>,
	val isVoidAvailable: Boolean,
) : Serializable
