/*
 * Builds a list adapter that shows each passenger as one row with the full name, the formatted
 * birthday and a labelled, masked document number. Taps on the row's divider view pass that row's
 * passenger to the callback given by the caller.
 */
package app.selection3

import android.view.LayoutInflater
import app.core.DateUtils
import app.core.InputValidator
import app.ext2.stringResIdShort
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.toDelegateList
import app.traveller.DocumentType
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import formatting.PassportMasker
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.notebook.R
import ru.zenvinex.notebook.databinding.FeatureNotebookItemNotebookBinding

/**
 * The click listener is set once per view holder but reads the holder's current item, so a
 * recycled row reports the passenger bound at the moment of the tap.
 */
fun createPassengerAdapter(onNotebookClick: (Passenger) -> Unit): ConcatDelegateAdapter<Passenger> =
    adapterDelegateViewBinding<Passenger, Passenger, FeatureNotebookItemNotebookBinding>(
        viewBinding = { inflater, parent -> FeatureNotebookItemNotebookBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is Passenger },
        block = {
          binding.dividerView.setOnClickListener { onNotebookClick(item) }
          bind {
            bindName()
            bindBirthday()
            bindDocument()
          }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    ).toDelegateList()

private fun AdapterDelegateViewBindingViewHolder<Passenger, FeatureNotebookItemNotebookBinding>.bindBirthday(): Unit {
  // A null birthday, or one that parseIsoDate cannot read, leaves the title empty; otherwise the
  // date is printed with a full month name, as in 05 March 1990.
  binding.titleView.text = item.birthday?.let { DateUtils.parseIsoDate(it)?.let { DateUtils.formatDate(it, "dd MMMM yyyy") } }.orEmpty()
}

private fun AdapterDelegateViewBindingViewHolder<Passenger, FeatureNotebookItemNotebookBinding>.bindName(): Unit {
  // The order is last, first, then middle name, and a missing middle name becomes an empty string,
  // so the text ends with a trailing space.
  binding.descriptionView.text = "${item.lastName} ${item.firstName} ${item.middleName.orEmpty()}"
}

private fun AdapterDelegateViewBindingViewHolder<Passenger, FeatureNotebookItemNotebookBinding>.bindDocument(): Unit {
  val document = item.passportNumber.orEmpty()
  // A null passport number and an empty one both fall into this branch and show the noPassport
  // text.
  if (document.isEmpty()) {
    binding.valueView.setText(R.string.noPassport)
  } else {
    // When the validator finds no type for this number and country, the label falls back to
    // passport.
    val documentType = InputValidator.findDocumentType(document, item.country) ?: DocumentType.PASSPORT
    val maskedDocument = PassportMasker.mask(document)
    binding.valueView.text = "${getString(documentType.stringResIdShort)}: $maskedDocument"
  }
}
