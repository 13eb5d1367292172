/*
 * DECLARED matches descriptors whose kind code is not 2, and INHERITED matches only those whose
 * code is 2.
 */
package unnamed;

public enum MemberKind {
  DECLARED,  INHERITED;

  public final boolean matches(ClassDescriptor classDescriptor) {
    return (classDescriptor.getKindCode() != 2)
        == (this == DECLARED);
  }
}
