/*
 * Edits a user's personal data: first name, surname, birthday, city and gender. When the intent
 * extra "intentUpdatePersonalData" is 1, the form is prefilled from a Profile. A shared
 * TextWatcher and the gender listener recompute whether Save is enabled after each change. Save,
 * when the network is available, returns a new Profile in the result intent with RESULT_OK; Cancel
 * just finishes. The birthday is shown as dd.MM.yyyy, held in birthDate and sent as yyyy-MM-dd.
 */
package ru.zenvinex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

import ru.zenvinex.R;
import ru.zenvinex.account.model.account_get.Profile;
import ru.zenvinex.booking.utils.DateFormatUtils;
import ru.zenvinex.dialogs.DateSelectDialog;
import ru.zenvinex.factory.DateSelectDialogFactory;
import ru.zenvinex.util.Genders;
import ru.zenvinex.util.NameCharFilter;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.views.FixedTextInputLayout;
import ru.zenvinex.views.RadioButtonCenter;
import ru.zenvinex.views.SegmentedControl;

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    FixedTextInputLayout   nameLayout;
    FixedTextInputLayout   surnameLayout;
    FixedTextInputLayout   cityLayout;
    FixedTextInputLayout   birthdayLayout;
    private EditText       surnameInput;
    private EditText       nameInput;
    private EditText       cityInput;
    private EditText       birthdayInput;
    private SegmentedControl genderSelector;
    private RadioButtonCenter maleButton;
    private RadioButtonCenter femaleButton;
    private TextView       saveButton;
    private TextView       cancelButton;
    private TextWatcher    textWatcher;
    private UUID           personalDataUuid;
    /**
     * Source for the value sent on save and the date preselected in the picker; set from the
     * prefilled profile or by the picker.
     */
    private Date           birthDate;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_data);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tbPersonalData);

        saveButton = (TextView) toolbar.findViewById(R.id.tvSave);
        saveButton.setTypeface(FontUtils.getButtonTypeface(getResources()));
        saveButton.setOnClickListener(this);
        cancelButton = (TextView) toolbar.findViewById(R.id.tvCancel);
        cancelButton.setTypeface(FontUtils.getButtonTypeface(getResources()));
        cancelButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);

        genderSelector = (SegmentedControl) findViewById(R.id.passengerGenderSelector);
        femaleButton = ((RadioButtonCenter) findViewById(R.id.passengerGenderFemale));
        maleButton = ((RadioButtonCenter) findViewById(R.id.passengerGenderMale));

        nameInput = (EditText) findViewById(R.id.etPassengerName);
        surnameInput = (EditText) findViewById(R.id.etPassengerSurname);
        birthdayInput = (EditText) findViewById(R.id.etPassengerBirthday);
        cityInput = (EditText) findViewById(R.id.etPassengerCity);

        nameLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerName);
        surnameLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerSurname);
        cityLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerCity);
        birthdayLayout = (FixedTextInputLayout) findViewById(R.id.tilPassengerBirthday);

        surnameInput.requestFocus();
        // Opens the keyboard with focus on the surname field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Only afterTextChanged acts, so every edit to a watched field re-runs the completeness
        // check.
        textWatcher = new TextWatcher()
        {
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {

            }

            public void afterTextChanged(final Editable s)
            {
                updateSaveButton();
            }
        };
        Intent intent = getIntent();

        // Hint animation is off while the fields are filled from code, so labels move at once, and
        // is switched back on afterwards.
        if(intent!= null && intent.getIntExtra("intentUpdatePersonalData", 0) == 1){

            setHintsAnimated(false);
            Profile personalDataForUpdate = (Profile) intent.getSerializableExtra("personalDataForUpdateUUID");
            nameInput.setText(personalDataForUpdate.getFirstname());
            surnameInput.setText(personalDataForUpdate.getLastname());
            // The stored yyyy-MM-dd value is shown as dd.MM.yyyy, e.g. "1990-03-05" becomes
            // "05.03.1990".
            birthdayInput.setText(DateFormatUtils.reformatDate(personalDataForUpdate.getBirthDate(), "yyyy-MM-dd", "dd.MM.yyyy"));
            try {
                // On a parse failure only the stack trace is printed, and birthDate stays as it
                // was.
                birthDate = DateFormatUtils.parseDate(personalDataForUpdate.getBirthDate(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cityInput.setText(personalDataForUpdate.getCity());
            if(personalDataForUpdate.getGender() != null)
            {
                // Gender strings other than "male" and "female" leave both buttons unchecked, so
                // Save stays disabled until the user picks one.
                switch (personalDataForUpdate.getGender())
                {
                    case "male":
                        selectGender(Genders.Gender.MALE);
                        break;
                    case "female":
                        selectGender(Genders.Gender.FEMALE);
                        break;
                    default:
                        break;
                }
            }
            setHintsAnimated(true);

        }
        else {
            personalDataUuid = null;
        }

        // Listeners are attached after prefilling so that setText does not fire the watcher early;
        // the explicit updateSaveButton then sets the initial state once.
        setupListeners();
        updateSaveButton();
    }

    void setHintsAnimated(boolean isAnimated)
    {
        nameLayout.setHintAnimationEnabled(isAnimated);
        surnameLayout.setHintAnimationEnabled(isAnimated);
        cityLayout.setHintAnimationEnabled(isAnimated);;
        birthdayLayout.setHintAnimationEnabled(isAnimated);
    }

    private void setupListeners()
    {
        genderSelector.setOnCheckedChangeListener(this);
        final NameCharFilter nameCharFilter = new NameCharFilter(false);
        // Both name fields are capped at 100 characters and filtered by NameCharFilter; city and
        // birthday get no input filter.
        nameInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100), nameCharFilter});
        surnameInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100), nameCharFilter});
        // The birthday field is set only through the date picker, not typed.
        birthdayInput.setOnClickListener(this::showDatePicker);
        nameInput.addTextChangedListener(textWatcher);
        surnameInput.addTextChangedListener(textWatcher);
        cityInput.addTextChangedListener(textWatcher);
        birthdayInput.addTextChangedListener(textWatcher);
    }

    void showDatePicker(View view)
    {
        DateSelectDialog dpd = DateSelectDialogFactory.create(this, null, null, birthDate);
        // Picking a date updates both birthDate and the text, and the text change runs the
        // watcher.
        dpd.setOnDateSelectedListener(this::setBirthDate);
        dpd.show();
    }

    void setBirthDate(final Date date)
    {
        birthDate = date;
        birthdayInput.setText(DateFormatUtils.formatDate(date, "dd.MM.yyyy"));
    }

    @Override
    public void onClick(View view) {
        // Cancel finishes without setResult, so the caller gets RESULT_CANCELED.
        if (view.getId() == R.id.tvCancel) {
            finish();
        }

        if(view.getId() == R.id.tvSave) {
            // With no network a dialog is shown and the screen stays open; nothing is returned.
            if (!ConnectionUtils.isNetworkAvailable(this)) {
                ConnectionUtils.showNoConnectionDialog(this, 1);
            } else {
                Profile personalData = buildProfile();
                Intent intent = new Intent();
                intent.putExtra("personalDataUUID", personalData);
                setResult(RESULT_OK, intent);
                sendAnalyticsEvent("Profile","ProfileFragment", "PersonalData");
                finish();
            }
        }
    }

    private void updateSaveButton()
    {
        if (isFormIncomplete())
        {
            saveButton.setEnabled(false);
        }
        else
        {
            saveButton.setEnabled(true);
        }
    }

    /**
     * Incomplete if any of the four texts is empty or no gender is checked. For example, all
     * fields filled but neither gender button checked gives UNKNOWN, so Save stays disabled.
     */
    private boolean isFormIncomplete()
    {
        return nameInput.getText().toString().equals("")|| surnameInput.getText().toString().equals("") ||
                birthdayInput.getText().toString().equals("") || cityInput.getText().toString().equals("") ||
                getSelectedGender().equals(Genders.Gender.UNKNOWN);
    }

    /**
     * Empty fields are left unset, except the first name, which is set to null explicitly.
     */
    private Profile buildProfile()
    {
        Profile data = new Profile();
        if(!nameInput.getText().toString().equals(""))
        {
            data.setFirstname(nameInput.getText().toString());
        }
        else
        {
            data.setFirstname(null);
        }
        if(!surnameInput.getText().toString().equals(""))
        {
            data.setLastname(surnameInput.getText().toString());
        }
        if(!cityInput.getText().toString().equals(""))
        {
            data.setCity(cityInput.getText().toString());
        }
        if(!birthdayInput.getText().toString().equals(""))
        {
            // Sends birthDate rather than the visible text, formatted as yyyy-MM-dd; e.g. 5 March
            // 1990 becomes "1990-03-05".
            data.setBirthDate(formatBirthDate(birthDate));
        }
        data.setGender(genderToString(getSelectedGender()));
        return data;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Only changes in the gender selector affect the Save state.
        if(group.getId()==R.id.passengerGenderSelector) {
            updateSaveButton();
        }
    }

    private Genders.Gender getSelectedGender()
    {
        if (genderSelector == null) {
            return Genders.Gender.UNKNOWN;
        }

        // When no button is checked, the id matches neither case and the method falls through to
        // UNKNOWN.
        switch (genderSelector.getCheckedRadioButtonId())
        {
            case R.id.passengerGenderMale:
                return Genders.Gender.MALE;
            case R.id.passengerGenderFemale:
                return Genders.Gender.FEMALE;
        }

        return Genders.Gender.UNKNOWN;
    }

    private void selectGender(Genders.Gender gender)
    {
        if (genderSelector == null) {
            return;
        }

        if (gender == Genders.Gender.UNKNOWN) {
            return;
        }

        // Any gender that reaches this point and is not MALE checks the female button; UNKNOWN was
        // already excluded above.
        if (gender == Genders.Gender.MALE) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
    }

    /**
     * Maps MALE and FEMALE to the strings the prefill switch reads; UNKNOWN yields null.
     */
    public String genderToString(final Genders.Gender gender)
    {
        String genderString = null;

        switch (gender)
        {
            case MALE:
                genderString = "male";
                break;
            case FEMALE:
                genderString = "female";
                break;
        }

        return genderString;
    }

    private String formatBirthDate(final Date date)
    {
        return DateFormatUtils.formatDate(date, "yyyy-MM-dd");
    }
}
