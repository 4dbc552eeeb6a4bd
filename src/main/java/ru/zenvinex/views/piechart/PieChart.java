/*
 * Draws a pie chart as an Android view. Each slice is a filled wedge drawn clockwise from the top,
 * colored from a palette that wraps around, and a white stroked circle is drawn over the center.
 * setPercentage builds two complementary slices and passes them to setAdapter, which checks that
 * they sum to 100 and then requests a redraw. The first onMeasure turns radiusPercent and
 * circleRadius from percentages of half the side into pixels, so setRadius only has an effect if
 * it is called before that.
 */
package ru.zenvinex.views.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ru.zenvinex.R;

public class PieChart extends View {

	public static final String ERROR_RADIUS_VALUE = "Radius must be percentage";
	public static final String INCORRECT_PERCENTAGE = "Percentage must be between 0 and 100";

	// Colors for slices
	private static String[] colorNames = null;
    /**
     * Both palette fields are static, so every constructor call or setPieChartColors call changes
     * the colors of all charts.
     */
    private static int colorCount = 0;

	private final DecimalFormat percentFormat = new DecimalFormat("##0");

	private ArrayList<PieSlice> slices = new ArrayList<PieSlice>();

	private int sliceCount = 0;

	private Paint fillPaint; // slice paint
	private Paint strokePaint; // circle in the center paint

	// Size
	private int radiusPercent = 70;
	/**
	 * Holds a percentage until the first measure, then pixels: a half-side of 200 gives 64*200/100
	 * = 128.
	 */
	private int circleRadius = 64;
	private int size;
	private int height;

	// Wheel
	private RectF bounds = null;

	// area for each slice
	private RectF[] sliceBounds = null;

    private float density = 0;

    public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);

        colorNames = getResources().getStringArray(R.array.piechart_color_gold);
        colorCount = colorNames.length;

        initDensity(context);

		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.fillPaint.setStyle(Paint.Style.FILL);

		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(dpToPx(2));
		this.strokePaint.setColor(Color.WHITE);
    }

	/**
	 * Indexes past the palette wrap around, so with 5 colors, index 7 uses entry 2; entries must
	 * be strings Color.parseColor accepts.
	 */
	public void setColor(int index) {
        if (index >= colorCount) {
            this.fillPaint.setColor(Color.parseColor(colorNames[index % colorCount]));
        } else {
            this.fillPaint.setColor(Color.parseColor(colorNames[index]));
        }
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
 
        // Canvas angles start at three o'clock and run clockwise, so -90 starts the first wedge at
        // twelve o'clock.
        float lastAngle = -90;
        for (int i = 0; i < this.sliceCount; i++) {
            PieSlice slice = this.slices.get(i);
            float angle = 360 * (slice.percentage / 100);

            setColor(i);

			/*
             * Draw the slice in bounds, starting from lastAngle with
			 * a sweep of angle, using the current paint
			 */
            if (this.bounds != null) {
                // Bounds stay null until onMeasure runs, so no wedges are drawn before the view is
                // measured.
                canvas.drawArc(bounds, lastAngle, angle, true, fillPaint);
            }

			lastAngle += angle;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizing runs only once; later passes reuse the first computed height.
        if (this.size == 0) {
            this.size = MeasureSpec.getSize(widthMeasureSpec);
            this.height = MeasureSpec.getSize(heightMeasureSpec);
            if (this.size > this.height) {
                this.size = this.height;
            }

            int x = (this.size / 2);
            // A 400 px side gives x = 200, a radius of 70*200/100 = 140 px, and a height of 280.
            this.radiusPercent = (this.radiusPercent * x) / 100;
            this.height = radiusPercent * 2;

            if (this.bounds == null) {
                int dev = (this.radiusPercent * 2);
                // The wedge box is centered horizontally and aligned to the top.
                this.bounds = new RectF((x - this.radiusPercent), 0, (x + this.radiusPercent), dev);
            }

            this.circleRadius = (x * this.circleRadius) / 100;

            setMeasuredDimension(this.size, this.height);
        } else {
            setMeasuredDimension(getMeasuredWidth(), this.height);
        }
    }


    private void initDensity(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private float dpToPx(float dp) {
        return (density == 1f) ? dp : (density * dp);
    }

	/**
	 * @param state: the list of slices
     */
	private void setAdapter(ArrayList<PieSlice> state) throws Exception {
		this.slices = state;
		this.sliceCount = state.size();

		// Initialise the area for each slice
		if (this.sliceBounds == null) {
			// The array is only created on the first call and takes that list's size.
			this.sliceBounds = new RectF[this.sliceCount];

			for (int i = 0; i < this.sliceCount; i++) {
				if (this.sliceBounds[i] == null) {
					this.sliceBounds[i] = new RectF();
				}
			}
		}

		// Sum the percentages
		float sumAngle = 0;
		for (int i = 0; i < this.sliceCount; i++) {
			sumAngle += state.get(i).percentage;
		}

		// The "##0" pattern rounds the sum to a whole number, so 99.6 passes as "100" and 99.4
		// fails as "99".
		if (!percentFormat.format(sumAngle).equals("100")) {
			// A sliceCount of zero makes onDraw skip all wedges, even though the rejected list
			// stays in slices.
			this.sliceCount = 0;
			throw new Exception(INCORRECT_PERCENTAGE);
		}

		invalidate();
	}

	/**
	 * @param percent: int in range 0-100
     */
	public void setRadius(int percent) throws Exception {
		if ((percent > 100) || (percent < 0)) {
			throw new Exception(ERROR_RADIUS_VALUE);
		}

		this.radiusPercent = percent;
		// The center circle is four percentage points smaller than the chart radius; both are
		// converted on the first measure.
		this.circleRadius = percent - 4;
	}

	/**
	 * @param colors: color values presented as strings(hex16 format)
     */
	public void setPieChartColors(String[] colors) {
		this.colorNames = colors;
		// A null array is stored and gives a count of zero.
		colorCount = colors != null ? colors.length : 0;
	}

	/*
		Setting the chart via the percentage parameter
	 */
	public void setPercentage(float percent) throws Exception {
		if (percent > 100) {
			throw new Exception(INCORRECT_PERCENTAGE);
		}

		ArrayList<PieSlice> state = new ArrayList<>();
		// The slice and its remainder always sum to 100, so they pass the check in setAdapter;
		// they take the first two palette colors.
		state.add(new PieSlice(percent, null));
		state.add(new PieSlice((100 - percent), null));
		setAdapter(state);
    }

}
