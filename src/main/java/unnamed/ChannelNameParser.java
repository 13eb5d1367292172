/*
 * Splits a channel title such as "Rai 2" or "Canal 5 Info" into a number of one or two digits, a
 * display name and a lookup key. The key comes from a caller-supplied stemKey function. Titles
 * ending in "+N" give no result. Otherwise a trailing number is tried first, then a number
 * followed by trailing text, which is kept as the broadcaster part. buildResult rejects empty
 * names, names ending in a digit and empty keys.
 */
package unnamed;

import java.util.Set;
import java.util.regex.Pattern;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class ChannelNameParser {
   public static final ChannelNameParser INSTANCE = new ChannelNameParser();
   public static final Set STOP_WORDS = ArrayUtil.toSet(new String[]{"tv", "kanal", "canal", "canale", "channel", "chaine", "sport", "sports", "spor", "radio", "tele", "television", "televizyon", "live", "hd"});
   public static final Set BROADCASTER_NAMES = ArrayUtil.toSet(new String[]{"itv", "rai", "france", "rtk", "mpt", "vtv", "cctv", "belarus"});
   /**
    * Lazy name, optional spaces, then one or two digits at the end, so "Rai 2" gives "Rai" and
    * "2".
    */
   public static final Regex NUMBERED_SUFFIX = new Regex("^(.+?)\\s*(\\d{1,2})$");
   public static final Regex NAME_NUMBER_TEXT;
   public static final Regex TRAILING_SLASH;
   public static final Regex TRAILING_SEPARATORS;
   public static final Regex PLUS_NUMBER;

   static {
      Pattern.compile("^(.+?)\\s*(\\d{1,2})\\s+([^\\d]+)$").getClass();
      // Name, one or two digits, whitespace, then text starting with a non-digit, so "Canal 5
      // Info" gives "Canal", "5" and "Info".
      NAME_NUMBER_TEXT = new Regex("^(.+?)\\s*(\\d{1,2})\\s+(\\D.*)$");
      TRAILING_SLASH = new Regex("\\d/$");
      TRAILING_SEPARATORS = new Regex("[\\s\\-\u2013\u2014_.,:|/]+$");
      // Matches titles like "Film +1", with name "Film" and digits "1".
      PLUS_NUMBER = new Regex("^(.+?)\\s*\\+(\\d{1,2})$");
   }

   public static NumberName parseChannel(final String text, final Invokable stemKey, final Options2 options) {
      text.getClass();
      String trimmed = StringUtils.trim(text).toString();
      trimmed.getClass();
      MatchResult plusMatch = PLUS_NUMBER.find(trimmed, 0);
      String plusGroup;
      String plusName;
      if (plusMatch == null || (plusGroup = plusMatch.getGroupValues().get(1)) == null
            || (plusName = StringUtils.trim(plusGroup).toString()) == null || plusName.length() == 0) {
         // plusName stays non-null only for a real "+N" match with a non-blank name, and in that
         // case the method skips all parsing and returns null.
         plusName = null;
      }

      if (plusName == null) {
         MatchResult suffixMatch = NUMBERED_SUFFIX.find(trimmed, 0);
         if (suffixMatch != null) {
            String suffixName = StringUtils.trim(suffixMatch.getGroupValues().get(1)).toString();
            // For "Kanal 1/2" the groups are "Kanal 1/" and "2". The name ends in digit-slash, so
            // the suffix form is skipped, and the text form does not match either, which gives
            // null.
            if (!TRAILING_SLASH.containsMatchIn(suffixName)) {
               NumberName result = buildResult(suffixMatch.getGroupValues().get(1), suffixMatch.getGroupValues().get(2), null, stemKey);
               if (result != null) {
                  return result;
               }
            }
         }

         // Also reached when the suffix form matched but buildResult rejected it.
         MatchResult textMatch = NAME_NUMBER_TEXT.find(trimmed, 0);
         if (textMatch != null) {
            return buildResult(textMatch.getGroupValues().get(1), textMatch.getGroupValues().get(2), StringUtils.trim(textMatch.getGroupValues().get(3)).toString(), stemKey);
         }
      }

      return null;
   }

   public static NumberName parseWithStem(final String text) {
      // Uses a reference to a stemKey(String) method on INSTANCE as the key function, together
      // with the default options.
      return parseChannel(text, new FunctionDispatcher(1, INSTANCE, ChannelNameParser.class, "stemKey", "stemKey(Ljava/lang/String;)Ljava/lang/String;", 0, (byte)13), Options2.DEFAULT);
   }

   /**
    * Combines the parts into a NumberName, or returns null on any rejected part. With a
    * broadcaster, the key is nameKey + "#" + broadcasterKey. For example, "Rai", "2" and "News"
    * with keys "rai" and "news" give number 2 and key "rai#news".
    */
   public static NumberName buildResult(final String name, final String num, final String broadcaster, final Invokable stemKey) {
      String trimmedName = StringUtils.trim(name).toString();
      // Rejecting a trailing digit stops three-digit numbers from being split. "Channel 123"
      // matches as "Channel 1" plus "23", and that name ends in a digit.
      if (trimmedName.length() != 0 && !Character.isDigit(StringUtils.lastChar(trimmedName))) {
         String nameKey = (String)stemKey.invoke(trimmedName);
         if (nameKey.length() != 0) {
            if (broadcaster == null) {
               // The regex allows only one or two digits here, so parseInt cannot overflow, and
               // "05" parses as 5.
               int number = Integer.parseInt(num);
               return new NumberName(number, trimmedName, nameKey, null);
            } else if (!StringUtils.contains(broadcaster, '|')) {
               String broadcasterKey = (String)stemKey.invoke(broadcaster);
               if (broadcasterKey.length() != 0) {
                  String combinedKey = StringHelpers.concat(nameKey, "#", broadcasterKey);
                  int number = Integer.parseInt(num);
                  return new NumberName(number, trimmedName, combinedKey, broadcaster);
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Each "+" becomes " plus " before normalization, so "Canal+" enters normalize as "Canal plus
    * ".
    */
   public static String normalizePlus(final String text) {
      text.getClass();
      return KClassUtils.normalize(StringOps.replace(text, "+", " plus "));
   }
}
