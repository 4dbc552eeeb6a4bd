/*
 * An IOException with no message or cause, so only its type carries meaning.
 */
package ru.zenvinex.core.error

import java.io.IOException

class InternetRequiredException: IOException()
