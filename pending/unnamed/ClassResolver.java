package unnamed;

import java.util.List;

public final class ClassResolver implements Invokable {

    public final byte kind;

    public final EventLogger context;

    public ClassResolver(EventLogger context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 maps an FqName to a TypedEvent; any other kind resolves a ResolveRequest to an
        // UnresolvedClassDescriptor.
        switch (kind) {
            case 0: {
                FqName fqName = (FqName) obj;
                return new TypedEvent((Descriptor) this.context.descriptor, fqName, (byte) 0);
            }
            default: {
                ResolveRequest request = (ResolveRequest) obj;

                ClassRef ref = request.ref;
                List typeArgs = request.args;

                UnresolvedClassDescriptor result;

                if (ref.isLocal) {
                    // Local classes go to throwUnsupported; if that call returns, the result stays
                    // null.
                    Preconditions2.throwUnsupported(ref, "Unresolved local class: ");
                    result = null;
                } else {
                    ClassRef outer = ref.outer();
                    // A top-level class comes from the class cache by id; a nested class resolves
                    // through its outer class with the first type argument dropped.
                    InternalMarker clazz = outer == null
                                           ? (InternalMarker) ((ClassCache) this.context.classes).get(ref.id)
                                           : this.context.resolveLocalClass(outer, CollectionUtils.drop(typeArgs, 1));
                    boolean inner = ref.isInner();
                    Integer first;
                    result = new UnresolvedClassDescriptor((StorageManager) this.context.storage, clazz, ref.name(), inner,
                            (first = (Integer) CollectionUtils.firstOrNull(typeArgs)) != null ? first.intValue() : 0);
                }

                return result;
            }
        }
    }
}
