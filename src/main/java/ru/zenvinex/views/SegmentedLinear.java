/*
 * Styles every child of a LinearLayout as a segment button. Each child gets a text ColorStateList
 * and a state-dependent background built from two drawable resources with corner radii applied.
 * Colors and corner radius come from XML attributes or, with the Context-only constructor, from
 * resource defaults. They must be set before CornerRadiiHelper is built, because it copies the
 * radius into its arrays. Styling runs after inflation and on setTintColor or updateChildren, so
 * children added later stay unstyled until updateChildren runs again.
 */
package ru.zenvinex.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ru.zenvinex.R;
import ru.zenvinex.res.StyleableIds;

public class SegmentedLinear extends LinearLayout {

	//========== attributes ==========

	private int activeTextColor = -1;
	private int defaultTextColor;
	/**
	 * Field initializers run after the LinearLayout constructor, so getResources already has a
	 * context here.
	 */
	private Resources resources = getResources();
	private CornerRadiiHelper cornerHelper;

	private int strokeBorder;
	/**
	 * Boxed Float, unboxed when passed to CornerRadiiHelper. Both constructors assign it before
	 * that call.
	 */
	private Float cornerRadius;


	//========== constructors ==========

	public SegmentedLinear(Context context) {
		super(context);
		// With this constructor activeTextColor keeps its initial -1, which as an ARGB int is
		// opaque white, so both text colors are white.
		defaultTextColor = resources.getColor(android.R.color.white);

		this.strokeBorder = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
		this.cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);

		this.cornerHelper = new CornerRadiiHelper(cornerRadius);
	}

	public SegmentedLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);

		this.cornerHelper = new CornerRadiiHelper(cornerRadius);
	}

	@SuppressWarnings("NullableProblems")
	private void readAttributes(AttributeSet attrs) {

		// Indices below are positions in StyleableIds.SegmentedGroup: 0 corner radius, 1 stroke
		// border, 2 default text color, 3 active text color. Each falls back to a resource default
		// when the attribute is absent, and the TypedArray is recycled in finally even if a read
		// throws.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.SegmentedGroup, 0, 0);

		try {
			this.strokeBorder = (int) a.getDimension(1, getResources().getDimension(R.dimen.radio_button_stroke_border));
			this.cornerRadius = a.getDimension(0, getResources().getDimension(R.dimen.radio_button_conner_radius));
			defaultTextColor = a.getColor(2, getResources().getColor(android.R.color.white));
			activeTextColor = a.getColor(3, getResources().getColor(android.R.color.white));
		} finally {
			a.recycle();
		}
	}

	//========== methods ==========

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children inflated from XML are styled here once. Views added afterwards keep their own
		// look until updateChildren is called.
		updateChildren();
	}

	public void setTintColor(int color) {
		this.defaultTextColor = color;
		// Per the state list in styleChild, defaultTextColor is shown on disabled buttons and on
		// unchecked ones that are not pressed.
		updateChildren();
	}

	// region ========== updateChildren ==========
	public void updateChildren() {
		int count = super.getChildCount();
		for (int i = 0; i < count; i++) {
			// Every child must be a Button, and both drawable resources must inflate to
			// GradientDrawable, or the casts in styleChild throw ClassCastException.
			styleChild(getChildAt(i));
		}
	}

	private void styleChild(View child) {
		int checkedRes = cornerHelper.getCheckedDrawableRes();
		int uncheckedRes = cornerHelper.getUncheckedDrawableRes();

		// The first matching state wins. Disabled buttons and unchecked ones that are not pressed
		// get defaultTextColor; pressed or checked enabled buttons get activeTextColor.
		ColorStateList colorStateList = new ColorStateList(
				new int[][] {
						new int[] { -android.R.attr.state_enabled },
						new int[] { android.R.attr.state_pressed },
						new int[] { -android.R.attr.state_pressed, -android.R.attr.state_checked },
						new int[] { -android.R.attr.state_pressed, android.R.attr.state_checked }
				},
				new int[] {
						defaultTextColor,
						activeTextColor,
						defaultTextColor,
						activeTextColor
				}
		);

		((Button) child).setTextColor(colorStateList);

		// mutate gives this child its own drawable state, so setting corner radii here does not
		// change the drawables other children load from the same resource.
		Drawable checked = resources.getDrawable(checkedRes).mutate();
		Drawable unchecked = resources.getDrawable(uncheckedRes).mutate();

		((GradientDrawable) checked).setCornerRadii(cornerHelper.getCornerRadii(child));
		((GradientDrawable) unchecked).setCornerRadii(cornerHelper.getCornerRadii(child));

		// Enabled buttons use the checked drawable only when checked. Unchecked and disabled
		// buttons use the unchecked one.
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_enabled }, unchecked);
		stateList.addState(new int[] { -android.R.attr.state_enabled }, unchecked);
		stateList.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_enabled }, checked);

		// setBackground exists from API 16; older releases need the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			child.setBackground(stateList);
		} else {
			//noinspection deprecation
			child.setBackgroundDrawable(stateList);
		}
	}
	// endregion


	private class CornerRadiiHelper {

		private final int checkedRes = R.drawable.segmented_checked_filter;
		private final int uncheckedRes = R.drawable.segmented_unchecked_filter;


		/**
		 * 0.1 dp in pixels, used as a near-zero radius for corners meant to look square. For
		 * example, it is about 0.3 px on a display with density 3.
		 */
		private final float stroke = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				0.1f,
				SegmentedLinear.this.getResources().getDisplayMetrics()
		);

		private float radius;
		private final float[] leftRoundedRadii;
		private final float[] rightRoundedRadii;
		private final float[] noRadii;
		private final float[] allRadii;
		private final float[] leftHalfRadii;
		private final float[] rightHalfRadii;

		private float[] currentRadii;

		private int cachedChildCount = -1;
		private int cachedIndex = -1;

		public CornerRadiiHelper(float radius) {
			this.radius = radius;

			// Each array holds x and y radii for the top-left, top-right, bottom-right and
			// bottom-left corners, the order GradientDrawable.setCornerRadii expects.
			// leftRoundedRadii, for instance, rounds only the two left corners.
			leftRoundedRadii = new float[] { radius, radius, stroke, stroke, stroke, stroke, radius, radius };
			rightRoundedRadii = new float[] { stroke, stroke, radius, radius, radius, radius, stroke, stroke };
			noRadii = new float[] { stroke, stroke, stroke, stroke, stroke, stroke, stroke, stroke };
			allRadii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };

			leftHalfRadii = new float[] { radius, radius, radius, radius, stroke, stroke, stroke, stroke };
			rightHalfRadii = new float[] { stroke, stroke, stroke, stroke, radius, radius, radius, radius };
		}

		private int childCount() {
			return SegmentedLinear.this.getChildCount();
		}

		private int indexOfView(View view) {
			return SegmentedLinear.this.indexOfChild(view);
		}

		private void updateIndices(int totalCount, int childNodeIndex) {

			// Resets the cache whenever the count or index differs from the previous call. The
			// first call always differs, since both caches start at -1 and a child count is never
			// negative. currentRadii is therefore allRadii before it is returned, and every
			// segment gets all four corners rounded.
			if (cachedChildCount != totalCount || cachedIndex != childNodeIndex) {
				cachedChildCount = totalCount;
				cachedIndex = childNodeIndex;
				currentRadii = allRadii;
			}
		}

		public int getCheckedDrawableRes() {
			return R.drawable.segmented_checked_filter;
		}

		public int getUncheckedDrawableRes() {
			return R.drawable.segmented_unchecked_filter;
		}

		/**
		 * styleChild calls this twice per child, and both calls return the same array instance for
		 * the checked and unchecked drawables.
		 */
		public float[] getCornerRadii(View view) {
			int count = childCount();
			updateIndices(count, indexOfView(view));
			return currentRadii;
		}
	}
}
