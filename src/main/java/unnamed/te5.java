package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import java.io.Closeable;
import java.lang.annotation.Annotation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Kotlin standard-library functions (class mapping, lazy, closing), under their short names. */
public final class te5 {
    private te5() {
    }

    /** Closes the resource after a use block; a failure while closing is added to cause. */
    public static void i(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** The Java class of a Kotlin class. */
    public static Class u(KClass kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    /** The Kotlin class of an annotation's type. */
    public static KClass r(Annotation annotation) {
        return JvmClassMappingKt.getAnnotationClass(annotation);
    }

    /** A lazy value computed by initializer under the given thread-safety mode. */
    public static Lazy x(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** testTag: the node tagged {@code tag} for tests. */
    public static Combinable W(Combinable modifier, String tag) {
        return modifier.then(TestTagKt.testTag(Modifier.Companion, tag));
    }
}
