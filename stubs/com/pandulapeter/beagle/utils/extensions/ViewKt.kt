// Stands for Beagle's view helpers (com.pandulapeter.beagle.utils.extensions, Beagle 2.9.0): the members its core calls.
@file:JvmName("ViewKt")
package com.pandulapeter.beagle.utils.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

val View.inflater: LayoutInflater get() = LayoutInflater.from(context)

fun View.hideKeyboard() { (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0) }

fun View.showKeyboard() { requestFocus(); (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0) }
