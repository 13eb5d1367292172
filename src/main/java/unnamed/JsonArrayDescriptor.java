/*
 * Singleton descriptor for a JsonArray: its kind is LIST, it has one element, no annotations and a
 * fixed serial name. Name, index and element-descriptor queries go to a list descriptor that wraps
 * the JSON element descriptor. Annotation and optional queries also call that delegate, but return
 * an empty list and false whatever it answers.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import kotlin.collections.EmptyList;
import java.util.List;
import java.util.Objects;

/**
 * Descriptor of a JsonArray: a list of JSON elements. Element queries are forwarded to the
 * list descriptor built from the JSON element descriptor.
 */
public final class JsonArrayDescriptor implements ShortNamedDescriptor {
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";

    public static final JsonArrayDescriptor INSTANCE;

    public final ArrayListDescriptor delegate;

    static {
        INSTANCE = new JsonArrayDescriptor();
    }

    public JsonArrayDescriptor() {
        final JsonElementSerializer instance = JsonElementSerializer.INSTANCE;
        // requireNonNull throws NullPointerException if JsonElementSerializer's descriptor is
        // still null when INSTANCE is built during static initialization.
        this.delegate = new ArrayListDescriptor(Objects.requireNonNull(JsonElementSerializer.descriptor), (byte)1);
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final List getElementAnnotations(final int n) {
        // The delegate's result is discarded; the call is kept so any index check the delegate
        // performs still applies before the empty list is returned.
        this.delegate.getElementAnnotations(n);
        return EmptyList.INSTANCE;
    }

    @Override
    public final String getElementName(final int n) {
        return this.delegate.getElementName(n);
    }

    @Override
    public final boolean isElementOptional(final int n) {
        // As with annotations, the delegate is consulted only for its index handling, and the
        // element is always reported as required.
        this.delegate.isElementOptional(n);
        return false;
    }

    @Override
    public final ShortNamedDescriptor getElementDescriptor(final int n) {
        return this.delegate.getElementDescriptor(n);
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final SerialKind getKind() {
        return StructureKind.LIST.INSTANCE;
    }

    @Override
    public final int getElementIndex(final String s) {
        s.getClass();
        return this.delegate.getElementIndex(s);
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final String getSerialName() {
        return JsonArrayDescriptor.SERIAL_NAME;
    }
}
