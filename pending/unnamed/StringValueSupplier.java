/*
 * Supplies a fixed string on each invoke, passed through one of three treatments chosen at
 * construction.
 */
package unnamed;

public final class StringValueSupplier implements Supplier2 {
  // Selects how the stored string is turned into the result
  public final byte variant;

  public final String value;

  public StringValueSupplier(String str, byte b) {
    this.variant = b;
    this.value = str;
  }

  @Override
  public final Object invoke() {
    byte b = variant;
    String str = this.value;
    // 0 copies via StringUtils.copy, 1 returns it unchanged, and 2 or any other value goes through
    // KClassUtils.unwrap.
    switch (b) {
      case 0:
        return (StringUtils.copy(str));
      case 1:
        return str;
      case 2:
        return (KClassUtils.unwrap(str));
      default:
        return (KClassUtils.unwrap(str));
    }
  }
}
