/*
 * A navigation argument type for a class that must implement Parcelable or Serializable, which the
 * constructor checks. Values are read from a Bundle by key and written with putParcelable or
 * putSerializable, chosen by their runtime type. Two instances are equal when they wrap the same
 * class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class ParcelableNavType extends NavType2 {
    public final Class type;

    public ParcelableNavType(Class type) {
        super(true);
        // Rejects any class that is neither Parcelable nor Serializable, so put can store every
        // value of type.
        if (!Parcelable.class.isAssignableFrom(type) &&
            !Serializable.class.isAssignableFrom(type)) {
            CommandDispatcher.throwIllegalArgument(type, " does not implement Parcelable or Serializable.");
            throw null;
        }
        this.type = type;
    }

    @Override
    public Object get(String key, Bundle bundle) {
        // Both arguments are null-checked first; Bundle.get returns null for a missing key.
        bundle.getClass();
        key.getClass();
        return bundle.get(key);
    }

    @Override
    public String getTypeName() {
        return type.getName();
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        key.getClass();
        // Throws ClassCastException when a non-null value is not an instance of type; null passes.
        type.cast(value);
        // Parcelable values and null go to putParcelable. A Serializable value that is not
        // Parcelable goes to putSerializable.
        if (value != null && !(value instanceof Parcelable)) {
            if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            }
            return;
        }
        bundle.putParcelable(key, (Parcelable) value);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Requires the exact same runtime class, then compares the wrapped classes; hashCode
            // uses the wrapped class to match.
            return object != null && ParcelableNavType.class.equals(object.getClass())
                ? this.type.equals(((ParcelableNavType) object).type)
                : false;
        }
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
