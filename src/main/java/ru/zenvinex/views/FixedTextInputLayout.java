package ru.zenvinex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class FixedTextInputLayout extends TextInputLayout {

    private CharSequence originalHint;
    private boolean hintInitialized;   // флаг чтобы сработала только один раз

    public FixedTextInputLayout(Context context) {
        super(context);
    }

    public FixedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Если добавляется EditText, то через getHint запоминаем его hint.  => "по умолчанию"
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // нас интересует EditText только
        if (child instanceof EditText) {
            // Read before super.addView, because TextInputLayout takes the EditText's hint over
            // when the EditText is added. The value read here is the fallback used in onDraw.
            originalHint = ((EditText) child).getHint();
        }

        super.addView(child, index, params);
    }


    /**
     * При первой отрисовке после layout сбрасываем hint и проставляем заново:
     * берём hint от EditText, если он не пустой, иначе запомненный ранее.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs once, on the first draw after the view has been laid out. hintInitialized then
        // blocks every later draw.
        if (!hintInitialized && ViewCompat.isLaidOut(this)) {

            // The layout's hint is cleared first. A non-empty EditText hint then replaces the
            // remembered one, and an empty or null one keeps it.
            setHint(null);

            CharSequence edHint = getEditText().getHint();

            if (edHint != null && edHint.length() > 0) {
                originalHint = edHint;
            }

            setHint(originalHint);
            hintInitialized = true;
        }
    }


    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
