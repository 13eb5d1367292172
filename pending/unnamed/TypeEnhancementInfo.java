/*
 * Holds qualifier data and derives nullability and mutability from a type's bounds. getNullability
 * and getMutability check the upper bound first and then the lower bound, using the type itself
 * when it has no flexible bounds. computeUpperBoundsNullability applies getNullability to a type
 * parameter's bounds. collectEnhancedAnnotations extends the defaults with a type's own
 * annotations, then walks the type tree depth-first through collectRecursively.
 */
package unnamed;

import kotlin.Lazy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeEnhancementInfo {
    public final Object qualifierName;
    public final boolean isNotNull;
    public final Object target;
    public final Enum kind;
    public final boolean isFlexible;

    /**
     * Stores the String, enum and target types that matchesQualifier casts to. matchesQualifier on
     * an instance built by the other constructor fails with ClassCastException.
     */
    public TypeEnhancementInfo(boolean isNotNull, String qualifierName, Weakness target, Defaults2 kind, boolean isFlexible) {
        qualifierName.getClass();
        this.isNotNull = isNotNull;
        this.qualifierName = qualifierName;
        this.target = target;
        this.kind = kind;
        this.isFlexible = isFlexible;
    }

    /**
     * Stores an EventLogger as target, which collectEnhancedAnnotations casts to. An instance from
     * the first constructor would fail that cast.
     */
    public TypeEnhancementInfo(ValueProvider qualifierName, boolean isNotNull, EventLogger target, KindEnum kind, boolean isFlexible) {
        target.getClass();
        this.qualifierName = qualifierName;
        this.isNotNull = isNotNull;
        this.target = target;
        this.kind = kind;
        this.isFlexible = isFlexible;
    }

    /**
     * Pre-order: a node is added before its children, and a null child list marks a leaf.
     * Recursion depth equals the depth of the tree.
     */
    public static void collectRecursively(Object istype, ArrayList list, ChildrenVisitor nodeDistribution) {
        list.add(istype);
        Iterable children = (Iterable) nodeDistribution.invoke(istype);
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                collectRecursively(iterator.next(), list, nodeDistribution);
            }
        }
    }

    public static final AccessMode getMutability(wt4 type) {
        NullableSimpleType simple;
        String str = MutabilityMarkers.marker;
        type.getClass();
        rx2 flexible = UiTypeUtils.getFlexibleType(type);
        // Uses the upper bound of a flexible type. When the type is not flexible or that bound is
        // null, it uses the simple form, which must be non-null.
        if (flexible == null || (simple = UiTypeUtils.getUpperBound(flexible)) == null) {
            simple = UiTypeUtils.getSimpleOrNull(type);
            simple.getClass();
        }
        NameTable ids = NameConstants.table;
        y31 descriptor = simple.getTypeConstructor().getClassifier();
        mp5 classDescriptor = descriptor instanceof mp5 ? (mp5) descriptor : null;
        Object id = classDescriptor != null ? ClassIds.getClassId(classDescriptor) : null;
        // Read-only is tested on the upper bound and wins. Mutable is tested on the lower bound.
        // If neither matches, the result is null.
        if (MutabilityMarkers.readOnlyClassIds.containsKey(id)) {
            return AccessMode.READ_ONLY;
        }
        rx2 flexibleType = UiTypeUtils.getFlexibleType(type);
        if (flexibleType == null || (simple = UiTypeUtils.getLowerBound(flexibleType)) == null) {
            simple = UiTypeUtils.getSimpleOrNull(type);
            simple.getClass();
        }
        y31 descriptor2 = simple.getTypeConstructor().getClassifier();
        mp5 classDescriptor2 = descriptor2 instanceof mp5 ? (mp5) descriptor2 : null;
        Object id2 = classDescriptor2 != null ? ClassIds.getClassId(classDescriptor2) : null;
        if (MutabilityMarkers.mutableClassIds.containsKey(id2)) {
            return AccessMode.MUTABLE;
        }
        return null;
    }

    public static final NullabilityKind getNullability(wt4 type) {
        SimpleTypeLike simple;
        type.getClass();
        rx2 flexible = UiTypeUtils.getFlexibleType(type);
        if (flexible == null || (simple = UiTypeUtils.getUpperBound(flexible)) == null) {
            simple = UiTypeUtils.getSimpleOrNull(type);
            simple.getClass();
        }
        // A nullable upper bound gives NULLABLE, and a non-nullable lower bound gives NOT_NULL. A
        // plain type serves as both its own bounds, so it always gets one of the two; only a
        // non-nullable upper bound with a nullable lower bound gives null.
        if (UiTypeUtils.isNullableSimple(simple)) {
            return NullabilityKind.NULLABLE;
        }
        rx2 flexibleType = UiTypeUtils.getFlexibleType(type);
        if (flexibleType == null || (simple = UiTypeUtils.getLowerBound(flexibleType)) == null) {
            simple = UiTypeUtils.getSimpleOrNull(type);
            simple.getClass();
        }
        if (!UiTypeUtils.isNullableSimple(simple)) {
            return NullabilityKind.NOT_NULL;
        }
        return null;
    }

    public final WithMigrationStatus computeUpperBoundsNullability(ClassifierType type) {
        type.getClass();
        if (type instanceof TypeParameterLike) {
            List upperBounds = ((uk9) type).getUpperBounds();
            upperBounds.getClass();
            // Returns null unless the type is a type parameter with at least one non-error bound.
            // The scan stops at the first such bound and returns from inside the loop.
            if (!upperBounds.isEmpty()) {
                Iterator iterator = upperBounds.iterator();
                while (iterator.hasNext()) {
                    if (!UiTypeUtils.isError((wt4) iterator.next())) {
                        ArrayList arrayList = new ArrayList();
                        Iterator iterator2 = upperBounds.iterator();
                        while (iterator2.hasNext()) {
                            Object next = iterator2.next();
                            // Keeps only the bounds whose nullability getNullability can decide.
                            if (getNullability((wt4) next) != null) {
                                arrayList.add(next);
                            }
                        }
                        FilteredListSupplier supplier = new FilteredListSupplier(upperBounds, this);
                        Lazy lazy = LazyFactory.create(LazyMode.NONE, supplier);
                        List bounds;
                        // When any bound has a decided nullability, all the bounds are used and
                        // the flag is false. Otherwise the lazily built list is used, and if it is
                        // empty the result is null. The supplier runs only on that branch.
                        if (!arrayList.isEmpty()) {
                            Iterator first = arrayList.iterator();
                            if (!first.hasNext()) {
                                return new WithMigrationStatus(NullabilityKind.FORCE_FLEXIBILITY, false);
                            }
                            ((wt4) first.next()).getClass();
                            bounds = upperBounds;
                        } else {
                            if (((List) lazy.getValue()).isEmpty()) {
                                return null;
                            }
                            List value = (List) lazy.getValue();
                            Iterator first = value.iterator();
                            if (!first.hasNext()) {
                                return new WithMigrationStatus(NullabilityKind.FORCE_FLEXIBILITY, true);
                            }
                            ((wt4) first.next()).getClass();
                            bounds = (List) lazy.getValue();
                        }
                        // Not null as soon as one bound is not nullable.
                        NullabilityKind nullability = NullabilityKind.NULLABLE;
                        Iterator iterator3 = bounds.iterator();
                        while (iterator3.hasNext()) {
                            if (!UiTypeUtils.isNullableType((wt4) iterator3.next())) {
                                nullability = NullabilityKind.NOT_NULL;
                                break;
                            }
                        }
                        // The second argument is true only when bounds is a different list object
                        // from upperBounds.
                        return new WithMigrationStatus(nullability, bounds != upperBounds);
                    }
                }
            }
        }
        return null;
    }

    public final boolean matchesQualifier(TabSelectionResult result, Integer num) {
        String key = result.tabKey;
        Defaults2 q = (Defaults2) this.kind;
        // True when kind is set and any of these holds: isNotNull is false; the key equals
        // "genre:" plus the kind's name and either differs from qualifierName or the result's
        // compared field is a different object from target; or num is null. For example, kind
        // ACTION, key "genre:ACTION", qualifierName "genre:DRAMA" and isNotNull true give true.
        return q != null && (!this.isNotNull || (ObjectsUtil.areEqual(key, "genre:" + q.name()) && (!ObjectsUtil.areEqual(key, (String) this.qualifierName) || result.weakness != (Weakness) this.target)) || num == null);
    }

    public final ArrayList collectEnhancedAnnotations(wt4 type) {
        EventLogger logger = (EventLogger) this.target;
        QualifierDefaults value = (QualifierDefaults) ((Lazy) logger.lazyDefaults).getValue();
        DefaultsResolver resolver = ((ResolutionContext) logger.context).resolver;
        type.getClass();
        // Starts from the logger's lazily built defaults and extends them with the type's
        // annotations. The type must be a NullableSimpleType, or the cast fails.
        QualifierDefaults defaults = DefaultsResolver.extend(resolver, value, ((NullableSimpleType) type).getAnnotations());
        TypeWithDefaults root = new TypeWithDefaults(type, defaults, null);
        ChildrenVisitor visitor = new ChildrenVisitor(this, (byte) 3);
        ArrayList list = new ArrayList<>(1);
        // The root holds the type with no parent and is first in the list. Descendants follow in
        // pre-order, in the order ChildrenVisitor returns them.
        collectRecursively(root, list, visitor);
        return list;
    }
}
