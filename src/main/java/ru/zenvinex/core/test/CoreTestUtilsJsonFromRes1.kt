/*
 * Declares an empty Gson TypeToken subclass whose captured type is Any.
 */
package ru.zenvinex.core.test

import com.google.gson.reflect.TypeToken

class CoreTestUtilsJsonFromRes1 : TypeToken<Any>()
