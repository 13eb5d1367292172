/*
 * Upper-cases a string for a locale tag. For Turkish and Azerbaijani tags it first maps 'i' to the
 * dotted capital I; both paths then upper-case with the root locale.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public abstract class LocaleCaseUtil {
   public static final Set turkicLocales = CollectionUtils2.setOf(new String[]{"tr", "az"});
   public static final Set upperTurkicLocales = CollectionUtils2.setOf(new String[]{"TR", "AZ"});

   public static String upperCaseForLocale(String source, String localeTag) {
      source.getClass();
      Locale locale;
      if (localeTag != null) {
         Locale root = Locale.ROOT;
         root.getClass();
         // The tag is lowercased with the root locale, so "TR" or "Tr" also match. A regional tag
         // such as "tr-TR" does not, since the set holds only bare codes.
         String toCheck = localeTag.toLowerCase(root);
         toCheck.getClass();
         if (turkicLocales.contains(toCheck)) {
            // Turkic languages turn 'i' into the dotted capital I
            StringBuilder buf = new StringBuilder(source.length());

            for(int i2 = 0; i2 < source.length(); ++i2) {
               char c = source.charAt(i2);
               // For example, "pizza" becomes "pİzza" here, before the root upper-casing.
               buf.append(c == 'i' ? '\u0130' : c);
            }

            source = buf.toString();
            locale = Locale.ROOT;
            return StringHelpers.toUpperCaseLocale(locale, source, locale);
         }
      }
      Locale defaultLocale = Locale.ROOT; 
      return StringHelpers.toUpperCaseLocale(defaultLocale, source, defaultLocale);
   }
}
