/*
 * Base for a reflected property described by a ProtoDescriptor, its owning container, a signature
 * string and an optional receiver. Annotations, type, getter and backing field are computed lazily
 * through LazyValueProvider, tagged 0 to 4, and cached in the Lazy fields. Modality and the
 * field-signature test are read from the Attributes tables. Equality and hashing depend on the
 * container, the descriptor's name and the signature. Subclasses supply getCaller, which is used
 * for getOriginal and getBackingFieldSource.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.Lazy;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Member;
import java.util.List;

public abstract class ReflectedPropertyBase extends ModalityDescriptor implements TrackContainer {
    public final ProtoDescriptor descriptor;
    public final MediaOwner container;
    public final String signature;
    public final Object receiver;
    /**
     * Each Lazy runs its provider on the first getValue. The byte tells the shared
     * LazyValueProvider class which value to build, so each tag must stay paired with its getter
     * below.
     */
    public final Lazy annotationsValue = LazyFactory.create(LazyMode.PUBLICATION, new LazyValueProvider(this, (byte) 0));
    public final Lazy extraAnnotationsValue = LazyFactory.create(LazyMode.PUBLICATION, new LazyValueProvider(this, (byte) 1));
    public final Lazy typeValue = LazyFactory.create(LazyMode.PUBLICATION, new LazyValueProvider(this, (byte) 2));
    public final Lazy getterValue = LazyFactory.create(LazyMode.PUBLICATION, new LazyValueProvider(this, (byte) 3));
    public final Lazy fieldValue = LazyFactory.create(LazyMode.PUBLICATION, new LazyValueProvider(this, (byte) 4));

    public ReflectedPropertyBase(MediaOwner mediaOwner, String signature, Object receiver, ProtoDescriptor protoDescriptor) {
        this.container = mediaOwner;
        this.signature = signature;
        this.receiver = receiver;
        this.descriptor = protoDescriptor;
    }

    @Override
    public final MediaOwner getContainer() {
        return this.container;
    }

    @Override
    public final Object getReceiver() {
        return this.receiver;
    }

    @Override
    public final Modality getModality() {
        // The modality is looked up with the descriptor as key in the table at properties index
        // 34. It overrides ModalityDescriptor's FINAL default, so isAbstract follows this value.
        return (Modality) Attributes.modality.get(Attributes.properties[34], this.descriptor);
    }

    /**
     * Returns null when the descriptor has no field signature. When it has one but TypeUtils
     * yields no JVM field signature, it falls back to the lazily resolved Java field. Otherwise
     * the container is searched by name and descriptor string.
     */
    public final Member getJavaMember() {
        Member member;
        if (Attributes.hasFieldSignature.test(Attributes.properties[41], this.descriptor)) {
            JvmSignature jvmSignature = TypeUtils.signatureOf(this.descriptor).fieldSignature;
            if (jvmSignature != null) {
                member = this.container.findMember(jvmSignature.name, jvmSignature.desc);
            } else {
                member = getJavaField();
            }
        } else {
            member = null;
        }
        return member;
    }

    public abstract CallerInfo getCaller();

    @Override
    public final List getAnnotations() {
        return (List) this.annotationsValue.getValue();
    }

    @Override
    public final List getExtraAnnotations() {
        return (List) this.extraAnnotationsValue.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that asProperty turns into a property is compared by container, name,
        // signature and receiver. Null or non-property arguments give false.
        TrackContainer trackContainerForEquals = ReflectionCasts.asProperty(obj);
        return trackContainerForEquals != null && ObjectsUtil.areEqual(this.container, trackContainerForEquals.getContainer()) && ObjectsUtil.areEqual(this.descriptor.name, trackContainerForEquals.getName()) && ObjectsUtil.areEqual(this.signature, trackContainerForEquals.getSignature()) && ObjectsUtil.areEqual(this.receiver, trackContainerForEquals.getReceiver());
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final String getName() {
        return this.descriptor.name;
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash but included in equals, which stays consistent
        // because equal objects always share container, name and signature.
        return this.signature.hashCode() + HashUtils.hashString(this.container.hashCode() * 31, 31, this.descriptor.name);
    }

    @Override
    public final String getSignature() {
        return this.signature;
    }

    @Override
    public final ClassMetadata getType() {
        return (ClassMetadata) this.typeValue.getValue();
    }

    @Override
    public final Declaration getOriginal() {
        return getCaller().getOriginal();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        AnnotationsEmpty.appendModifiers(sb, this);
        // A PropertyNode subclass is rendered as a mutable "var". Every other property is rendered
        // as "val".
        sb.append(this instanceof PropertyNode ? "var " : "val ");
        AnnotationsEmpty.appendReceiver(sb, this);
        AnnotationsEmpty.appendName(sb, this.descriptor.name);
        sb.append(": ").append(AnnotationsEmpty.renderType(getType(), false));
        return sb.toString();
    }

    @Override
    public final GenericDeclaration getContainerDeclaration() {
        // The declaration is found by looking the signature up in the container, not by using the
        // cached Java field or getter.
        return ReflectionLookup.findDeclaration(this.container, this.signature);
    }

    @Override
    public final Field getJavaField() {
        return (Field) this.fieldValue.getValue();
    }

    @Override
    public final Declaration getBackingFieldSource() {
        // The caller is resolved, but no backing declaration is exposed.
        getCaller();
        return null;
    }
}
