/*
 * A multimap view over delegate that passes values through transformer. Keys, size and clear go
 * straight to the delegate. get wraps the delegate's list with a KeyedTransform that also carries
 * the key, entry iteration maps each entry through EntryWrapperMapper, and asMap wraps the
 * delegate's map with MapTransform.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransformedMultimap extends MultimapBase {
   public final MultimapBase delegate;
   public final Transformer transformer;

   public TransformedMultimap(MultimapBase delegate, Transformer transformer) {
      super(0);
      this.delegate = delegate;
      this.transformer = transformer;
   }

   @Override
   public final void clear() {
      this.delegate.clear();
   }

   @Override
   public final Map createAsMap() {
      Map source = this.delegate.asMap();
      MapTransform transform = new MapTransform(this, (byte) 26);
      return new TransformedMap(source, transform);
   }

   @Override
   public final Collection createValues() {
      return new ValuesCollection(this, (byte) 0);
   }

   @Override
   public final Set createKeySet() {
      return this.delegate.keySet();
   }

   @Override
   public final Iterator entryIterator() {
      Iterator iterator = this.delegate.entries().iterator();
      EntryWrapperMapper mapper = new EntryWrapperMapper(this.transformer);
      return new TransformingIterator(iterator, mapper);
   }

   @Override
   public final Collection get(Object key) {
      // The cast requires the delegate to return a List for each key; any other Collection type
      // throws ClassCastException.
      List values = (List) this.delegate.get(key);
      return LazyFactory.wrapList(new KeyedTransform(this.transformer, key), values);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      // The value is looked up in the wrapped view that get(key) returns, not in the delegate's
      // raw list.
      return this.get(key).remove(value);
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }
}
