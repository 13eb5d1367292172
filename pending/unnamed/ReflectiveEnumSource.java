/*
 * Supplies one of three values derived from a ClassSource, chosen by variant and recomputed on
 * each invoke: filtered nested classes as an unmodifiable list, enum-constant members keyed by
 * name, or base() with extra() added through plusAll.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveEnumSource implements Supplier2 {
    // Selects which of the merged suppliers this instance runs.
    public final byte variant;
    public final ClassSource source;

    public ReflectiveEnumSource(ClassSource classSource, byte b) {
        this.variant = b;
        this.source = classSource;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Nested classes are wrapped as a sequence, mapped through NameTransform, filtered
                // by ClassFilters.VISIBLE and then copied into a list.
                Class<?>[] declaredClasses = this.source.info.clazz.getDeclaredClasses();
                ClassSequence asSequence = ArrayUtil.asSequence(declaredClasses);
                NameTransform nameTransform = NameTransform.INSTANCE;
                TransformingIterable transformingIterable = new TransformingIterable(asSequence, false, nameTransform);
                return CollectionUtils.unmodifiable(ContextHelper.toList(ContextHelper.filter(transformingIterable, ClassFilters.VISIBLE)));
            case 1:
                // Keeps only members whose clazz reports isEnumConstant(), in iteration order.
                Iterable<ClassMember> members = this.source.info.members();
                ArrayList arrayList = new ArrayList();
                for (Object obj : members) {
                    if (((ClassMember) obj).clazz.isEnumConstant()) {
                        arrayList.add(obj);
                    }
                }
                int calculateCapacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(arrayList, 10));
                // The capacity hint is raised to at least 16, even for an empty list.
                if (calculateCapacity < 16) {
                    calculateCapacity = 16;
                }
                Map linkedHashMap = new LinkedHashMap(calculateCapacity);
                // LinkedHashMap keeps first-seen order; a repeated name replaces the earlier
                // member but keeps its original position.
                for (Object obj2 : arrayList) {
                    linkedHashMap.put(((ClassMember) obj2).getName(), obj2);
                }
                return linkedHashMap;
            default:
                ClassSource classSource = this.source;
                return CommonUtils2.plusAll(classSource.base(), (Iterable) classSource.extra());
        }
    }
}
