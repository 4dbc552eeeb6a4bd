package ru.zenvinex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * RelativeLayout, который можно сдвигать по Y на долю своей высоты
 */

public class SlidingRelativeLayout extends RelativeLayout {

	private float yFraction = 0f;
	private ViewTreeObserver.OnPreDrawListener preDrawListener = null;


	public SlidingRelativeLayout(Context context) {
		super(context);
	}

	public SlidingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setYFraction(float fraction) {

		this.yFraction = fraction;

		/*
		 * высота ещё неизвестна (= 0), поэтому применим сдвиг перед отрисовкой
		 * через OnPreDrawListener
		 */
		if (this.getHeight() == 0){

			// Only one listener is registered. Calls made before layout just overwrite yFraction,
			// and the listener applies the latest value.
			if (preDrawListener == null){

				preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
					/*
					 * перед отрисовкой повторяем установку сдвига с сохранённой долей
					 */
					@Override
					public boolean onPreDraw() {
						getViewTreeObserver().removeOnPreDrawListener( preDrawListener ); // делаем это 1 раз
						preDrawListener = null;
						setYFraction(yFraction);
						return true;
					}
				};

				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		}else {
			// For example, height 400 and fraction 0.5 shift the view 200 px down. A negative
			// fraction moves it up.
			setTranslationY( getHeight() * fraction );
		}
	}

	public float getYFraction() {
		return yFraction;
	}


}
