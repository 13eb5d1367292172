package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

/**
 * Simple type with no arguments, no parameters and no annotation owner. It is identified only by
 * declaration, constructorRef and the nullable flag.
 */
public final class NullableTypeProxy extends SimpleType implements NullableType {
    public final ClassMetadata declaration;
    public final ConstructorRef constructorRef;
    public final boolean markedNullable;

    public NullableTypeProxy(ClassMetadata declaration, ConstructorRef constructorRef, boolean markedNullable) {
        // Every instance is built with JAVA_TYPE_UNSUPPORTED.
        super(UnsupportedJavaType.JAVA_TYPE_UNSUPPORTED);
        this.declaration = declaration;
        this.constructorRef = constructorRef;
        this.markedNullable = markedNullable;
    }

    @Override
    public boolean isMarkedNullable() {
        return this.markedNullable;
    }

    @Override
    public SimpleType withNullability(boolean markedNullable) {
        // Returns this when nullability is unchanged. Otherwise it returns a copy sharing the same
        // declaration and constructorRef.
        return markedNullable == this.isMarkedNullable() ? this : new NullableTypeProxy(this.declaration, this.constructorRef, markedNullable);
    }

    @Override
    public List getArguments() {
        return EmptyList.INSTANCE;
    }

    @Override
    public AnnotationOwner getAnnotationOwner() {
        return null;
    }

    @Override
    public List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        // constructorRef is compared by identity. This stays consistent with hashCode because an
        // identical reference always hashes alike.
        return other instanceof NullableTypeProxy that &&
                ObjectsUtil.equal(this.declaration, that.declaration)
                && this.constructorRef == that.constructorRef
                && this.markedNullable == that.markedNullable;
    }

    @Override
    public int hashCode() {
        // declaration may be null. constructorRef must not be, or hashCode and toString throw
        // NullPointerException.
        int result = this.declaration != null ? this.declaration.hashCode() : 0;
        result = result * 31 + this.constructorRef.hashCode();
        result = result * 31 + Boolean.hashCode(this.markedNullable);
        return result;
    }

    @Override
    public String toString() {
        return this.constructorRef.toString();
    }
}
