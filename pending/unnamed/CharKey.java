/*
 * Wraps one char as a LongKey whose equality and hash depend only on that char, so equal
 * characters give equal keys.
 */
package unnamed;

public final class CharKey extends LongKey {
  public final char value;

  public CharKey(char c) {
    this.value = c;
  }

  @Override
  public final Object getValue() {
    // Returns the char boxed as a Character.
    return Character.valueOf(this.value);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CharKey)) {
      return false;
    }
    return this.value == ((CharKey) obj).value;
  }

  @Override
  public final int hashCode() {
    return Character.hashCode(this.value);
  }
}
