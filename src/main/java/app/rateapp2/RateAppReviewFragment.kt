/*
 * Shows the screen where the user explains a negative app rating. The source tab arrives as a
 * fragment argument, is read lazily through FragmentArgumentDelegate and passed to the assisted
 * view model factory. Each text change goes to validateText, and the too-long flag that comes back
 * toggles the submit button and the helper error. A submit sends the comment; leaving the screen
 * without one sends an empty rating from onDestroy.
 */
package app.rateapp2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.di.ScreenComponent
import feature.di.ScreenDependencies
import app.ext2.withArguments
import javax.inject.Inject
import enums.ScreenTab as FromSource
import rateappui.R
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.rateapp.ui.databinding.FragmentRateAppReviewBinding
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class RateAppReviewFragment : BaseFragment(R.layout.fragment_rate_app_review) {

    override val screenName: String = "rate_app_review"

    // Ищет провайдер зависимостей среди родительских фрагментов, затем в активити и приложении
    private val component by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        // Records the fragments visited, so the exception below can show the path the search took.
        val buffer = StringBuffer()
        if (provider != null) {
            buffer.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
        } else {
            buffer.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first ancestor that implements ScreenDependenciesProvider; provider turns
        // null once an ancestor has no parent.
        while (provider != null && provider !is ScreenDependencies.ScreenDependenciesProvider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                buffer.append(" " + provider::class.simpleName + " ")
            }
        }
        if (buffer.endsWith(':')) {
            buffer.append(" No steps, " + ScreenDependencies.ScreenDependenciesProvider::class.simpleName + " not found")
        }
        buffer.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        buffer.append("Fragment activity is "
            + (if (activity != null) activity::class.simpleName else "not found") + " and application "
            + (if (application != null) application::class.simpleName else "app class not found"))
        // If no ancestor fragment qualifies, the activity is checked, then the application; if
        // neither qualifies, the lazy init throws with the search log.
        if (provider == null) {
            provider = if (activity is ScreenDependencies.ScreenDependenciesProvider) {
                activity.cast()
            } else {
                if (application !is ScreenDependencies.ScreenDependenciesProvider) {
                    throw IllegalStateException("Can not find suitable dagger provider "
                        + ScreenDependencies.ScreenDependenciesProvider::class.simpleName + " for " + fragment
                        + ", search log: \n " + buffer.toString())
                }
                application.cast()
            }
        }
        // Every path that reaches this line holds a provider, because each branch above either
        // assigns one or throws.
        ScreenComponent.create((provider as ScreenDependencies.ScreenDependenciesProvider).getScreenDependencies())
    }

    /**
     * Must be set before viewModel is first read, because the factory lambda below calls it to
     * create the view model.
     */
    @Inject
    lateinit var viewModelFactory: RateAppViewModel.Factory

    /**
     * A read throws if no FromSource is stored under ARG_FROM, for example when the fragment was
     * not created through newInstance.
     */
    private val fromArg by FragmentArgumentDelegate<FromSource>(ARG_FROM)

    private val viewModel by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(RateAppViewModel::class.java) { viewModelFactory.create(fromArg) },
            RateAppViewModel::class.java
        )
    }

    private val ui by viewBinding(FragmentRateAppReviewBinding::bind)

    override fun onPreCreate() {
        // Reading component here runs the provider lookup, so a missing provider fails at this
        // point.
        component.bindNavigation(this)
    }

    override fun onDestroy() {
        // Если пользователь нажал "назад", то мы
        // отправим негативную оценку
        if (activity?.isChangingConfigurations != true) {
            viewModel.sendEmptyNegativeRate()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackScreenShown()

        bindSubmitButton()
        bindTextWatcher()
        observeErrorState()
    }

    private fun bindTextWatcher() {
        ui.commentInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeErrorState() {
        observeInViewChanges(viewModel.getTextTooLong()) { isTooLong ->
            if (isTooLong!!) {
                ui.submitButton.isEnabled = false
                ui.commentInput.apply {
                    setError(this@RateAppReviewFragment.context?.getString(R.string.rateapp_ui_input_helper_text))
                }
            } else {
                ui.submitButton.isEnabled = true
                ui.commentInput.setError(null)
            }
        }
    }

    private fun bindSubmitButton() {
        ui.submitButton.setOnClickListener {
            // The button is disabled while the too-long flag is true, so a click here normally
            // carries a comment within the view model's length limit.
            viewModel.submitNegativeRate(ui.commentInput.text)
        }
    }

    companion object {
        private const val ARG_FROM = "ARG_FROM"

        /**
         * Stores the source under ARG_FROM, the key that fromArg reads back.
         */
        fun newInstance(from: FromSource) =
            RateAppReviewFragment()
                .withArguments(ARG_FROM to from)
    }
}
