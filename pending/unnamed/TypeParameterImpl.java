/*
 * Runtime model of one type parameter: a name, a variance, an owning container and a list of upper
 * bounds. The two-argument constructor delegates with BoundSubstitutor.EMPTY. The substituting
 * constructor takes the name and variance from the descriptor, then substitutes each declared
 * bound as an invariant projection. Identity is the name plus the container, used by both equals
 * and hashCode. toString prefixes the name with in or out according to variance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TypeParameterImpl implements ContainingDeclaration, TypeParameter, Descriptor {
    /**
     * Set only at the end of the substituting constructor. The four-argument constructor leaves it
     * null, and in that case getUpperBounds fails through throwUninitialized.
     */
    public volatile List upperBounds;
    public final ClassLoaderHolder container;
    public final LazyValue lazyType;
    public final String name;
    public final ParameterVariance variance;
    public final TypeParameterSource descriptor;

    public TypeParameterImpl(TypeParameterSource descriptor, ClassLoaderHolder container, String name, ParameterVariance variance) {
        this.container = container;
        ProviderDispatch provider = new ProviderDispatch(this, (byte) 4);
        // The lazy type value comes from a ProviderDispatch bound to this instance.
        this.lazyType = CursorUtils.lazy(LazyMode.PUBLICATION, provider);
        this.name = name;
        this.variance = variance;
        this.descriptor = descriptor;
    }

    public TypeParameterImpl(ClassLoaderHolder container, TypeParameterSource descriptor) {
        this(container, descriptor, BoundSubstitutor.EMPTY);
    }

    public TypeParameterImpl(ClassLoaderHolder container, TypeParameterSource descriptor, BoundSubstitutor substitutor) {
        this(descriptor, container, descriptor.getName().asString(), varianceOf(descriptor));
        ParameterVariance invariant = ParameterVariance.INVARIANT;
        Iterable unparsedUpperBounds = descriptor.getUpperBounds();
        // The list capacity comes from sizeOrDefault, with 10 passed as the default.
        ArrayList list = new ArrayList<>(ComposeUtilKt.sizeOrDefault(unparsedUpperBounds, 10));
        for (TypeRef ref : (Iterable<TypeRef>) unparsedUpperBounds) {
            // Each bound is wrapped in a BoundProjection and substituted as invariant. A null
            // resulting type ends construction through unresolvedBound with the container.
            ClassMetadata bound = substitutor.substitute(new BoundProjection(Objects.requireNonNull(ref), null), invariant).type;
            if (bound == null) {
                TypeErrors.unresolvedBound(container);
                throw null;
            }
            list.add(bound);
        }
        this.upperBounds = list;
    }

    // Maps the declared variance of the descriptor onto this parameter's variance.
    private static ParameterVariance varianceOf(TypeParameterSource descriptor) {
        DeclaredVariance declared = descriptor.getVariance();
        int ordinal = declared.ordinal();
        ParameterVariance variance;
        // Ordinals 0, 1 and 2 map to INVARIANT, IN and OUT; any other ordinal goes to
        // throwUnsupported.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    EventDispatcher.throwUnsupported();
                    throw null;
                }
                variance = ParameterVariance.OUT;
            } else {
                variance = ParameterVariance.IN;
            }
        } else {
            variance = ParameterVariance.INVARIANT;
        }
        descriptor.isReified();
        return variance;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TypeParameterImpl) {
            TypeParameterImpl that = (TypeParameterImpl) other;
            String name = that.name;
            // Only the name and the container are compared; variance and bounds play no part.
            if (ObjectsUtil.equal(this.name, name) && this.container.equals(that.container)) {
                return true;
            }
        }
        return false;
    }

    public final List getUpperBounds() {
        List upperBounds = this.upperBounds;
        if (upperBounds == null) {
            ObjectsUtil.throwUninitialized("upperBounds");
            throw null;
        }
        return upperBounds;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals: the name hash plus 31 times the container
        // hash.
        return this.name.hashCode() + (this.container.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int ordinal = this.variance.ordinal();
        // INVARIANT adds no prefix, so a parameter named T prints as "T", while IN prints as "in
        // T".
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    EventDispatcher.throwUnsupported();
                    return null;
                }
                sb.append("out ");
            } else {
                sb.append("in ");
            }
        }
        return sb.append(this.name).toString();
    }
}
