/*
 * Reads typed values from a Fragment's arguments with defaults, and sets arguments from key-value
 * pairs, returning the fragment for chaining.
 */
package app.ext2

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Reads once on first access and caches the value, so later argument changes are not seen.
 */
fun Fragment.lazyBooleanArgument(key: String, defaultValue: Boolean) = lazy { arguments?.getBoolean(key, defaultValue) ?: defaultValue }

fun Fragment.lazyIntArgument(key: String, defaultValue: Int = 0) = lazy { arguments?.getInt(key, defaultValue) ?: defaultValue }

fun Fragment.getIntArgument(key: String, defaultValue: Int = 0): Int {
    return arguments?.getInt(key, defaultValue) ?: defaultValue
}

fun <T : Serializable> Fragment.getSerializableArgument(key: String): T {
    // Throws if there are no arguments or the key is absent, and the cast to T is unchecked.
    return arguments?.getSerializable(key)!! as T
}

fun Fragment.getIntArgumentOrNull(key: String): Int? {
    // Gives null only when there are no arguments, and a missing key gives 0.
    return arguments?.getInt(key)
}

fun Fragment.getStringArgument(key: String): String? {
    return arguments?.getString(key)
}

/**
 * Unlike withBundleArguments, this passes null values into the Bundle.
 */
fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>) =
		apply { arguments = androidx.core.os.bundleOf(*pairs) }

// пары с null-значением в Bundle не попадают
fun bundleOf(vararg pairs: Pair<String, Any?>) = pairs
		.filter { it.second != null }
		.toTypedArray()
		.let { androidx.core.os.bundleOf(*it) }

inline fun <F : Fragment> F.withArgumentsInit(bundleInitialization: () -> Bundle?) =
		apply { setArguments(bundleInitialization()) }

inline fun <F : Fragment> F.withBundleArguments(vararg pairs: Pair<String, Any?>) =
		apply { setArguments(bundleOf(*pairs)) }
