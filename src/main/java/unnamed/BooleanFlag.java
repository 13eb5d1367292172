/*
 * Two distinct stateless FlagValue singletons that differ only by identity.
 */
package unnamed;

public final class BooleanFlag implements FlagValue {
    public static final BooleanFlag ALWAYS = new BooleanFlag();
    public static final BooleanFlag NEVER = new BooleanFlag();
}
