// Stand-in for material3's DateRangePickerStateImpl (file-private there): the DateRangePickerState it implements.
package minified.androidx.compose.material3

typealias DateRangePickerStateImpl = androidx.compose.material3.DateRangePickerState
