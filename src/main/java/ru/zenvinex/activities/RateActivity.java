package ru.zenvinex.activities;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import ru.zenvinex.R;
import ru.zenvinex.dialogs.RatingFeedbackDialog;
import ru.zenvinex.loaders.FeedbackLoader;

/**
 * Rating screen. Ratings above 3 are accepted on the spot; lower ones open a feedback dialog.
 */
public class RateActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Boolean>, RatingBar.OnRatingBarChangeListener {

	RatingBar ratingBar;
	TextView headerView;
	TextView descriptionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(R.string.rate_dialog_header));
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		ratingBar.setOnRatingBarChangeListener(RateActivity.this);
		headerView = (TextView) findViewById(R.id.rate_header);
		descriptionView = (TextView) findViewById(R.id.rate_description);
	}

	/**
	 * This hook is called whenever an item in your options menu is selected.
	 * The default implementation simply returns false to have the normal
	 * processing happen (calling the item's Runnable or sending a message to
	 * its Handler as appropriate).  You can use this method for any items
	 * for which you would like to do processing without those other
	 * facilities.
	 * <p/>
	 * <p>Derived classes should call through to the base class for it to
	 * perform the default menu handling.</p>
	 *
	 * @param item The menu item that was selected.
	 * @return boolean Return false to allow normal menu processing to
	 * proceed, true to consume it here.
	 * @see #onCreateOptionsMenu
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		// The rating is a float, so any value over 3 counts as high; 3 itself still opens the
		// dialog.
		if (rating > 3) {
			applyRating(rating);

		} else {
			RatingFeedbackDialog dialog = new RatingFeedbackDialog(this);
			dialog.setRating(rating);
			dialog.show();
			// Clearing these flags after show() lets the dialog window take focus and bring up the
			// soft keyboard for typed feedback.
			dialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
	}

	/**
	 * The bar is disabled and its listener removed, so later changes cannot reopen the dialog or
	 * repeat the thank-you.
	 */
	private void applyRating(float rating) {
		ratingBar.setRating(rating);
		ratingBar.setEnabled(false);
		ratingBar.setOnRatingBarChangeListener(null);
		headerView.setText(R.string.rate_thanks);
		descriptionView.setVisibility(View.INVISIBLE);
	}

	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		Loader<Boolean> loader = null;

		// Only loader id 400 is handled; other ids get null.
		if (id == 400) {
			String feedbackBody = "Hello, World!";
			loader = new FeedbackLoader(getApplicationContext(), feedbackBody);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean success) {
		if (success) {
			Log.d("ticketapp", "Feedback sent");
		} else {
			Log.d("ticketapp", "Feedback NOT sent");
		}
	}

	@Override
	public void onLoaderReset(Loader<Boolean> loader) {
		if (loader != null) {
			loader.reset();
		}
	}
}
