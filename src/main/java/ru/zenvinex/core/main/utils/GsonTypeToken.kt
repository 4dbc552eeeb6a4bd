/*
 * Anonymous-free TypeToken subclass that captures Any as the runtime type for Gson.
 */
package ru.zenvinex.core.main.utils

import com.google.gson.reflect.TypeToken

class GsonTypeToken : TypeToken<Any>()
