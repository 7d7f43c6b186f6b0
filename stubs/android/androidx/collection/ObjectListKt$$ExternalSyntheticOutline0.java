// Stand-in for R8's outlined helpers named androidx.collection.ObjectListKt$$ExternalSyntheticOutline0
// (merged hashCode / toString steps of data classes, and the SetCompositeKeyHash step of an inlined Layout).
package androidx.collection;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObjectListKt$$ExternalSyntheticOutline0 {
    private ObjectListKt$$ExternalSyntheticOutline0() {}

    /** One hashCode step: (acc + hash(v)) * mult. */
    public static int m(int acc, int mult, long v) {
        return (acc + Long.hashCode(v)) * mult;
    }

    /** One hashCode step: (acc + hash(value)) * mult. */
    public static int m(int value, int acc, int mult) {
        return (acc + Integer.hashCode(value)) * mult;
    }

    /** One hashCode step: (acc + s.hashCode()) * mult. */
    public static int m(int acc, int mult, String s) {
        return (acc + s.hashCode()) * mult;
    }

    public static StringBuilder m(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder m(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    /** Updater.set(hash, SetCompositeKeyHash) of an inlined Layout. */
    public static void m(int hash, Composer composer, Function2<?, ? super Integer, Unit> block, Composer applier) {
        if (composer.getInserting() || !Integer.valueOf(hash).equals(composer.rememberedValue())) {
            composer.updateRememberedValue(hash);
            applier.apply(hash, block);
        }
    }
}
