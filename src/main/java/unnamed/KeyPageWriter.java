package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A warm VOD page rewrite (ApiClient.savePageKey): the page gets the catalogue key and the scope's
 * flag; the stored tab rows stay (none for a page stored under another key).
 */
public final class KeyPageWriter implements Invokable {
    public final MediaKind scope;
    public final String key;
    public final boolean include;

    public KeyPageWriter(MediaKind scope, String key, boolean include) {
        this.scope = scope;
        this.key = key;
        this.include = include;
    }

    @Override
    public Object invoke(Object value) {
        WarmVodSnapshot current = (WarmVodSnapshot) value;
        List movieTabs = current != null ? current.movieTabs : Collections.emptyList();
        List seriesTabs = current != null ? current.seriesTabs : Collections.emptyList();
        if (scope == MediaKind.FILM) {
            return new WarmVodSnapshot(key, include, current != null ? current.hasSeries : null, movieTabs, seriesTabs);
        }
        return new WarmVodSnapshot(key, current != null ? current.hasMovies : null, include, movieTabs, seriesTabs);
    }
}
