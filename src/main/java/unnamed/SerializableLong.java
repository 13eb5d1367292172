/*
 * Mutable serializable holder for one long; toString gives its decimal form.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableLong implements Serializable {
  public long value;

  @Override
  public final String toString() {
    return String.valueOf(this.value);
  }
}
