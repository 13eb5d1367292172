/*
 * Static helpers for building strings, filling StringBuilders, adding SQL placeholder lists,
 * converting case with a locale, null-checking through getClass(), and remembering new objects in
 * a Compose composer. Many public names forward unchanged to one shared method. Changing
 * appendAll, appendTwoAndGet, appendFourAndGet, appendListSize, concatFiveToBuilder,
 * checkAndRelease, collectNode, collectResult, requireAllNonNull or copyDefaultIndices therefore
 * changes every method that forwards to it. Numbers usually come first in a parameter list but
 * land after the text they follow.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import java.util.List;
import java.util.Locale;

public abstract class StringHelpers implements HelperContract {

    /**
     * Throws NullPointerException at the first null argument, checked from str1 to str5; otherwise
     * it returns without effect.
     */
    public static void requireAllNonNull(
            final String str1,
            final String str2,
            final String str3,
            final String str4,
            final String str5
    ) {
        str1.getClass();
        str2.getClass();
        str3.getClass();
        str4.getClass();
        str5.getClass();
    }

    /**
     * Appends in argument order. A null argument adds the text "null", as StringBuilder.append
     * does.
     */
    public static void appendAll(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    /**
     * Returns n - 1 for any nonzero n, so 5 gives 4 and -1 gives -2. For n = 0, throw null raises
     * a NullPointerException.
     */
    public static int decrementNonZero(final int n) {
        if (n == 0) {
            throw null;
        }
        return n - 1;
    }
    public static final int[] DEFAULT_INDICES;

    /**
     * Copies the first n entries of DEFAULT_INDICES, so 3 gives {1, 2, 3}. An n above 17 makes
     * arraycopy throw ArrayIndexOutOfBoundsException, and a negative n throws
     * NegativeArraySizeException.
     */
    public static int[] copyDefaultIndices(final int n) {
        final int[] array = new int[n];
        System.arraycopy(StringHelpers.DEFAULT_INDICES, 0, array, 0, n);
        return array;
    }

    /**
     * Computes (Float.hashCode(n) + n2) * n3. Float.hashCode(0f) is 0, so (0f, 7, 31) gives 217.
     */
    public static int combineFloatHash(final float n, final int n2, final int n3) {
        return (Float.hashCode(n) + n2) * n3;
    }

    /**
     * list is only null-checked; the EntryIterator2 is built over list2 with tag 0.
     */
    public static EntryIterator2 newWrapper(final EnumValueList list, final EnumValueList list2) {
        list.getClass();
        return new EntryIterator2(list2, (byte) 0);
    }

    /**
     * Each call creates a new Deferred2, stores it in the composer's current remembered slot and
     * returns it. Nothing is read back from the slot.
     */
    public static Deferred2 collectResult(final Composer composer) {
        final Deferred2 value = new Deferred2();
        composer.updateRememberedValue(value);
        return value;
    }

    /**
     * throwOnFailure throws the failure's exception when obj is a failed kotlin.Result. Otherwise
     * a new InvalidStateException2 is returned, not thrown.
     */
    public static InvalidStateException2 requireNonNullHolder(final Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new InvalidStateException2();
    }

    /**
     * Same shape: checkNotNull rejects a null s, then the exception is returned, not thrown.
     */
    public static InvalidStateException2 requireNonNullStringHolder(final String s) {
        Preconditions.checkNotNull(s);
        return new InvalidStateException2();
    }

    /**
     * Works like collectResult, but remembers a new EventChannel.
     */
    public static EventChannel collectNode(final Composer composer) {
        final EventChannel value = new EventChannel();
        composer.updateRememberedValue(value);
        return value;
    }

    /**
     * Wraps a ServiceFactory for registry and n in Source.wrap and returns the result.
     */
    public static LazyService createFlowFromUpdate(final AppGraphImpl registry, final int n) {
        return Source.wrap(new ServiceFactory(registry, n));
    }

    /**
     * Null-checks obj, then returns, without throwing, a ClassCastException that has no message.
     */
    public static ClassCastException classCastFor(final Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * The order is s, n, s2, n2, so (1, 2, "a=", ", b=") gives "a=1, b=2".
     */
    public static String buildStringConcat(final int n, final int n2, final String s, final String s2) {
        return new StringBuilder(s).append(n).append(s2).append(n2).toString();
    }

    public static String buildStringConcat(final int i, final String s) {
        return new StringBuilder(s).append(i).toString();
    }

    /**
     * The order is s, then i, then s2, as in concatInt.
     */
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

    /**
     * Returns the builder's whole contents, including anything it held before these two appends.
     */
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

    /**
     * Room's appendPlaceholders writes list.size() question marks joined by commas. With a builder
     * holding "id IN (", three items and s = ")", the result is "id IN (?,?,?)". Only the size of
     * list is used.
     */
    public static String appendListSize(final List list, final StringBuilder builder, final String s) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, list.size());
        builder.append(s);
        return builder.toString();
    }

    /**
     * locale is only null-checked. The conversion uses locale2, and the result is null-checked
     * before it is returned.
     */
    public static String toUpperCaseLocale(final Locale locale, final String s, final Locale locale2) {
        locale.getClass();
        final String upperCase = s.toUpperCase(locale2);
        upperCase.getClass();
        return upperCase;
    }

    /**
     * The first argument is only null-checked; the builder starts with s.
     */
    public static StringBuilder newBuilderFrom(final Object filmQueryRepository, final String s) {
        filmQueryRepository.getClass();
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWith(final String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concatFiveToBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * Attaches the adapter to composer with n first, then finishes composer2. All six forwarding
     * methods below keep this order.
     */
    public static void checkAndRelease(final int n, final Composer composer, final Object adapter, final Composer composer2) {
        ComposeHelpers.attach(adapter, composer, n);
        ComposeHelpers.finish(composer2);
    }

    static {
        // The 17 values, 1 to 17, that copyDefaultIndices and valuesOf copy from.
        DEFAULT_INDICES = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };
    }

    /**
     * Logs s followed by i at error level under the tag s2, so (42, "code ", "Player") logs "code
     * 42" with tag "Player".
     */
    public static void reportFormatted(final int i, final String s, final String s2) {
        final StringBuilder sb = new StringBuilder(s);
        androidx.media3.common.util.Log.e(s2, sb.append(i).toString());
    }

    /**
     * Passes the draw context and savedSize straight to DrawContexts.restore.
     */
    public static void resetAndSeek(final DrawContext drawContext, final long savedSize) {
        DrawContexts.restore(drawContext, savedSize);
    }

    /**
     * A null argument returns at once; any non-null value calls FailureHelper.fail.
     */
    public static void fatalIfNonNull(final Object o) {
        if (o == null) {
            return;
        }
        FailureHelper.fail();
    }

    public static String concatThreeStrings(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }

    /**
     * Gives the same result as concatThreeStrings and join(String, String, String).
     */
    public static String concat(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }

    public static String concat(final String s, final String s2, final String s3, final String s4, final String s5) {
        return s + s2 + s3 + s4 + s5;
    }

    public static String concatFiveStrings(final String s, final String s2, final String s3, final String s4, final String s5) {
        return s + s2 + s3 + s4 + s5;
    }

    public static String join(final String s, final String s2, final String s3) {
        return s + s2 + s3;
    }

    /**
     * Example: ("[", 1, "..", 5, "]") gives "[1..5]".
     */
    public static String join(final String s, final long n, final String s2, final long n2, final String s3) {
        return s + n + s2 + n2 + s3;
    }

    /** The text goes before the number. Example: (404, "http_") gives "http_404". */
    public static String concatIntAndString(final int i, final String s) {
        return s + i;
    }

    /**
     * Long form of concatIntAndString with the same order; appendNumber below gives the same
     * result.
     */
    public static String concatLongAndString(final long j, final String s) {
        return s + j;
    }

    public static String appendNumber(final long n, final String s) {
        return s + n;
    }

    /** Example: (3, "Invalid(value=", ")") gives "Invalid(value=3)". */
    public static String concatInt(final int i, final String s, final String s2) {
        return s + i + s2;
    }

    public static String concatIntAndTwoStrings(final int i, final String s, final String s2) {
        return s + i + s2;
    }

    /**
     * wrap, wrapNumber and concatIntAndTwoStrings all give s, the number, then s2.
     */
    public static String wrap(final long n, final String s, final String s2) {
        return s + n + s2;
    }

    public static String wrapNumber(final int i, final String s, final String s2) {
        return s + i + s2;
    }

    /** Example: (1, 2, "index: ", ", size: ") gives "index: 1, size: 2". */
    public static String concatIntsAndStrings(final int i, final int i2, final String s, final String s2) {
        return s + i + s2 + i2;
    }

    /**
     * These builders are returned open, so the caller can keep appending before toString.
     */
    public static StringBuilder startBuilder(final String s) {
        return new StringBuilder(s);
    }

    /**
     * startBuilder, start, newBuilder, builderOf and builderOfFive all forward to
     * concatFiveToBuilder.
     */
    public static StringBuilder startBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        return concatFiveToBuilder(s, s2, s3, s4, s5);
    }

    public static StringBuilder start(final String s, final String s2, final String s3, final String s4, final String s5) {
        return concatFiveToBuilder(s, s2, s3, s4, s5);
    }

    public static StringBuilder newBuilder(final String s, final String s2, final String s3, final String s4, final String s5) {
        return concatFiveToBuilder(s, s2, s3, s4, s5);
    }

    public static StringBuilder builderOf(final String s, final String s2, final String s3, final String s4, final String s5) {
        return concatFiveToBuilder(s, s2, s3, s4, s5);
    }

    public static StringBuilder builderOfFive(final String s, final String s2, final String s3, final String s4, final String s5) {
        return concatFiveToBuilder(s, s2, s3, s4, s5);
    }

    /**
     * finish, closeEntry and the three-string appendAndBuild forward to appendTwoAndGet, so their
     * result includes the builder's earlier contents.
     */
    public static String finish(final StringBuilder sb, final String s, final String s2) {
        return appendTwoAndGet(sb, s, s2);
    }

    public static String closeEntry(final StringBuilder sb, final String s, final String s2) {
        return appendTwoAndGet(sb, s, s2);
    }

    public static String appendAndBuild(final StringBuilder sb, final String s, final String s2) {
        return appendTwoAndGet(sb, s, s2);
    }

    /**
     * This overload and appendClosing forward to appendFourAndGet.
     */
    public static String appendAndBuild(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        return appendFourAndGet(sb, s, s2, s3, s4);
    }

    public static String appendClosing(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        return appendFourAndGet(sb, s, s2, s3, s4);
    }

    /**
     * append, appendFour, appendPairs and appendTwoFields all forward to appendAll and return
     * nothing.
     */
    public static void append(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        appendAll(builder, s, s2, s3, s4);
    }

    public static void appendFour(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        appendAll(builder, s, s2, s3, s4);
    }

    public static void appendPairs(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        appendAll(builder, s, s2, s3, s4);
    }

    public static void appendTwoFields(final StringBuilder builder, final String s, final String s2, final String s3, final String s4) {
        appendAll(builder, s, s2, s3, s4);
    }

    /** Appends the first number, s, the second number and s2. */
    public static void appendIntPair(final int n, final int n2, final String s, final String s2, final StringBuilder builder) {
        builder.append(n);
        builder.append(s);
        builder.append(n2);
        builder.append(s2);
    }

    /**
     * These four forward to appendListSize, so only list.size() matters.
     */
    public static String appendPlaceholders(final List list, final StringBuilder builder, final String s) {
        return appendListSize(list, builder, s);
    }

    public static String joinPlaceholders(final List list, final StringBuilder builder, final String s) {
        return appendListSize(list, builder, s);
    }

    public static String joinList(final List list, final StringBuilder builder, final String s) {
        return appendListSize(list, builder, s);
    }

    public static String appendInListAndBuild(final List list, final StringBuilder builder, final String s) {
        return appendListSize(list, builder, s);
    }

    /** One "?" per list element, then s, s2 and s3, into the builder. */
    public static void appendPlaceholders(final List list, final StringBuilder builder, final String s, final String s2, final String s3) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, list.size());
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
    }

    /**
     * locale is only null-checked and locale2 drives the conversion. Unlike toUpperCaseLocale, the
     * result is not checked again.
     */
    public static String toLowerCase(final Locale locale, final String s, final Locale locale2) {
        locale.getClass();
        return s.toLowerCase(locale2);
    }

    public static String upperCase(final Locale locale, final String s, final Locale locale2) {
        return toUpperCaseLocale(locale, s, locale2);
    }

    /** Kotlin's isBlank: empty or whitespace only. */
    public static boolean isBlank(final String s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    /**
     * Removes leading and trailing characters for which Kotlin's isWhitespace is true.
     */
    public static CharSequence trim(final String s) {
        return kotlin.text.StringsKt.trim(s);
    }

    /** Kotlin's split on any of delimiters, case-sensitive and with no limit. */
    public static List<String> split(final String s, final char[] delimiters, final int defaults) {
        return kotlin.text.StringsKt.split(s, delimiters, false, 0);
    }

    /**
     * Forwards to requireAllNonNull, with the same order of checks.
     */
    public static void checkAllNotNull(final String str1, final String str2, final String str3, final String str4, final String str5) {
        requireAllNonNull(str1, str2, str3, str4, str5);
    }

    /**
     * Returns the exception without throwing it.
     */
    public static IllegalStateException illegalState(final String message) {
        return new IllegalStateException(message);
    }

    /**
     * Forwards to copyDefaultIndices, so n must lie from 0 to 17.
     */
    public static int[] valuesOf(final int n) {
        return copyDefaultIndices(n);
    }

    /**
     * newChannel and rememberInteractionSource forward to collectNode, and newAnimatable to
     * collectResult, so each call remembers a new object.
     */
    public static EventChannel newChannel(final Composer composer) {
        return collectNode(composer);
    }

    public static EventChannel rememberInteractionSource(final Composer composer) {
        return collectNode(composer);
    }

    public static Deferred2 newAnimatable(final Composer composer) {
        return collectResult(composer);
    }

    /**
     * These six forward unchanged to checkAndRelease.
     */
    public static void updateCompositeHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    public static void applyKeyHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    public static void applyCompositeHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    public static void setHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    public static void setCompositeHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    public static void writeKeyHash(final int n, final Composer composer, final Object setter, final Composer composer2) {
        checkAndRelease(n, composer, setter, composer2);
    }

    /** A new focus requester, remembered in the composer's current slot. */
    public static ActivityInfoCompat newRequester(Composer composer) {
        ActivityInfoCompat requester = new ActivityInfoCompat();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
