/*
 * Provides one default-configured Gson instance that getGson returns to every caller.
 */
package app.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder

private val gson: Gson = GsonBuilder().create()

fun getGson(): Gson = gson
