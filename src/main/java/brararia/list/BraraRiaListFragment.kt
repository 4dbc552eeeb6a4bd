/*
 * Shows a list of subscriptions on a screen that switches between loading, empty, error,
 * notifications-off and list states. On attach, a component found by walking up the parent
 * fragments, then the activity, then the application, injects a lazy view model and a provider of
 * item presenters. The view model's subscriptions and notifications-enabled LiveData are combined
 * into pairs, and each pair picks the state to show. The toolbar's add action sets the view
 * model's enabled flag to true, which turns on deletion in the list and shows the cancel button;
 * cancel sets the flag back to false.
 */
package brararia.list

import brararia.list2.BraraRiaAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import core.result.Resource
import dagger.Lazy
import app.di3.Component
import app.di3.Dependencies
import app.ext2.combineLiveDataPair
import app.ext2.tintDrawable
import javax.inject.Inject
import javax.inject.Provider
import app.brararia.BraraRiaPresenter
import app.brararia.PriceSubscriptionsViewModel
import ru.zenvinex.core.android.views.ListDividerDecoration
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.brararia.R
import ru.zenvinex.brararia.databinding.BraraRiaFragmentListBinding
import app.subscription2.BraraRia2 as BraraRiaListItem
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.obtainViewModel

class BraraRiaListFragment : BaseFragment(R.layout.price_subscription_fragment_list) {

    /**
     * Read only through the viewModel delegate, so the view model is not requested until that
     * delegate is first used.
     */
    @Inject
    lateinit var braraRiaListViewModelFactory: Lazy<PriceSubscriptionsViewModel>

    /**
     * Passed as-is to the adapter, which asks it for item presenters itself.
     */
    @Inject
    lateinit var braraRiaListItemViewModelFactory: Provider<BraraRiaPresenter>

    private lateinit var adapter: BraraRiaAdapter

    private val ui by viewBinding(BraraRiaFragmentListBinding::bind)
    /**
     * The add action. setupToolbar sets it and onCreateOptionsMenu replaces it. It stays null
     * until one of them runs, so every visibility write uses a safe call.
     */
    private var menuItem: MenuItem? = null

    override val screenName: String = "price_subscriptions"

    /**
     * The lambda holds off braraRiaListViewModelFactory.get() until ViewModelFactory calls it. The
     * first read must come after onAttach has injected the fields, as it does in onViewCreated and
     * onStart.
     */
    private val viewModel: PriceSubscriptionsViewModel by lazy {
        val viewModelProvider = { braraRiaListViewModelFactory.get() }
        obtainViewModel(
            this,
            ViewModelFactory(PriceSubscriptionsViewModel::class.java, viewModelProvider),
            PriceSubscriptionsViewModel::class.java,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The error page's retry button makes this same call.
        viewModel.enableNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here, after injection, with the view model's remove and toggle methods bound as
        // the item callbacks.
        adapter = BraraRiaAdapter(
            braraRiaListItemViewModelFactory,
            viewModel::removeSubscription,
            viewModel::toggleSubscription,
        )

        setupToolbar()
        // The divider is added only while a context is available, and it also draws after the last
        // row.
        context?.let {
            ui.recyclerView.addItemDecoration(ListDividerDecoration(it, withLastDivider = true))
        }
        ui.recyclerView.adapter = adapter

        // Must come after the adapter is assigned, because showSubscriptions uses the lateinit
        // adapter.
        observeState()

        ui.cancelEditing.setOnClickListener(::onCancelEditingClick)
        viewModel.trackNotificationsOpen()

    }

    private fun setupToolbar() {
        ui.toolbar.apply {
            setupToolbar(this, enableArrowUp = true)
            inflateMenu(R.menu.price_subscription_menu_list)
            menu.findItem(R.id.action_add_subscription).let {
                // The icon is null-checked, so a menu item without an icon stays as it is.
                val tintedIcon = it.icon?.tintDrawable(getColor(R.color.dynamic_text_primary))
                it.icon = tintedIcon
                menuItem = it
            }
            setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
        }
    }

    // The toolbar is the activity's action bar (setupToolbar), which fills its menu from the options menu: the add item is
    // looked up there again, tinted and kept as shown or hidden so far.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.price_subscription_menu_list, menu)
        menuItem = menu.findItem(R.id.action_add_subscription).apply {
            icon = icon?.tintDrawable(getColor(R.color.dynamic_text_primary))
            // Keeps the visibility of the previously found item, or shows the item if there was
            // none yet.
            isVisible = menuItem?.isVisible ?: true
        }
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add_subscription -> {
                // Returning true marks the click as handled. Any other item returns false.
                viewModel.setNotificationsEnabledState(true)
                true
            }

            else -> false
        }
    }

    private fun onCancelEditingClick(view: View) {
        viewModel.setNotificationsEnabledState(false)
    }

    private fun showNoSubscriptionsState() {
        ui.emptyPage.run {
            setTitle(R.string.price_subscription_no_subscriptions_title)
            setDescription(R.string.price_subscription_no_subscriptions_description)
            setButtonText(R.string.price_subscription_no_subscriptions_button_text)
            setOnButtonClickListener(viewModel::openHelp)
        }

        applyStateVisibility(showEmpty = true)
    }

    private fun showErrorState() {
        ui.emptyPage.run {
            setTitle(R.string.price_subscription_get_all_subscriptions_error_title)
            setDescription(R.string.price_subscription_get_all_subscriptions_error_description)
            setButtonText(R.string.price_subscription_get_all_subscriptions_error_button_text)
            setOnButtonClickListener(viewModel::enableNotifications)
        }

        applyStateVisibility(showEmpty = true)
    }

    private fun showSubscriptions(
        subscriptions: List<BraraRiaListItem>,
        isNotificationEnabled: Boolean,
    ) {
        // For example, with isNotificationEnabled true the add action and info widget are hidden,
        // the cancel button is shown, and the adapter gets deleteEnabled = true.
        menuItem?.isVisible = !isNotificationEnabled
        ui.widgetInfo.isVisible = !isNotificationEnabled
        ui.cancelEditing.isVisible = isNotificationEnabled

        adapter.submitItems(
            items = subscriptions,
            deleteEnabled = isNotificationEnabled,
        )
        // applyStateVisibility sets the menu item again to showSubscriptions && !hideMenu. That
        // equals !isNotificationEnabled here, so it matches the earlier line.
        applyStateVisibility(
            showSubscriptions = true,
            hideMenu = isNotificationEnabled,
        )
    }

    private fun showNotificationsOffState() {
        ui.emptyPage.run {
            setTitle(R.string.price_subscription_no_notifications_title)
            setDescription(R.string.price_subscription_no_notifications_description)
            setButtonText(R.string.price_subscription_no_notifications_button_text)
            setOnButtonClickListener(viewModel::requestPostNotificationsPermission)
        }
        applyStateVisibility(showEmpty = true)
    }

    private fun observeState() {
        // Each emission pairs the subscriptions resource with the enabled flag, so a change in
        // either one re-renders the whole state.
        combineLiveDataPair(
            viewModel.getSubscriptions(),
            viewModel.getNotificationsEnabled(),
        )
            .observeInViewChanges { (resources, areNotificationsEnabled) ->
                if (resources !is Resource.SuccessState) {
                    // Outside the success state the editing controls and the add action are
                    // hidden, whatever the flag says.
                    menuItem?.isVisible = false
                    ui.widgetInfo.isVisible = false
                    ui.cancelEditing.isVisible = false
                }

                when (resources) {
                    is Resource.LoadingState -> applyStateVisibility(showProgress = true)
                    is Resource.EmptyState -> viewModel.runIfAvailable { showNoSubscriptionsState() }
                    is Resource.ErrorState -> {

                        // Only this exact error message leads to the notifications-off page, whose
                        // button asks for the post-notifications permission. Any other error shows
                        // the generic error page with a retry.
                        if (resources.error.message == "NOTIFICATIONS_NOT_AVAILABLE") {
                            showNotificationsOffState()
                        } else {
                            showErrorState()
                        }
                    }

                    is Resource.SuccessState -> showSubscriptions(resources.value, areNotificationsEnabled!!)
                    else -> Unit
                }
            }

    }

    /**
     * Each call sets all five views. Flags that are not passed default to false, so only the
     * requested state shows. For example, showProgress = true alone hides the empty page, the
     * list, the bottom view and the menu item, and shows the loader.
     */
    private fun applyStateVisibility(
        showEmpty: Boolean = false,
        showSubscriptions: Boolean = false,
        showProgress: Boolean = false,
        hideMenu: Boolean = false,
    ) {
        ui.emptyPage.isVisible = showEmpty
        ui.recyclerView.isVisible = showSubscriptions
        ui.bottomView.isVisible = showSubscriptions
        menuItem?.isVisible = showSubscriptions && !hideMenu
        ui.loader.isVisible = showProgress
    }

    // Looks for the dependencies provider in the parent fragments, then in the activity, then in the application.
    private val component: Component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Used only to build the message of the exception thrown when no provider is found.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walks up the parent fragments and stops at the first one that is a
        // Dependencies.ParentDependencies. If none is found, parent ends as null and the search falls back
        // to the activity and then the application.
        while (parent != null && parent !is Dependencies.ParentDependencies) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log ends with ':' only when a parent existed and the loop appended no class names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${Dependencies.ParentDependencies::class.simpleName} not found")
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
        // A non-null parent here is always a Dependencies.ParentDependencies, because the loop only exits
        // early on one. If nothing matches, this throws with the search log attached.
        val provider: Any = when {
            parent != null -> parent
            activity is Dependencies.ParentDependencies -> activity.cast()
            application is Dependencies.ParentDependencies -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${Dependencies.ParentDependencies::class.simpleName} for $fragment, search log: \n $searchLog"
            )
        }
        // Whichever provider won, its dependencies22 are used to build the component.
        Component.create((provider as Dependencies.ParentDependencies).dependencies22)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated and onStart read the injected fields
        // through viewModel and the adapter.
        component.inject(this)
    }
}
