package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Property descriptor for error cases. Most calls forward to an internal PropertyDescriptorImpl,
 * whose owner is the shared error class and whose name is the special "<Error property>".
 */
public final class ErrorPropertyWrapper implements PropertyDescriptor {
    public final PropertyDescriptorImpl delegate;

    @Override
    public final DeclarationDescriptor getOriginalDeclaration() {
        return getOriginal();
    }

    public ErrorPropertyWrapper() {
        final ErrorDescriptors errors = ErrorDescriptors.INSTANCE;
        final ErrorClassDescriptor errorClass = ErrorDescriptors.errorClass;
        final Visibility visibility = Visibilities.PUBLIC;
        final Name name = Name.special("<Error property>");
        final StatusFactory statusFactory = KotlinType.defaultStatusFactory;
        // Built as an OPEN, PUBLIC property.
        final PropertyDescriptorImpl property = PropertyDescriptorImpl.create(errorClass, Modality.OPEN, visibility, true, name, 1, statusFactory);
        EmptyList empty;
        // Gets the shared error property type with no type parameters, no receivers and no context
        // receivers.
        property.setType(ErrorDescriptors.errorPropertyType, empty = EmptyList.INSTANCE, null, null, empty);
        this.delegate = property;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.isExternal;
    }

    @Override
    public final boolean isDelegated() {
        return this.delegate.isDelegated;
    }

    @Override
    public final ConstantInitializer getCompileTimeInitializer() {
        return this.delegate.getCompileTimeInitializer();
    }

    @Override
    public final CallableMemberDescriptor copy(final DeclarationDescriptor newOwner, final Modality modality, final Visibility visibility) {
        return this.delegate.copy(newOwner, modality, visibility);
    }

    @Override
    public final Object accept(final DescriptorVisitor visitor, final Object data) {
        // The visitor receives the delegate, not this wrapper.
        return visitor.visitProperty(this.delegate, data);
    }

    @Override
    public final List getContextReceivers() {
        // The delegate is queried, but an empty list is always returned.
        this.delegate.getContextReceivers();
        final List emptyList = Collections.EMPTY_LIST;
        emptyList.getClass();
        return emptyList;
    }

    @Override
    public final ReceiverParameter getDispatchReceiver() {
        return this.delegate.dispatchReceiver;
    }

    @Override
    public final boolean isVar() {
        return this.delegate.isVar;
    }

    @Override
    public final ReceiverParameter getExtensionReceiver() {
        return this.delegate.extensionReceiver;
    }

    @Override
    public final AccessorField getSetterField() {
        return this.delegate.setterField;
    }

    @Override
    public final AccessorField getGetterField() {
        return this.delegate.getterField;
    }

    @Override
    public final PropertyDescriptor getOriginal() {
        // The forwarding getters null-check the delegate's result and throw NullPointerException
        // if it is absent.
        final PropertyDescriptor original = this.delegate.getOriginal();
        original.getClass();
        return original;
    }

    @Override
    public final List getAccessors() {
        final List accessors = this.delegate.getAccessors();
        accessors.getClass();
        return accessors;
    }

    @Override
    public final BackingField getBackingField() {
        final BackingField backingField = this.delegate.getBackingField();
        backingField.getClass();
        return backingField;
    }

    @Override
    public final boolean isLateInit() {
        return this.delegate.isLateInit;
    }

    @Override
    public final PropertyGetter getGetter() {
        return this.delegate.getter;
    }

    @Override
    public final PropertySetter getSetter() {
        return this.delegate.setter;
    }

    @Override
    public final PropertyDescriptor substitute(final TypeSubstitutor substitutor) {
        substitutor.getClass();
        // A null substitutor throws here; the result comes from the delegate, not a new wrapper.
        return this.delegate.substitute(substitutor);
    }

    @Override
    public final void setOverriddenDescriptors(final Collection collection) {
        collection.getClass();
        // Replaces the delegate's overridden set directly; a null collection throws instead.
        this.delegate.overriddenDescriptors = collection;
    }

    @Override
    public final Annotations getAnnotations() {
        final Annotations annotations = this.delegate.getAnnotations();
        annotations.getClass();
        return annotations;
    }

    @Override
    public final Name getName() {
        final Name name = this.delegate.getName();
        name.getClass();
        return name;
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final KotlinType getType() {
        final KotlinType type = this.delegate.getType();
        type.getClass();
        return type;
    }

    @Override
    public final BackingField getDelegateField() {
        return this.delegate.getDelegateField();
    }

    @Override
    public final boolean isActual() {
        return this.delegate.isActual;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final Visibility getVisibility() {
        final Visibility visibility = this.delegate.getVisibility();
        visibility.getClass();
        return visibility;
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        final DeclarationDescriptor containing = this.delegate.getContainingDeclaration();
        containing.getClass();
        return containing;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        final Collection overridden = this.delegate.getOverriddenDescriptors();
        overridden.getClass();
        return overridden;
    }

    @Override
    public final int getKind() {
        final int kind = this.delegate.getKind();
        // Kind 0 is rejected: throw null raises NullPointerException.
        if (kind == 0) {
            throw null;
        }
        return kind;
    }

    @Override
    public final ArrayList getValueParameters() {
        return this.delegate.getValueParameters();
    }

    @Override
    public final Object getUserData(final UserDataKey key) {
        // No user data is ever returned, whatever the key.
        return null;
    }

    @Override
    public final Modality getModality() {
        final Modality modality = this.delegate.getModality();
        modality.getClass();
        return modality;
    }

    @Override
    public final boolean isConst() {
        return this.delegate.isConst;
    }

}
