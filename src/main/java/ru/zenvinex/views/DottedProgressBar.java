/*
 * Draws a row of six dots centred in the view and, while animating, a highlight that sweeps across
 * them on a Handler timer. The attribute constructor resolves the centre, side and idle looks each
 * as a flat colour or a drawable and fixes the dot size, spacing, start position and frame delay.
 * start posts the ticker, which advances position every delay milliseconds and invalidates; onDraw
 * paints the idle row and then the highlight for the current position. stop and detaching remove
 * pending ticks, and reattaching resumes them while the bar is animating.
 */
package ru.zenvinex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import ru.zenvinex.ResourceIds.StyleableIds;

public class DottedProgressBar extends View {

    private boolean centerIsDrawable;
    private int centerColor;
    private boolean sideIsDrawable;
    private int sideColor;
    private boolean idleIsDrawable;
    private int idleColor;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable centerDrawable;
    private Drawable idleDrawable;
    /**
     * Slot index of the highlight centre; the ticker cycles it through -1 to 7 and then -2, and
     * when idle it comes from the attribute, 0 by default.
     */
    private int position;
    private float dotSize;
    private float dotSpacing;
    /**
     * Full measured width including padding, stored by onMeasure and used to centre the row.
     */
    private int width;
    private boolean animating;
    private int delay;
    private Handler handler;
    /**
     * Runs 0 to 9 and wraps, so position stays within -2 to 7.
     */
    private int frame;
    /**
     * Ten ticker frames, but only dotCount - 4, six, dots are drawn; the other four frames are the
     * entry, the two exit steps and the blank one.
     */
    private final int dotCount = 10;
    private Paint paint;
    /**
     * Width of the six dots and the five gaps between them, set in the attribute constructor.
     */
    private int totalWidth;

    public DottedProgressBar(Context context) {
        super(context);
        // The same frame delay as the attribute default, so start() does not repost at 0 ms.
        delay = 500;
        handler = new Handler();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressWarnings("ResourceType")
    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Entries are read by index from the styleable array.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, StyleableIds.DottedProgressBar, 0, 0);
        animating = false;
        handler = new Handler();
        try {
            TypedValue value = new TypedValue();
            styledAttributes.getValue(5, value);
            // A colour value sets a flat colour (and an oval drawable of it) and a string value is
            // loaded as a drawable resource. Any other type leaves the flag false and the colour 0.
            if ((value.type == TypedValue.TYPE_INT_COLOR_ARGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_ARGB8)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB8)) {
                centerIsDrawable = false;
                centerColor = value.data;
                centerDrawable = new ShapeDrawable(new OvalShape());
                ((ShapeDrawable) centerDrawable).getPaint().setColor(centerColor);
            } else if (value.type == TypedValue.TYPE_STRING) {
                centerIsDrawable = true;
                centerDrawable = getResources().getDrawable(value.resourceId);
            }
            styledAttributes.getValue(4, value);
            if ((value.type == TypedValue.TYPE_INT_COLOR_ARGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_ARGB8)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB8)) {
                sideIsDrawable = false;
                sideColor = value.data;
                leftDrawable = new ShapeDrawable(new OvalShape());
                ((ShapeDrawable) leftDrawable).getPaint().setColor(sideColor);
                rightDrawable = new ShapeDrawable(new OvalShape());
                ((ShapeDrawable) rightDrawable).getPaint().setColor(sideColor);
            } else if (value.type == TypedValue.TYPE_STRING) {
                sideIsDrawable = true;
                // Two getDrawable calls give two instances, so the left and right drawables keep
                // their own bounds when both are drawn in the same frame.
                leftDrawable = getResources().getDrawable(value.resourceId);
                rightDrawable = getResources().getDrawable(value.resourceId);
            }
            // The idle look keeps no drawable for a colour; onDraw paints it as a circle of that
            // colour instead.
            styledAttributes.getValue(3, value);
            if ((value.type == TypedValue.TYPE_INT_COLOR_ARGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_ARGB8)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB4)
                    || (value.type == TypedValue.TYPE_INT_COLOR_RGB8)) {
                idleIsDrawable = false;
                idleColor = value.data;
            } else if (value.type == TypedValue.TYPE_STRING) {
                idleIsDrawable = true;
                idleDrawable = getResources().getDrawable(value.resourceId);
            }
            // Defaults are 5 px for the dot and 10 px for the gap, and 500 ms between frames.
            dotSize = styledAttributes.getDimensionPixelSize(6, 5);
            dotSpacing = styledAttributes.getDimensionPixelSize(7, 10);
            position = styledAttributes.getInteger(9, 0);
            delay = styledAttributes.getInt(8, 500);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            // With the defaults this is 5 * 6 + 10 * 5 = 80 px.
            totalWidth = (int) (dotSize * (dotCount - 4) + dotSpacing * (dotCount - 5));
        } finally {
            // recycle runs in finally so the TypedArray is returned even if reading a value
            // throws.
            styledAttributes.recycle();
        }
    }

    public DottedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onDraw(Canvas canvas) {
       super.onDraw(canvas);
        // Left edge of dot i is the centred row start plus i steps of size plus spacing. Example:
        // width 200 and the defaults give 100 - 40 + 15 * i, so the dots start at 60, 75, ..., 135
        // and the row ends at 140.
        for (int index = 0; index < dotCount - 4; index++) {
            int centreX = (int) (width / 2 - totalWidth / 2 + index * (dotSpacing + dotSize));
            if (idleIsDrawable) {
                idleDrawable.setBounds(centreX,
                        getPaddingTop(),
                        (int) (centreX + dotSize),
                        getPaddingTop() + (int) dotSize);
                idleDrawable.draw(canvas);
            } else {
                paint.setColor(idleColor);
                canvas.drawCircle(centreX + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
            }
        }
        // The highlight is painted over the idle row, so only the slots it covers change.
        if (animating) {
            switch (position) {
                // Blank frame after the highlight has left: only the idle row shows.
                case -2:
                    break;
                case -1: {
                    // Entry frame: a single side dot at slot 0, as position + 1 is 0.
                    int x = (int) (width / 2 - totalWidth / 2 + (position + 1) * (dotSpacing + dotSize));
                    if (sideIsDrawable) {
                        rightDrawable.setBounds(x,
                                getPaddingTop(),
                                (int) (x + dotSize),
                                getPaddingTop() + (int) dotSize);
                        rightDrawable.draw(canvas);
                    } else {
                        paint.setColor(sideColor);
                        canvas.drawCircle(x + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
                    }
                }
                    break;
                // Cases 0, 5 and default draw the drawables without checking the flags; a colour
                // attribute gives an oval drawable of that colour.
                case 0: {
                    // Centre at slot 0 and a side dot at slot 1; there is no slot on the left to
                    // fill.
                    int x = (int) (width / 2 - totalWidth / 2 + position * (dotSpacing + dotSize));
                    int rx = (int) (width / 2 - totalWidth / 2 + (position + 1) * (dotSpacing + dotSize));
                    centerDrawable.setBounds(x,
                            getPaddingTop(),
                            (int) (x + dotSize),
                            getPaddingTop() + (int) dotSize);
                    rightDrawable.setBounds(rx,
                            getPaddingTop(),
                            (int) (rx + dotSize),
                            getPaddingTop() + (int) dotSize);
                    centerDrawable.draw(canvas);
                    rightDrawable.draw(canvas);
                }
                    break;
                case 5: {
                    // Centre at the last slot 5 with a side dot at slot 4; slot 6 would lie past
                    // the row.
                    int x = (int) (width / 2 - totalWidth / 2 + position * (dotSpacing + dotSize));
                    int lx = (int) (width / 2 - totalWidth / 2 + (position - 1) * (dotSpacing + dotSize));
                    centerDrawable.setBounds(x,
                            getPaddingTop(),
                            (int) (x + dotSize),
                            getPaddingTop() + (int) dotSize);
                    leftDrawable.setBounds(lx,
                            getPaddingTop(),
                            (int) (lx + dotSize),
                            getPaddingTop() + (int) dotSize);
                    centerDrawable.draw(canvas);
                    leftDrawable.draw(canvas);
                }
                    break;
                case 6: {
                    // Exit frame: only a side dot at slot 5 remains.
                    int x = (int) (width / 2 - totalWidth / 2 + (position - 1) * (dotSpacing + dotSize));
                    if (sideIsDrawable) {
                        leftDrawable.setBounds(x,
                                getPaddingTop(),
                                (int) (x + dotSize),
                                getPaddingTop() + (int) dotSize);
                        leftDrawable.draw(canvas);
                    } else {
                        paint.setColor(sideColor);
                        canvas.drawCircle(x + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
                    }
                }
                    break;
                case 7: {
                    // Slot 5 is redrawn in its idle look, ending the exit before the blank frame.
                    int x = (int) (width / 2 - totalWidth / 2 + (position - 2) * (dotSpacing + dotSize));
                    if (idleIsDrawable) {
                        idleDrawable.setBounds(x,
                                getPaddingTop(),
                                (int) (x + dotSize),
                                getPaddingTop() + (int) dotSize);
                        idleDrawable.draw(canvas);
                    } else {
                        paint.setColor(idleColor);
                        canvas.drawCircle(x + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
                    }
                }
                    break;
                default: {
                    // Positions 1 to 4 draw a side dot on each side of the centre.
                    int x = (int) (width / 2 - totalWidth / 2 + position * (dotSpacing + dotSize));
                    int lx = (int) (width / 2 - totalWidth / 2 + (position - 1) * (dotSpacing + dotSize));
                    int rx = (int) (width / 2 - totalWidth / 2 + (position + 1) * (dotSpacing + dotSize));
                    centerDrawable.setBounds(x,
                            getPaddingTop(),
                            (int) (x + dotSize),
                            getPaddingTop() + (int) dotSize);
                    leftDrawable.setBounds(lx,
                            getPaddingTop(),
                            (int) (lx + dotSize),
                            getPaddingTop() + (int) dotSize);
                    rightDrawable.setBounds(rx,
                            getPaddingTop(),
                            (int) (rx + dotSize),
                            getPaddingTop() + (int) dotSize);
                    centerDrawable.draw(canvas);
                    leftDrawable.draw(canvas);
                    rightDrawable.draw(canvas);
                }
                    break;
            }
        } else {
            // When not animating, one more idle dot is drawn at the stored position, which keeps
            // its last value after stop.
            int x = (int) (width / 2 - totalWidth / 2 + position * (dotSpacing + dotSize));
            if (idleIsDrawable) {
                idleDrawable.setBounds(x,
                        getPaddingTop(),
                        (int) (x + dotSize),
                        getPaddingTop() + (int) dotSize);
                idleDrawable.draw(canvas);
            } else {
                paint.setColor(idleColor);
                canvas.drawCircle(x + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
            }
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The spec size is stored with padding included, because onDraw centres the row on the
        // whole width.
        width = widthSize;
        int desiredWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int desiredHeight = heightSize - getPaddingTop() - getPaddingBottom();
        // Height ignores the height spec: the dot size plus top and bottom padding, e.g. 5 + 4 + 4
        // = 13 px.
        int calculatedHeight = (int) dotSize + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super.onMeasure set, taking the width size straight from the spec.
        setMeasuredDimension(widthSize, calculatedHeight);
    }

    public void start() {
        animating = true;
        // frame restarts at 0, and the first tick runs at once and moves it to 1, so each run
        // begins at position -1.
        frame = 0;
        // Removing any pending tick first keeps a repeated start from running two tickers at once
        // and doubling the speed.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public void stop() {
        animating = false;
        handler.removeCallbacks(ticker);
        // Redraws so the highlight disappears at once.
        invalidate();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            // Ticks were removed on detach, so they are reposted here while the bar should still
            // be animating.
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    @Override protected void onDetachedFromWindow() {
        // handler is null when the view was built with the three-argument constructor.
        if (handler != null) {
            handler.removeCallbacks(ticker);
        }
        super.onDetachedFromWindow();
    }

    private Runnable ticker = new Runnable() {
        public void run() {
            if (frame == 9) {
                frame = 0;
            } else {
                frame++;
            }
            position = (frame % 10) - 2;
            invalidate();
            // Each tick schedules the next, so the chain runs until removeCallbacks is called in
            // start, stop or on detach.
            handler.postDelayed(ticker, delay);
        }
    };
}
