package account.picker

import account.session.AccountView
import android.app.Activity
import app.resources.StringResourceIds
import bankcard.BankCardData
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import java.util.ArrayList

/**
 * Создаёт и возвращает готовый [BottomSheetPopup] для выбора платежного метода.
 * Popup отображается через [BottomSheetPopup.show] сразу после сборки.
 *
 * @receiver активити, в которой открывается попап
 * @param account   данные аккаунта (содержат список платежных методов)
 * @param onSelected колбэк при выборе метода оплаты
 */
fun Activity.createAccountPicker(
    account: AccountView,
    onSelected: ((BankCardData?) -> Unit)?,
): BottomSheetPopup {
    // Получаем список платежных методов, или пустой список если null
    val paymentMethods: List<BankCardData> =
        account.getPaymentMethods() ?: ArrayList()

    var builder = BottomSheetPopup.Builder(this)
    // Заголовок попапа
    builder.timeDescription = getString(StringResourceIds.account_picker_title)

    // Формируем итоговый список: существующие карты + элемент без названия
    val items = paymentMethods.toMutableList()
    // BankCardData(null) is appended last, so the list always has at least one entry even when the
    // account has no payment methods.
    items.add(BankCardData())

    // Создаём адаптер-компаратор для отоброжения элементов списка
    val itemComparator =
        object : ListSheetBehavior.ItemViewAdapter<BankCardData> {
            /** Возвращает название карты или строку по умолчанию, если названия нет */
            override fun getTitle(item: BankCardData): String {
                // A null item or a null name falls back to the generic "other" label, so every row
                // has a title.
                return item.name ?: this@createAccountPicker.getString(StringResourceIds.account_picker_other)
            }
        }

    // Устанавливаем провайдер контента с нашим списком и адаптером
    builder.contentProvider = ItemPickerSheet(items, itemComparator, { onSelected?.invoke(it) })

    // Собираем и показываем попап, возвращаем его
    val popup = builder.build()
    // The returned popup is already showing; a null onSelected makes any selection do nothing.
    popup.showAndFocus()
    return popup
}
