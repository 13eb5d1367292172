package unnamed;

import kotlin.reflect.KClass;

public final class ClassKey {
    public final KClass kClass;

    /**
     * A null kClass throws NullPointerException here.
     */
    public ClassKey(KClass kClass) {
        kClass.getClass();
        this.kClass = kClass;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ClassKey) && u94.i(this.kClass, ((ClassKey) obj).kClass);
    }

    public final int hashCode() {
        return this.kClass.hashCode();
    }

    /**
     * Prints the name of the class te5.u returns, not kClass's own toString.
     */
    public final String toString() {
        return te5.u(this.kClass).getName();
    }
}
