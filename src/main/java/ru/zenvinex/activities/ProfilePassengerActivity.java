/*
 * Edits a passenger's name, surname, birthday, citizenship, gender, passport number and optional
 * passport expiry. The form starts empty, or is prefilled from a Passenger in the launching intent
 * when its "intentUpdatePassenger" extra is 1. Every text change, date pick, country result and
 * gender change calls updateSaveButton, which enables Save only while isFormIncomplete finds all
 * required fields filled. Save and delete both build a new Passenger from the form through
 * buildPassenger and return it with RESULT_OK. When a passenger was being edited, the original
 * goes back too, so the caller can tell which entry to replace or remove.
 */
package ru.zenvinex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import ru.zenvinex.R;
import ru.zenvinex.account.model.account_get.Passenger;
import ru.zenvinex.booking.dates.DateFormatUtils;
import ru.zenvinex.dialogs.DatePickerDialog;
import ru.zenvinex.pickers.DatePickers;
import ru.zenvinex.util.CharacterInputFilter;
import ru.zenvinex.util.CountryUtil;
import ru.zenvinex.util.NameInputFilter;
import ru.zenvinex.util.PassengerUtil;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.fonts.TypefaceProvider;
import ru.zenvinex.views.FixedTextInputLayout;
import ru.zenvinex.views.RadioButtonCenter;
import ru.zenvinex.views.SegmentedControl;

/**
 * One onClick serves the toolbar Save and Cancel views and the delete button, telling them apart
 * by view id; onCheckedChanged serves the gender selector.
 */
public class ProfilePassengerActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private LinearLayout passportExpireLayout;
	private TextView passportExpireView;
	private FixedTextInputLayout nameLayout,
			surnameLayout,
			birthdayLayout,
			countryLayout,
			passportNumberLayout;

	private SegmentedControl genderSelector;
	private EditText nameEdit,
			surnameEdit,
			birthdayEdit,
			countryEdit,
			passportNumberEdit;

	/**
	 * These dates hold the picked or parsed values, while the edit texts only show their
	 * dd.MM.yyyy form, so buildPassenger formats the stored birthday and expiry from these fields
	 * rather than from the text.
	 */
	private Date birthDate;
    private Date passportExpireDate;
	/**
	 * This is the code sent back with the passenger, while countryEdit only shows the readable
	 * name, taken from CountryUtil when editing or from the country search result.
	 */
	private String countryCode;
	private RadioButtonCenter maleButton, femaleButton;
	private TextView saveView, cancelView;

    // Edited passenger info (null if adding a new passenger)
    private Passenger passenger;
    private Button deleteButton;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passenger_profile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tbProfilePassenger);
        saveView = (TextView)toolbar.findViewById(R.id.tvSave);
        saveView.setTypeface(TypefaceProvider.getToolbarTypeface(getResources()));
        saveView.setOnClickListener(this);
        cancelView = (TextView)toolbar.findViewById(R.id.tvCancel);
        cancelView.setTypeface(TypefaceProvider.getToolbarTypeface(getResources()));
        cancelView.setOnClickListener(this);
		setSupportActionBar(toolbar);
		toolbar.setTitle("");
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		genderSelector = (SegmentedControl) findViewById(R.id.passengerGenderSelector);
		femaleButton = (RadioButtonCenter) findViewById(R.id.passengerGenderFemale);
		maleButton = (RadioButtonCenter) findViewById(R.id.passengerGenderMale);

		nameLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerName);
		surnameLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerSurname);
        birthdayLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerBirthday);
		countryLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerCountry);
		passportNumberLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerPassportNumber);
		passportExpireLayout = (LinearLayout) findViewById(R.id.llPassengerPassportExpire);

		passportExpireView = (TextView) findViewById(R.id.tvPassengerPassportExpire);
		nameEdit = (EditText) findViewById(R.id.etPassengerName);
		surnameEdit = (EditText) findViewById(R.id.etPassengerSurname);
		birthdayEdit = (EditText) findViewById(R.id.etPassengerBirthday);
		countryEdit = (EditText) findViewById(R.id.etPassengerCountry);
		passportNumberEdit = (EditText) findViewById(R.id.etPassengerPassportNumber);

        deleteButton = (Button)findViewById(R.id.profile_passenger_delete);
        deleteButton.setOnClickListener(this);

        Intent intent = getIntent();

        // Only an explicit 1 switches to edit mode; a missing extra reads as 0, which leaves the
        // form empty and skips showing the delete button.
        if (intent != null && intent.getIntExtra("intentUpdatePassenger", 0) == 1) {
            deleteButton.setVisibility(View.VISIBLE);
            // Hint animations stay off while the fields are filled in code, so the floating labels
            // go straight to their raised place; they are turned back on at the end of this block.
            setHintAnimationsEnabled(false);

            // The original object is kept untouched for the whole session, and both the save and
            // delete paths send it back next to the newly built passenger.
            passenger = (Passenger) intent.getSerializableExtra("profilePassengerForUpdateUUID");

            nameEdit.setText(passenger.getFirstName());
            surnameEdit.setText(passenger.getLastName());
            // The birthday is stored as yyyy-MM-dd and shown as dd.MM.yyyy, and it is parsed again
            // below into birthDate, which buildPassenger actually uses.
            birthdayEdit.setText(DateFormatUtils.reformat(
                    passenger.getBirthday(),
                    "yyyy-MM-dd",
                    "dd.MM.yyyy"));

			// A parse failure is only logged and leaves birthDate null, so the birthday picker
			// then opens at its default start date.
			try {
				birthDate = DateFormatUtils.parse(passenger.getBirthday(), "yyyy-MM-dd");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			countryCode = passenger.getCountry();
            countryEdit.setText(CountryUtil.getCountryName(passenger.getCountry()));
            passportNumberEdit.setText(passenger.getPassportNumber());
            // The expiry is optional, so it is parsed and displayed only when the passenger has
            // one; otherwise the view keeps its layout text.
            try {
                if (passenger.getPassportDateOfExpire() != null) {
                    passportExpireDate = DateFormatUtils.parse(passenger.getPassportDateOfExpire(), "yyyy-MM-dd");
                }

                if (passenger.getPassportDateOfExpire() != null) {
                    passportExpireView.setText(DateFormatUtils.format(passportExpireDate, "dd.MM.yyyy"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The codes "f" and "m" match what genderToCode produces, and any other value leaves
            // both buttons unchecked, which keeps Save disabled until a gender is picked.
            if (passenger.getGender() != null)
            switch (passenger.getGender()) {
                case "f":
                    setSelectedGender(PassengerUtil.Gender.FEMALE);
                    break;
                case "m":
                    setSelectedGender(PassengerUtil.Gender.MALE);
                    break;
            }

            setHintAnimationsEnabled(true);
        }
        // Listeners are attached only after prefilling, so the setText calls above don't reach the
        // text watcher; updateSaveButton then checks the prefilled form once.
        setupListeners();
        updateSaveButton();
    }

	void setHintAnimationsEnabled(boolean enabled) {
		nameLayout.setHintAnimationEnabled(enabled);
		surnameLayout.setHintAnimationEnabled(enabled);
		birthdayLayout.setHintAnimationEnabled(enabled);
		countryLayout.setHintAnimationEnabled(enabled);
		passportNumberLayout.setHintAnimationEnabled(enabled);
	}

    private void setupListeners() {
        genderSelector.setOnCheckedChangeListener(this);

        passportExpireLayout.setOnClickListener(this::onPassportExpireClick);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveButton();
            }
        };

        nameEdit.addTextChangedListener(textWatcher);
        surnameEdit.addTextChangedListener(textWatcher);
        passportNumberEdit.addTextChangedListener(textWatcher);
        // Passport numbers are forced to upper case as they are typed.
        passportNumberEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // Both name fields share one filter instance, and filters run in array order, so the text
        // is uppercased before the two character filters see it.
        NameInputFilter letterDigitFilter = new NameInputFilter();
        nameEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new CharacterInputFilter(true), letterDigitFilter});
        surnameEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new CharacterInputFilter(true), letterDigitFilter});

		birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no birthday yet, the picker opens at the first day of January 1980, keeping
                // today's time of day. Its range runs from year 1900 (today's day and month) to
                // now.
                int year = 1980;
                Calendar minDatecal = Calendar.getInstance();
                minDatecal.set(Calendar.YEAR, 1900);
                Calendar startDateCal = Calendar.getInstance();

                startDateCal.set(Calendar.YEAR, year);
                startDateCal.set(Calendar.DAY_OF_MONTH, 1);
                startDateCal.set(Calendar.MONTH, Calendar.JANUARY);
                Date startDate = (birthDate == null) ? startDateCal.getTime() : birthDate;
                DatePickerDialog birthDatePicker = new DatePickerDialog(ProfilePassengerActivity.this, startDate, minDatecal.getTime(), new Date(), getResources().getString(R.string.birth_date), false);

                birthDatePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The picked date is kept in birthDate, and the field shows it as
                        // dd.MM.yyyy; the setText also triggers no watcher, hence the explicit
                        // updateSaveButton.
                        birthDate = date;
                        birthdayEdit.setText(DateFormatUtils.format(date, "dd.MM.yyyy"));
                        updateSaveButton();
                    }
                });
                birthDatePicker.show();
            }
        });
		countryEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent countrySearch = new Intent(ProfilePassengerActivity.this, CitizenshipSearchActivity.class);
				// Request code 21 is matched in onActivityResult, which reads the chosen country
				// name and code from the returned intent.
				startActivityForResult(countrySearch, 21);
			}
		});
	}

    /**
     * The picker opens at the current expiry, which may be null when none has been chosen.
     */
    void onPassportExpireClick(View view) {
        DatePickerDialog datePicker = DatePickers.createPassportExpirePicker(this, passportExpireDate);
        datePicker.setOnDateSelectedListener(this::setPassportExpireDate);
        datePicker.show();
    }

    /**
     * A null date clears the expiry: the view then shows the not_necessary text, which
     * buildPassenger treats as the sign to leave the expiry out.
     */
    void setPassportExpireDate(Date date) {
        passportExpireDate = date;
        passportExpireView.setText(DateFormatUtils.format(date, "dd.MM.yyyy"));
        if (passportExpireDate == null) {
            passportExpireView.setText(getResources().getString(R.string.not_necessary));
        }
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search leaves the previous country and code unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
			case 21:
				data.getIntExtra("countryIndex", 0);
				String countryName = data.getStringExtra("countryName");
				countryCode = data.getStringExtra("countryCode");

				// Writing through the layout's EditText fills countryEdit, which is what
				// isFormIncomplete checks.
				countryLayout.getEditText().setText(countryName);
                updateSaveButton();
                break;
        }
	}

	private void updateSaveButton() {
		if (isFormIncomplete()) {
			saveView.setEnabled(false);
		} else {
			saveView.setEnabled(true);
		}
	}

    /**
     * The passport expiry is not required. Because the checks compare with the empty string, text
     * made only of spaces counts as filled.
     */
    private boolean isFormIncomplete() {
		if (nameEdit.getText().toString().equals("")
				|| surnameEdit.getText().toString().equals("")
				|| birthdayEdit.getText().toString().equals("")
				|| countryEdit.getText().toString().equals("")
				|| getSelectedGender().equals(PassengerUtil.Gender.UNKNOWN)
				|| passportNumberEdit.getText().toString().equals("")) {
					return true;
		}

		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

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

	/**
	 * The result carries the new passenger under "profilePassengerUUID" and, when editing, the
	 * original under "profilePassengerForUpdateUUID".
	 */
	private void submitPassenger() {
		Passenger passengerToReturn = buildPassenger();
		Intent result = new Intent();
		result.putExtra("profilePassengerUUID", passengerToReturn);
        if (passenger != null) {
            result.putExtra("profilePassengerForUpdateUUID", passenger);
        }
        setResult(RESULT_OK, result);
		trackEvent("Profile", "ProfileFragment", "AddPassenger");
		finish();
	}

	/**
	 * A new object is built on each call. The type is always "adult", and the birthday and expiry
	 * come from the Date fields in yyyy-MM-dd form.
	 */
	private Passenger buildPassenger() {
		Passenger passengerToReturn = new Passenger();
		passengerToReturn.setFirstName(nameEdit.getText().toString());
		passengerToReturn.setLastName(surnameEdit.getText().toString());
		passengerToReturn.setBirthday(formatBirthday(birthDate));
		passengerToReturn.setCountry(countryCode);
		passengerToReturn.setGender(genderToCode(getSelectedGender()));
		passengerToReturn.setMtype("adult");
		passengerToReturn.setPassportNumber(passportNumberEdit.getText().toString());
		// The expiry is included only while the view shows something other than the not_necessary
		// text.
		if (!passportExpireView.getText().toString().equals(getString(R.string.not_necessary))) {
			passengerToReturn.setPassportDateOfExpire(formatBirthday(passportExpireDate));
		}
		return passengerToReturn;
	}

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the gender selector is handled, since the form's completeness depends on a gender
        // being checked.
        switch (group.getId()) {
            case R.id.passengerGenderSelector:
                updateSaveButton();
				break;
        }
	}

	/**
	 * Returns UNKNOWN when no gender button is checked, or when the selector is not yet bound.
	 */
	private PassengerUtil.Gender getSelectedGender() {

		if (genderSelector == null)
		{
			return PassengerUtil.Gender.UNKNOWN;
		}
        PassengerUtil.Gender selectedGender;
        switch (genderSelector.getCheckedRadioButtonId()) {
            case R.id.passengerGenderMale:
                selectedGender = PassengerUtil.Gender.MALE;
                break;
            case R.id.passengerGenderFemale:
                selectedGender = PassengerUtil.Gender.FEMALE;
                break;
            default:
                selectedGender = PassengerUtil.Gender.UNKNOWN;
                break;
        }
        return selectedGender;
	}

	/**
	 * UNKNOWN is ignored rather than used to clear an existing choice.
	 */
	private void setSelectedGender(PassengerUtil.Gender selectedGender) {
        if (genderSelector == null || selectedGender == PassengerUtil.Gender.UNKNOWN)
        {
            return;
        }
        if (selectedGender == PassengerUtil.Gender.MALE)
        {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
    }

	private String formatBirthday(Date date)
	{
		return DateFormatUtils.format(date, "yyyy-MM-dd");
	}

	/**
	 * Returns null for UNKNOWN; the delete path can pass that on when the edited passenger had no
	 * gender code.
	 */
	public String genderToCode(PassengerUtil.Gender selectedGender) {
		String superboolshit = null;
		switch (selectedGender) {
			case MALE:
				superboolshit = "m";
				break;
			case FEMALE:
				superboolshit = "f";
				break;
		}
		return superboolshit;
	}

    @Override
    public void onClick(View v) {

        // Deleting needs a connection, like saving, and returns the form's passenger plus the
        // original with the delete flag set to true.
        if (v.getId() == R.id.profile_passenger_delete) {
            if (!ConnectionUtils.isConnected(this)) {
                ConnectionUtils.showConnectionError(this, 1);
                return;
            }
            Passenger passengerToReturn = buildPassenger();
            Intent result = new Intent();
            result.putExtra("profilePassengerUUID", passengerToReturn);
            result.putExtra("profilePassengerForUpdateUUIDDelete", true);
            if (passenger != null) {
                result.putExtra("profilePassengerForUpdateUUID", passenger);
            }
            setResult(RESULT_OK, result);
			finish();
        }
        // Save is only clickable once the form is complete, and the connection is checked again
        // here before submitting.
        if (v.getId() == R.id.tvSave) {
            if (!ConnectionUtils.isConnected(this)) {
                ConnectionUtils.showConnectionError(this, 1);
                return;
            }
            submitPassenger();
        }
		if (v.getId() == R.id.tvCancel) {
			finish();
		}
    }
}
