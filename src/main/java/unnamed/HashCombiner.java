/*
 * Each method computes one step of a running hash: the field's hash is added to the accumulated
 * value, and the sum is multiplied by the multiplier. The boolean overloads use Boolean.hashCode,
 * which gives 1231 for true and 1237 for false. The Object overloads use Objects.hashCode, which
 * gives 0 for null. No state is kept, so steps chain in field order, each taking the previous
 * result, and int overflow wraps silently.
 */
package unnamed;

import java.util.Objects;

/**
 * One step of a compiled data class's 31-multiplier hashCode: adds the field's hash (0 for null,
 * {@link Boolean#hashCode(boolean)} for a flag) to the running hash and multiplies.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /**
     * Example: hash 1, multiplier 31 and true give (1231 + 1) * 31 = 38192.
     */
    public static int combine(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * A null value adds 0, so hash 7 and multiplier 31 give 217.
     */
    public static int combine(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineList(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int combineObject(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int mixList(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int addBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int addBooleanHash(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int addObject(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int addObjectHash(int hash, int multiplier, Object value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }
}
