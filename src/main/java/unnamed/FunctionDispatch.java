package unnamed;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A two-argument function whose behavior is picked by kind. Kind 10 saves an IndexedSelection (its SPEC's save
 * half; ValueConverter2 kind 19 restores it). The other kinds and constructors wait in FunctionDispatchCases
 * (pending/).
 */
public final class FunctionDispatch implements SuspendFunction2 {
   public final byte kind;

   public FunctionDispatch(byte kind) {
       this.kind = kind;
   }

   @Override
   public final Object invoke(Object owner, Object fc) {
       switch (this.kind) {
           case 10: {
               SaverScope selectionOwner = (SaverScope) owner;
               IndexedSelection indexedSelection = (IndexedSelection) fc;
               selectionOwner.getClass();
               indexedSelection.getClass();
               HashMap arena = indexedSelection.lookup;
               String stringValue = (String) indexedSelection.key.getValue();
               Integer intValue = indexedSelection.firstValue.getIntValue();
               Integer intValue2 = indexedSelection.indexValue.getIntValue();
               Integer intValue3 = indexedSelection.itemValue.getIntValue();
               SnapshotStateMap pageMap = indexedSelection.counts;
               Set keys = pageMap.keySet();
               ArrayList<String> arrayList = new ArrayList<String>(keys);
               ArrayList arrayList2 = new ArrayList(ListFactory.sizeOrDefault(keys, 10));
               for (Object item : keys) {
                   arrayList2.add(Integer.valueOf(((Number) LaunchUtils.getValueOrThrow((String) item, pageMap)).intValue()));
               }
               ArrayList<Integer> arrayList3 = new ArrayList<Integer>(arrayList2);
               ArrayList<String> arrayList4 = new ArrayList(arena.keySet());
               Set<String> vmTypes = arena.keySet();
               vmTypes.getClass();
               ArrayList arrayList5 = new ArrayList(ListFactory.sizeOrDefault(vmTypes, 10));
               for (String vmTypeName : vmTypes) {
                   arrayList5.add((Integer) LaunchUtils.getValueOrThrow(vmTypeName, arena));
               }
               ArrayList<Integer> arrayList6 = new ArrayList<Integer>(arrayList5);
               String selectedLabel = indexedSelection.getLabel();
               Integer flag = indexedSelection.fallbackValue.getIntValue();
               // Ten values in fixed order: the key, the three counters, the counts' keys and
               // their values, the lookup's keys and their values, the label, and the fallback
               // counter (an int, as ValueConverter2 kind 19 reads it back). Each value list
               // follows the iteration order of its own key list.
               return ListFactory.listOfVarargs(new Serializable[]{stringValue, intValue, intValue2, intValue3, arrayList, arrayList3, arrayList4, arrayList6, selectedLabel, flag});
           }
           default:
               throw new IllegalStateException("FunctionDispatch kind " + this.kind + " is in FunctionDispatchCases");
       }
   }
}
