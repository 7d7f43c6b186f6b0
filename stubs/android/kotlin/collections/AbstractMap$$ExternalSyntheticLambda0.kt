// Stand-in for the R8 lambda kotlin.collections.AbstractMap$$ExternalSyntheticLambda0 as it is used here: a
// cancellation handler taking the cause.
package kotlin.collections

abstract class `AbstractMap$$ExternalSyntheticLambda0` : (Throwable?) -> Unit
