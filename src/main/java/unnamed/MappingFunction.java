/*
 * Maps one argument to a result, with the branch chosen by the kind byte set at construction.
 * Kinds 0, 1, 3, 5 to 9, 11 and 24 to 28 are handled here; kinds 2, 4, 10, 12 to 23 and every
 * other value throw IllegalArgumentException naming MappingFunctionCases. In the handled kinds a
 * wrong argument type raises ClassCastException and a null argument raises NullPointerException.
 * Anything thrown inside goes out unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Behaviour is picked by kind; every kind outside 0–28 goes to the default branch, which expects a
 * Counted.
 * Kinds 2, 4, 10, 12-23 and the default are split off into MappingFunctionCases (pending/).
 */
public final class MappingFunction implements Invokable {
    public final byte kind;

    public MappingFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            byte kind = this.kind;
            int rank = 1;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    {
                        Map.Entry entry = (Map.Entry) o;
                        entry.getClass();
                        Object key = entry.getKey();
                        key.getClass();
                        // The key must be a Long and the value a String, neither null; key 5 and
                        // value "a" give "5\ta", joined by a tab.
                        Long id = (Long) key;
                        Object value = entry.getValue();
                        value.getClass();
                        String text = (String) value;
                        return id + "\t" + text;
                    }
                case 1:
                    {
                        String s = (String) o;
                        s.getClass();
                        // U+0130 becomes a plain i before lower-casing; the JDK's root-locale
                        // lower-casing would map it to i followed by a combining dot, which is two
                        // chars instead of one.
                        String replaced = s.replace('\u0130', 'i');
                        replaced.getClass();
                        Locale locale = Locale.ROOT;
                        String lower = CaseConverter.lower(locale, replaced, locale);
                        // Only the first char is passed to CharUtils.titlecase, and the rest is
                        // appended as lower produced it; an empty string comes back unchanged, so
                        // charAt(0) is never reached for it.
                        return lower.length() > 0 ? CharUtils.titlecase(lower.charAt(0), locale) + lower.substring(1) : lower;
                    }
                case 2:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 3:
                    {
                        Supplier2 supplier = (Supplier2) o;
                        supplier.getClass();
                        // The supplier is run only for its effect; its value is dropped and Unit
                        // is returned.
                        supplier.get();
                        return unit;
                    }
                case 4:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 5:
                    {
                        // Kinds 5 to 9 behave the same and return the cause, which is null when
                        // none was set.
                        Throwable e = (Throwable) o;
                        e.getClass();
                        return e.getCause();
                    }
                case 6:
                    {
                        Throwable e = (Throwable) o;
                        e.getClass();
                        return e.getCause();
                    }
                case 7:
                    {
                        Throwable e = (Throwable) o;
                        e.getClass();
                        return e.getCause();
                    }
                case 8:
                    {
                        Throwable e = (Throwable) o;
                        e.getClass();
                        return e.getCause();
                    }
                case 9:
                    {
                        Throwable e = (Throwable) o;
                        e.getClass();
                        return e.getCause();
                    }
                case 10:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 11:
                    {
                        Map.Entry entry = (Map.Entry) o;
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Unlike kind 0 there are no null checks or casts on key and value, and
                        // null prints as "null", so key 3 with value null gives "3:null".
                        return key + ":" + value;
                    }
                case 12:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 13:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 14:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 15:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 16:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 17:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 18:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 19:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 20:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 21:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 22:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                case 23:
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
                // Kinds 24 to 27 share one branch: the argument must be a non-null Long, and its
                // value is not used.
                case 24:
                case 25:
                case 26:
                case 27:
                    {
                        ((Long) o).getClass();
                        return unit;
                    }
                case 28:
                    {
                        ((String) o).getClass();
                        // Each call returns a new counter at zero; the String is only checked for
                        // null and type.
                        return new AtomicLong(0L);
                    }
                default:
                    // Kinds below 0 or above 28 end up here along with the listed ones.
                    throw new IllegalArgumentException("MappingFunction kind " + kind + " is in MappingFunctionCases");
            }
        } catch (Throwable thrown) {
            // This throw is never reached, because sneakyThrow throws by itself; it only lets
            // invoke end without a return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the same throwable is thrown whatever its type, checked ones
        // included.
        throw (T) thrown;
    }
}
