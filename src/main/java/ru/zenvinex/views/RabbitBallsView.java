/*
 * Draws a scaled background bitmap with six white text labels placed at fixed spots over it. The
 * constructor decodes the bitmap, retrying with coarser sampling after an OutOfMemoryError, and
 * turns each spot's constants into fractions of the decoded size. The first onMeasure that yields
 * a usable height sizes the view to the bitmap's aspect ratio and scales the bitmap once. That
 * same pass converts each fraction and base font size into pixels, and onDraw then paints the
 * bitmap and labels from those cached values. Public setters only replace label text and request a
 * redraw.
 */
package ru.zenvinex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.zenvinex.R;

public class RabbitBallsView extends View {

	final int EMPTY = -1;

	int width, height;
	Bitmap sourceBitmap = null;
	Bitmap scaledBitmap;

	double aspectRatio;

	BallSpot violetBall;
	BallSpot yellowBall;
	BallSpot pinkBall;

	BallSpot orangeBall;
	BallSpot greenBall;
	BallSpot blueBall;

	public RabbitBallsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;

		// Decoding is tried with inSampleSize 1, 2, 3 and so on up to 32, raising the value after
		// each OutOfMemoryError, since a larger value decodes a smaller bitmap. The loop stops at
		// the first success, leaving options.inSampleSize at the value that worked.
		while (options.inSampleSize <= 32) {
			try {
				sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_bonuses_rabbit, options);
				break;
			} catch (OutOfMemoryError e) {
				options.inSampleSize++;
			}
		}

		double w = sourceBitmap.getWidth();
		double h = sourceBitmap.getHeight();

		// Each spot's first two constants are divided by the decoded width or height and by
		// inSampleSize to get fractions that updatePosition uses. The font size is integer-divided
		// by inSampleSize. For example, with inSampleSize 1 and a decoded width of 725, violet's
		// widthRatio is 145 / 725 = 0.2, so at a laid-out width of 500 its x is 100.
		violetBall = new BallSpot(145. / w / options.inSampleSize, 150. / h / options.inSampleSize, 53 / options.inSampleSize, "50Б");
		yellowBall = new BallSpot(370. / w / options.inSampleSize, 135. / h / options.inSampleSize, 68 / options.inSampleSize, "10%");
		pinkBall = new BallSpot(520. / w / options.inSampleSize, 245. / h / options.inSampleSize, 58 / options.inSampleSize, "100Б");
		orangeBall = new BallSpot(165. / w / options.inSampleSize, 380. / h / options.inSampleSize, 73 / options.inSampleSize, "1000Б");
		greenBall = new BallSpot(105. / w / options.inSampleSize, 575. / h / options.inSampleSize, 60 / options.inSampleSize, "50Б");
		blueBall = new BallSpot(550. / w / options.inSampleSize, 540. / h / options.inSampleSize, 70 / options.inSampleSize, "3%");
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (scaledBitmap != null) {
			canvas.drawBitmap(scaledBitmap, 0, 0, null);
		}

		drawBall(canvas, violetBall);
		drawBall(canvas, yellowBall);
		drawBall(canvas, pinkBall);
		drawBall(canvas, orangeBall);
		drawBall(canvas, greenBall);
		drawBall(canvas, blueBall);
	}

	/**
	 * CENTER alignment makes x the horizontal middle of the label, while y is the text baseline
	 * drawText uses.
	 */
	private void drawBall(Canvas canvas, BallSpot ball) {
		ball.paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(ball.text, ball.x, ball.y, ball.paint);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The size is computed only on a pass that starts with width 0. Once width is non-zero,
		// later passes ignore the new measure specs and report the cached size.
		if (width == 0) {

			this.width = View.MeasureSpec.getSize(widthMeasureSpec);
			this.height = View.MeasureSpec.getSize(heightMeasureSpec);

			if (this.aspectRatio == 0 && sourceBitmap != null) {
				this.aspectRatio = ((double) sourceBitmap.getWidth()) / ((double) sourceBitmap.getHeight());
			}

			// The width spec is dropped and width follows the height and aspect ratio: a height of
			// 600 with aspect ratio 0.75 gives a width of 450. If height is 0, width stays 0 and
			// the next measure pass repeats this block.
			this.width = (int) (height * aspectRatio);

			// Scaling and label sizing happen at most once, guarded by scaledBitmap being null.
			// Each label's size follows the ratio of scaled to source height, and its position is
			// its fractions times the view size.
			if (this.scaledBitmap == null && sourceBitmap != null && this.width > 0 && this.height > 0) {
				this.scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, this.width, this.height, true);
				violetBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				violetBall.updatePosition(width, height);
				yellowBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				yellowBall.updatePosition(width, height);
				pinkBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				pinkBall.updatePosition(width, height);
				orangeBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				orangeBall.updatePosition(width, height);
				greenBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				greenBall.updatePosition(width, height);
				blueBall.updateTextSize(sourceBitmap.getHeight(), scaledBitmap.getHeight());
				blueBall.updatePosition(width, height);
			}
			setMeasuredDimension(width, height);
		} else {
			setMeasuredDimension(width, height);
		}
	}

	private class BallSpot {

		private double widthRatio;
		private double heightRatio;

		private int baseTextSize;

		private int x;
		private int y;
		private int textSize;

		private String text;

		private Paint paint;

		public BallSpot(double widthRatio, double heightRatio, int fontSize, String text) {
			this.widthRatio = widthRatio;
			this.heightRatio = heightRatio;
			this.baseTextSize = fontSize;
			this.text = text;

			this.paint = new Paint();
			// textSize is still 0 here, so labels are drawn at size 0 until updateTextSize runs
			// from onMeasure.
			this.paint.setTextSize(textSize);
			this.paint.setAntiAlias(true);
			this.paint.setColor(Color.WHITE);
		}

		public void updateTextSize(int rabbitSourceHeight, double rabbitScaledHeight) {
			// Scales by scaled height over source height. For example, base 68, source height 800
			// and scaled height 400 give 68 / 800 * 400 = 34 pixels, and the cast truncates any
			// fraction.
			this.textSize = (int) (baseTextSize / (double) rabbitSourceHeight * rabbitScaledHeight);
			this.paint.setTextSize(textSize);
		}

		public void updatePosition(int width, int height) {
			this.x = (int) (width * widthRatio);
			this.y = (int) (height * heightRatio);
		}

		public void setText(String text) {
			this.text = text;
		}

	}

	/**
	 * Each setter only swaps the label text and calls invalidate. Size and position keep the
	 * values computed in onMeasure, so new text is not refitted to its spot.
	 */
	public void setBlueBallText(String blueBallText) {
		if (blueBall != null) {
			blueBall.setText(blueBallText);
		}
		invalidate();
	}

	public void setGreenBallText(String greenBallText) {
		if (greenBall != null) {
			greenBall.setText(greenBallText);
		}
		invalidate();
	}

	public void setOrangeBallText(String orangeBallText) {
		if (orangeBall != null) {
			orangeBall.setText(orangeBallText);
		}
		invalidate();
	}

	public void setPinkBallText(String pinkBallText) {
		if (pinkBall != null) {
			pinkBall.setText(pinkBallText);
		}
		invalidate();
	}

	public void setYellowBallText(String yellowBallText) {
		if (yellowBall != null) {
			yellowBall.setText(yellowBallText);
		}
		invalidate();
	}

	public void setVioletBallText(String violetBallText) {
		if (violetBall != null) {
			violetBall.setText(violetBallText);
		}
		invalidate();
	}
}
