/*
 * Declares a one-method contract whose implementations supply a boxed Long value.
 */
package unnamed;

public interface NetworkEvent {
    Long provide();
}
