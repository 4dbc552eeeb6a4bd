/*
 * Search failure exception that carries a typed category with its error text. The error string is
 * passed to Throwable's constructor, but the overridden message property returns only the
 * separately given value, null by default. Most categories are singleton objects. GenericError and
 * CustomError build exceptions through ErrorFactory.
 */
package search.model

class SearchException(
    val type: ErrorType,
    val error: String,
    override val message: String? = null,
):Throwable(error){

    sealed interface ErrorType {
        object UnknownError : ErrorType
        object NetworkError : ErrorType
        object TimeoutError : ErrorType
        object UnauthorizedError : ErrorType
        object NotFoundError : ErrorType
        object ServerError : ErrorType
        object EmptyResultError : ErrorType
        object SoldOutError : ErrorType
        /**
         * The only category with per-instance data, so it is a plain class compared by reference
         * rather than a singleton.
         */
        class PriceChangedError(val oldAmount: Long, val newAmount: Long) : ErrorType
        object GenericError : ErrorType {
            fun toError(message: String?) = ErrorFactory.create(GenericError, message)
        }
        object CanceledError : ErrorType
        object CustomError : ErrorType {
            fun toError(message: String?) = ErrorFactory.create(CustomError, message)
        }

        object ErrorFactory {
            // Falls back to the error type's class name when no message is given
            fun create(type: ErrorType, message: String?): SearchException {
                return SearchException(type, message ?: type::class.java.name)
            }
        }

        object ValidationError : ErrorType
        object OfflineError : ErrorType
    }

}
