/*
 * Text span that draws and measures with a given Typeface object, taking precedence over the
 * family name passed to TypefaceSpan.
 */
package ru.zenvinex.util.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    /**
     * Draw and measure states get the same typeface, so measured widths match the drawn glyphs.
     */
    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {

        paint.setTypeface(tf);


    }
}
