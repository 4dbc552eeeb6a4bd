/*
 * Shows the information screen. On pre-create it finds the nearest provider of feature
 * dependencies and injects itself, so the view model factory is ready. The view model is built
 * lazily from the SmartScreenParams stored in the arguments by create. Each state emission fills
 * in the texts and rebuilds two lists of check-marked rows. The view binding is bound in
 * onViewCreated and unbound in onDestroyView, so rendering skips any emission that comes when
 * there is no view.
 */
package prirera

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.component.FeatureComponent
import app.component.FeatureDeps
import app.ext2.tintDrawable
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.lazy.ResettableLazyDelegate
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.itinerary.navigation.SmartScreenParams
import ru.zenvinex.prirera.R
import ru.zenvinex.prirera.databinding.FragmentInformationSmartBinding
import ru.zenvinex.prirera.databinding.ItemSmartBlockBinding
import app.info.content.InformationSmartContent

class PrireRaFragment : BaseFragment(R.layout.fragment_information_smart) {

    override val screenName: String = "info_smart"

    override fun onPreCreate() {
        // Reading parentComponent here starts the provider search, so informationViewModelFactory
        // is set before viewModel first reads it.
        parentComponent.attach(this)
    }

    // Looks for a dependencies provider in the parent fragments, then in the activity, then in the application
    private val parentComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Collects the search path only for the exception message if no provider is found.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor fragment that is a provider. If there is none, parent ends
        // as null.
        while (parent != null && parent !is FeatureDeps.FeatureDepsProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // This is true when a parent fragment existed and the loop appended no further ancestor,
        // either because that parent was itself a provider or because it had no parent.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FeatureDeps.FeatureDepsProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found"),
        )
        // A non-null parent here is always a provider. Otherwise the activity is tried, then the
        // application, and the collected log goes into the exception.
        val provider: Any = parent ?: when {
            activity is FeatureDeps.FeatureDepsProvider -> activity.cast()
            application is FeatureDeps.FeatureDepsProvider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${FeatureDeps.FeatureDepsProvider::class.simpleName} " +
                    "for $fragment, search log: \n $searchLog",
            )
        }
        FeatureComponent.create((provider as FeatureDeps.FeatureDepsProvider).deps)
    }

    @Inject
    lateinit var informationViewModelFactory: InformationViewModel.Factory

    /**
     * Read from the arguments on each access, under the same key that create writes.
     */
    private val params by fragmentArgs<SmartScreenParams>(ARG_PARAMS)

    /**
     * Lazy, so the assisted factory is used only after injection, with the params taken from the
     * arguments.
     */
    private val viewModel by lazy {
        ViewModelHelper.obtain(
            this,
            ViewModelFactory(InformationViewModel::class.java) { informationViewModelFactory.create(params) },
            InformationViewModel::class.java,
        )
    }

    private val ui by ResettableLazyDelegate<FragmentInformationSmartBinding> {
        FragmentInformationSmartBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.bind()

        viewModel.state.observeInViewChanges(::renderScreen)

        ui.get()?.button?.setOnClickListener { viewModel.goBack() }
    }

    private fun renderScreen(content: InformationSmartContent) {
        // No binding means the view is gone, so nothing is rendered.
        val binding = ui.get() ?: return
        binding.textTwo.text = content.mainTitle
        binding.titleOne.text = content.mainDescription
        // Every literal "<b>" is removed, so "<b>Bags" shows as "Bags".
        binding.titleTwo.text = content.subtitleOne.replace("<b>", "")
        binding.textOne.text = content.subtitleTwo.replace("<b>", "")
        binding.cardView.title = content.warningTitle
        binding.cardView.subtitle = content.warningDescription

        // Both lists are cleared first, so a repeated emission replaces the rows instead of adding
        // to them.
        binding.layoutTwo.removeAllViews()
        binding.layoutThree.removeAllViews()

        for (string in content.subtitleOneContentList) binding.layoutTwo.addView(createBlockView(string))
        for (string in content.subtitleTwoContentList) binding.layoutThree.addView(createBlockView(string))
    }

    private fun createBlockView(item: String): View {
        // If no drawable is returned, the icon is set to null and the row still shows its text.
        val drawable = getDrawable(R.drawable.ic_check_in_blue)?.apply {
            tintDrawable(getColor(R.color.c4_s5))
        }

        // Inflated without a parent. The caller adds the root to the right container.
        val layout = ItemSmartBlockBinding.inflate(LayoutInflater.from(context)).apply {
            icon.setImageDrawable(drawable)
            title.text = item
        }
        return layout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui.unbind()
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Params are stored as Serializable under ARG_PARAMS, which is where the params delegate
         * reads them back.
         */
        fun create(params: SmartScreenParams): Fragment {
            val fragment: Fragment = PrireRaFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}

// Reads and writes a value of the fragment arguments under the given key
private inline fun <reified T> fragmentArgs(key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Throws if the fragment was created without an arguments bundle. A missing key gives
            // null cast to T.
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(key) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // Order matters: String is Serializable, so it must be checked before Serializable. A
            // null value matches String? first and is stored as a null string. Any other type
            // raises an error.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                is String? -> arguments.putString(key, value)
                is Serializable? -> arguments.putSerializable(key, value)
                is Parcelable? -> arguments.putParcelable(key, value)
                else -> error("\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432")
            }
        }
    }
