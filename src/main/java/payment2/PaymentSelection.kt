/*
 * Holds one booking's payment choice as an aggregate: the selected processing channel and method,
 * an optional payment device, and the payment status. Outside code creates it through the
 * companion invoke. That factory sorts the offered methods, falls back to the first channel and
 * method when the requested ones are not offered, drops a device that does not accept the chosen
 * method, and records an event matching the starting status. The selection setters work only while
 * isAwaitingPayment holds. setPaymentStatus enforces which status transitions are allowed and
 * records an event for each change.
 */
package payment2

import aggregate.AggregateRoot.Generation
import aggregate.SimpleAggregate
import java.util.SortedMap
import java.util.SortedSet
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger
import ru.zenvinex.core.main.model.BookingToken

/**
 * The constructor is private, so callers go through invoke, which ensures the selected channel and
 * method exist in the map and that the device accepts the method.
 */
class PaymentSelection private constructor(
    id: Id,
    private val availablePaymentMethods: SortedMap<ProcessingChannel, SortedSet<PaymentMethod>>,
    private var paymentStatus: PaymentStatus,
    private var selectedPaymentType: ProcessingChannel,
    private var selectedPaymentMethod: PaymentMethod,
    private var paymentDevice: PaymentMethodOption?,
    generation: Generation
) : SimpleAggregate<PaymentSelection.Id>(id, generation) {

    /**
     * Returns the key view of the sorted map, so iteration yields GDS before ACQUIRING.
     */
    fun getAvailablePaymentTypes(): Set<ProcessingChannel> {
        return availablePaymentMethods.keys
    }

    /**
     * Throws NullPointerException for a channel that is not offered, so the channel should come
     * from getAvailablePaymentTypes.
     */
    fun getPaymentMethods(paymentType: ProcessingChannel): Collection<PaymentMethod> {
        return availablePaymentMethods[paymentType]!!
    }

    fun getPaymentStatus(): PaymentStatus {
        return paymentStatus
    }

    fun getSelectedPaymentType(): ProcessingChannel {
        return selectedPaymentType
    }

    fun getSelectedPaymentMethod(): PaymentMethod {
        return selectedPaymentMethod
    }

    fun getPaymentDevice(): PaymentMethodOption? {
        return paymentDevice
    }

    /**
     * Changes only the channel, so a method belonging to the new channel must be set afterwards,
     * as selectPayment does.
     */
    private fun setSelectedPaymentType(newType: ProcessingChannel) {
        checkInProgress()

        check(getAvailablePaymentTypes().contains(newType))

        selectedPaymentType = newType
    }

    private fun setSelectedPaymentMethod(newMethod: PaymentMethod) {
        checkInProgress()

        // Checks the method against the channel currently stored, so the channel has to be set
        // first.
        check(getPaymentMethods(selectedPaymentType).contains(newMethod))

        // A device kept from the earlier method is cleared when it does not accept the new one,
        // and this clearing records no event of its own.
        if (paymentDevice != null && !paymentDevice!!.accepts(newMethod)) {
            setPaymentDevice(null)
        }

        this.selectedPaymentMethod = newMethod
    }

    fun setPaymentDevice(newDevice: PaymentMethodOption?) {
        checkInProgress()

        // Clearing the device records no event; only setting a device records PaymentInfoChanged.
        if (newDevice == null) {
            paymentDevice = null
            return
        }

        check(newDevice.accepts(selectedPaymentMethod)) { "Выбранное устройство оплаты недоступно для указанного метода оплаты" }

        paymentDevice = newDevice

        recordEvent(PaymentInfoChanged)
    }

    private fun checkInProgress() {
        check(isAwaitingPayment())
    }

    /**
     * ProcessingError counts as awaiting payment, so after a rejection the selection can be
     * changed and payment retried.
     */
    fun isAwaitingPayment(): Boolean {
        return paymentStatus is PaymentStatus.Created
                || paymentStatus is PaymentStatus.ProcessingError
    }

    fun setPaymentStatus(value: PaymentStatus) {
        // An equal status is a no-op with no event. Processing values are compared by redirect
        // URL, so a Processing status with a new URL still goes through.
        if (paymentStatus == value) {
            return
        }
        // Created is only a starting state and can never be re-entered.
        if (value == PaymentStatus.Created) {
            throw IllegalStateException("невозможно перевести оплату в начальное состояние")
        }
        // Processing may follow Created, ProcessingError or another Processing. When it carries a
        // URL, two events are recorded: PaymentProcessingStarted, then PaymentRedirectExpected.
        if (value is PaymentStatus.Processing) {
            check(paymentStatus is PaymentStatus.Created
                    || paymentStatus is PaymentStatus.Processing
                    || paymentStatus is PaymentStatus.ProcessingError)
            paymentStatus = value
            recordEvent(PaymentProcessingStarted)
            if (value.redirectUrl != null) {
                recordEvent(PaymentRedirectExpected(value.redirectUrl))
            }
        } else if (value == PaymentStatus.ProcessingError) {
            check(paymentStatus is PaymentStatus.Processing)
            paymentStatus = value
            recordEvent(PaymentRejected)
        } else if (value == PaymentStatus.Completed) {
            check(paymentStatus is PaymentStatus.Processing)
            paymentStatus = value
            recordEvent(PaymentCompleted)
        } else if (value == PaymentStatus.Error) {
            check(paymentStatus is PaymentStatus.Processing)
            paymentStatus = value
            recordEvent(PaymentFailed)
        }
    }

    fun selectPayment(paymentType: ProcessingChannel, paymentMethod: PaymentMethod) {
        // An unknown channel passes this check (null != false) and is then rejected by
        // setSelectedPaymentType. A known channel that lacks this method fails here, before any
        // field changes.
        check(availablePaymentMethods[paymentType]?.contains(paymentMethod) != false)
        // The channel must be stored first, because the method check reads selectedPaymentType.
        setSelectedPaymentType(paymentType)
        setSelectedPaymentMethod(paymentMethod)
        recordEvent(PaymentInfoChanged)
    }

    /**
     * Equality uses both the booking token and the counter number, so two selections created for
     * the same token are still different Ids.
     */
    class Id(val token: BookingToken, private val id: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Id) return false

            if (token != other.token) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "Id(token=$token, id=$id)"
        }
    }

    /**
     * Keeps the same Id and passes the same map and device references. Later status or selection
     * changes on either object do not affect the other.
     */
    fun copy(): PaymentSelection {
        return PaymentSelection(
            entityId, availablePaymentMethods, paymentStatus,
            selectedPaymentType, selectedPaymentMethod, paymentDevice, generation
        )
    }

    /**
     * Leaves out the id and the payment status.
     */
    override fun toString(): String {
        return """PaymentSelection(
        |availablePaymentMethods=$availablePaymentMethods,
        |selectedPaymentType=$selectedPaymentType,
        |selectedPaymentMethod=$selectedPaymentMethod,
        |paymentDevice=$paymentDevice
        |)""".trimMargin()
    }

    companion object {
        /**
         * Process-wide counter that supplies the number in every new Id; getAndIncrement gives
         * concurrent creations distinct numbers.
         */
        private val generationCounter = AtomicInteger(0)

        operator fun invoke(
            bookingToken: String,
            paymentStatus: PaymentStatus,
            availablePaymentMethods: Map<ProcessingChannel, List<PaymentMethod>>,
            selectedPaymentType: ProcessingChannel?,
            selectedPaymentMethod: PaymentMethod?,
            paymentDevice: PaymentMethodOption?,
        ): PaymentSelection {
            // Kotlin parameters are read-only, so they are shadowed by vars that the fallbacks
            // below can reassign.
            var selectedPaymentType: ProcessingChannel? = selectedPaymentType
            var selectedPaymentMethod: PaymentMethod? = selectedPaymentMethod
            var paymentDevice: PaymentMethodOption? = paymentDevice
            // Sorts channels with paymentTypeComparator and each method list with
            // paymentMethodComparator. Methods of equal rank, such as two Gateway values, collapse
            // into the first one given.
            val paymentMethodsSorted: SortedMap<ProcessingChannel, SortedSet<PaymentMethod>> = TreeMap(paymentTypeComparator())
            for (entry in availablePaymentMethods.entries) {
                paymentMethodsSorted[entry.key] = entry.value.toSortedSet(paymentMethodComparator())
            }
            // A requested channel that is not offered falls back to the first key, and an empty
            // map makes firstKey throw NoSuchElementException. Example: with {ACQUIRING: [Card],
            // GDS: [Sbp, Gateway]} and no channel requested, GDS is selected.
            if (selectedPaymentType != null) {
                if (!paymentMethodsSorted.keys.contains(selectedPaymentType)) {
                    selectedPaymentType = null
                }
                if (selectedPaymentType == null) {
                    selectedPaymentType = paymentMethodsSorted.firstKey()
                }
            } else {
                selectedPaymentType = paymentMethodsSorted.firstKey()
            }
            // Applies the same fallback to the method, within the chosen channel. In the example,
            // GDS sorts to [Gateway, Sbp], so Gateway is chosen; an empty method list makes
            // first() throw.
            if (selectedPaymentMethod != null) {
                val availablePaymentMethods = paymentMethodsSorted[selectedPaymentType]!!
                if (!availablePaymentMethods.contains(selectedPaymentMethod)) {
                    selectedPaymentMethod = null
                }
                if (selectedPaymentMethod == null) {
                    selectedPaymentMethod = paymentMethodsSorted[selectedPaymentType]!!.first()
                }
            } else {
                selectedPaymentMethod = paymentMethodsSorted[selectedPaymentType]!!.first()
            }
            // A device that does not accept the resolved method is dropped instead of causing a
            // failure.
            if (paymentDevice != null && !paymentDevice.accepts(selectedPaymentMethod!!)) {
                paymentDevice = null
            }
            val id = newId(bookingToken)
            val generation = Generation.initial()
            val paymentSelection = PaymentSelection(id, paymentMethodsSorted, paymentStatus, selectedPaymentType!!, selectedPaymentMethod!!, paymentDevice, generation)

            // The first event mirrors the starting status. A Processing status with a URL records
            // only PaymentRedirectExpected here, whereas setPaymentStatus records both events.
            val event = when (val status = paymentSelection.getPaymentStatus()) {
                PaymentStatus.Completed -> PaymentCompleted
                PaymentStatus.Created -> PaymentCreated
                PaymentStatus.Error -> PaymentFailed
                is PaymentStatus.Processing -> {
                    status.redirectUrl
                        ?.let { PaymentRedirectExpected(redirectUrl = it) }
                        ?: PaymentProcessingStarted
                }
                PaymentStatus.ProcessingError -> PaymentRejected
            }
            paymentSelection.recordEvent(event)

            return paymentSelection
        }

        private fun newId(bookingToken: String): Id {
            return Id(BookingToken(bookingToken), generationCounter.getAndIncrement())
        }
    }
}
