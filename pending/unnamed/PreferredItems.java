package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CommonUtils3's two list pickers (the preferred item and the preferred short list), split off the merged
 * facade: they wait on their lost comparators (ComparatorWrapper kinds 7/8, WeightLookup, FallbackKey,
 * ComparatorFactory, Comparator2/ComparatorBase, CompositeComparator, ListWrapper) and on the item class
 * whose key they read.
 */
public final class PreferredItems {
    public static final Comparator2 DefaultSpec = new Comparator2(new ComparatorBase((byte) 2), (byte) 3);

    /**
     * The pick goes by priority: an item keyed by livePositionAnchor, then one keyed by
     * restoreFenceMarker, then the highest-weighted item, and last the minimum under the fallback
     * comparator. Empty items gives null.
     */
    public static ResultItem findBestMatch(List items, String livePositionAnchor, String restoreFenceMarker, Map itemKeyToWeightMap) {
        ResultItem restoreFenceItem;

        Iterator it = items.iterator();
        while (true) {
            restoreFenceItem = null;
            if (!it.hasNext()) {
                restoreFenceItem = null;
                break;
            }
            Object next = it.next();
            if (ObjectsUtil.equal(((ResultItem) next).key, livePositionAnchor)) {
                restoreFenceItem = (ResultItem) next;
                break;
            }
        }
        ResultItem resultItem2 = restoreFenceItem;
        if (resultItem2 != null) {
            return resultItem2;
        }
        Iterator it2 = items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                restoreFenceItem = null;
                break;
            }
            Object next2 = it2.next();
            if (ObjectsUtil.equal(((ResultItem) next2).key, restoreFenceMarker)) {
                restoreFenceItem = (ResultItem) next2;
                break;
            }
        }
        ResultItem restoreFenceItem2 = restoreFenceItem;
        if (restoreFenceItem2 != null) {
            return restoreFenceItem2;
        }
        // A missing weight counts as 0, so only items with a strictly positive weight compete
        // here.
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            Double d = (Double) itemKeyToWeightMap.get(((ResultItem) obj).key);
            if ((d != null ? d.doubleValue() : 0.0d) > 0.0d) {
                arrayList.add(obj);
            }
        }
        ResultItem resultItem4 = (ResultItem) CollectionUtils.maxWithOrNull(arrayList, new ComparatorWrapper(new WeightLookup(itemKeyToWeightMap, (byte) 0), (byte) 8));
        if (resultItem4 != null) {
            return resultItem4;
        }
        FallbackKey fallbackKey = new FallbackKey((byte) 26);
        ComparatorWrapper comparator = new ComparatorWrapper(fallbackKey, (byte) 7);
        ComparatorFactory comparatorFactory = new ComparatorFactory(comparator, DefaultSpec, (byte) 1);
        return (ResultItem) CollectionUtils.minWithOrNull(comparatorFactory, items);
    }


    /**
     * Returns at most three items, with the item whose key equals livePositionAnchor placed first
     * when one exists.
     */
    public static List mergeByKeys(List items, Invokable function1, String livePositionAnchor, Map itemKeyToWeightMap, List restoreFenceKeysList) {
        Object current;
        Iterator it = items.iterator();
        while (true) {
            current = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (ObjectsUtil.equal(function1.invoke(next), livePositionAnchor)) {
                current = next;
                break;
            }
        }
        if (!restoreFenceKeysList.isEmpty()) {
            // Capacity is sized for items, with a floor of 16.
            int capacity = MapUtils.mapCapacity(ComposeUtilKt.sizeOrDefault(items, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            // If keys repeat, a later item overwrites an earlier one, so each restore key resolves
            // to the last item with that key.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object obj : items) {
                linkedHashMap.put(function1.invoke(obj), obj);
            }
            TransformingIterable map = ContextHelper.mapIterable(ContextHelper.asIterable(new ListWrapper(restoreFenceKeysList, (byte) 0)), new FunctionDispatcher(linkedHashMap));
            Iterator it2 = new TransformingIterable(map, true, new ActionDispatcher7(current, (byte) 22)).iterator();
            Collection listOfNullable = ComposeUtilKt.listOfNullable(current);
            ArrayList arrayList = new ArrayList(listOfNullable.size() + 10);
            arrayList.addAll(listOfNullable);
            while (it2.hasNext()) {
                arrayList.add(it2.next());
            }
            // Only the last three entries survive, so the anchor item at index 0 stays only when
            // at most two entries follow it.
            return CollectionUtils.copyOf(CollectionUtils.takeLast(arrayList, 3));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = items.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            // The anchor item is matched by identity and left out here, since it is already added
            // at the front.
            if (next2 != current) {
                Double d = (Double) itemKeyToWeightMap.get(function1.invoke(next2));
                if ((d != null ? d.doubleValue() : 0.0d) > 0.0d) {
                    arrayList2.add(next2);
                }
            }
        }
        // The other positive-weight items are sorted and appended after the anchor item; as above,
        // only the last three remain.
        return CollectionUtils.takeLast(CollectionUtils.concatLists(ComposeUtilKt.listOfNullable(current), CollectionUtils.sortedWith(arrayList2, new CompositeComparator(new CompositeComparator(itemKeyToWeightMap, function1, (byte) 2), function1, (byte) 3))), 3);
    }
}
