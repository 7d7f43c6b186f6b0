// Stand-in for material3's DatePickerStateImpl (file-private there): the DatePickerState it implements.
package minified.androidx.compose.material3

typealias DatePickerStateImpl = androidx.compose.material3.DatePickerState
