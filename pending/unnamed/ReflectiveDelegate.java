/*
 * Forwards the im4 calls j, F, Q, b and g to a delegate that a subclass builds in computeDelegate;
 * the delegate is computed on first use and then cached. getName and getDeclaration answer from
 * the stored member name, owner class and signature without touching the delegate.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericDeclaration;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveDelegate implements im4, Serializable, TypeParameterOwner {
    /**
     * Being transient, this field is not serialized and is rebuilt by resolveDelegate after
     * deserialization. If computeDelegate returns null, the field stays unset and the delegate is
     * recomputed on the next call.
     */
    public transient im4 cachedDelegate;
    public final Object container;
    public final String memberName;
    public final Class ownerClass;
    public final String signature;
    public final boolean useDeclaredMembers;

    public ReflectiveDelegate(Object obj, Class returnTypes, String str, String str2, boolean z) {
        this.container = obj;
        this.ownerClass = returnTypes;
        this.memberName = str;
        this.signature = str2;
        this.useDeclaredMembers = z;
    }

    @Override
    public final ClassMetadata j() {
        return delegate().j();
    }

    @Override
    public final Object F(Map map) {
        return delegate().F(map);
    }

    @Override
    public final boolean Q() {
        return delegate().Q();
    }

    @Override
    public final List b() {
        return delegate().b();
    }

    @Override
    public final String getName() {
        return this.memberName;
    }

    @Override
    public final GenericDeclaration getDeclaration() {
        return JsonDecoder.findDeclaration(resolveJavaClass(), this.signature);
    }

    public abstract im4 computeDelegate();

    /**
     * Returns null when no owner class was given; otherwise useDeclaredMembers picks
     * reflectionHelpers.kotlinClass over javaClass.
     */
    public final KClassRef resolveJavaClass() {
        Class koltinClass = this.ownerClass;
        if (koltinClass == null) {
            return null;
        }
        return this.useDeclaredMembers ? ReflectionHolder.reflectionHelpers.kotlinClass(koltinClass) : ReflectionHolder.reflectionHelpers.javaClass(koltinClass);
    }

    @Override
    public boolean g() {
        return delegate().g();
    }

    public im4 delegate() {
        im4 kCallableResolveDelegate = resolveDelegate();
        // A delegate that is this object itself would make every forwarding call recurse into
        // itself, so it is rejected with CircularReferenceException.
        if (kCallableResolveDelegate == this) {
            throw new CircularReferenceException();
        }
        return kCallableResolveDelegate;
    }

    public im4 resolveDelegate() {
        im4 cached = this.cachedDelegate;
        if (cached == null) {
            cached = computeDelegate();
            this.cachedDelegate = cached;
        }
        return cached;
    }
}
