/*
 * Resolves resources by name or by id: name lookups go through getIdentifier and turn a missing
 * resource into 0 or an empty string, and the ResourceUtils object forwards to the extensions for
 * callers that pass the context as a parameter.
 */
package app.ext2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.view.View
import androidx.annotation.DimenRes

private const val ID_CURRENCY_PREFIX: String = "currency_"

private const val STRING_TYPE: String = "string"

fun Context.getResourceIdentifier(name: String, resType: String, defPackage: String? = null): Int {
    return try {
        // Searches the app's own package unless another is given, getIdentifier gives 0 for an
        // unknown name, and any exception is also mapped to 0.
        resources.getIdentifier(name, resType, defPackage ?: packageName)
    } catch (e: Exception) {
        0
    }
}

fun Context.getDimensionPixelSizeByName(name: String, defPackage: String? = null): Int {
    // A zero id yields 0 pixels rather than a lookup that would throw.
    return getResourceIdentifier(name, "dimen", defPackage).takeIf { it != 0 }?.let { value -> resources.getDimensionPixelSize(value) } ?: 0
}

fun Context.getDimensionPixelSize3(@DimenRes dimensionId: Int): Int {
    return resources.getDimensionPixelSize(dimensionId)
}

fun View.getDimensionPixelSize2(@DimenRes dimensionId: Int): Int {
    return context.getDimensionPixelSize3(dimensionId)
}

/** The dimension in pixels, unrounded. */
fun View.dimenPx(@DimenRes dimensionId: Int): Float = resources.getDimension(dimensionId)

@SuppressLint("DiscouragedApi")
fun Context.getCurrencyTitle(currency: String): String {
    // For example, "USD" is looked up as the string currency_usd, and because this call bypasses
    // getResourceIdentifier, exceptions are not caught here.
    val resId = resources.getIdentifier(ID_CURRENCY_PREFIX + currency.lowercase(), STRING_TYPE, packageName)
    return if (resId > 0) getString(resId) else ""
}

fun Context.getStringByName(name: String): String {
    val resId = getResourceIdentifier(name, STRING_TYPE)
    return if (resId == 0) "" else getString(resId)
}

fun Context.getStringFromTypedArray(typedArray: TypedArray, index: Int): String {
    // A reference attribute resolves through getString, and otherwise the literal text is used, or
    // an empty string when none is set.
    val resId = typedArray.getResourceId(index, 0)
    return if (resId == 0) {
        typedArray.getString(index) ?: ""
    } else {
        getString(resId)
    }
}

/** [getStringFromTypedArray] for callers that pass the context first. */
@JvmName("stringFromTypedArray")
fun getStringFromTypedArray(context: Context, typedArray: TypedArray, index: Int) = context.getStringFromTypedArray(typedArray, index)

/** The functions above, for callers that name them through ResourceUtils. */
object ResourceUtils {
    fun getCurrencyTitle(context: Context, currency: String) = context.getCurrencyTitle(currency)
    fun getStringByName(context: Context, name: String) = context.getStringByName(name)
    fun getStringFromTypedArray(context: Context, typedArray: TypedArray, index: Int) =
        context.getStringFromTypedArray(typedArray, index)
    fun getDimensionPixelSize3(context: Context, @DimenRes dimensionId: Int) = context.getDimensionPixelSize3(dimensionId)
    // Gives the same result as getDimensionPixelSize3: the dimension rounded to whole pixels.
    fun getDimensionPixelSize(context: Context, @DimenRes dimensionId: Int) = context.getDimensionPixelSize3(dimensionId)
    fun getDimension(view: View, @DimenRes dimensionId: Int) = view.resources.getDimension(dimensionId)
    // Returns the unrounded Float dimension, as getDimension does.
    fun getPixelSize(context: Context, @DimenRes dimensionId: Int) = context.resources.getDimension(dimensionId)
}
