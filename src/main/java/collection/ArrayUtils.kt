/*
 * Shared empty arrays, binary search over the sorted prefix of an int or long array, and sizing of
 * arrays to allocation-friendly lengths.
 */
@file:JvmName("ArrayUtils")

package collection

@JvmField
val EMPTY_INTS: IntArray = IntArray(0)

@JvmField
val EMPTY_LONGS: LongArray = LongArray(0)

@JvmField
val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // The unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else {
            if (midVal <= value) {
                return mid
            }
            hi = mid - 1
        }
    }
    // Not found gives -(insertion point) - 1. For [1, 3, 5] with value 4, lo ends at 2, so the
    // result is -3.
    return lo.inv()
}

fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else {
            if (midVal <= value) {
                return mid
            }
            hi = mid - 1
        }
    }
    return lo.inv()
}

fun idealByteArraySize(need: Int): Int {
    for (i in 4 until 32) {
        // Picks the smallest 2^i - 12 that holds need. need 20 gives 20 (i = 5), while need 21
        // gives 52.
        val x = (1 shl i) - 12
        if (need <= x) {
            return x
        }
    }
    return need
}

fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}

fun equalsObject(a: Any?, b: Any?): Boolean {
    return a == b
}
