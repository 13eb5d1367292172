/*
 * Converts between a comma-separated status string and a list of LoadingStatus values. Each
 * element is empty (null), "failed", "skipped", "ok:<n>" or "partial:<n>". parseStatuses rejects
 * the whole string on any other element. parseStatusesOrPad turns a rejection or a length mismatch
 * into a list of nulls of the expected size, and mapStatuses reorders parsed statuses from one id
 * order to another before formatting them back.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public abstract class StatusParser {
    public static final int INITIAL;

    static {
        INITIAL = 0;
        Pattern.compile("^((ok|partial):\\d+|failed|skipped)?(,((ok|partial):\\d+|failed|skipped)?)*$").getClass();
    }

    public static ArrayList parseStatuses(String str) {
        if (str == null) {
            return null;
        }
        List strings = StringUtils.split(str, new char[]{','}, 6);
        ArrayList result = new ArrayList(strings.size());
        for (Object element : strings) {
            String item = (String) element;
            LoadingStatus loadingStatus;
            // An empty element, such as the middle one in "ok:3,,failed", becomes null in the
            // result.
            if (item.length() == 0) {
                loadingStatus = null;
            } else if (item.equals("failed")) {
                loadingStatus = FailedStatus.INSTANCE;
            } else if (item.equals("skipped")) {
                loadingStatus = SkippedStatus.INSTANCE;
            } else if (StringOps.startsWith(item, "ok:", false)) {
                // Skips the three characters of "ok:"; "ok:" with nothing after it fails
                // parseCount and rejects the whole string.
                Integer count = parseCount(item.substring(3));
                if (count == null) {
                    return null;
                }
                loadingStatus = new OkStatus(count);
            } else {
                if (!StringOps.startsWith(item, "partial:", false)) {
                    // An unknown element rejects the whole string with null; it is not skipped.
                    return null;
                }
                // 8 is the length of "partial:"; the count must again be non-empty digits.
                Integer count = parseCount(item.substring(8));
                if (count == null) {
                    return null;
                }
                loadingStatus = new PartialStatus(count);
            }
            result.add(loadingStatus);
        }
        return result;
    }

    // Reports (parsed size, expected size) to the callback, with -1 when the text cannot be parsed.
    public static List parseStatusesOrPad(String str, int i, SuspendFunction2 functionDispatch) {
        // A non-positive expected size returns the shared empty list without calling the callback.
        if (i <= 0) {
            return EmptyList.INSTANCE;
        }
        int i2 = 0;
        // Missing text silently yields i nulls; with i = 3 the result is [null, null, null].
        if (str == null) {
            ArrayList arrayList2 = new ArrayList(i);
            for (; i2 < i; i2++) {
                arrayList2.add(null);
            }
            return arrayList2;
        }
        ArrayList arrayListParseStatuses = parseStatuses(str);
        if (arrayListParseStatuses == null) {
            functionDispatch.apply(-1, i);
            ArrayList arrayList3 = new ArrayList(i);
            for (; i2 < i; i2++) {
                arrayList3.add(null);
            }
            return arrayList3;
        }
        // With "ok:1,failed" and i = 3, the callback gets (2, 3) and three nulls are returned in
        // place of the parsed list.
        if (arrayListParseStatuses.size() != i) {
            functionDispatch.apply(arrayListParseStatuses.size(), i);
            arrayListParseStatuses = new ArrayList(i);
            for (; i2 < i; i2++) {
                arrayListParseStatuses.add(null);
            }
        }
        return arrayListParseStatuses;
    }

    public static String formatStatuses(ArrayList arrayList) {
        // Returns null when the list is empty or holds only nulls, so an all-null list formats to
        // null rather than a run of commas.
        if (arrayList.isEmpty() || arrayList.isEmpty()) {
            return null;
        }
        for (Object status : arrayList) {
            if (((LoadingStatus) status) != null) {
                // At least one status is present, so the whole list, nulls included, is joined
                // with commas through a StatusFormatter.
                return CollectionUtils.join(arrayList, ",", null, null, new StatusFormatter((byte) 10), 30);
            }
        }
        return null;
    }

    public static Integer parseCount(String str) {
        if (str.length() == 0) {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char cCharAt = str.charAt(i);
            // Accepts only ASCII '0'..'9' (':' comes right after '9'), so signs, spaces and other
            // scripts' digits reject the count.
            if ('0' > cCharAt || cCharAt >= ':') {
                return null;
            }
        }
        return StringOps.parseInt(10, str);
    }

    public static String mapStatuses(List list, List orderedIds, String encoded) {
        list.getClass();
        orderedIds.getClass();
        // Needs a non-empty target order and some text; otherwise, or when the parsed list does
        // not line up one-to-one with list, the result is null.
        if (!orderedIds.isEmpty() && encoded != null) {
            ArrayList parsed = parseStatuses(encoded);
            if (parsed != null && parsed.size() == list.size()) {
                HashMap mappedById = new HashMap(list.size());
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    // For a duplicate id, the status at the first position is kept.
                    if (!mappedById.containsKey(list.get(i2))) {
                        mappedById.put(list.get(i2), parsed.get(i2));
                    }
                }
                Iterable orderedResults = orderedIds;
                ArrayList rawStatuses = new ArrayList(ComposeUtilKt.sizeOrDefault(orderedResults, 10));
                for (Object id : orderedResults) {
                    // Ids that are not in list map to null in the reordered output.
                    rawStatuses.add(mappedById.get(id));
                }
                return formatStatuses(rawStatuses);
            }
        }
        return null;
    }
}
