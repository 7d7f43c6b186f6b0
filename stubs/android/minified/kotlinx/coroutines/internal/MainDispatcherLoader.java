// Stand-in for kotlinx.coroutines.internal.MainDispatcherLoader as the minified code reads it:
// dispatcher.immediate is Dispatchers.Main.immediate.
package minified.kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader dispatcher = new MainDispatcherLoader();

    public final MainCoroutineDispatcher immediate = Dispatchers.getMain().getImmediate();

    private MainDispatcherLoader() {}
}
