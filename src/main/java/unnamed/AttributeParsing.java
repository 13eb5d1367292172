package unnamed;

import java.util.Locale;

/** Reads the key="value" attributes of an M3U tag line (#EXTM3U, #EXTINF). */
public final class AttributeParsing {
   public static boolean isQuoteChar(char c) {
      return c == '"' || c == '\'';
   }

   /**
    * Splits text[0, end) into key=value pairs and passes each to sink. end is exclusive and may be
    * less than text.length(). Keys are lowercased with Locale.ROOT.
    */
   public static void parseAttributes(String text, int end, SuspendFunction2 sink) {
      int index = 0;

      while(index < end) {
         char current = text.charAt(index);
         if (!CharUtils.isWhitespace(current) && current != ',' && current != '=') {
            if (current != '"' && current != '\'') {
               int keyEnd;
               for (keyEnd = index; keyEnd < end; keyEnd++) {
                  char c = text.charAt(keyEnd);
                  if (CharUtils.isWhitespace(c) || c == '=' || c == ',' || c == '"' || c == '\'') {
                     break;
                  }
               }

               // A key without '=' is dropped. Scanning resumes at the delimiter that stopped it.
               if (keyEnd < end && text.charAt(keyEnd) == '=') {
                  String rawKey = text.substring(index, keyEnd);
                  Locale locale = Locale.ROOT;
                  String key = TextOps.lowercase(locale, rawKey, locale);
                  int valueStart = keyEnd + 1;
                  if (valueStart < end && (text.charAt(valueStart) == '"' || text.charAt(valueStart) == '\'')) {
                     // An unterminated quoted value runs to end.
                     int closingQuote = StringUtils.indexOf(text, text.charAt(valueStart), keyEnd + 2, 4);
                     if (closingQuote < 0 || closingQuote >= end) {
                        closingQuote = end;
                     }

                     // Now one past the opening quote, where the value begins.
                     keyEnd += 2;
                     sink.invoke(key, StringUtils.trim(text.substring(keyEnd, closingQuote)).toString());
                     index = closingQuote + 1;
                     continue;
                  }

                  // An unquoted value ends only at whitespace, so commas stay in it.
                  for (keyEnd = valueStart; keyEnd < end && !CharUtils.isWhitespace(text.charAt(keyEnd)); keyEnd++) {}
                  sink.invoke(key, StringUtils.trim(text.substring(valueStart, keyEnd)).toString());
               }

               index = keyEnd;
               continue;
            }

            // skip a quoted section without a key
            char quote = text.charAt(index);
            index++;
            // A missing closing quote skips to end. The index++ below steps past the quote.
            index = StringUtils.indexOf(text, quote, index, 4);
            if (index < 0 || index >= end) {
               index = end;
            }
         }

         index++;
      }
   }
}
