package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PageCache2.refreshKey's edit of the stored warm VOD snapshots: the transform rewrites one page's
 * snapshot, or every page's.
 */
public final class PageStateRewrite implements Invokable {

    public final Object primary;

    public final Object secondary;

    /**
     * The page-state rewrite. pageIndex may be null, which means every stored
     * page is visited.
     */
    public PageStateRewrite(Long pageIndex, Invokable parser, PageCache2 cache) {
        this.primary = pageIndex;
        this.secondary = parser;
    }

    @Override
    public final Object invoke(Object input) {
        Unit done = UnitValue.INSTANCE;
                    Long pageId = (Long) primary;
                    Invokable transform = (Invokable) secondary;
                    MutablePreferences editor = (MutablePreferences) input;
                    // With no stored page states there is nothing to rewrite, and the editor is
                    // left untouched.
                    String encoded = editor.get(PreferenceKeys.PAGE_STATES);
                    if (encoded != null) {
                        Map decoded = Codec.decode(encoded);
                        // The decoded map is copied into a LinkedHashMap so that entries can be
                        // removed or replaced while insertion order is kept.
                        LinkedHashMap states = new LinkedHashMap<>(decoded);
                        List pairs;
                        // With a pageId, only that page is visited, and only if it has stored
                        // state. A null pageId visits every page.
                        if (pageId != null) {
                            WarmVodSnapshot state = (WarmVodSnapshot) states.get(pageId);
                            pairs = CollectionUtils.listOfNonNull(state != null ? new Pair3(pageId, state) : null);
                        } else {
                            Set entries = states.entrySet();
                            int capacity = CollectionUtils.sizeOrDefault(entries, 10);
                            ArrayList all = new ArrayList<>(capacity);
                            for (Map.Entry entry : (Set<Map.Entry>) entries) {
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                all.add(new Pair3(key, value));
                            }
                            pairs = all;
                        }
                        boolean changed = false;
                        // The loop walks the separate pairs list, so removing from or putting into
                        // states here does not disturb the iteration.
                        for (Pair3 pair : (List<Pair3>) pairs) {
                            long id = ((Number) pair.first).longValue();
                            WarmVodSnapshot current = (WarmVodSnapshot) pair.second;
                            WarmVodSnapshot updated = (WarmVodSnapshot) transform.apply(current);
                            // transform must return a non-null PageState. A result equal to the
                            // current one by Equality.areEqual writes nothing.
                            if (!Equality.areEqual(updated, current)) {
                                // an entry with nothing left in it is dropped
                                if (updated.hasMovies == null && updated.hasSeries == null && updated.movieTabs.isEmpty() && updated.seriesTabs.isEmpty()) {
                                    states.remove(Long.valueOf(id));
                                } else {
                                    states.put(id, updated);
                                }
                                changed = true;
                            }
                        }
                        // States are saved once, after every page has been handled, and only if at
                        // least one page changed.
                        if (changed) {
                            PageCache2.saveEntries(editor, states);
                        }
                    }
                    return done;
    }
}
