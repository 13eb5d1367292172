/*
 * Normalize result carrying the NameError that made a name invalid. Equality compares the error by
 * reference; hashCode and toString follow the error, and toString prints Invalid(error=...).
 */
package unnamed;

public final class InvalidResult implements NormalizeResult {
  public final NameError error;

  public InvalidResult(NameError nameError) {
    this.error = nameError;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof InvalidResult) {
        if (this.error == ((InvalidResult) obj).error) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.error.hashCode();
  }

  @Override
  public final String toString() {
    return "Invalid(error=" + this.error + ")";
  }
}
