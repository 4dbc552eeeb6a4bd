/*
 * Shows one passenger and their tickets from an order. newInstance puts the screen params in the
 * arguments under ARG_PARAMS, and the args delegate reads them back from there. onPreCreate
 * injects the view model factory through a component built from the nearest DaggerProvider, and
 * the lazy viewModel then passes args to that factory. Once the view exists, three LiveData
 * streams drive the toolbar, the passenger view and a container of ticket views.
 */
package app.ticket.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.PassengerAndTicketsDependencies.DaggerProvider
import app.di.PassengerComponent
import app.ext2.withArguments
import app.resources.LayoutIds
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import booking.passenger.PassengerDetailViewModel
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.app.databinding.FragmentPassengerAndTicketsBinding
import ru.zenvinex.core.main.utils.cast

class PassengerAndTicketsFragment : BaseFragment(LayoutIds.fragment_passenger_and_tickets) {
  override val screenName: String = "passenger_and_tickets"

  private val args: PassengerAndTicketsScreenParams by ArgumentsDelegate(ARG_PARAMS)
  /**
   * Built on first read; the lateinit factory must already be injected by onPreCreate, or reading
   * it throws.
   */
  private val viewModel: PassengerDetailViewModel by lazy {
    getOrCreateViewModel(
      factory = ViewModelFactory(PassengerDetailViewModel::class.java) {
        passengerAndTicketsViewModelFactory.create(args)
      },
      modelClass = PassengerDetailViewModel::class.java
    )
  }
  /**
   * Lazy, so the provider search runs only when onPreCreate first asks for the component.
   */
  private val component: PassengerComponent by lazy {
    PassengerComponent.create(lookupComponent().getDependencies())
  }

  private val ui: FragmentPassengerAndTicketsBinding by viewBinding(BindingFactory(), emptyVbCallback())

  @Inject
  lateinit var passengerAndTicketsViewModelFactory: PassengerDetailViewModel.Factory

  override fun onPreCreate() {
    component.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
  }

  private fun observeViewModel() = with(viewModel) {
    hasTicketsLiveData.observeInView {
      ui.linearContainer.isVisible = it
    }
    ticketItemsLiveData.observeInView { tickets ->
      ui.linearContainer.removeAllViews()
      tickets.forEach {
        ui.linearContainer.addView(TicketDetailView(requireContext()).apply { setTicket(it) })
      }
    }
    passengerLiveData.observeInView { passenger ->
      setupToolbar(ui.toolbar, title = passenger.fullName, enableArrowUp = true)
      ui.passengerDetailView.setPassenger(passenger)
    }
  }

  // Ищет провайдер зависимостей среди родительских фрагментов, затем в activity и application
  private fun lookupComponent(): DaggerProvider {
    val fragment: Fragment = this
    var parent: Fragment? = fragment.parentFragment
    val messages = StringBuffer()
    if (parent != null) {
      messages.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
    } else {
      messages.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
    }
    // Walks up the parent fragments until one implements DaggerProvider or the chain ends, logging
    // each step's class name. Example: this fragment inside A inside B, with only B a provider,
    // ends with parent = B and a log ending in " B ".
    while (parent != null && parent !is DaggerProvider) {
      parent = parent.parentFragment
      if (parent != null) {
        messages.append(" ${parent::class.simpleName} ")
      }
    }
    // A log still ending with ':' means the loop appended no step; the log is used only in the
    // failure message.
    if (messages.endsWith(':')) {
      messages.append(" No steps, ${DaggerProvider::class.simpleName} not found")
    }
    messages.append("\n")
    val activity = fragment.activity
    val application = activity?.application
    messages.append(
      "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} " +
          "and application ${if (application != null) application::class.simpleName else "app class not found"}"
    )
    // The nearest provider fragment wins, then the activity, then the application; when none
    // matches, the log goes into the thrown IllegalStateException.
    val provider: Any = parent
      ?: if (activity is DaggerProvider) {
        activity.cast<DaggerProvider>()
      } else if (application is DaggerProvider) {
        application.cast<DaggerProvider>()
      } else {
        failedToFindComponentProvider(messages.toString())
      }
    return provider as DaggerProvider
  }

  private fun failedToFindComponentProvider(searchLog: String): Nothing {
    throw IllegalStateException(
      "Can not find suitable dagger provider ${DaggerProvider::class.simpleName} for $this, search log: \n $searchLog"
    )
  }

  /**
   * Binds to requireView(), so reading ui before the view is created throws.
   */
  private class BindingFactory : (Fragment) -> FragmentPassengerAndTicketsBinding {
    override fun invoke(fragment: Fragment): FragmentPassengerAndTicketsBinding {
      return FragmentPassengerAndTicketsBinding.bind(fragment.requireView())
    }
  }

  private class ArgumentsDelegate<T> : ReadWriteProperty<Fragment, T> {
    private val key: String

    constructor(key: String) {
      this.key = key
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
      return (thisRef.arguments ?: throw RuntimeException("No arguments passed"))[key] as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
      (thisRef.arguments ?: throw RuntimeException("No arguments passed")).run {
        // Branches are tried in order, so a value that is both Serializable and Parcelable is
        // stored as Serializable; any other type throws IllegalStateException.
        when (value) {
          is Int -> putInt(key, value)
          is Float -> putFloat(key, value)
          is Double -> putDouble(key, value)
          is String, null -> putString(key, value as String?)
          is Serializable -> putSerializable(key, value)
          is Parcelable -> putParcelable(key, value)
          else -> throw IllegalStateException("Неизвестный тип для сериализации аргументов")
        }
      }
    }
  }

  companion object {
    private const val ARG_PARAMS = "ARG_PARAMS"

    /**
     * Stores data under ARG_PARAMS, the same key the args delegate reads.
     */
    fun newInstance(data: PassengerAndTicketsScreenParams) = PassengerAndTicketsFragment().withArguments(ARG_PARAMS to data)
  }
}
