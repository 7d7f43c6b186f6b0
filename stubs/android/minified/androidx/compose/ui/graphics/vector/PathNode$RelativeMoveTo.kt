// Stand-in for androidx.compose.ui.graphics.vector.PathNode$RelativeMoveTo as the minified Kotlin code
// names it (a nested class's binary name): the same class.
package minified.androidx.compose.ui.graphics.vector

typealias `PathNode$RelativeMoveTo` = androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
