package unnamed;

/**
 * An active flag paired with its source message.
 */
public interface SourceSpec {
    boolean isActive();
    MessageLite getSource();
}
