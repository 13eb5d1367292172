/*
 * Event type with no fields or behaviour, so instances differ only by identity.
 */
package unnamed;

public final class EmptyTarget implements Event {}
