/*
 * A value holder for a category request in which key and name are required, while value may be
 * null and is compared and hashed with that in mind.
 */
package unnamed;

/**
 * A Home menu opened on one category: the key and value that identify it, and its shown name.
 */
public final class CategoryRequest implements Request3 {
    public final String key;
    public final String value;
    public final String name;

    public CategoryRequest(String key, String value, String name) {
        // Calling getClass() on a null key or name throws a NullPointerException here, so the
        // object is never built with either missing; value is not checked.
        key.getClass();
        name.getClass();
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public final String key() {
        return this.key;
    }

    public final String value() {
        return this.value;
    }

    public final String name() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryRequest)) {
            return false;
        }
        CategoryRequest that = (CategoryRequest) other;
        // Only value may be null, so it alone is compared through ObjectsUtil.areEqual.
        return this.key.equals(that.key) && ObjectsUtil.areEqual(this.value, that.value) && this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // The hash is (31·key + value-or-0)·31 + name, with a null value contributing 0.
        return (31 * this.key.hashCode() + (this.value == null ? 0 : this.value.hashCode())) * 31 + this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "CategoryRequest(key=" + this.key + ", value=" + this.value + ", name=" + this.name + ")";
    }
}
