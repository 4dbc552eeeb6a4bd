/*
 * Hosts the search form screen: it builds a dependency component, injects a view-model factory
 * through it, and binds the view model to the form view while a view exists. The source and the
 * main-screen flag live in the fragment's argument Bundle and are read and written through two
 * property delegates. The component is built lazily when onPreCreate first reads it, from a
 * provider found among the parent fragments, then the activity, then the application.
 * onViewCreated binds the view model, and onDestroyView unbinds it before resetting the binding
 * wrapper.
 */
package ru.zenvinex.searchform.ui.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseFragment
import binding.ViewBindingWrapper
import binding.ViewBindingWrapperDelegate
import privaza.SearchFormComponent
import privaza.SearchFormDependencies.SearchFormDependenciesProvider
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.searchform.ui.databinding.FragmentSearchFormBinding
import searchform.R
import app.injection2.SearchFormViewModel

class SearchFormFragment : BaseFragment(R.layout.fragment_search_form) {

    companion object {

        private const val SOURCE = "SOURCE"
        private const val IS_ON_MAIN_SCREEN = "IS_ON_MAIN_SCREEN"

        fun create(source: String?) = SearchFormFragment().apply {
            // Replaces the bundle set in init with an empty one; the delegate writes below store
            // their values in this bundle.
            arguments = Bundle()
            this.source = source
            // Only this factory stores false; when the key is absent the getter returns null and
            // isOnMainScreen falls back to true.
            isOnMainScreenParam = false
        }
    }

    init {
        // Both delegates throw "No arguments passed" on a null bundle, so one must exist before
        // any delegated property is touched.
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    override val screenName get() = "search_form"

    private var source: String? by StringArgumentDelegate(SOURCE)

    private var isOnMainScreenParam: Boolean? by BooleanArgumentDelegate(IS_ON_MAIN_SCREEN)

    private fun isOnMainScreen() = isOnMainScreenParam ?: true

    /**
     * The lambda calls requireView, so it can only run while a view exists; onViewCreated calls
     * ensureInitialized and onDestroyView calls reset.
     */
    private val ui: ViewBindingWrapper<FragmentSearchFormBinding> by ViewBindingWrapperDelegate {
        FragmentSearchFormBinding.bind(requireView())
    }

    // Looks for the dependencies provider among parent fragments, then the activity, then the application.
    private val daggerComponent: SearchFormComponent by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parentFragment != null) {
            searchLog.append("Searching suitable parent fragment from ${parentFragment::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider or when the chain ends; e.g. parent A
        // (not a provider) with parent B (a provider) ends with parentFragment = B and the log
        // "... with steps: B".
        while (parentFragment != null && parentFragment !is SearchFormDependenciesProvider) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment != null) {
                searchLog.append(" ${parentFragment::class.simpleName} ")
            }
        }
        // Ends with ':' only when a parent existed and the loop appended no names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${SearchFormDependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // After the loop parentFragment is either null or a provider, so this nullable cast
        // succeeds, and a provider fragment takes precedence over the activity and the
        // application.
        val serviceCandidate: SearchFormDependenciesProvider = (parentFragment as SearchFormDependenciesProvider?)
            ?: when {
                activity is SearchFormDependenciesProvider -> activity.cast<SearchFormDependenciesProvider>()
                application is SearchFormDependenciesProvider -> application.cast<SearchFormDependenciesProvider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${SearchFormDependenciesProvider::class.simpleName} for $fragment, search log: \n $searchLog"
                )
            }

        val dependencies = serviceCandidate.dependencies5
        // Passes the provider's dependencies5 and the main-screen flag to the component factory;
        // the result is cached by lazy.
        SearchFormComponent.factory.createComponent(
            deps = dependencies,
            isOnMainScreen = isOnMainScreen()
        )
    }

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    /**
     * Read by the viewModels lambda, so it must be assigned before viewModel is first accessed, or
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<SearchFormViewModel> {
        viewModelFactory
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding comes before reset, while the binding is still reachable through ui.value.
        ui.value?.searchFormView?.bindViewModel(null)
        ui.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        ui.value?.searchFormView?.bindViewModel(viewModel)
    }

    private class StringArgumentDelegate(private val key: String) : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(key) as String?
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // A String or null matches the String? branch first, so putString stores it, null
            // included; the branches above it never match a String?.
            when (val argument: Any? = value) {
                is Int -> arguments.putInt(key, argument)
                is Float -> arguments.putFloat(key, argument)
                is Double -> arguments.putDouble(key, argument)
                is String? -> arguments.putString(key, argument)
                is Serializable? -> arguments.putSerializable(key, argument)
                is Parcelable? -> arguments.putParcelable(key, argument)
                else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
            }
        }
    }

    private class BooleanArgumentDelegate(private val key: String) : ReadWriteProperty<Any?, Boolean?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // An absent key yields null, which isOnMainScreen turns into true.
            return arguments.get(key) as Boolean?
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // null matches the String? branch and is stored through putString; a non-null Boolean
            // is Serializable and is stored through putSerializable, and get reads it back as a
            // Boolean.
            when (val argument: Any? = value) {
                is Int -> arguments.putInt(key, argument)
                is Float -> arguments.putFloat(key, argument)
                is Double -> arguments.putDouble(key, argument)
                is String? -> arguments.putString(key, argument)
                is Serializable? -> arguments.putSerializable(key, argument)
                is Parcelable? -> arguments.putParcelable(key, argument)
                else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}
