/*
 * Holds a SourceKind and its PayloadType data, both set once in the constructor.
 */
package unnamed;

public final class SourcePair {
  public final SourceKind kind;
  public final PayloadType data;

  public SourcePair(final SourceKind kind, final PayloadType data) {
    this.kind = kind;
    this.data = data;
  }
}
