/*
 * Radio button that replaces its button drawable with a fixed resource and paints a drawable read
 * from its styled attributes itself, centred across the full width. The constructor reads that
 * drawable and swaps the standard one; onDraw then positions it and draws it after the usual
 * content.
 */
package ru.zenvinex.core.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import text.ColorResources;
import text.ResourceIds;

/**
 * Radio button that draws its button drawable horizontally centred.
 */
public class RadioButtonCenter extends AppCompatRadioButton {
    Drawable buttonDrawable;


    public RadioButtonCenter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.RadioButtonCenter, 0, 0);

        final TypedValue value = new TypedValue();
        value.resourceId = 1;
        // getDrawable takes an index into the styleable array passed above, here 1; the TypedValue
        // only carries that number.
        buttonDrawable = a.getDrawable(value.resourceId);

        setButtonDrawable(ColorResources.centerRadioButton);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null when the attribute is not set, in which case only the superclass drawing appears.
        if (buttonDrawable != null) {
            buttonDrawable.setState(getDrawableState());
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = buttonDrawable.getIntrinsicHeight();

            int y = 0;

            // Any vertical gravity other than bottom or center keeps y at 0. Example: a 48 px tall
            // view with a 24 px drawable gives y 24 for bottom and y 12 for center.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    y = getHeight() - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) / 2;
                    break;
            }
            final int width = buttonDrawable.getIntrinsicWidth();
            // Centred horizontally whatever the gravity: a width of 100 with a 24 px drawable
            // gives x 38.
            int x = (getWidth() - width )/2;

            buttonDrawable.setBounds(x, y, x + width, y + height);
            buttonDrawable.draw(canvas);
        }
    }

}
