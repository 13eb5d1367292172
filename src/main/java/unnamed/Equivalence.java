/*
 * Declares two separate two-object equivalence checks that every implementer must supply.
 */
package unnamed;

public interface Equivalence {
   boolean equivalent(Object objectId1, Object objectId2);

    boolean isEquivalent(Object first, Object second);
}
