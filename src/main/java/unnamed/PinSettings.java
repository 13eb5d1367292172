/*
 * A value pair of a stored pin and an adult-mode setting key, with field-wise equality and
 * hashing.
 */
package unnamed;

public final class PinSettings {

  public final StoredPin pin;
  public final SettingKey adultMode;

  public PinSettings(StoredPin pin, SettingKey adultMode) {
    this.pin = pin;
    this.adultMode = adultMode;
  }

  @Override
  public final boolean equals(Object that) {
    if (this != that) {
      if (that instanceof PinSettings) {
        PinSettings other = (PinSettings)that;
        // adultMode is compared by identity, while pin is compared through Equality.areEqual.
        if (Equality.areEqual(this.pin, other.pin) && this.adultMode == other.adultMode) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    StoredPin pin = this.pin;
    // pin may be null and then hashes as 0, but adultMode is dereferenced, so a null adultMode
    // throws NullPointerException here.
    return (pin == null ? 0 : pin.hashCode()) * 31 + this.adultMode.hashCode();
  }

  @Override
  public final String toString() {
    return "PinSettings(pin=" + this.pin + ", adultMode=" + this.adultMode + ")";
  }
}
