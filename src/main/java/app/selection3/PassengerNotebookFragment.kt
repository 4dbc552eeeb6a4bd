/*
 * Shows the passenger notebook screen: it finds a dependency provider, builds a component from it,
 * and creates a view-model keyed by the request ID passed in the arguments. The views are wired in
 * onViewCreated, which then asks the view-model to load passengers. LiveData observers push the
 * error, the list and the loading flag into the views. Row taps, the add-passenger menu item and
 * the empty-page button all call back into the view-model. The injected factory must be set before
 * the view-model is first read.
 */
package app.selection3

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.ext2.lazyIntArgument
import app.ext2.observeNonNull
import app.ext2.observeWrapped
import app.ext2.toErrorViewStateOrDefault
import app.ext2.withBundleArguments
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import component3.Component
import component3.Dependencies
import di.ComponentHolder
import app.navigation3.AppRouter.ActionRequest
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.android.views.ListDividerDecoration
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.notebook.R
import ru.zenvinex.notebook.databinding.FeatureNotebookFragmentNotebookBinding
import app.notebook.passenger.NotebookPassengerViewModel as NotebookViewModel
import ui.menu.MenuItemFinder
import javax.inject.Inject

class PassengerNotebookFragment : BaseFragment(R.layout.feature_notebook_fragment_notebook) {

  /**
   * This reads parentComponent, so the ancestor search runs here; it must complete before the
   * view-model is created, because provideViewModel reads the lateinit factory.
   */
  override fun onPreCreate(): Unit = parentComponent.handle(this)

  /**
   * Bound from requireView, so it can only be used while the fragment has a view.
   */
  private val ui: FeatureNotebookFragmentNotebookBinding by viewBinding(
    { fragment: Fragment -> FeatureNotebookFragmentNotebookBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )

  // Walks up the parent fragments, then the activity and the application, looking for the dependencies provider
  private val parentComponent: Component by lazy {
    var parent: Any? = parentFragment
    // Collects the search path, which is used only in the failure message below.
    val sb = StringBuffer()
    if (parent != null) {
      sb.append("Searching suitable parent fragment from ").append(parent.javaClass.simpleName).append(" with steps:")
    } else {
      sb.append("Fragment ").append(this::class.java.simpleName).append(" has not parent fragment.")
    }
    val hostActivity: Activity? = activity
    // Stops at the first ancestor fragment that is a provider; parent ends up null when none is
    // found.
    while (parent != null && parent !is Dependencies.Provider) {
      parent = (parent as Fragment).parentFragment
      if (parent != null) {
        sb.append(" ").append(parent.javaClass.simpleName).append(" ")
      }
    }
    // A buffer that still ends with the colon means no ancestor fragment was appended.
    if (sb.endsWith(':')) sb.append(" No steps, ").append(Dependencies.Provider::class.java.simpleName).append(" not found")
    sb.append("\n")
    val application = hostActivity?.application
    sb.append("Fragment activity is ").append(hostActivity?.let { it.javaClass.simpleName } ?: "not found").append(" and application ")
        .append(application?.let { it.javaClass.simpleName } ?: "app class not found")
    // Falls back to the activity first, then the application; if neither is a provider, check
    // throws IllegalStateException carrying the search log.
    if (parent == null) {
      if (hostActivity is Dependencies.Provider) {
        parent = hostActivity.cast()
      } else {
        check(application is Dependencies.Provider) {
          "Can not find suitable dagger provider ${Dependencies.Provider::class.java.simpleName} for $this, search log: \n ${sb}"
        }
        parent = application.cast()
      }
    }
    // The provider found must also be a ComponentHolder, or this cast throws ClassCastException.
    val dependenciesProvider = parent as ComponentHolder as Dependencies.Provider
    Component.create(dependenciesProvider.provideDependencies())
  }

  @Inject
  lateinit var notebookViewModelFactory: NotebookViewModel.Factory

  /**
   * -1 is the default passed to lazyIntArgument for the request ID.
   */
  private val requestId: Int by lazyIntArgument(ARG_PASSENGER_REQUEST_ID, -1)

  /**
   * The factory calls provideViewModel, so the request ID is fixed into the view-model when it is
   * first created.
   */
  private val viewModel: NotebookViewModel by lazy {
    ViewModelHelper.getOrCreateViewModel(
      storeOwner = this,
      factory = ViewModelFactory(NotebookViewModel::class.java) { provideViewModel() },
      modelClass = NotebookViewModel::class.java
    )
  }

  private val adapter by lazy {
    createPassengerAdapter {
      viewModel.onPassengerSelected(it)
    }
  }

  /**
   * Returns true only for the add item, so other menu items are left for other handlers.
   */
  private val menuListener = object : MenuItemFinder({ ui.toolbar.menu }) {
    override fun onMenuItemClick(item: MenuItem): Boolean {
      when (item.itemId) {
        R.id.addPassengerItem -> {
          viewModel.onAddPassengerClick()
          return true
        }
        else -> return false
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    initViews()
    observeState()
    // Loading is requested only after the observers are registered.
    viewModel.loadPassengers()
  }

  // The toolbar is the activity's action bar (setupToolbar), which fills its menu from the options menu.
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.notebook_menu, menu)

  override fun onStart() {
    super.onStart()
    openHostNavigation()
  }

  private fun setupToolbar() {
    setupToolbar(ui.toolbar, enableArrowUp = true)
    // The same listener is also attached directly to the toolbar.
    ui.toolbar.setOnMenuItemClickListener(menuListener)
  }

  private fun initViews() {
    with(ui.recyclerView) {
      // The qualified this is needed because, inside with, a bare adapter would refer to the
      // RecyclerView's own property.
      adapter = this@PassengerNotebookFragment.adapter
      addItemDecoration(ListDividerDecoration(context))
    }

    ui.emptyPageView.setOnButtonClickListener {
      viewModel.onAddPassengerClick()
    }
  }

  private fun observeState() {
    // A non-null error puts its message into the subtitle and shows contentLayout; a null error
    // hides it again.
    viewModel.errorLiveData.observeWrapped(viewLifecycleOwner) { error ->
      if (error != null) {
        ui.apply {
          subtitleView.text = this@PassengerNotebookFragment.toErrorViewStateOrDefault(error).message
          contentLayout.visibility = View.VISIBLE
        }
      } else {
        ui.contentLayout.visibility = View.GONE
      }
    }
    viewModel.passengersLiveData.observeNonNull(viewLifecycleOwner, ::updateAdapter)
    viewModel.loadingState.observeNonNull(viewLifecycleOwner) { isLoading ->
      ui.loaderView.visibility = if (isLoading) View.VISIBLE else View.GONE
      // Every loading update hides the empty page; updateAdapter shows it again when a list
      // arrives that is empty.
      ui.emptyPageView.visibility = View.GONE
    }
  }

  private fun updateAdapter(passengers: List<Passenger>) {
    ui.emptyPageView.visibility = if (passengers.isEmpty() == true) View.VISIBLE else View.GONE
    adapter.setItems(passengers)
    // Redraws the whole list on each update.
    adapter.notifyDataSetChanged()
  }

  private fun provideViewModel(): NotebookViewModel = notebookViewModelFactory.create(requestId)

  companion object {

    private const val ARG_PASSENGER_REQUEST_ID = "ARG_PASSENGER_REQUEST_ID"

    // Accepts either an ActionRequest or a bare Int; any other value stores a null request ID.
    fun newInstance(data: Any?): PassengerNotebookFragment {

      // unwrap the request ID
      val data = when (data) {
        is ActionRequest -> data.requestId
        is Int -> data
        else -> null
      }

      return PassengerNotebookFragment().withBundleArguments(ARG_PASSENGER_REQUEST_ID to data)
    }
  }
}
