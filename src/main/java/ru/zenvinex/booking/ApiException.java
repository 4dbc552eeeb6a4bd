/*
 * Maps the backend's error-code strings onto a family of checked exceptions, so calling code can
 * catch particular failures by type. All the work happens in the static fromErrorCode method: it
 * compares the code against a fixed set of literals and returns a new instance of the matching
 * nested subclass. It does not throw the exception, so the caller decides where to throw it. Every
 * nested class extends ApiException, so a single catch of ApiException also catches all of them.
 * Codes it does not recognise still produce a plain ApiException.
 */
package ru.zenvinex.booking;

public class ApiException extends Exception {

    //Здесь мы реализуем список исключений (кодов ошибок), которые мы ожидаем от бека и нам нужно их как-то обрабатывать внутри кода (ключ error в json'е)
    public ApiException(String message) {
        super(message);
    }

    /**
     * The no-argument constructor leaves the message null. It is the constructor that
     * InternalBackEndError relies on.
     */
    public ApiException() {
    }

    public static class OutdatedClientVersionException extends ApiException {
        public OutdatedClientVersionException(String s) {
            super(s);
        }
    }

    public static class RequestFormatException extends ApiException {
        public RequestFormatException(String s) {
            super(s);
        }
    }

    public static class ServerErrorException extends ApiException {
        public ServerErrorException(String s) {
            super(s);
        }
    }

    /**
     * This is the only subclass without a message constructor, so its getMessage() returns null.
     */
    public static class InternalBackEndError extends ApiException {}

    public static class EmptyResultException extends ApiException {
        public EmptyResultException(String s) {
            super(s);
        }
    }

    public static class NoSeatsAvailableException extends ApiException {
        public NoSeatsAvailableException(String s) {
            super(s);
        }
    }

    public static class PriceChangedException extends ApiException {
        public PriceChangedException(String s) {
            super(s);
        }
    }

    public static class GdsErrorException extends ApiException {
        public GdsErrorException(String s) {
            super(s);
        }
    }

    public static class ReservingErrorException extends ApiException {
        public ReservingErrorException(String s) {
            super(s);
        }
    }

    public static class WrongTokenException extends ApiException {
        public WrongTokenException(String s) {
            super(s);
        }
    }

    public static class SegmentsNotConfirmedException extends ApiException {
        public SegmentsNotConfirmedException(String s) {
            super(s);
        }
    }

    public static class PaymentErrorException extends ApiException {
        public PaymentErrorException(String s) {
            super(s);
        }
    }

    public static class PromocodeAlreadyUsedException extends ApiException {
        public PromocodeAlreadyUsedException(String s) {
            super(s);
        }
    }

    public static class PromocodeExpiredException extends ApiException {
        public PromocodeExpiredException(String s) {
            super(s);
        }
    }

    public static class PromocodeInvalidCodeException extends ApiException {
        public PromocodeInvalidCodeException(String s) {
            super(s);
        }
    }

    public static class PromocodeIsForbiddenForAgentError extends ApiException {
        public PromocodeIsForbiddenForAgentError(String s) {
            super(s);
        }
    }

    public static class UnathorizedException extends ApiException {
        public UnathorizedException(String s) {
            super(s);
        }
    }

    public static class SessionExpiredException extends ApiException {
        public SessionExpiredException(String s) {
            super(s);
        }
    }


    /**
     * Matching uses String.equals, so it is exact and case-sensitive: "SessionExpired" falls
     * through to the generic branch. Every specific subclass receives the raw code as its message.
     * For example, "gdsError" yields a GdsErrorException whose getMessage() is "gdsError". The
     * chain is tested top to bottom and each literal appears once, so the order of the branches
     * does not change the result.
     */
    public static ApiException fromErrorCode(String errorCode) {
        // A null code is checked first because calling equals on null would throw a
        // NullPointerException. Here it becomes a plain ApiException with a null message.
        if (errorCode == null) {
            return new ApiException(null);
        } else if (errorCode.equals("outdatedClientVersion")) {
            return new OutdatedClientVersionException(errorCode);
        } else if (errorCode.equals("requestFormat")) {
            return new RequestFormatException(errorCode);
        } else if (errorCode.equals("serverError")) {
            return new ServerErrorException(errorCode);
        } else if (errorCode.equals("emptyResult")) {
            return new EmptyResultException(errorCode);
        } else if (errorCode.equals("noSeatsAvailable")) {
            return new NoSeatsAvailableException(errorCode);
        } else if (errorCode.equals("sessionExpired")) {
            return new SessionExpiredException(errorCode);
        } else if (errorCode.equals("priceChanged")) {
            return new PriceChangedException(errorCode);
        } else if (errorCode.equals("gdsError")) {
            return new GdsErrorException(errorCode);
        } else if (errorCode.equals("reservingError")) {
            return new ReservingErrorException(errorCode);
        } else if (errorCode.equals("wrongToken")) {
            return new WrongTokenException(errorCode);
        } else if (errorCode.equals("segmentsNotConfirmed")) {
            return new SegmentsNotConfirmedException(errorCode);
        } else if (errorCode.equals("paymentError")) {
            return new PaymentErrorException(errorCode);
        } else if (errorCode.equals("promocodeAlreadyUtilized")) {
            return new PromocodeAlreadyUsedException(errorCode);
        } else if (errorCode.equals("promocodeExpiredError")) {
            return new PromocodeExpiredException(errorCode);
        } else if (errorCode.equals("promocodeInvalidCodeError")) {
            return new PromocodeInvalidCodeException(errorCode);
        } else if (errorCode.equals("promocodeIsForbiddenForAgentError")) {
            return new PromocodeIsForbiddenForAgentError(errorCode);
        } else if (errorCode.equals("unauthorized")) {
            return new UnathorizedException(errorCode);
        } else {
            return new ApiException(errorCode);
        }
    }

}
