/*
 * Serves pages from a list held in memory: count and loadPage read items directly, while
 * loadPageRange hands the work to a PageLoadLambdas run through cpa.c0 on the repository's
 * dispatcher.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import java.util.List;

public final class PagedListSource implements PagedSearchSource {
   public final VodRepository source;
   public final long pageOffset;
   public final byte[] key;
   public final List items;
   public final MutexHolder cache;

   public PagedListSource(VodRepository source, long pageOffset, byte[] key, List items) {
      this.source = source;
      this.pageOffset = pageOffset;
      this.key = key;
      this.items = items;
      this.cache = new MutexHolder();
   }

   @Override
   public final int count() {
      return this.items.size();
   }

   @Override
   public final Object loadPage(int offset, int pageSize, Continuation3 continuation) {
      // A pageSize of zero or less, a negative offset, or an offset at or past the end yields
      // EmptyList. Otherwise the slice is copied, so 10 items with offset 8 and pageSize 5 give
      // items 8 and 9.
      if (pageSize > 0 && offset >= 0) {
         List items = this.items;
         if (offset < items.size()) {
            return CollectionsKt.toList(items.subList(offset, Math.min(items.size(), pageSize + offset)));
         }
      }
      return EmptyList.INSTANCE;
   }

   @Override
   public final Object loadPageRange(int fromOffset, int toOffset, Continuation3 continuation) {
      VodRepository source = this.source;
      return cpa.c0(source.dispatcher, new PageLoadLambdas(toOffset, fromOffset, this, source, null, (byte) 1), continuation);
   }
}
