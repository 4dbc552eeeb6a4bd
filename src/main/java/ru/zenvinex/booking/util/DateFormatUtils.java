package ru.zenvinex.booking.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of the booking models ("yyyy-MM-dd HH:mm" and the like) to Date.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** Parses date with the given pattern; text that does not fit throws ParseException. */
    public static Date parse(String date, String pattern) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }
}
