/*
 * Subclasses Gson's TypeToken to capture Any as a reflectable generic type.
 */
package ru.zenvinex.core.android.resources

import com.google.gson.reflect.TypeToken

class JsonTypeToken : TypeToken<Any>()
