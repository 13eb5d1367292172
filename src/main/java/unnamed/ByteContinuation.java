/*
 * Holds a suspended getCatalogueKey call's state: on resume it stores the result, sets
 * labelState's top bit, and calls getCatalogueKey again with itself as the continuation.
 */
package unnamed;

public final class ByteContinuation extends Continuation3 {
  public byte[] buffer;
  public Object input;
  public int labelState;
  public final CatalogueKeyProvider owner;

  public ByteContinuation(CatalogueKeyProvider catalogueKeyProvider,
      Continuation3 completion) {
    super(completion);
    this.owner = catalogueKeyProvider;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.getCatalogueKey(null, this);
  }
}
