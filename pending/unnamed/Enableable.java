package unnamed;

public interface Enableable extends AnimatedValue {
    /**
     * Adds an enabled-state query to AnimatedValue.
     */
    boolean isEnabled();
}
