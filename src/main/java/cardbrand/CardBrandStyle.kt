package cardbrand

import android.content.Context
import android.graphics.Color
import paymentsystem.PaymentCardBrand

/** The status line a recognised card brand shows over the card number: its name and colour. */
object CardBrandStyle {
    fun label(brand: PaymentCardBrand, context: Context): String = brand.id

    fun color(brand: PaymentCardBrand): Int = Color.parseColor(brand.color)
}
