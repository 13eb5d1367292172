/*
 * Models a class that could not be resolved, giving it enough structure to take part in type
 * handling. The constructor builds invariant placeholder type parameters. It then builds a type
 * constructor over them whose only supertype is the root type of the built-ins of this
 * descriptor's module. The overrides return fixed answers: kind CLASS, modality FINAL, empty
 * member scopes, no annotations, and null for the u0 and v0 queries. Every boolean query returns
 * false except n(), which reports the inner flag.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueClassRepresentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UnresolvedClassDescriptor extends AbstractClassDescriptor {

    public final boolean isInner;

    public final ArrayList typeParameters;

    public final ClassTypeConstructor memberScope;

    /**
     * Only the parameter count shapes the descriptor's structure; the inner flag is stored and
     * handed back unchanged by n().
     */
    public UnresolvedClassDescriptor(StorageManager storageManager, InternalMarker internalMarker, Name name, boolean inner, int typeParameterCount) {
        super(storageManager, internalMarker, name, Visibility2.NONE);
        this.isInner = inner;
        IntRangeBase intRangeBase = Coroutines.until(0, typeParameterCount);
        // The helper's result is used only as the initial capacity of the list, so a wrong
        // estimate costs a resize rather than correctness.
        int iSizeOrDefault = ComposeUtilKt.sizeOrDefault(intRangeBase, 10);
        ArrayList arrayList = new ArrayList(iSizeOrDefault);
        Iterator it = intRangeBase.iterator();
        // Placeholder type parameters are named T0, T1, ...
        while (((IntRangeIterator) it).hasNext) {
            int iNextInt = ((IntIteratorBase) it).nextInt();
            Name paramName = Name.of("T" + iNextInt);
            // Each parameter records its loop position as its index, so a count of 3 yields T0, T1
            // and T2 at indices 0, 1 and 2, each INVARIANT and owned by this descriptor.
            arrayList.add(TypeParameterFactory.create(this, TypeVariance.INVARIANT, paramName, iNextInt, storageManager));
        }
        this.typeParameters = arrayList;
        // Runs only after typeParameters is assigned, so anything it reads back through this
        // already sees the full list.
        List constructorParameters = TypeParameterLists.forConstructor(this);
        int initToken = DescriptorConstants.initToken;
        DescriptorModule module = ModuleLookup.moduleOf(this);
        // The single supertype is the root type from that module's built-ins; anyone asking the
        // type constructor for supertypes sees just this one.
        Collection supertypes = (Collection) CommonUtils2.singleton(module.builtIns().rootType());
        this.memberScope = new ClassTypeConstructor(this, constructorParameters, supertypes, storageManager);
    }

    @Override
    public final Collection D() {
        return EmptySetValue.INSTANCE;
    }

    @Override
    public final boolean F() {
        return false;
    }

    @Override
    public final KeyLookup getAnnotations() {
        return Missing.NONE;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final ClassKind h0() {
        return ClassKind.CLASS;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final boolean k0() {
        return false;
    }

    @Override
    public final TypeConstructor l() {
        // Returns the ClassTypeConstructor built at construction, the same instance on every call.
        return this.memberScope;
    }

    @Override
    public final VisibilityKind m() {
        return VisibilityKinds.DEFAULT;
    }

    @Override
    public final List m0() {
        return this.typeParameters;
    }

    @Override
    public final boolean n() {
        return this.isInner;
    }

    @Override
    public final MemberScope p0() {
        return MemberScopes.EMPTY;
    }

    @Override
    public final MemberScope s0() {
        return MemberScopes.EMPTY;
    }

    @Override
    public final String toString() {
        // For a name Foo this yields "class Foo (not found)".
        return "class " + getName() + " (not found)";
    }

    @Override
    public final ClassConstructor u0() {
        // Callers get null instead of a constructor and must check before use.
        return null;
    }

    @Override
    public final ValueClassRepresentation v0() {
        return null;
    }

    @Override
    public final boolean w0() {
        return false;
    }

    @Override
    public final Modality x() {
        return Modality.FINAL;
    }

    @Override
    public final boolean x0() {
        return false;
    }

    @Override
    public final boolean y0() {
        return false;
    }

    @Override
    public final boolean z0() {
        return false;
    }
}
