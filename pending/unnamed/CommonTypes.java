/*
 * Builds a fixed set of shared type descriptors once, when the class is loaded. They are the root
 * object type, a second descriptor for the same class created through the factory with an empty
 * argument list and a true flag, the cloneable and serializable interface types, and a unit type
 * assembled field by field. The three getters hand back those same instances.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;

public abstract class CommonTypes {

	public static final ClassMetadata ANY_TYPE = ReflectionHelper.typeOf(Object.class);

	public static final ClassMetadata NULLABLE_ANY_TYPE;

	public static final ClassMetadata CLONEABLE_TYPE;

	public static final ClassMetadata SERIALIZABLE_TYPE;

	public static final ClassTypeImpl UNIT_TYPE;
	static {
		TypeFactory factory = ReflectionHelper.FACTORY;
		NULLABLE_ANY_TYPE = factory.createType(factory.classOf(Object.class), Collections.EMPTY_LIST, true);
		CLONEABLE_TYPE = ReflectionHelper.typeOf(Cloneable.class);
		SERIALIZABLE_TYPE = ReflectionHelper.typeOf(Serializable.class);
		ClassReference unitClass = factory.classOf(kotlin.Unit.class);
		TypeKind typeKind = TypeKind.DEFAULT;
		java.util.List empty = Collections.EMPTY_LIST;
		UNIT_TYPE = new ClassTypeImpl(unitClass, empty, false, empty, null, false, false, false, null, typeKind);
	}

	public static ClassMetadata getAnyType() {
		return ANY_TYPE;
	}

	public static ClassMetadata getCloneableType() {
		return CLONEABLE_TYPE;
	}

	public static ClassMetadata getSerializableType() {
		return SERIALIZABLE_TYPE;
	}
}
