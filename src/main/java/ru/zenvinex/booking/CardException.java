/*
 * Groups card payment failures under one checked base type. The nested subclasses carry no
 * message, so callers distinguish them by type alone.
 */
package ru.zenvinex.booking;

public class CardException extends Exception {

    public static class InsufficientFundsException extends CardException {}

    public static class CardExpiredException extends CardException {}

    public static class CvvException extends CardException {}

    public static class IssueException extends CardException {}

    public static class PaymentException extends CardException {}

}
