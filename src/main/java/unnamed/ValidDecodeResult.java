/*
 * Successful licence decode that pairs the VerifiedLicence with a tag string. Equality and hash
 * use both fields, but toString shows only the licence.
 */
package unnamed;

public final class ValidDecodeResult implements LicenceResult {
  public final VerifiedLicence data;

  public final String tag;

  public ValidDecodeResult(VerifiedLicence data, String tag) {
    this.data = data;
    this.tag = tag;
  }

  /** The verified licence's fields. */
  public final VerifiedLicence getClaims() {
    return this.data;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ValidDecodeResult) {
        ValidDecodeResult other = (ValidDecodeResult) obj;
        if (this.data.equals(other.data) && this.tag.equals(other.tag)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computed as data hash times 31 plus tag hash; for example, a data hash of 2 and a tag hash
    // of 5 give 67.
    return this.tag.hashCode() + (this.data.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "DecodeResult.Valid(" + this.data + ")";
  }
}
