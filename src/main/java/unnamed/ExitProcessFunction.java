/*
 * Exposes process exit as a one-argument function: invoke converts any Number to an int and passes
 * it to System.exit.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExitProcessFunction extends FunctionReferenceImpl implements Invokable {
    public static final int marker;

    static {
        marker = 0;
        new ExitProcessFunction(1, kotlin.system.ProcessKt.class, "exitProcess", "exitProcess(I)Ljava/lang/Void;", 9);
    }

    public ExitProcessFunction(int param1, Class param2, String param3, String param4, int param5) {
        super(param1, param2, param3, param4, param5);
    }

    @Override
    public final Object invoke(Object p0) {
        System.exit(((Number) p0).intValue());
        // The throw only gives the method a way out, since System.exit does not return normally.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
