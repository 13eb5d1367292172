/*
 * Wraps a kotlinx serialization SerialDescriptor together with a KClass. Element index lookups,
 * names, annotations, child descriptors, optional flags, element count and kind all come from the
 * wrapped descriptor, and c and h always return false. The name is built once in the constructor
 * and combines the serial name with the class's simple name. Equality needs equal descriptors and
 * equal KClass values, while the hash combines the built name with the KClass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import java.util.List;

public final class ContextDescriptorImpl implements ShortNamedDescriptor {

    public final SerialDescriptor descriptor;

    public final String name;

    public final KClass kClass;

    public ContextDescriptorImpl(SerialDescriptor descriptor, KClass kClass) {
        this.descriptor = descriptor;
        this.kClass = kClass;
        // name is the descriptor's serial name followed by kClass's simple name in angle brackets, for example "X<Y>".
        StringBuilder sb = new StringBuilder(descriptor.getSerialName());
        sb.append('<');
        sb.append(kClass.getSimpleName());
        sb.append('>');
        this.name = sb.toString();
    }

    @Override
    public final String a() {
        return this.name;
    }

    @Override
    public final int d(String str) {
        // Lookups go to the wrapped descriptor's own element names, so the angle-bracket suffix in
        // name has no effect on them.
        return this.descriptor.getElementIndex(str);
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final int e() {
        return this.descriptor.getElementsCount();
    }

    @Override
    public final boolean equals(Object obj) {
        ContextDescriptorImpl other = obj instanceof ContextDescriptorImpl ? (ContextDescriptorImpl) obj : null;
        // Equality compares the wrapped descriptors and the KClass, not the built name string.
        return other != null && this.descriptor.equals(other.descriptor) && Intrinsics.areEqual(other.kClass, this.kClass);
    }

    @Override
    public final String f(int index) {
        return this.descriptor.getElementName(index);
    }

    @Override
    public final List g(int index) {
        return this.descriptor.getElementAnnotations(index);
    }

    @Override
    public final List getAnnotations() {
        return this.descriptor.getAnnotations();
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Name's hash plus 31 times the KClass hash; name is fixed at construction, so the hash
        // stays constant.
        return this.name.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override
    public final ShortNamedDescriptor i(int index) {
        // Each child descriptor is passed through ShortNamedDescriptor.of, so callers get the same
        // interface at every level.
        return ShortNamedDescriptor.of(this.descriptor.getElementDescriptor(index));
    }

    @Override
    public final boolean j(int index) {
        return this.descriptor.isElementOptional(index);
    }

    @Override
    public final SerialKind s() {
        return this.descriptor.getKind();
    }

    @Override
    public final String toString() {
        // The text shows the KClass and the wrapped descriptor rather than the built name.
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.descriptor + ')';
    }
}
