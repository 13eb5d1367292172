/*
 * Wraps a reflective array type and derives a token for its element type. A GenericArrayType or an
 * array Class is accepted, and any other Type is rejected with IllegalArgumentException. Both
 * branches classify the component in the same order: primitive class, nested array (which recurses
 * into a new ArrayTypeToken), wildcard, and finally a general GenericTypeToken. A type such as
 * int[][] therefore becomes a chain of ArrayTypeTokens that ends in a ClassType for int. The token
 * reports no annotations and returns the Type it was built from.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class ArrayTypeToken extends TypeToken {
    public final Type rawType;
    public final TypeToken componentType;

    public ArrayTypeToken(Type type) {
        this.rawType = type;
        TypeToken genericTypeToken;
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) this.rawType).getGenericComponentType();
            boolean isClass = genericComponentType instanceof Class;
            // For example, List<String>[][] has the component List<String>[], which is itself a
            // GenericArrayType, so the next branch recurses.
            if (isClass && ((Class) genericComponentType).isPrimitive()) {
                genericTypeToken = new ClassType((Class) genericComponentType);
            } else if ((genericComponentType instanceof GenericArrayType) || (isClass && ((Class) genericComponentType).isArray())) {
                genericTypeToken = new ArrayTypeToken(genericComponentType);
            } else if (genericComponentType instanceof WildcardType) {
                genericTypeToken = new WildcardTypeWrapper((WildcardType) genericComponentType);
            } else {
                genericTypeToken = new GenericTypeToken(genericComponentType);
            }
        } else {
            Class arrayClass;
            // The cast and assignment inside the condition run only after type is known to be a
            // Class.
            if (!(type instanceof Class) || !(arrayClass = (Class) type).isArray()) {
                throw new IllegalArgumentException("Not an array type (" + this.rawType.getClass() + "): " + this.rawType);
            }
            Class componentType = arrayClass.getComponentType();
            if (componentType.isPrimitive()) {
                genericTypeToken = new ClassType(componentType);
            } else if (((Object) componentType instanceof GenericArrayType) || componentType.isArray()) {
                genericTypeToken = new ArrayTypeToken(componentType);
            } else if ((Object) componentType instanceof WildcardType) {
                genericTypeToken = new WildcardTypeWrapper((WildcardType) (Object) componentType);
            } else {
                genericTypeToken = new GenericTypeToken(componentType);
            }
        }
        this.componentType = genericTypeToken;
    }

    @Override
    public Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public Type getType() {
        return this.rawType;
    }
}
