/*
 * Wraps an ordered list of insurance items as a single value.
 */
package booking.insurance

class InsuranceItemList(val items: List<InsuranceItem>)
