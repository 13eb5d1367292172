/*
 * A property reference whose getter and setter come from the resolved property, while get and
 * evaluate both read the current value of a MutableStateFlow held in the inherited source field.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DelegatedPropertyRef extends PropertyReference implements PropertyAccessor {
  public final byte variant;

  public DelegatedPropertyRef(Object thisObj, Class<?> owner, String name, String signature, int flags, byte variant) {
    super(thisObj, owner, name, signature, flags);
    this.variant = variant;
  }

  @Override
  public final PropertyMetadata getKotlinProperty() {
    return (KCallableFactory.factory.property(this));
  }

  @Override
  public final ReadableSource getGetter() {
    return ((PropertyAccessor) getProperty()).getGetter();
  }

  @Override
  public final WritableSource getSetter() {
    return ((PropertyAccessor) getProperty()).getSetter();
  }

  @Override
  public final Object get() {
    // Both branches are identical, so variant does not change what get returns.
    switch (variant) {
      case 0:

        return ((MutableStateFlow) (Object) this.source).getValue();
      default:

        return ((MutableStateFlow) (Object) this.source).getValue();
    }
  }

  @Override
  public final Object evaluate() {
    return this.get();
  }
}
