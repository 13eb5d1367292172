/*
 * Turns free text into a numbered list of pieces, each marked as a web link, a repeat of an
 * earlier link, or not web, and condenses such lists into counts and at most five URLs.
 * extractLinks(String) cleans the characters and splits the text; summarize and the two-argument
 * extractLinks consume GuideLink lists, the latter getting its list from a caller-supplied
 * function. joinLines joins strings one per line. Nothing is stored beyond the two constants.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LinkParser {
    public static final LinkParser INSTANCE = new LinkParser();
    public static final Regex URL_SPLIT_PATTERN = new Regex("\\s+|,(?=\\s*[hH][tT][tT][pP][sS]?://)");

    /**
     * An empty list gives null rather than an empty string; a null list throws
     * NullPointerException at the getClass check.
     */
    public static String joinLines(List list) {
        List list2;
        list.getClass();
        if (!list.isEmpty()) {
            list2 = list;
        } else {
            list2 = null;
        }
        if (list2 != null) {
            return CollectionUtils.joinToString(list2, "\n", null, null, null, 62);
        }
        return null;
    }

    /**
     * Worked case: seven LINK pieces, two NOT_WEB and one REPEAT give the first five URLs, 2 links
     * left out, and 2 non-web pieces; REPEAT pieces are counted nowhere.
     */
    public static GuideLinksParsed summarize(String str) {
        List links = extractLinks(str);
        ArrayList arrayList = new ArrayList();
        for (Object obj : links) {
            if (((GuideLink) obj).getKind() == WebLinkMode.LINK) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(ComposeUtilKt.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((GuideLink) it.next()).getUrl());
        }
        List take = CollectionUtils.take(arrayList2, 5);
        int size = arrayList2.size() - 5;
        if (size < 0) {
            size = 0;
        }
        int i = 0;
        if (!links.isEmpty()) {
            Iterator it2 = links.iterator();
            while (it2.hasNext()) {
                if (((GuideLink) it2.next()).getKind() == WebLinkMode.NOT_WEB) {
                    i++;
                    // Guards the int counter against wrapping past Integer.MAX_VALUE.
                    if (i < 0) {
                        ComposeUtilKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        return new GuideLinksParsed(size, i, take);
    }

    /**
     * Reads the phone's guide-link text split by {@code pieces}: null, or text with pieces but no web link, is
     * {@link SourceNone}; otherwise the distinct web links, at most five, one a line, and how many pieces were left
     * out (not web links, or past the fifth link). Blank text gives no links.
     */
    public static GuideLinkText extractLinks(String text, kotlin.jvm.functions.Function1 pieces) {
        if (text == null) {
            return SourceNone.INSTANCE;
        }
        ArrayList<String> links = new ArrayList<>();
        int notWeb = 0;
        // REPEAT pieces fail both tests and are counted nowhere.
        for (Object piece : (List) pieces.invoke(text)) {
            GuideLink link = (GuideLink) piece;
            if (link.getKind() == WebLinkMode.LINK) {
                links.add(link.getUrl());
            } else if (link.getKind() == WebLinkMode.NOT_WEB) {
                notWeb++;
            }
        }
        // With no pieces at all, both counts are zero and the result is ParsedLinks with empty
        // text and a count of 0.
        if (links.isEmpty() && notWeb > 0) {
            return SourceNone.INSTANCE;
        }
        // With seven links and one non-web piece, over is 2, the first five URLs are joined, and
        // the count is 1 + 2 = 3.
        int over = Math.max(0, links.size() - 5);
        return new ParsedLinks(String.join("\n", links.subList(0, links.size() - over)), notWeb + over);
    }

    public static List extractLinks(String str) {
        // Null or blank text yields an empty list without any splitting.
        if (str == null || StringUtils.isBlank(str)) {
            return EmptyList.INSTANCE;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // The store is fetched again for each character; its map decides which characters are
            // dropped.
            Store store = TextNormalizer.store();
            Character valueOf = Character.valueOf(charAt);
            // Characters in the store are dropped, space-like ones become plain spaces
            if (!store.map.containsKey(valueOf)) {
                if (TextNormalizer.isSpaceLike(charAt)) {
                    sb.append(' ');
                } else {
                    sb.append(charAt);
                }
            }
        }
        String sb2 = sb.toString();
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        for (String str2 : URL_SPLIT_PATTERN.split(sb2, 0)) {
            // Surrounding whitespace and trailing commas are removed, and pieces left empty are
            // skipped, so runs of separators add no entries.
            String trimEnd = StringUtils.trimEnd(StringUtils.trim(str2).toString(), ',');
            if (trimEnd.length() != 0) {
                Locale locale = Locale.ROOT;
                String lowerCase = HashUtils.toLowerCase(locale, trimEnd, locale);
                WebLinkMode webLinkMode = WebLinkMode.NOT_WEB;
                // Length of the part after the scheme; a bare scheme is not a link
                int length2 = StringOps.startsWith(lowerCase, "http://", false) ? trimEnd.length() - 7 : StringOps.startsWith(lowerCase, "https://", false) ? trimEnd.length() - 8 : 0;
                if (length2 > 0) {
                    webLinkMode = !hashSet.add(trimEnd) ? WebLinkMode.REPEAT : WebLinkMode.LINK;
                }
                // Positions are numbered from 1 in the order kept, counting pieces of every kind.
                arrayList.add(new GuideLink(arrayList.size() + 1, trimEnd, webLinkMode));
            }
        }
        return arrayList;
    }
}
