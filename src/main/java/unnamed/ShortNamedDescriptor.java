package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * A serial descriptor ({@link SerialDescriptor}) whose members some callers know by short names. Each
 * short name and its library name hand on to each other, so an implementation gives either one.
 */
public interface ShortNamedDescriptor extends SerialDescriptor {
    /** The descriptor itself when it already is a ShortNamedDescriptor, else a ShortNamedDescriptor handing on to it. */
    static ShortNamedDescriptor of(SerialDescriptor descriptor) {
        return descriptor instanceof ShortNamedDescriptor ? (ShortNamedDescriptor) descriptor : new ForwardingDescriptor(descriptor) {
        };
    }

    default String a() {
        return getSerialName();
    }

    @Override
    default String getSerialName() {
        return a();
    }

    default int e() {
        return getElementsCount();
    }

    @Override
    default int getElementsCount() {
        return e();
    }

    default String f(int index) {
        return getElementName(index);
    }

    @Override
    default String getElementName(int index) {
        return f(index);
    }

    default List g(int index) {
        return getElementAnnotations(index);
    }

    @Override
    default List getElementAnnotations(int index) {
        return g(index);
    }

    default ShortNamedDescriptor i(int index) {
        return of(getElementDescriptor(index));
    }

    @Override
    default SerialDescriptor getElementDescriptor(int index) {
        return i(index);
    }

    default boolean j(int index) {
        return isElementOptional(index);
    }

    @Override
    default boolean isElementOptional(int index) {
        return j(index);
    }

    default int d(String name) {
        return getElementIndex(name);
    }

    @Override
    default int getElementIndex(String name) {
        return d(name);
    }

    /** Whether the described value may be null; implementations with short names give it here. */
    default boolean c() {
        return false;
    }

    @Override
    default boolean isNullable() {
        return c();
    }

    /** Whether the described class is inline; implementations with short names give it here. */
    default boolean h() {
        return false;
    }

    @Override
    default boolean isInline() {
        return h();
    }

    default SerialKind s() {
        return getKind();
    }

    @Override
    default SerialKind getKind() {
        return s();
    }
}
