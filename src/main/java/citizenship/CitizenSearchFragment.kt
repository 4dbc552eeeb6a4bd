/*
 * Hosts a country search screen: typed text becomes the view model's query, the view model's item
 * list is pushed into the adapter, and a tapped country is handed back to the view model with the
 * request id from the fragment arguments. Arguments are read through a bundle-backed delegate.
 * Dependencies must be injected in onPreCreate before the lazily built view model is first
 * touched. The view binding is created in onViewCreated and reset in onDestroyView, after its
 * listeners are detached.
 */
package citizenship

import android.os.Bundle
import android.os.Parcelable
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.ext2.registerAdapterObserver
import app.ext2.bundleOf
import app.ext2.scrollToTop
import app.ext2.showKeyboard
import app.ext2.withArgumentsInit
import app.lazy.ResettableLazyDelegate
import app.lazy.ViewBindingWrapper
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import dependencies2.Dependencies
import dependencies2.FeatureComponent
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.citizenship.R
import ru.zenvinex.citizenship.databinding.FragmentCitizenSearchBinding
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.cast

class CitizenSearchFragment : BaseFragment(R.layout.fragment_citizen_search) {

	override val screenName: String = "citizenship"

	/**
	 * Read from the arguments bundle on every access, and throws if the fragment has no arguments.
	 */
	private val params: CitizenshipFragmentParams by ArgumentDelegate(ARG_PARAMS)

	@Inject
	lateinit var viewModelProviderFactory: CitizenshipSearchViewModel.Factory

	/**
	 * Built on first access, so viewModelProviderFactory must already be injected by then; a
	 * missing booking token passes null to the factory.
	 */
	private val viewModel: CitizenshipSearchViewModel by lazy {
		ViewModelHelper.getViewModel(
			this,
			ViewModelFactory(CitizenshipSearchViewModel::class.java) {
				viewModelProviderFactory.create(params.bookingToken?.value)
			},
			CitizenshipSearchViewModel::class.java,
		)
	}

	/**
	 * Kept so onDestroyView can remove the same watcher that initViews added; it is null while no
	 * view exists.
	 */
	private var textWatcher: TextWatcher? = null

	/**
	 * The adapter lives as long as the fragment, so this flag stops a second observer being
	 * registered when the view is recreated.
	 */
	private var adapterObserverRegistered = false

	/**
	 * Built lazily from requireView and cleared by reset, so it may only be initialized while the
	 * view exists.
	 */
	private val ui: ViewBindingWrapper<FragmentCitizenSearchBinding> by ResettableLazyDelegate {
		FragmentCitizenSearchBinding.bind(requireView())
	}

	private val adapter by lazy {
		// A tapped country goes straight to returnResult.
		CountryAdapter(::returnResult)
	}

	// Looks for a dependencies provider in the parent fragments, then in the activity, then in the application
	private val component: FeatureComponent by lazy {
		val fragment: Fragment = this
		var parent: Fragment? = fragment.parentFragment
		val searchLog = StringBuffer()
		if (parent != null) {
			searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
		} else {
			searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
		}
		// Stops at the first ancestor fragment that is a provider, or when the chain ends, leaving
		// parent null.
		while (parent != null && parent !is Dependencies.Provider) {
			parent = parent.parentFragment
			if (parent != null) {
				searchLog.append(" ${parent::class.simpleName} ")
			}
		}
		// A log still ending in the colon means the loop named no ancestors.
		if (searchLog.endsWith(':')) {
			searchLog.append(" No steps, ${Dependencies.Provider::class.simpleName} not found")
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
		// A providing parent fragment wins over the activity, which wins over the application; if
		// none provides, the search log is put into the exception.
		val provider: Any = parent ?: when {
			activity is Dependencies.Provider -> activity.cast<Dependencies.Provider>()
			application is Dependencies.Provider -> application.cast<Dependencies.Provider>()
			else -> throw IllegalStateException(
				"Can not find suitable dagger provider ${Dependencies.Provider::class.simpleName} for $fragment, search log: \n $searchLog"
			)
		}
		FeatureComponent.create((provider as Dependencies.Provider).provideDependencies())
	}

	override fun onPreCreate() {
		component.inject(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Listeners are detached before reset so the discarded search field no longer calls into
		// the view model.
		ui.binding?.let { binding ->
			binding.editSearch.removeTextChangedListener(textWatcher)
			binding.editSearch.setOnEditorActionListener(null)
		}
		textWatcher = null
		ui.reset()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Builds the binding now so the null-safe blocks that follow find it.
		ui.ensureInitialized()
		initViews()
		observeViewModel()
		ui.binding?.let { binding ->
			showKeyboard(binding.root.context, binding.editSearch)
		}
	}

	private fun initViews() {
		ui.binding?.let { binding ->
			binding.recyclerView.adapter = adapter
		}
		setupRecycler()
		ui.binding?.let { binding ->
			textWatcher = binding.editSearch.addTextChangedListener(onTextChanged = { text, _, _, _ ->
				viewModel.setQuery(text.toString())
			})
		}
		ui.binding?.let { binding ->
			binding.editSearch.requestFocus()
		}
	}

	private fun setupRecycler() {
		if (adapterObserverRegistered) return
		adapterObserverRegistered = true
		// Scrolls the list to the top whenever the adapter reports an item range change, but only
		// while a view exists.
		adapter.registerAdapterObserver(rangeChanged = { _, _ ->
			ui.binding?.let { binding ->
				binding.recyclerView.scrollToTop()
			}
		})
	}

	private fun observeViewModel() {
		viewModel.getItems().observeInView {
			adapter.setItems(it)
			// The whole list is redrawn for each emission.
			adapter.notifyDataSetChanged()
		}
	}

	private fun returnResult(country: Country) {
		// Pairs the chosen country with the request id taken from the arguments.
		viewModel.selectCountry(params.requestId, country)
	}

	private class ArgumentDelegate<T : Any> constructor(private val key: String) : ReadWriteProperty<Any?, T> {
		@Suppress("UNCHECKED_CAST")
		override fun getValue(thisRef: Any?, property: KProperty<*>): T {
			val bundle = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
			// The stored value is cast to T without any runtime check here.
			return bundle.get(key) as T
		}

		override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
			val bundle = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
			// Picks the put method by runtime type; String is tested before Serializable because a
			// String is also Serializable, and any unmatched type throws.
			when (value) {
				is Int -> bundle.putInt(key, value)
				is Float -> bundle.putFloat(key, value)
				is Double -> bundle.putDouble(key, value)
				is String -> bundle.putString(key, value)
				is Serializable -> bundle.putSerializable(key, value)
				is Parcelable -> bundle.putParcelable(key, value)
				else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
			}
		}
	}

	companion object {
		private const val ARG_PARAMS = "ARG_PARAMS"

		/**
		 * Puts params into the arguments bundle under ARG_PARAMS, the key that the params delegate
		 * reads back.
		 */
		fun newInstance(params: CitizenshipFragmentParams): CitizenSearchFragment =
			CitizenSearchFragment().withArgumentsInit {
				bundleOf(ARG_PARAMS to params)
			}
	}
}
