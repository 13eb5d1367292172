/*
 * Describes one type parameter that is built from a metadata proto message. The constructor
 * resolves the name through the name resolver and maps the proto's kind to a variance. It rejects
 * a null storage manager or module before calling super. Annotations are computed lazily through
 * the storage manager. Upper bounds are read again from the proto and type table on each call.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyTypeParameter extends TypeParameterBase {
    public final LazyContext outerContext;
    public final ListingMessage proto;
    public final LazyAnnotations annotations;

    public LazyTypeParameter(LazyContext c, ListingMessage proto, int id) {
        StorageManager storageManager = ((ModuleContext) c.moduleContext).storageManager;
        ModuleDescriptor moduleDescriptor = (ModuleDescriptor) c.module;
        BaseAnnotations emptyAnnotations = Missing.EMPTY;
        TypeName name = TypeUtils.simpleTypeOf((NameResolver) c.nameResolver, proto.typeId);
        ListingKind kind = proto.kind;
        int ordinal = kind.ordinal();
        TypeVariance typeVariance;
        // Kind ordinal 0 maps to IN, 1 to OUT and 2 to INVARIANT; any other ordinal throws as
        // unsupported.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    EventDispatcher.throwUnsupported();
                    throw null;
                }
                typeVariance = TypeVariance.INVARIANT;
            } else {
                typeVariance = TypeVariance.OUT_VARIANCE;
            }
        } else {
            typeVariance = TypeVariance.IN_VARIANCE;
        }
        boolean reified = proto.arrayReified;
        // Null parameters are reported with index 0 for the storage manager and index 1 for the
        // module.
        if (storageManager == null) {
            TypeParameterBase.throwNullParameter(0);
            throw null;
        }
        if (moduleDescriptor == null) {
            TypeParameterBase.throwNullParameter(1);
            throw null;
        }
        super(id, emptyAnnotations, moduleDescriptor, storageManager, name, typeVariance, reified);
        this.outerContext = c;
        this.proto = proto;
        Supplier2 computation = new LazyTypeLambda(this, (byte) 18);
        // The annotations are computed by the lambda only when first needed, under the given
        // storage manager.
        this.annotations = new LazyAnnotations(storageManager, computation);
    }

    @Override
    public final KeyLookup getAnnotations() {
        return this.annotations;
    }

    @Override
    public final List getUpperBounds() {
        LazyContext context = this.outerContext;
        TypeTable typeTable = (TypeTable) context.typeTable;
        List upperBounds = Utils.argumentsOf(this.proto, typeTable);
        // A parameter with no declared bounds gets a one-element list holding the built-ins'
        // default bound.
        if (upperBounds.isEmpty()) {
            return ComposeUtilKt.listOfSingle(DescriptorUtils.getBuiltIns(this).getDefaultBound());
        }
        TypeDeserializer typeDeserializer = (TypeDeserializer) context.typeDeserializer;
        // The capacity is taken from the list's size, with 10 as the fallback. Each proto type is
        // then deserialized in order.
        ArrayList result = new ArrayList<>(ComposeUtilKt.sizeOrDefault(upperBounds, 10));
        Iterator iterator = upperBounds.iterator();
        while (iterator.hasNext()) {
            result.add(typeDeserializer.type((ProtoBuf.Type) iterator.next()));
        }
        return result;
    }
}
