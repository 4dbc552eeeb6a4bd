/*
 * Bottom-sheet content offering a choice between the traveller's own gender on firstRadio and
 * mixed on secondRadio. createView binds the layout, labels or hides firstRadio according to
 * state.seatDetails, and checks the radio that matches the preselected gender. Radio changes then
 * update selectedGender, which onSubmitClick passes to onSubmit. createView must run before ui is
 * read, because the notNull delegate throws until ui is set.
 */
package railway.compartment

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import app.compartment.Gender
import app.calrenia.CompartmentSelection
import app.traveller.Gender as TravellerGender
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import ru.zenvinex.core.main.utils.toSentenceCase
import ru.zenvinex.railway.ui.databinding.ViewCompartmentGenderPickerBinding

class CompartmentGenderPicker(
  private val state: CompartmentSelection,
  private val onSubmit: (Gender) -> Unit
) : LayoutContent(R.layout.view_compartment_gender_picker) {

  private var ui: ViewCompartmentGenderPickerBinding by Delegates.notNull()

  /**
   * Starts from the preselected value, so submitting without touching the radios returns that
   * value unchanged.
   */
  private var selectedGender: Gender = state.preselectedGender

  override fun createView(context: Context): View {
    val view = super.createView(context)
    ui = ViewCompartmentGenderPickerBinding.bind(view)
    ui.secondRadio.text = context.getString(R.string.compartment_gender_mixed).toSentenceCase()
    // The gender button is labelled with the gender of seatDetails: MALE shows the male
    // label, FEMALE the female one.
    when (state.seatDetails) {
      null -> {
        // Without a traveller gender only the mixed option is offered.
        ui.firstRadio.visibility = View.GONE
      }
      TravellerGender.MALE -> setMaleLabel(context)
      TravellerGender.FEMALE -> setFemaleLabel(context)
    }
    // Any non-MIXED preselection checks firstRadio, even when it differs from the seatDetails
    // gender shown on that radio.
    when (selectedGender) {
      Gender.MIXED -> ui.secondRadio.isChecked = true
      else -> ui.firstRadio.isChecked = true
    }
    // The listener is attached after the initial check, so that setup does not trigger
    // onRadioChanged.
    ui.genderGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
      onRadioChanged(group, checkedId)
    }
    return view
  }

  private fun setMaleLabel(context: Context) {
    ui.firstRadio.text = context.getString(R.string.compartment_gender_male).toSentenceCase()
  }

  private fun setFemaleLabel(context: Context) {
    ui.firstRadio.text = context.getString(R.string.compartment_gender_female).toSentenceCase()
  }

  private fun onRadioChanged(radioGroup: RadioGroup, checkedId: Int) {
    when (checkedId) {
      R.id.secondRadio -> selectMixed()
      R.id.firstRadio -> syncGenderFromState()
    }
  }

  private fun syncGenderFromState() {
    selectedGender = when (state.seatDetails) {
      TravellerGender.MALE -> Gender.MALE
      TravellerGender.FEMALE -> Gender.FEMALE
      // With no traveller gender, firstRadio is hidden, so this case maps back to mixed.
      null -> Gender.MIXED
    }
  }

  private fun selectMixed() {
    selectedGender = Gender.MIXED
  }

  override fun onSubmitClick() {
    super.onSubmitClick()
    onSubmit.invoke(selectedGender)
  }
}
