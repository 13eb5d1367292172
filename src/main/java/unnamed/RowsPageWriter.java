package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

/**
 * A warm VOD page rewrite (ApiClient.savePageRows): the page gets the catalogue key, and the
 * scope's flag and tab rows are replaced.
 */
public final class RowsPageWriter implements Invokable {

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    public RowsPageWriter(MediaKind mediaType, String key, boolean z, List list) {
        this.first = mediaType;
        this.second = key;
        this.flag = z;
        this.third = list;
    }

    @Override
    public final Object invoke(Object obj) {
        {
                MediaKind mediaType = (MediaKind) this.first;
                String key = (String) this.second;
                List tabs = (List) this.third;
                WarmVodSnapshot vodSnapshot = (WarmVodSnapshot) obj;
                EmptyList emptyList = EmptyList.INSTANCE;
                // Only this media type's flag and tabs are replaced; the other type's values carry
                // over, and a null snapshot gives a null flag and empty tabs.
                if (mediaType == MediaKind.FILM) {
                    Boolean hasSeries = vodSnapshot != null ? vodSnapshot.hasSeries : null;
                    List seriesTabs = vodSnapshot != null ? vodSnapshot.seriesTabs : null;
                    if (seriesTabs == null) {
                        seriesTabs = emptyList;
                    }
                    return new WarmVodSnapshot(key, Boolean.valueOf(this.flag), hasSeries, tabs, seriesTabs);
                }
                Boolean hasMovies = vodSnapshot != null ? vodSnapshot.hasMovies : null;
                List movieTabs = vodSnapshot != null ? vodSnapshot.movieTabs : null;
                if (movieTabs == null) {
                    movieTabs = emptyList;
                }
                return new WarmVodSnapshot(key, hasMovies, Boolean.valueOf(this.flag), movieTabs, tabs);
            }
    }
}
