/*
 * Mutable holder for a Boolean that stays null until assigned.
 */
package unnamed;

public final class OptionalFlag {
    public Boolean flag;
}
