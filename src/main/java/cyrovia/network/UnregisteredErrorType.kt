/*
 * Unchecked exception that carries a message about an unregistered error type.
 */
package cyrovia.network

class UnregisteredErrorType(message: String) : RuntimeException(message)
