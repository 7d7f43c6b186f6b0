// Stand-in for androidx.compose.ui.Alignment$Companion as the minified Kotlin code names it (the
// companion's binary name): the same object.
package minified.androidx.compose.ui

typealias `Alignment$Companion` = androidx.compose.ui.Alignment.Companion
