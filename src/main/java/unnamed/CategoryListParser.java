package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Reads an Xtream panel's VOD or series category list (get_vod_categories /
 * get_series_categories) into CategoryItems, in the order kept: the category-list parser
 * ContentClient.fetchList hands the response body's source to.
 */
public final class CategoryListParser implements Invokable {
    public final MediaKind primary;
    public final CategoryFilter secondary;

    public CategoryListParser(MediaKind mediaKind, CategoryFilter filter) {
        this.primary = mediaKind;
        this.secondary = filter;
    }

    @Override
    public Object invoke(Object input) {
        ErrorKind unexpectedShape = ErrorKind.UNEXPECTED_SHAPE;
        ErrorKind loginRejected = ErrorKind.LOGIN_REJECTED;
        // checked exceptions from the callees pass through undeclared
        try {
                    MediaKind mediaKind = primary;
                    CategoryFilter filter = secondary;
                    BufferedSource source = (BufferedSource) input;
                    ByteString prefix = AccountParser.utf8Bom;
                    Stage2 endpoint;
                    // FILM reads VOD categories and every other media kind reads series
                    // categories. The same endpoint is passed to the exception below.
                    if (mediaKind == MediaKind.FILM) {
                        endpoint = Stage2.VOD_CATEGORIES;
                    } else {
                        endpoint = Stage2.SERIES_CATEGORIES;
                    }
                    JsonElement root = AccountParser.parseJson(source, filter, endpoint);
                    JsonArray array;
                    if (root instanceof JsonArray) {
                        array = (JsonArray) root;
                    } else {
                        array = null;
                    }
                    // Only a top-level JSON array is accepted. Any other root fails as a login
                    // rejection if CategoryParser recognizes one, otherwise as an unexpected
                    // shape.
                    if (array == null) {
                        ErrorKind failure = AccountParser.isUnauthorized(root) ? loginRejected : unexpectedShape;
                        throw new ErrorWithLocation(null, failure, endpoint);
                    }
                    List items = array;
                    ArrayList list = new ArrayList<>(items.size());
                    // Items that are not objects, or that lack category_id, are dropped without
                    // error. A missing category_name becomes an empty string.
                    for (JsonElement item : (List<JsonElement>) items) {
                        JsonObject object;
                        if (item instanceof JsonObject) {
                            object = (JsonObject) item;
                        } else {
                            object = null;
                        }
                        if (object != null) {
                            String rawId = AccountParser.getString(object, "category_id");
                            if (rawId != null) {
                                String categoryId = TextNormalizer.normalize(rawId);
                                String rawName = AccountParser.getString(object, "category_name");
                                if (rawName == null) {
                                    rawName = "";
                                }
                                String categoryName = TextNormalizer.normalize(rawName);
                                // Position is the index among kept categories, so it has no gaps.
                                // If the second of three items is dropped, the other two get 0 and
                                // 1.
                                int position = list.size();
                                list.add(new CategoryItem(categoryId, categoryName, mediaKind, position));
                            }
                        }
                    }
                    return list;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
