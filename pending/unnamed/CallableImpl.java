/*
 * Base for reflective callables, each identified by its container, signature and optional bound
 * receiver. Every invoke and get overload passes its arguments unchanged to call, so the many
 * function interfaces share one entry point. Parameters, type parameters and two callers are built
 * on first use by CallerResolver instances. Subclasses supply the descriptor and members.
 * createConstructorCaller and createMethodCaller choose a caller variant from the bound state, the
 * container and the type parameters.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class CallableImpl extends ModalityDescriptor implements Function2, Supplier2, Invokable, Function3, Function4,
        Function5, SuspendFunction3, Function6, Function7, Function8, Function9, Function10, Function11, SuspendFunction2,
        Function12, Function13, Function14, Function15, Function16, Function18, Function17, Function19, Function20,
        Function22, Flow, AnnotationTarget {
    public final MediaOwner container;
    public final String signature;
    public final Object rawBoundReceiver;
    public final Lazy _parameters;
    public final Lazy _typeParameters;
    public final Lazy caller;
    public final Lazy callerWithDefaults;

    public CallableImpl(MediaOwner mediaOwner, String signature, Object obj) {
        this.container = mediaOwner;
        this.signature = signature;
        this.rawBoundReceiver = obj;
        
        // Each resolver gets this callable and a selector byte. Byte 0 feeds _parameters, 1 feeds
        // _typeParameters, 2 feeds caller and 3 feeds callerWithDefaults.
        CallerResolver resolver = new CallerResolver(this, (byte) 0);
        LazyMode mode = LazyMode.PUBLICATION;

        this._parameters = LazyFactory.create(mode, resolver);
        this._typeParameters = LazyFactory.create(mode, new CallerResolver(this, (byte) 1));
        this.caller = LazyFactory.create(mode, new CallerResolver(this, (byte) 2));
        this.callerWithDefaults = LazyFactory.create(mode, new CallerResolver(this, (byte) 3));
    }

    @Override
    public final MediaOwner getContainer() {
        return this.container;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return call(obj, obj2, obj3, obj4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        return call(obj, obj2, obj3, obj4, obj5, obj6);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Integer num) {
        return call(obj, obj2, obj3, obj4, obj5, obj6, num);
    }

    @Override
    public final Object getRawBoundReceiver() {
        return this.rawBoundReceiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return call(obj, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return call(obj, obj2, obj3, obj4, obj5);
    }

    @Override
    public final Object invoke(String str, Boolean flag, ContextMenuColors colors, Object obj, Object obj2, Composer composer, Integer num) {
        return call(str, flag, colors, obj, obj2, composer, num);
    }

    /**
     * Returns variant 0 only when the caller isn't for defaults, this is a FunctionImpl, its
     * visibility isn't mapped to PRIVATE and a scanned type parameter's class passes the
     * value-class test. The first such parameter decides and ends the scan. Every other case gets
     * variant 1. In both cases a bound callable gets a BoundConstructorCaller that carries its
     * receiver.
     */
    public final ConstructorCaller createConstructorCaller(Constructor constructor, boolean isDefault) {
        if (!isDefault && (this instanceof FunctionImpl)) {
            FunctionImpl function = (FunctionImpl) this;
            Property[] properties = DescriptorProperties.PROPERTIES;
            ImportState importState = function.importState;
            importState.getClass();
            // The visibility is read through entry 17 of the shared property table, using the
            // function's importState.
            if (Ordering.isPrivate((DescriptorVisibility) DescriptorProperties.visibility.getValue(properties[17], importState)) != Visibility.PRIVATE) {
                List list = function.getTypeParameters();
                if (list == null || !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        KClass kClass = ClassMapper.classOf(((TrackItem2) it.next()).getType());
                        // value classes other than the excluded one need the inline-aware callers
                        if (kClass.isValue() && !kClass.equals(ReflectionHolder.factory.getKClass(Metadata.class))) {
                            if (AnnotationUtils.isBound(this)) {
                                return new BoundConstructorCaller(constructor, AnnotationUtils.getBoundReceiver(this), (byte) 0);
                            }
                            return new ConstructorCaller2(constructor, (byte) 0);
                        }
                    }
                }
            }
        }
        if (AnnotationUtils.isBound(this)) {
            return new BoundConstructorCaller(constructor, AnnotationUtils.getBoundReceiver(this), (byte) 1);
        }
        return new ConstructorCaller2(constructor, (byte) 1);
    }

    /**
     * A bound callable gets a method caller with its receiver only when its container is a
     * TopLevelContainer. An unbound callable always gets a MethodInvoker.
     */
    public final MethodHandler createMethodCaller(Method method, boolean isDefault) {
        if (AnnotationUtils.isBound(this)) {
            if (this.container instanceof TopLevelContainer) {
                Object receiver = AnnotationUtils.getBoundReceiver(this);
                return new MethodHandlerWithReceiver(method, isDefault, receiver);
            }
            // A bound callable in any other kind of container raises an illegal-argument error
            // that has this callable in its message.
            Preconditions2.throwIllegalArgumentWithDetail(this, "Only top-level functions are supported for now: ");
            return null;
        }
        return new MethodInvoker(method, false, 6, (byte) 2);
    }

    @Override
    public final List getParameters() {
        // The first access runs resolver 0. Later calls return the stored list.
        return (List) this._parameters.getValue();
    }

    public List getExtraArguments() {
        // The base class reports no extra arguments.
        return Lists.EMPTY;
    }

    @Override
    public final List getTypeParameters() {
        return (List) this._typeParameters.getValue();
    }

    public LockoutCodecHolder getHolder() {
        return null;
    }

    public abstract Descriptor getDescriptor();

    public ScopedBindings getBindings() {
        MediaOwner owner = this.container;
        owner.getClass();
        // The container must be a NamedOwner, or the cast fails. The bindings come from its lazily
        // computed OwnerHolder.
        return ((OwnerHolder) ((NamedOwner) owner).lazyData.getValue()).getBindings();
    }

    @Override
    public final Object invoke(Object obj) {
        return call(obj);
    }

    public abstract List getMembers();

    @Override
    public final boolean equals(Object obj) {
        ReflectionFactoryBase factory = Reflection.factory;
        AnnotationTarget mediaInfo;
        // An AnnotationTarget is compared directly, and an AbstractFunction through the object its
        // getReflected returns. Anything else, null included, is unequal.
        if (obj instanceof AnnotationTarget) {
            mediaInfo = (AnnotationTarget) obj;
        } else if (obj instanceof AbstractFunction) {
            Flow reflected = ((AbstractFunction) obj).getReflected();
            if (reflected instanceof AnnotationTarget) {
                mediaInfo = (AnnotationTarget) reflected;
            } else {
                mediaInfo = null;
            }
        } else {
            mediaInfo = null;
        }
        // Equal only when container, name, signature and bound receiver all match.
        return mediaInfo != null && ObjectsUtil.equals(this.container, mediaInfo.getContainer()) && ObjectsUtil.equals(getName(), mediaInfo.getName()) && ObjectsUtil.equals(this.signature, mediaInfo.getSignature()) && ObjectsUtil.equals(this.rawBoundReceiver, mediaInfo.getRawBoundReceiver());
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash. So callables that differ only in receiver share a
        // hash and still compare unequal. Example: name hash 2, container hash 1 and signature
        // hash 3 give (2 + 31) * 31 + 3 = 1026.
        return ((getName().hashCode() + (this.container.hashCode() * 31)) * 31) + this.signature.hashCode();
    }

    @Override
    public final String getSignature() {
        return this.signature;
    }

    @Override
    public final Object get() {
        return call();
    }

    @Override
    public final Caller getCaller() {
        return (Caller) this.caller.getValue();
    }

    @Override
    public final int getArity() {
        // Counting the parameter types forces the lazy caller to resolve.
        Caller current = getCaller();
        current.getClass();
        return current.getParameterTypes().size();
    }

    @Override
    public final String toString() {
        return Missing.describe(this);
    }

    @Override
    public final GenericDeclaration getDeclaration() {
        // The declaration is looked up again from container and signature on every call and is not
        // stored.
        return JsonDecoder.findDeclaration(this.container, this.signature);
    }

    @Override
    public final Caller getDefaultCaller() {
        // Resolved by selector 3 on first use.
        return (Caller) this.callerWithDefaults.getValue();
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return call(obj, obj2, obj3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Supplier2 first, Supplier2 second, Supplier2 third, ShapeOptions options, Boolean flag, Metadata2 metadata, Composer composer, Integer num) {
        return call(obj, obj2, first, second, third, options, flag, metadata, composer, num);
    }
}
