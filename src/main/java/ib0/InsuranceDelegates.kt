/*
 * Builds the list adapter for insurance rows by giving each of the four ib0.InsuranceItem kinds a
 * delegate that ties its class to a layout and a view holder factory. Placeholder and unavailable
 * rows get plain holders and the default action. Product and description rows bind a booking
 * insurance entry and turn taps and toggles into InsuranceAction values sent through dispatch.
 * Both of those rows take their title from the entry's content name, or else from the string
 * resource found for the product code.
 */
package ib0

import android.view.View
import android.widget.CompoundButton
import app.format.PriceFormatter
import app.lists.ui.ActionViewHolder
import app.lists.ui.BaseViewHolder
import app.lists.ui.CompositeItemsAdapter
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import booking.flow2.LayoutIds
import ru.zenvinex.core.android.databinding.ItemInsuranceProductBinding
import ru.zenvinex.core.android.databinding.ItemInsuranceProductDescriptionBinding

/**
 * The caller's dispatcher goes only to the product and description delegates; each delegate is
 * keyed by the item class it renders.
 */
fun createInsuranceDelegates(
  currencyTool: PriceFormatter,
  dispatcher: (InsuranceAction) -> Unit,
): CompositeItemsAdapter =
  CompositeItemsAdapter(
    placeholderDelegate(),
    unavailableDelegate(),
    productDelegate(currencyTool, dispatcher),
    descriptionDelegate(dispatcher),
  )

/**
 * The factory ignores the dispatcher the adapter supplies, and the default action is used instead
 * of the caller's dispatcher.
 */
private fun placeholderDelegate() =
  ItemDelegate<InsuranceItem.Placeholder, BaseViewHolder<InsuranceItem.Placeholder>, InsuranceAction>(
    clazz = InsuranceItem.Placeholder::class.java,
    layoutId = LayoutIds.insurancePlaceholder,
    create = { view, _ -> PlaceholderFactory(view) },
    action = DefaultActions.defaultAction(),
  )

/**
 * Built like the placeholder delegate, differing only in item class, layout and factory.
 */
private fun unavailableDelegate() =
  ItemDelegate<InsuranceItem.Unavailable, BaseViewHolder<InsuranceItem.Unavailable>, InsuranceAction>(
    clazz = InsuranceItem.Unavailable::class.java,
    layoutId = LayoutIds.insuranceUnavailable,
    create = { view, _ -> UnavailableFactory(view) },
    action = DefaultActions.defaultAction(),
  )

/**
 * The holder gets the adapter-supplied actionDispatcher, while the caller's dispatcher becomes the
 * delegate's action; currencyTool is captured for price formatting.
 */
private fun productDelegate(
  currencyTool: PriceFormatter,
  dispatcher: (InsuranceAction) -> Unit,
) = ItemDelegate<InsuranceItem.InsuranceProduct, InsuranceProductViewHolder, InsuranceAction>(
  clazz = InsuranceItem.InsuranceProduct::class.java,
  layoutId = LayoutIds.insuranceProduct,
  create = { itemView, actionDispatcher -> InsuranceProductViewHolder(itemView, actionDispatcher, currencyTool) },
  action = dispatcher,
)

/**
 * DescriptionFactory already has the (View, dispatcher) shape that create takes, so it is passed
 * directly instead of being wrapped in a lambda.
 */
private fun descriptionDelegate(
  dispatcher: (InsuranceAction) -> Unit,
) = ItemDelegate<InsuranceItem.InsuranceDescription, DescriptionFactory.DescriptionViewHolder, InsuranceAction>(
  clazz = InsuranceItem.InsuranceDescription::class.java,
  layoutId = LayoutIds.insuranceDescription,
  create = DescriptionFactory,
  action = dispatcher,
)

/**
 * Adds no binding beyond BaseViewHolder; the row is just its layout.
 */
internal object PlaceholderFactory : (View) -> BaseViewHolder<InsuranceItem.Placeholder> {
  override fun invoke(view: View) = BaseViewHolder<InsuranceItem.Placeholder>(view)
}

internal object UnavailableFactory : (View) -> BaseViewHolder<InsuranceItem.Unavailable> {
  override fun invoke(view: View) = BaseViewHolder<InsuranceItem.Unavailable>(view)
}

class InsuranceProductViewHolder(
  itemView: View,
  dispatcher: (InsuranceAction) -> Unit,
  private val currencyTool: PriceFormatter,
) : ActionViewHolder<InsuranceItem.InsuranceProduct, InsuranceAction>(itemView, dispatcher) {
  private val binding = ItemInsuranceProductBinding.bind(itemView)

  override fun bind2(item: InsuranceItem.InsuranceProduct) {
    super.bind2(item)
    val insurance = item.insurance

    val product = insurance.product
    val content = insurance.content

    // Falls back from content name to the type title for product.code; the title stays null when
    // content is null and the code maps to no titled type, e.g. an unknown code or a
    // HEALTH_AND_BAGGAGE code.
    binding.title.text =
      content
        ?.name
        ?: titleResIdFor(product.code)?.let { binding.root.context.getString(it) }

    binding.price.text = currencyTool.formatPrice(product.personalPrice)
    binding.toggle.isChecked = product.selected
    // Reattached on every bind so the lambda closes over the current item; a recycled holder would
    // otherwise report the previous row's entry.
    binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
      onCheckedChanged(
        item = item,
        view = buttonView,
        isChecked = isChecked,
      )
    }
  }

  /**
   * Checking and unchecking both dispatch OpenConditions for this item; view and isChecked do not
   * change the result.
   */
  private fun onCheckedChanged(
    item: InsuranceItem.InsuranceProduct,
    view: CompoundButton,
    isChecked: Boolean,
  ) {
    dispatch(InsuranceAction.OpenConditions(item.insurance))
  }
}

internal object DescriptionFactory : (View, (InsuranceAction) -> Unit) -> DescriptionFactory.DescriptionViewHolder {
  override fun invoke(
    itemView: View,
    dispatcher: (InsuranceAction) -> Unit,
  ) =
    DescriptionViewHolder(itemView, dispatcher)

  class DescriptionViewHolder(
    itemView: View,
    dispatcher: (InsuranceAction) -> Unit,
  ) : ActionViewHolder<InsuranceItem.InsuranceDescription, InsuranceAction>(itemView, dispatcher) {
    private val binding = ItemInsuranceProductDescriptionBinding.bind(itemView)

    override fun bind2(item: InsuranceItem.InsuranceDescription) {
      super.bind2(item)
      val insurance = item.insurance

      val product = insurance.product
      val content = insurance.content

      val rulesUrl = content?.rulesUrl

      // Uses the same title fallback as the product row, but in the duration view; the price view
      // then shows the content description, which is null when content is null.
      binding.duration.text = content?.name
        ?: titleResIdFor(product.code)?.let { binding.root.context.getString(it) }

      binding.price.text = content?.description

      binding.conditions.setOnClickListener { onConditionsClick(item, it) }
      // Hidden for a null or blank rulesUrl; a null content counts as blank, so all three links
      // are hidden then.
      binding.conditions.visibility = if (content?.rulesUrl.isNullOrBlank()) View.GONE else View.VISIBLE

      binding.point.setOnClickListener { onPointClick(item, it) }
      // The point and kid buttons are both gated on kidUrl, so they are always shown or hidden
      // together.
      binding.point.visibility = if (content?.kidUrl.isNullOrBlank()) View.GONE else View.VISIBLE

      binding.kid.setOnClickListener { onKidClick(item, it) }
      binding.kid.visibility = if (content?.kidUrl.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun onConditionsClick(
      item: InsuranceItem.InsuranceDescription,
      view: View,
    ) {
      dispatch(InsuranceAction.OpenConditions(item.insurance))
    }

    private fun onPointClick(
      item: InsuranceItem.InsuranceDescription,
      view: View,
    ) {
      dispatch(InsuranceAction.OpenDetails(item.insurance))
    }

    // The kid button dispatches OpenPoint, while the point button dispatches OpenDetails.
    private fun onKidClick(
      item: InsuranceItem.InsuranceDescription,
      view: View,
    ) {
      dispatch(InsuranceAction.OpenPoint(item.insurance))
    }
  }
}
