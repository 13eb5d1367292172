package unnamed;

import java.util.List;
import java.util.Locale;

public abstract class StringHelpers implements HelperContract {

    public static void requireAllNonNull(
            final String str1,
            final String str2,
            final String str3,
            final String str4,
            final String str5
    ) {
        // getClass is called only for its null check; each argument must be non-null or
        // NullPointerException is thrown.
        str1.getClass();
        str2.getClass();
        str3.getClass();
        str4.getClass();
        str5.getClass();
    }

    public static void appendAll(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    public static int decrementNonZero(final int n) {
        if (n == 0) {
            // throw null raises NullPointerException, so n must be non-zero. Example: 5 gives 4.
            throw null;
        }
        return n - 1;
    }
    public static final int[] DEFAULT_INDICES;

    /**
     * n must be 0 to 17, the length of DEFAULT_INDICES; a larger n throws. Example: 3 gives {1, 2,
     * 3}.
     */
    public static int[] copyDefaultIndices(final int n) {
        final int[] array = new int[n];
        System.arraycopy(StringHelpers.DEFAULT_INDICES, 0, array, 0, n);
        return array;
    }

    public static int combineFloatHash(final float n, final int n2, final int n3) {
        // Example: with n2 = 1 and n3 = 31, the result is (Float.hashCode(n) + 1) * 31.
        return (Float.hashCode(n) + n2) * n3;
    }

    public static EntryIterator2 newWrapper(final EnumEntriesList list, final EnumEntriesList list2) {
        // list is only null-checked; the wrapper iterates list2.
        list.getClass();
        return new EntryIterator2(list2, (byte) 0);
    }

    public static Deferred2 collectResult(final Composer composer) {
        final Deferred2 value = new Deferred2();
        composer.storeValue(value);
        return value;
    }

    public static InvalidStateException2 requireNonNullHolder(final Object obj) {
        // Returns the exception for the caller to throw; it throws here only if the check fails.
        ResultKt.checkValue(obj);
        return new InvalidStateException2();
    }

    public static InvalidStateException2 requireNonNullStringHolder(final String s) {
        Preconditions.checkNotNull(s);
        return new InvalidStateException2();
    }

    public static EventChannel collectNode(final Composer composer) {
        final EventChannel value = new EventChannel();
        composer.storeValue(value);
        return value;
    }

    public static LazyService createFlowFromUpdate(final ServiceRegistry registry, final int n) {
        return Source.wrap(new ServiceFactory(registry, n));
    }

    public static ClassCastException classCastFor(final Object obj) {
        obj.getClass();
        // Returned, not thrown.
        return new ClassCastException();
    }

    public static String buildStringConcat(final int n, final int n2, final String s, final String s2) {
        // The text comes before each number. Example: (1, 2, "a=", ", b=") gives "a=1, b=2".
        return new StringBuilder(s).append(n).append(s2).append(n2).toString();
    }

    public static String buildStringConcat(final int i, final String s) {
        return new StringBuilder(s).append(i).toString();
    }

    public static String buildStringConcat(final int i, final String s, final String s2) {
        return new StringBuilder(s).append(i).append(s2).toString();
    }

    public static String buildStringConcat(final long j, final String s) {
        return new StringBuilder(s).append(j).toString();
    }

    public static String buildStringConcat(final String s, final String s2, final String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }

    public static String buildStringConcat(final String s, final String s2, final String s3, final String s4, final String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
    }

    public static String appendTwoAndGet(final StringBuilder sb, final String s, final String s2) {
        sb.append(s);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendFourAndGet(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static String appendListSize(final List list, final StringBuilder builder, final String s) {
        // The list's size goes into the builder before s.
        Delay.appendSize(list.size(), builder);
        builder.append(s);
        return builder.toString();
    }

    public static String toUpperCaseLocale(final Locale locale, final String s, final Locale locale2) {
        // locale is only null-checked; the case mapping uses locale2.
        locale.getClass();
        final String upperCase = s.toUpperCase(locale2);
        upperCase.getClass();
        return upperCase;
    }

    public static StringBuilder newBuilderFrom(final FilmQueryRepository filmQueryRepository, final String s) {
        filmQueryRepository.getClass();
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWith(final String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concatFiveToBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    public static void checkAndRelease(final int n, final Composer composer, final Adapter adapter, final Composer composer2) {
        // attach on composer runs before finish on composer2.
        ComposeHelpers.attach(adapter, composer, n);
        ComposeHelpers.finish(composer2);
    }

    static {
        // Holds 1 through 17; copyDefaultIndices copies a prefix of it.
        DEFAULT_INDICES = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };
    }

    public static void reportFormatted(final int i, final String s, final String s2) {
        final StringBuilder sb = new StringBuilder(s);
        // s2 is the first logging argument; the message is s followed by i.
        AppLogger2.logError(s2, sb.append(i).toString());
    }

    public static void resetAndSeek(final StateHolder stateHolder, final long timeout) {
        stateHolder.getCallback().getHandler();
        stateHolder.setTimeout(timeout);
    }

    public static void fatalIfNonNull(final Object o) {
        // Null passes quietly; any non-null value fails.
        if (o == null) {
            return;
        }
        FailureHelper.fail();
    }
}
