/*
 * Array extension helpers for index ranges, element lookup, copying through System.arraycopy,
 * filling through Arrays.fill, and list conversion. Each acts on its receiver alone.
 */
package minified.kotlin.collections

import androidx.tracing.Trace
import java.util.Arrays

/**
 * An empty array gives 0..-1, an empty range.
 */
fun IntArray.getIndices(): IntRange =
    IntRange(0, this.size - 1)

/**
 * Returns -1 for an empty array.
 */
fun LongArray.getLastIndex(): Int {
    return this.size - 1
}

fun IntArray.contains(element: Int): Boolean =
    this.indexOf(element) >= 0

/**
 * A null argument matches only null items. Otherwise the argument's equals decides. Returns the
 * first matching index, or -1.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Array<Any?>.indexOf(element: Any?): Int {
    if (element == null) {
        for ((index, item) in this.withIndex()) {
            if (item == null) {
                return index
            }
        }
    } else {
        for ((index, item) in this.withIndex()) {
            if (element.equals(item)) {
                return index
            }
        }
    }
    return -1
}

/**
 * Throws for any size other than one.
 */
fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

/**
 * Copies endIndex - startIndex elements. startIndex 2 and endIndex 5 copy three elements starting
 * at destinationOffset. System.arraycopy throws IndexOutOfBoundsException on bad bounds and
 * handles overlap within one array.
 */
inline fun IntArray.copyInto(destination: IntArray, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

inline fun ByteArray.copyInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * System.arraycopy throws ArrayStoreException if an element does not fit the destination type.
 */
public fun <T> Array<out T>.copyInto(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

public inline fun LongArray.copyInto(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * The toIndex check against size runs before the copy.
 */
inline fun Array<Any?>.copyOfRange(fromIndex: Int, toIndex: Int): Array<Any?> {
    Trace.copyOfRangeToIndexCheck(toIndex, size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}

inline fun LongArray.fill(element: Long) {
    Arrays.fill(this, 0, size, element)
}

/**
 * With the defaults, every slot is set to null.
 */
inline fun Array<Any?>.fill(fromIndex: Int = 0, toIndex: Int = size) {
    Arrays.fill(this, fromIndex, toIndex, null)
}

/**
 * Arrays larger than one element are copied, so later changes to the array do not show in the
 * list.
 */
fun <T> Array<out T>.toList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this.toMutableList()
}
