package unnamed;

import kotlin.reflect.KClass;
import java.util.List;

/**
 * Wraps an e78 descriptor and adds kClass to its name, equality and hash.
 */
public final class ContextDescriptorImpl implements c78 {

    public final e78 descriptor;

    public final String name;

    public final KClass kClass;

    public ContextDescriptorImpl(e78 descriptor, KClass kClass) {
        this.descriptor = descriptor;
        this.kClass = kClass;
        // name is descriptor.a followed by kClass.C() in angle brackets, for example "X<Y>".
        StringBuilder sb = new StringBuilder(descriptor.a);
        sb.append('<');
        sb.append(kClass.C());
        sb.append('>');
        this.name = sb.toString();
    }

    @Override
    public final String a() {
        return this.name;
    }

    @Override
    public final int d(String str) {
        return this.descriptor.d(str);
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final int e() {
        return this.descriptor.c;
    }

    @Override
    public final boolean equals(Object obj) {
        ContextDescriptorImpl other = obj instanceof ContextDescriptorImpl ? (ContextDescriptorImpl) obj : null;
        // Anything that is not a ContextDescriptorImpl, including null, is unequal.
        return other != null && this.descriptor.equals(other.descriptor) && u94.i(other.kClass, this.kClass);
    }

    /**
     * Per-index queries read the wrapped descriptor's arrays; an index outside them throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String f(int index) {
        return this.descriptor.f[index];
    }

    @Override
    public final List g(int index) {
        return this.descriptor.h[index];
    }

    @Override
    public final List getAnnotations() {
        return this.descriptor.d;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines name, which already holds descriptor.a, with kClass.
        return this.name.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override
    public final c78 i(int index) {
        return this.descriptor.g[index];
    }

    @Override
    public final boolean j(int index) {
        return this.descriptor.i[index];
    }

    @Override
    public final rs7 s() {
        return this.descriptor.b;
    }

    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.descriptor + ')';
    }
}
