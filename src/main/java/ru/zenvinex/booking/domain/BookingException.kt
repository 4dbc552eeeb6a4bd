/*
 * Models booking failures as one exception class whose category travels in a separate
 * ExceptionType value instead of in subclasses. Each type builds its own BookingException through
 * createBookingException, and every implementation shown routes through ExceptionFactory, so
 * construction stays in one place. Some types carry extra data with the failure: a request kind, a
 * command, an old and new amount, or an ErrorAction. Four types also offer fromThrowable, which
 * wraps an optional cause and keeps the type attached.
 */
package ru.zenvinex.booking.domain

import bookingrequest.BookingRequestType
import command.BookingCommand

class BookingException : Exception {
    val type: ExceptionType
    /**
     * Short error code: the given string, the type's class name, or the cause's class name,
     * depending on which constructor ran.
     */
    val error: String

    /**
     * The message defaults to the error string, and the error defaults to the type's runtime class
     * name. For TimeoutExceptionType that is
     * "ru.zenvinex.booking.domain.BookingException$ExceptionType$TimeoutExceptionType".
     */
    constructor(
        type: ExceptionType,
        error: String = type::class.java.name,
        message: String? = null
    ) : super(message ?: error) {
        this.type = type
        this.error = error
    }

    /**
     * With a cause, Throwable takes its message from cause.toString(), and error becomes the
     * cause's class name, so a java.net.SocketTimeoutException cause yields error
     * "java.net.SocketTimeoutException".
     */
    constructor(type: ExceptionType, cause: Throwable) : super(cause) {
        this.type = type
        this.error = cause::class.java.name
    }

    interface ExceptionType {

        /**
         * The default is evaluated against the receiver at call time and is inherited by every
         * override, so calling it with no argument on SeatExceptionType gives error
         * "ru.zenvinex.booking.domain.BookingException$ExceptionType$SeatExceptionType".
         */
        fun createBookingException(error: String = this::class.java.name): BookingException

        /**
         * Sealed, so the three action-carrying variants form a closed set that a when expression
         * can cover exhaustively; each subclass passes its constructor action up as baseAction and
         * also overrides action with it.
         */
        sealed class ActionExceptionType(private val baseAction: ErrorAction) : ExceptionType {

            /**
             * Returns baseAction unless a subclass overrides it; all three subclasses here do, so
             * their own constructor argument is what gets read.
             */
            open val action: ErrorAction get() = baseAction

            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)

            /**
             * The three subclasses differ only by class, and each falls back to UNCLASSIFIED when
             * no action is given.
             */
            class ListActionExceptionType(
                override val action: ErrorAction = ErrorAction.UNCLASSIFIED
            ) : ActionExceptionType(action)

            class MapActionExceptionType(
                override val action: ErrorAction = ErrorAction.UNCLASSIFIED
            ) : ActionExceptionType(action)

            class SingleActionExceptionType(
                override val action: ErrorAction = ErrorAction.UNCLASSIFIED
            ) : ActionExceptionType(action)
        }

        /**
         * Carries the BookingRequestType of the failing request alongside the exception, so it is
         * a class with per-instance state rather than an object.
         */
        class RequestExceptionType(
            val bookingRequestType: BookingRequestType
        ) : ExceptionType {

            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object TimeoutExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object ValidationExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object PaymentExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object SearchExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object CancelExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object RefundExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object BaggageExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object ConflictExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object AuthExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        /**
         * Carries both amounts on the type; with oldAmount 1000 and newAmount 1200, the difference
         * of 200 can be read from the exception's type without parsing any message.
         */
        class PriceChangeExceptionType(
            val oldAmount: Long,
            val newAmount: Long
        ) : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object SessionExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        /**
         * Holds the BookingCommand involved; each instance can carry a different command, unlike
         * the singleton object types.
         */
        class CommandExceptionType(val command: BookingCommand) : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)

            /**
             * Passes this instance to the factory, so the command stays reachable from the
             * resulting exception's type.
             */
            fun fromThrowable(t: Throwable?): BookingException = ExceptionFactory.fromThrowable(this, t)
        }

        object TicketExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object SeatExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)

            fun fromThrowable(t: Throwable?): BookingException = ExceptionFactory.fromThrowable(this, t)
        }

        object ReservationExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)

            fun fromThrowable(t: Throwable?): BookingException = ExceptionFactory.fromThrowable(this, t)
        }

        object ConnectionExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object ServerExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object CommonExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)
        }

        object ThrowableExceptionType : ExceptionType {
            override fun createBookingException(error: String): BookingException =
                ExceptionFactory.createException(this, error)

            fun fromThrowable(t: Throwable?): BookingException = ExceptionFactory.fromThrowable(this, t)
        }

        object ExceptionFactory {
            /**
             * Always uses the first constructor with message left null, so the resulting message
             * equals error.
             */
            fun createException(type: ExceptionType, error: String): BookingException = BookingException(
                type = type,
                error = error
            )

            // Without a cause the exception falls back to the type's class name as the error
            fun fromThrowable(type: ExceptionType, t: Throwable?): BookingException =
                if (t != null) {
                    // The cause is kept on the exception and error becomes the cause's class name.
                    BookingException(type = type, cause = t)
                } else {
                    BookingException(type = type)
                }
        }

        /**
         * UNCLASSIFIED is the default action for every ActionExceptionType subclass.
         */
        enum class ErrorAction {
            CREATE_FROM_ISS,
            UNCLASSIFIED
        }
    }
}
