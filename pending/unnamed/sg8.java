/*
 * A value made of an integer code, a message and an extras Bundle, which converts to and from a
 * Bundle keyed by three short base-36 strings.
 */
package unnamed;

import android.os.Bundle;
import androidx.media3.common.util.Assertions;

import java.util.Objects;

public final class sg8 {

  static {
    String ignored = ps9.a;
  }

  public static final String d = Integer.toString(0, 36);

  public static final String e = Integer.toString(1, 36);

  public static final String f = Integer.toString(2, 36);

  public final int a;

  public final String b;

  public final Bundle c;

  public sg8(int i) {
    this(i, Bundle.EMPTY, "no error message provided");
  }

  public sg8(int i, Bundle bundle, String str) {
    // Only negative codes and exactly 1 pass this check; 0 and any code above 1 are rejected.
    Assertions.checkArgument(i < 0 || i == 1);
    this.a = i;
    this.b = str;
    this.c = bundle;
  }

  public static sg8 a(Bundle bundle) {
    // Missing keys fall back to code 1000 and an empty message; a null result from ps9.m becomes
    // Bundle.EMPTY.
    int i = bundle.getInt(d, 1000);
    String string = bundle.getString(e, "");
    Bundle extras = ps9.m(bundle.getBundle(f));
    return new sg8(i, extras == null ? Bundle.EMPTY : extras, string);
  }

  public final Bundle b() {
    Bundle bundle = new Bundle();
    bundle.putInt(d, this.a);
    bundle.putString(e, this.b);
    Bundle bundle2 = this.c;
    // Empty extras are left out, so a() finds no nested bundle and substitutes Bundle.EMPTY.
    if (!bundle2.isEmpty()) {
      bundle.putBundle(f, bundle2);
    }
    return bundle;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof sg8)) {
      return false;
    }
    sg8 other = (sg8) obj;
    // Extras are ignored by both equals and hashCode, which keeps the two consistent.
    if (this.a != other.a || !Objects.equals(this.b, other.b)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return Objects.hash(Integer.valueOf(this.a), this.b);
  }
}
