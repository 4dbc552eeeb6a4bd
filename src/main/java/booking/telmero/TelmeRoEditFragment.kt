/*
 * Creates or edits one TelmeRoFull entry. newInstance packs the request id, the airlines map, the
 * entry, its position and a passenger index into fragment arguments, and four property delegates
 * read them back. The view model is built lazily by provideViewModel from those arguments and an
 * injected factory. The dependency component behind that factory is found by climbing parent
 * fragments, then the activity, then the application. onViewCreated pre-fills the number field,
 * forwards each edit to the view model, and attaches observers that set the button text, the
 * delete visibility, the airline selector state and the logo.
 */
package booking.telmero

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import app.ext2.hideKeyboard
import app.ext2.withArguments
import app.telmero.TelmeRoActionState
import app.telmero.TelmeRoLayouts
import app.telmero.TelmeRoStrings
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import component.Component
import component.Dependencies
import airline3.Airline
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.telmero.ui.databinding.FragmentTelmeRoBinding
import ui.avia.loadAirlineLogoDrawable
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TelmeRoEditFragment : BaseFragment(TelmeRoLayouts.fragmentTelmeRo) {

    /**
     * Lateinit, so it must be assigned before viewModel is first read, because provideViewModel
     * uses it; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var telmeRoViewModelFactory: TelmeRoEditViewModel.Factory

    /**
     * Built on first access, with provideViewModel passed as the creator, so the fragment
     * arguments are read at that moment rather than when the fragment is constructed.
     */
    private val viewModel: TelmeRoEditViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(TelmeRoEditViewModel::class.java, ::provideViewModel),
            TelmeRoEditViewModel::class.java
        )
    }

    /**
     * Each delegate reads the arguments Bundle on every access and caches nothing; any of them
     * throws RuntimeException if the fragment has no arguments.
     */
    private val availableAirlines by AvailableAirlinesDelegate<HashMap<String, AirlineJson>?>(ARG_AVAILABLE_AIRLINES)
    private val telmeRoToChange by TelmeRoDelegate<TelmeRoFull?>(ARG_TELMERO_TO_CHANGE)
    /**
     * Unlike the other three, this one also throws when the key is absent, because a null value
     * cannot be cast to Any.
     */
    private val requestId by RequestIdDelegate<Any>(ARG_REQUEST_ID)
    /**
     * Filled from TelmeRoActionState.position in newInstance; null when that position was null.
     */
    private val changingTelmeRoIndex: Int? by ChangingIndexDelegate<Int?>(ARG_TELMERO_TO_CHANGE_POSITION)

    // Looks up the dependencies provider in parent fragments, then the activity, then the application
    private val daggerProvider: Component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the nearest ancestor that implements Dependencies.ScopedDependencies, so a non-null
        // parent after the loop is always a provider and wins over the activity and the
        // application.
        while (parent != null && parent !is Dependencies.ScopedDependencies) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        // The log still ends with ':' only when the loop appended no name, meaning the direct
        // parent was itself a provider or had no parent of its own.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + Dependencies.ScopedDependencies::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Example: for this → A → B where only B implements ScopedDependencies, the loop stops at
        // B, so B is used even if the activity also implements it. If no ancestor does, parent
        // ends null and the activity is tried, then the application, then IllegalStateException
        // carrying the search log.
        val provider: Any = when {
            parent != null -> parent
            activity is Dependencies.ScopedDependencies -> activity.cast()
            application is Dependencies.ScopedDependencies -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + Dependencies.ScopedDependencies::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        // Every branch that does not throw yields a ScopedDependencies, so this cast holds; lazy
        // makes this run once per fragment instance.
        Component.create((provider as Dependencies.ScopedDependencies).dependencies13)
    }

    private val binding: FragmentTelmeRoBinding by viewBinding(FragmentTelmeRoBinding::bind)

    override fun onPreCreate() {
        // First access to daggerProvider, which triggers the ancestor search and component
        // creation shown above.
        daggerProvider.bindView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindObservers()
    }

    private fun initViews() {
        setupToolbar(binding.toolbar, enableArrowUp = true)

        // Set before the watcher is attached, so filling in the existing pan does not reach
        // onPanChanged through this watcher; a new entry starts empty.
        binding.numberInput.text = telmeRoToChange?.pan ?: ""

        binding.numberInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Sends the whole current text after every change, not the changed range.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPanChanged(s.toString())
            }

        })

        // Confirm saves and delete removes; both hide the keyboard first so it does not stay open
        // over the next screen.
        binding.addButton.setOnClickListener(::onConfirmClick)
        binding.deleteCard.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        hideKeyboard(activity)
        viewModel.saveTelmeRo()
    }

    private fun onCancelClick(view: View) {
        hideKeyboard(activity)
        viewModel.deleteTelmeRo()
    }

    private fun bindObservers() {
        // true selects the new-entry button text and hides delete; false selects the
        // existing-entry text and shows delete.
        viewModel.getNewCard().observeInViewChanges {
            binding.addButton.text = getString(
                if (it) {
                    TelmeRoStrings.newCardButton
                } else {
                    TelmeRoStrings.existingCardButton
                }
            )
            binding.deleteCard.visibility = if (it) View.GONE else View.VISIBLE
        }

        // The selector is clickable only while this value is true; a click asks the view model to
        // load airlines, and does nothing if no airlines map was passed.
        viewModel.getLoading().observeInViewChanges {
            if (it) {
                binding.passengerSelector.setOnClickListener {
                    availableAirlines?.let { viewModel.loadAvailableAirlines(it) }
                }
            } else {
                binding.passengerSelector.setOnClickListener(null)
            }
        }
        // Save button enablement mirrors the view model's value directly.
        viewModel.getSaveEnabled().observeInViewChanges(binding.addButton::setEnabled)

        viewModel.getSelectedAirline().observeInViewChanges {
            setAirline(it)
        }

        // The delete-enabled state also controls whether the airline selector can be used.
        viewModel.getDeleteEnabled().observeInViewChanges {
            setAviaCompanyInputEnable(it)
        }
    }

    private fun provideViewModel(): TelmeRoEditViewModel {
        // Falls back to 0 both when the fragment has no arguments and when the key is missing.
        val indexOfPassengerViewForTelmero: Int =
            arguments?.getInt(ARG_PASSENGER_VIEW_FOR_TELMERO_INDEX, 0) ?: 0
        return telmeRoViewModelFactory.create(
            availableAirlines,
            requestId,
            indexOfPassengerViewForTelmero,
            telmeRoToChange,
            changingTelmeRoIndex
        )
    }

    /**
     * Does nothing when the fragment is not attached to a context; the name and logo are applied
     * together inside the logo callback.
     */
    private fun setAirline(airline: Airline) {
        context?.let {
            it.loadAirlineLogoDrawable(
                airline.code,
                { logo ->
                    if (!isVisible) {
                        return@loadAirlineLogoDrawable
                    }
                    binding.passengerSelector.setLeftDrawable(logo)
                    binding.passengerSelector.selectorText =
                        airline.name
                })

        }
    }

    private fun setAviaCompanyInputEnable(enable: Boolean) {
        binding.passengerSelector.isEnabled = enable
    }

    companion object {
        private const val ARG_REQUEST_ID = "TELMERO_REQUEST_ID"
        private const val ARG_AVAILABLE_AIRLINES = "available_airlines"
        private const val ARG_TELMERO_TO_CHANGE = "telmeRoToChange"
        private const val ARG_TELMERO_TO_CHANGE_POSITION = "telmeRoToChangePosition"
        private const val ARG_PASSENGER_VIEW_FOR_TELMERO_INDEX =
            "indexOfPassengerViewForTelmero"

        fun newInstance(
            requestId: Any,
            telmeRo: TelmeRoActionState
        ): TelmeRoEditFragment {
            // These keys must match those read by the delegates and by provideViewModel; the
            // passenger index is read with getInt, default 0.
            return TelmeRoEditFragment()
                .withArguments(
                    ARG_REQUEST_ID to requestId,
                    ARG_AVAILABLE_AIRLINES to telmeRo.availableAirlines,
                    ARG_TELMERO_TO_CHANGE to telmeRo.telmeRo,
                    ARG_TELMERO_TO_CHANGE_POSITION to telmeRo.position,
                    ARG_PASSENGER_VIEW_FOR_TELMERO_INDEX to telmeRo.indexOfPassenger
                )
        }
    }
}

/**
 * Exposes a Bundle argument as a property; every read goes through Bundle.get with an unchecked
 * cast, so a wrong stored type fails only where the value is used.
 */
private class TelmeRoDelegate<T>(private val key: String) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        @Suppress("UNCHECKED_CAST")
        return arguments.get(key) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        // Order matters: boxed Int, Float and Double are also Serializable, so they must be
        // matched first to be stored with their typed put methods. A null value matches is String?
        // and is stored with putString.
        when(value) {
            is Int -> arguments.putInt(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is String? -> arguments.putString(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            else -> when {
                // Reached only for values that are neither primitives, strings nor Serializable;
                // any other type fails with error, which throws IllegalStateException.
                value == null || value is Parcelable ->
                    arguments.putParcelable(key, value as Parcelable?)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}

/**
 * Same read and write rules as TelmeRoDelegate, used for the airline-code map; a HashMap is
 * Serializable, so setValue would store it with putSerializable.
 */
private class AvailableAirlinesDelegate<T>(private val key: String) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        @Suppress("UNCHECKED_CAST")
        return arguments.get(key) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        when(value) {
            is Int -> arguments.putInt(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is String? -> arguments.putString(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            else -> when {
                value == null || value is Parcelable ->
                    arguments.putParcelable(key, value as Parcelable?)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}

private class RequestIdDelegate<T>(private val key: String) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        // The inner cast to Any throws NullPointerException when the key is missing or holds null,
        // so a request id is required.
        @Suppress("UNCHECKED_CAST")
        return (arguments.get(key) as Any) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        when(value) {
            is Int -> arguments.putInt(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is String? -> arguments.putString(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            else -> when {
                value == null || value is Parcelable ->
                    arguments.putParcelable(key, value as Parcelable?)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}

/**
 * Same rules as TelmeRoDelegate; an Int is read back as a boxed Integer, and a missing key gives
 * null.
 */
private class ChangingIndexDelegate<T>(private val key: String) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        @Suppress("UNCHECKED_CAST")
        return arguments.get(key) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
        when(value) {
            is Int -> arguments.putInt(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is String? -> arguments.putString(key, value)
            is Serializable -> arguments.putSerializable(key, value)
            else -> when {
                value == null || value is Parcelable ->
                    arguments.putParcelable(key, value as Parcelable?)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}
