/*
 * Value type pairing a package FqName with a relative class Name. It has field-wise equality and a
 * toString that joins both parts with '/'.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ClassId {
  public final FqName packageFqName;
  public final Name relativeClassName;

  static {
    Name rootName = NameConstants.ROOT_NAME;
    FqName fqName = FqName.ROOT;
    // Runs once at class load and passes ROOT_NAME to ScopeUtils.requireRoot.
    ScopeUtils.requireRoot(rootName);
  }

  public ClassId(FqName fqName, Name name) {
    // Only the package is null-checked; the name is stored as given.
    fqName.getClass();
    this.packageFqName = fqName;
    this.relativeClassName = name;
  }

    @Override
    public final boolean equals(Object other) {
        Object obj = this;
        if (obj != other) {
          if (other instanceof ClassId) {
              return packageFqName.equals(((ClassId) other).packageFqName)
                    && relativeClassName.equals(((ClassId) other).relativeClassName);
          }
            return false;
        }

        return true;
    }

  @Override
  public final int hashCode() {
    // Computes 961 * (527 + package hash) + name hash, which agrees with equals. With both hashes
    // 0 the result is 506447.
    return this.relativeClassName.hashCode() + ((this.packageFqName.hashCode() + 527) * 961);
  }

  @Override
  public final String toString() {
    return new StringBuilder(NumberParser2.replace(this.packageFqName.asString(), '.', '/')).append("/").append(this.relativeClassName).toString();
  }
}
