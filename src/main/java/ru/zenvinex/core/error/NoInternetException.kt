/*
 * A message-less IOException, separate from InternetRequiredException so that handlers can branch
 * on its class.
 */
package ru.zenvinex.core.error

import java.io.IOException

class NoInternetException: IOException()
