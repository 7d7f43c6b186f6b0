// Stand-in for the minified static kotlin.ULong.equals_impl0 (ULong.equals-impl0): compares raw bits.
package minified.kotlin

object ULong {
    @JvmStatic
    fun equals_impl0(a: Long, b: Long): Boolean = a.toULong() == b.toULong()
}
