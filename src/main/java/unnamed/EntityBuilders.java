package unnamed;

import java.util.Map;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/**
 * A static facade the renamer merged from the string-template steps of the app's generated {@code toString}s and
 * kotlinx.serialization's JSON object builder puts, and the VOD import's stage timing (time since a start, added to
 * an ExecutionTracker stage).
 */
public final class EntityBuilders {
    private EntityBuilders() {
    }

    /** {@code prefix + first + middle + second}, left open for the rest of the text. */
    public static StringBuilder begin(Object first, String prefix, String middle, Object second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        return builder;
    }

    public static StringBuilder startString(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder startWithLong(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder buildWithLong(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder buildFields(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder create(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder builderWith(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder builderWithLong(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    public static StringBuilder startBuilder(Object first, String prefix, String middle, Object second) {
        return begin(first, prefix, middle, second);
    }

    /** {@code prefix + text + middle + value + suffix}, left open for the rest of the text. */
    public static StringBuilder startBuilder(Object value, String prefix, String text, String middle, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(text);
        builder.append(middle);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builderWithInt(Object value, String prefix, String text, String middle, String suffix) {
        return startBuilder(value, prefix, text, middle, suffix);
    }

    /** Appends {@code label + first + separator + second}. */
    public static void appendPair(Object first, Object second, String label, String separator, StringBuilder builder) {
        builder.append(label);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    /** Appends the last value and the closing character, and gives the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    public static String wrap(StringBuilder builder, Object value, char closing) {
        return appendAndBuild(builder, value, closing);
    }

    public static String finish(StringBuilder builder, Object value, char closing) {
        return appendAndBuild(builder, value, closing);
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return appendAndBuild(builder, value, closing);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, char closing) {
        return appendAndBuild(builder, value, closing);
    }

    /**
     * kotlinx.serialization's {@code JsonObjectBuilder.put(key, value)} for a string, number or boolean (null gives
     * JSON null): puts the primitive under the key and gives the element it replaced.
     */
    @SuppressWarnings("unchecked")
    public static JsonElement putJson(Object value, String key, Map fields) {
        JsonElement element;
        if (value instanceof Number) {
            element = JsonElementKt.JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            element = JsonElementKt.JsonPrimitive((Boolean) value);
        } else {
            element = JsonElementKt.JsonPrimitive((String) value);
        }
        return (JsonElement) fields.put(key, element);
    }

    public static JsonElement putString(String value, String key, Map fields) {
        return putJson(value, key, fields);
    }

    public static JsonElement build(String value, String key, Map fields) {
        return putJson(value, key, fields);
    }

    /** Adds the time since start to the tracker's stage, never below 0; its callers call it in a finally. */
    public static void recordStage(ExecutionTracker tracker, long start, TraceStage stage) {
        long elapsed = tracker.now() - start;
        tracker.record(stage, elapsed >= 0L ? elapsed : 0L);
    }

    public static void recordTiming(ExecutionTracker tracker, long start, TraceStage stage) {
        recordStage(tracker, start, stage);
    }

    public static void recordFailedTiming(ExecutionTracker tracker, long start, TraceStage stage) {
        recordStage(tracker, start, stage);
    }
}
