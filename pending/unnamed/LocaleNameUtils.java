/*
 * Name-matching helpers. At class load it builds normalizedMap, keyed by each channel alias run
 * through toWords, and fallbackTags, the stop words lowercased with Locale.ROOT. addUnique groups
 * NameClaim entries by candidate key, stripNonAlnum keeps letters, digits and '+', and fetchTag
 * classifies a tag as a stream entry.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class LocaleNameUtils {
  public static final Regex EMPTY_KEY = new Regex("");
  public static final Regex EMPTY_VALUE = new Regex("");
  public static final LinkedHashMap normalizedMap;
  public static final HashSet<String> fallbackTags;

  static {
    Iterable iterableChannelAliases = ChannelAliases.channelAliases;
    // Capacity is sized from the alias count and raised to at least 16.
    int iCalculateCapacity = LaunchUtils.calculateCapacity(ListFactory.sizeOrDefault(iterableChannelAliases, 10));
    if (iCalculateCapacity < 16) {
      iCalculateCapacity = 16;
    }
    LinkedHashMap linkedHashMap = new LinkedHashMap(iCalculateCapacity);
    Iterator it = iterableChannelAliases.iterator();
    while (it.hasNext()) {
      Pair3 cg = (Pair3) it.next();
      // Keys pass through toWords, so a lookup must normalise its input the same way. A later
      // alias with the same normalised key overwrites an earlier one.
      linkedHashMap.put(toWords((String) cg.first), (String) cg.second);
    }
    normalizedMap = linkedHashMap;
    Iterable iterableStopWords = ChannelAliases.stopWords;
    HashSet<String> hashSet = new HashSet<>();
    Iterator stopWordIterator = iterableStopWords.iterator();
    while (stopWordIterator.hasNext()) {
      Locale locale = Locale.ROOT;
      locale.getClass();
      String strLowerCase = ((String) stopWordIterator.next()).toLowerCase(locale);
      strLowerCase.getClass();
      hashSet.add(strLowerCase);
    }
    fallbackTags = hashSet;
  }

  /**
   * Keeps at most four claims per candidate key: a list already holding four or more refuses new
   * claims. A claim whose name equals one already listed is dropped. A key seen for the first time
   * always gets a new one-element list.
   */
  public static final void addUnique(LinkedHashMap linkedHashMap, NameClaim localEntry) {
    String str = localEntry.candidate.key;
    Object obj = linkedHashMap.get(str);
    if (obj == null) {
      obj = new ArrayList(1);
      linkedHashMap.put(str, obj);
    }
    List list = (List) obj;
    if (list.size() > 3) {
      return;
    }
    Object string = localEntry.name;
    if (!list.isEmpty()) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        if (((NameClaim) it.next()).name.equals(string)) {
          return;
        }
      }
    }
    list.add(localEntry);
  }

  /**
   * Trims the input, then collapses each run of whitespace into one space while copying
   * characters. For example, "A \t\n B" becomes "A B", and that result goes to CaseUtils.lowerCase
   * with Locale.ROOT.
   */
  public static final String toWords(String input) {
    int i;
    StringBuilder sb = new StringBuilder(input.length());
    String string = StringUtils.trim(input).toString();
    int length = string.length();
    boolean z = false;
    for (int pos = 0; pos < length; pos = i + 1) {
      char cCharAt = string.charAt(pos);
      i = pos;
      if (CharUtils.isWhitespace(cCharAt)) {
        z = true;
      } else {
        if (z) {
          sb.append(' ');
        }
        sb.append(cCharAt);
        z = false;
      }
    }
    String words = sb.toString();
    Locale locale = Locale.ROOT;
    return CaseUtils.lowerCase(locale, words, locale);
  }

  public static final String stripNonAlnum(String str) {
    str.getClass();
    String strStripDiacritics = TextNormalizer.stripDiacritics(str);
    StringBuilder sb = new StringBuilder(strStripDiacritics.length());
    for (int i = 0; i < strStripDiacritics.length(); i++) {
      char cCharAt = strStripDiacritics.charAt(i);
      // '+' is kept along with letters and digits, so "HD+ 4K!" ends as "HD+4K" once diacritics
      // are stripped.
      if (Character.isLetterOrDigit(cCharAt) || cCharAt == '+') {
        sb.append(cCharAt);
      }
    }
    return sb.toString();
  }

  public static final NormalisedEntry fetchTag(String tag, String fallback) {
    tag.getClass();
    Set set = StreamTypeDetector.VIDEO_EXTENSIONS;
    // The tag fills the first field of an otherwise bare RawEntry and fallback fills the eighth.
    // Any result other than EntryStreamResult gives null.
    StreamResult streamClassificationClassifyStream = StreamTypeDetector.classifyStream(new RawEntry(tag, null, null, null, null, null, null, fallback, null, 0L, 0, null, null, null, false, null, null, 129404), true, true);
    EntryStreamResult classified = streamClassificationClassifyStream instanceof EntryStreamResult ? (EntryStreamResult) streamClassificationClassifyStream : null;
    if (classified != null) {
      return classified.entry;
    }
    return null;
  }
}
