/*
 * Lets the user pick an outbound date and an optional return date on a price calendar, then hands
 * them back to the caller. onCreate reads the one-way flag, the airports and the normalized dates
 * from the intent, builds the toolbar, weekday row and tabs, then adds a CalendarFragment tagged
 * "calendar" or finds the existing one after recreation. Tab 0 edits dateTo and tab 1 edits
 * dateBack; the fragment reports taps through onDateSelected, and each change updates the tab
 * labels and asks the fragment to refresh. The switch and the return tab both toggle oneWay, which
 * decides the labels and whether dateBack is kept. Done returns the dates with RESULT_OK, while
 * the close icon and back return RESULT_CANCELED.
 */
package ru.zenvinex.fennorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import ru.zenvinex.R;
import ru.zenvinex.activities.BaseActivity;
import ru.zenvinex.booking.models.PriceMap.PriceMap;
import ru.zenvinex.booking.utils.DateFormatUtils;

public class FennoRexActivity extends BaseActivity implements FennoRexView, CalendarState {

	// tabLayout selections
	private final int tabDateTo = 0, tabDateBack = 1;
	// dates
	private Date dateTo = null, dateBack = null;
	/**
	 * One-way until the intent or the user says otherwise; hasDates, getTabLabel and returnDates
	 * all branch on it.
	 */
	private boolean oneWay = true;
	/**
	 * True only while onCreate applies the incoming dateTo, so that call does not jump to the
	 * return tab; it is reset at the end of onCreate.
	 */
	private boolean pickingDateTo = false;
	// views
	private SwitchCompat modeSwitch;
	private TabLayout tabLayout;
	private TextView pricesHeader;
    private LinearLayout weekContainer;
    private Button doneButton;

	private String[] weekDays;
	private CalendarFragment calendarFragment;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		weekDays = getResources().getStringArray(R.array.week);

		final Intent intent = getIntent();
		setOneWay(intent.getBooleanExtra("searchIsOneWayTicket", true));
		pickingDateTo = intent.getBooleanExtra("calendarPickDateTo", false);

		final String iataFrom = intent.getStringExtra("searchFromAirport");
		final String iataTo = intent.getStringExtra("searchToAirport");

		if (intent.hasExtra("searchDateSearchTO")) {
			dateTo = (Date) intent.getSerializableExtra("searchDateSearchTO");
			dateTo = DateFormatUtils.normalizeDate(dateTo);
			// A return date from the intent is read only when there is an outbound date and the
			// trip is not one-way.
			if (!isOneWay()) {
				if (intent.hasExtra("searchDateSearchBack")) {
					dateBack = (Date) intent.getSerializableExtra("searchDateSearchBack");
					dateBack = DateFormatUtils.normalizeDate(dateBack);
				}
			}
		}

		// Views must exist before findViews and the setDate calls below, which write into the tab
		// custom views.
		setContentView(R.layout.activity_price_calendar);
		findViews();
		setupToolbar();
		fillWeekDays();
		// With a round trip and pickingDateTo false, this also selects the return tab before any
		// listener is attached, so no refresh fires yet.
		setDateTo(dateTo);
		setDateBack(dateBack);
		// Set before setupListeners, so restoring the initial state does not run
		// onModeSwitchChanged.
		modeSwitch.setChecked(isOneWay()); // setup switch state
		// create calendar fragment for the first time
		if (savedInstanceState == null) {
			calendarFragment = CalendarFragment.newInstance(dateTo, dateBack, pickingDateTo, iataTo, iataFrom);
			getSupportFragmentManager().beginTransaction().add(R.id.llCalendarContainer, calendarFragment, "calendar").addToBackStack("calendar").commit();
		} else {
			// After recreation the fragment manager has already restored the fragment; adding
			// another would stack a second calendar.
			calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag("calendar");
		}
		pickingDateTo = false; // happens only once
		setupListeners();
	}

	// настройки Toolbar
	private void setupToolbar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setContentInsetsAbsolute(0, 0);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowCustomEnabled(false);
			getSupportActionBar().setTitle(null);
		}
	}

	private void findViews() {
		modeSwitch = (SwitchCompat) findViewById(R.id.switchModeButton);
		tabLayout = (TabLayout) findViewById(R.id.tlThereAndBackDate);
		pricesHeader = (TextView) findViewById(R.id.fennoRexPricesHeader);
		weekContainer = (LinearLayout) findViewById(R.id.weekContainer);
        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this::onDoneClick);
	}

	void onDoneClick(final View caller) {
		returnDates();
	}

	private void fillWeekDays() {
		// Expects weekContainer to hold at least as many TextView children as there are weekday
		// names.
		for (int i = 0; i < weekDays.length; i++) {
			final TextView v = (TextView) weekContainer.getChildAt(i);
			v.setText(weekDays[i]);
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled;
		if (item.getItemId() == android.R.id.home) {
			handled = true;
			// The up arrow shows a close icon and cancels like back does.
			cancelPicking();
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	// параметры слушателей
	void setupListeners() {
		modeSwitch.setOnCheckedChangeListener(this::onModeSwitchChanged);

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(final TabLayout.Tab tab) {
				switch (tabLayout.getSelectedTabPosition()) {
					// Choosing the return tab turns the trip into a round trip; unchecking a
					// checked switch also runs onModeSwitchChanged with false.
					case tabDateBack:
						setOneWay(false); // no more one-way tickets
						modeSwitch.setChecked(false);
						break;
				}
				updateTabAlpha();
				// An empty list with clearSelection true asks the fragment to reset its selection
				// for the newly active tab.
				refreshCalendar(true, new ArrayList<Date>());
			}

			@Override
			public void onTabUnselected(final TabLayout.Tab tab) {
				switch (tabLayout.getSelectedTabPosition()) {
					case tabDateTo:
						if (isOneWay()) {
							// While one-way, the return tab is redrawn so it shows the one-way
							// label and style from getTabLabel.
							updateTabDate(tabDateBack, dateBack); // show field for dateBack on unselect
						}
						break;
				}
			}

			@Override
			public void onTabReselected(final TabLayout.Tab tab) {
				switch (tabLayout.getSelectedTabPosition()) {
					case tabDateTo:
						break;
				}
			}
		});

		updateTabAlpha();
	}

	void onModeSwitchChanged(final CompoundButton button, final boolean oneWay) {
		ArrayList<Date> dates = new ArrayList<>();
		// Going one-way forces tab 0, drops dateBack and passes both the dropped date and dateTo
		// to the fragment; with dateTo 5th and dateBack 12th the list is [12th, 5th].
		if (oneWay) {
			setOneWay(true);
			if (!isDateToTabSelected()) {
				tabLayout.getTabAt(0).select(); // dateTo selected
			}
			final Date oldDateBack = dateBack;
			if (dateBack != null) {
				setDateBack(null); // clear dateBack field, also updates date in tab
			}
			dates = buildSelectedDates(oldDateBack);
        } else { // not oneWay
			setOneWay(false);
			// Going round trip with an outbound date already set moves straight to picking the
			// return date.
			if (dateTo != null) { // for return ticket
				if (!isOneWay() && tabLayout.getSelectedTabPosition() != tabDateBack) {
					tabLayout.getTabAt(1).select();
				}
			}
		}

		// Redraws the return tab in both branches, since its label depends on oneWay even when
		// dateBack did not change.
		updateTabDate(tabDateBack, dateBack); // update tab
		refreshCalendar(true, dates);
	}

	private void updateTabAlpha() {
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			final TabLayout.Tab tab = tabLayout.getTabAt(i);
			final TextView tv;
			tv = (TextView) tab.getCustomView();
			if (tab.isSelected()) {
				tv.setAlpha(1.f);
            } else { // not selected
				// Unselected tabs are dimmed to 60% opacity; every tab needs a TextView custom
				// view or the cast fails.
				tv.setAlpha(0.6f);
			}
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
	}

	private void cancelPicking() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		cancelPicking();
	}

	// вернуть выбранные данные
	void returnDates() {
		final Intent intent = new Intent();
		// With no outbound date the result carries no date extras at all; a one-way trip always
		// sends a null return date.
		if (dateTo != null) {
			intent.putExtra("searchDateSearchTO", dateTo);
			if (isOneWay()) {
				dateBack = null;
			}
			intent.putExtra("searchDateSearchBack", dateBack);
		}

		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean isOneWay() {
		return oneWay;
	}

	@Override
	public boolean hasDates() {
		// A one-way trip counts as having dates even before dateTo is chosen.
		return (dateTo != null) || isOneWay();
	}

	// установка флага одного направления
	public void setOneWay(final boolean oneWay) {
		this.oneWay = oneWay;
	}

	@Override
	public void onDateSelected(final Date chosenDate) {
		// Built before the new date is stored, so it holds the dates chosen so far.
		final ArrayList<Date> selectedDates = buildSelectedDates(null);
		if (isDateToTabSelected()) {
			setDateTo(chosenDate);
		} else {
			setDateBack(chosenDate);
		}
		// The selection is kept only for one-way trips (previous dates present, or the outbound
		// tab active) and always cleared for round trips; for example, a round trip with dateTo
		// 5th and a tap on 12th in the return tab refreshes with clear true and [5th].
		final boolean clearSelectedDates = !((isOneWay() && selectedDates.size() != 0) || (isDateToTabSelected() && isOneWay()));
		refreshCalendar(clearSelectedDates, selectedDates);
	}

	// выбор в качестве даты Туда chosenDate
	private void setDateTo(final Date chosenDate) {
		dateTo = chosenDate;
		updateTabDate(tabDateTo, dateTo);
		// In a round trip, picking the outbound date advances to the return tab, whose selection
		// listener then refreshes the calendar.
		if (!isOneWay() && !pickingDateTo) {
			tabLayout.getTabAt(tabDateBack).select(); // if returning, proceed to date picking
		}
	}

	// выбор в качестве даты Обратно date
	void setDateBack(final Date date) {
		dateBack = date;
		updateTabDate(tabDateBack, dateBack);
	}

	void refreshCalendar(final boolean clearSelection, final ArrayList<Date> selectedDates) {
		// Null-safe because setDateTo can select a tab before calendarFragment is assigned in
		// onCreate.
		if (calendarFragment != null) {
			calendarFragment.refresh(clearSelection, selectedDates);
		}
	}

	// собирает переданную дату и текущие даты туда и обратно
	ArrayList<Date> buildSelectedDates(final Date oldDateBack) {
		final ArrayList<Date> dates = new ArrayList<>();
		if (oldDateBack != null) {
			dates.add(oldDateBack);
		}
		final Date dateTo = getDateTo();
		if (dateTo != null) {
			dates.add(dateTo);
		}
		final Date dateBack = getDateBack();
		if (dateBack != null) {
			dates.add(dateBack);
		}
		return dates;
	}

	@Override
	public boolean isDateToTabSelected() {
		return tabLayout.getSelectedTabPosition() == tabDateTo;
	}

	@Override
	public boolean isDateToTab() {
		// Unlike isDateToTabSelected, this answers true before findViews has set tabLayout.
		return (tabLayout == null) || tabLayout.getSelectedTabPosition() == tabDateTo;
	}

	@Override
	public Date getDateTo() {
		return dateTo;
	}

	@Override
	public Date getDateBack() {
		return dateBack;
	}

	// установка даты на вкладке tabIndex
	private void updateTabDate(final int tabIndex, final Date newDate) {
		TextView tv = getTabView(tabIndex);
		if (tv != null) {
			// When the formatter gives no text, the tab falls back to its label and unchecked
			// style; otherwise it gets the checked style.
			String text = DateFormatUtils.formatWithWeekDay(newDate, weekDays);
			if (text == null) {
				text = getTabLabel(tabIndex, tv);
			} else {
				setTabStyle(R.style.CalendarTabLayoutDatesChecked, tv);
			}
			tv.setText(text);
		}
		updateTabAlpha();
	}

	// выбор надписи для вкладке tabIndex
	private String getTabLabel(final int tabIndex, final TextView tv) {
		String text;
		// The outbound tab and a round-trip return tab use the large unchecked style; a one-way
		// return tab uses the smaller style and its own label.
		if (tabIndex == tabDateTo) {
			text = getString(R.string.calendarDateTo);
			setTabStyle(R.style.CalendarTabLayoutDatesUncheckedHuge, tv);
        } else if (isOneWay()) {
			setTabStyle(R.style.CalendarTabLayoutDatesUnchecked, tv);
			text = getString(R.string.calendarDateBackOneWay);
        } else { // not one way
			setTabStyle(R.style.CalendarTabLayoutDatesUncheckedHuge, tv);
			text = getString(R.string.calendarDateBack);
		}
		return text;
	}

	@SuppressWarnings("ConstantConditions")
	private TextView getTabView(final int tabIndex) {
		return (TextView) tabLayout.getTabAt(tabIndex).getCustomView(); // get View for tab
	}

	public void setTabStyle(final int style, final TextView tv) {
		// TextView.setTextAppearance(int) exists only from API 23; older devices need the Context
		// overload.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			tv.setTextAppearance(this, style);
		} else {
			tv.setTextAppearance(style);
		}
	}

	@Override
	public void showPricesWaiting() {
		pricesHeader.setText(getString(R.string.prices_wait));
	}

	@Override
	public void showPricesHeader() {
		pricesHeader.setText(getString(R.string.prices_header));
	}

	@Override
	public void showPricesError(final String error) {
		pricesHeader.setText(getString(R.string.err_unexpected));
	}

	@Override
	public void showPrices(final ArrayList<PriceMap> prices) {
		if (calendarFragment != null) {
			// The fragment is told which tab is active so it can show prices for that direction.
			calendarFragment.showPrices(prices, isDateToTabSelected());
		}
	}

}
