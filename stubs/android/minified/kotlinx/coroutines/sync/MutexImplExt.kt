// Stand-in for MutexImpl's private owner field updater (owner$volatile$FU) as the minified code uses it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package minified.kotlinx.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.MutexImpl

@Suppress("UNCHECKED_CAST")
val `MutexImpl_owner$volatile$FU`: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
    MutexImpl::class.java.getDeclaredField("owner\$volatile\$FU").apply { isAccessible = true }
        .get(null) as AtomicReferenceFieldUpdater<MutexImpl, Any?>
