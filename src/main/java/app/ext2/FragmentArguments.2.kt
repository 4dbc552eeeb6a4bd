package app.ext2

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * This calls androidx bundleOf directly, so pairs with null values are kept.
 */
fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>) =
		apply { arguments = androidx.core.os.bundleOf(*pairs) }

// пары с null-значением в Bundle не попадают
fun bundleOf(vararg pairs: Pair<String, Any?>) = pairs
		.filter { it.second != null }
		.toTypedArray()
		.let { androidx.core.os.bundleOf(*it) }

inline fun <F : Fragment> F.withArgumentsInit(bundleInitialization: () -> Bundle) =
		apply { setArguments(bundleInitialization()) }

/**
 * The unqualified bundleOf here is the local one, which drops null-valued pairs.
 */
inline fun <F : Fragment> F.withBundleArguments(vararg pairs: Pair<String, Any?>) =
		apply { setArguments(bundleOf(*pairs)) }
