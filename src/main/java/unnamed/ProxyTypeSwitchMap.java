/*
 * Switch table from Proxy.Type ordinals to case numbers: DIRECT maps to 1, HTTP to 2 and any other
 * type to 0. A missing constant is skipped.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
  public static final int[] $SwitchMap$java$net$Proxy$Type;

  static {
    int[] map = new int[Proxy.Type.values().length];
    try {
      map[Proxy.Type.DIRECT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[Proxy.Type.HTTP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    $SwitchMap$java$net$Proxy$Type = map;
  }
}
