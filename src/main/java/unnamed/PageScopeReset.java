package unnamed;

import java.util.Collections;

/**
 * A warm VOD page rewrite (ApiClient.resetPageScope): the scope's flag and tab rows are cleared,
 * the other scope's are kept (WarmVodSnapshot.copy's mask).
 */
public final class PageScopeReset implements Invokable {
    public final MediaKind scope;

    public PageScopeReset(MediaKind scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object value) {
        WarmVodSnapshot current = (WarmVodSnapshot) value;
        if (scope == MediaKind.FILM) {
            return WarmVodSnapshot.copy(current, Collections.emptyList(), null, 4 | 0x10);
        }
        return WarmVodSnapshot.copy(current, null, Collections.emptyList(), 2 | 8);
    }
}
