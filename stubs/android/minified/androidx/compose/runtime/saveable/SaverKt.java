// Stand-in for androidx.compose.runtime.saveable.SaverKt as the minified code calls it:
// rememberSaveable(inputs, init) with an explicit composer (RememberSaveableKt.rememberSaveable).
package minified.androidx.compose.runtime.saveable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import kotlin.jvm.functions.Function0;

public final class SaverKt {
    private SaverKt() {}

    public static <T> T rememberSaveable(Object[] inputs, Function0<? extends T> init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, changed);
    }
}
