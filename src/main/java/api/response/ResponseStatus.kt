/*
 * A null status is never a success; any other value is compared with SUCCESS through
 * equalsIgnoreCase.
 */
package api.response

import ru.zenvinex.core.main.utils.equalsIgnoreCase

private const val SUCCESS = "success"

fun String?.isSuccess(): Boolean = this != null && this.equalsIgnoreCase(SUCCESS)
