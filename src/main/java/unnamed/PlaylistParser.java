package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * The streaming M3U playlist reader: reads a playlist response line by line, hands every complete
 * entry to the callback as a {@link PlaylistItem} (the callback answers whether to go on), and
 * returns a {@link PlaylistScanResult}.
 */
public final class PlaylistParser {
   public Object parse(Invokable callback, PlaylistResponse response) throws Exception {
      return parsePlaylist(callback, response);
   }

   // Reads the playlist line by line and hands every complete entry to the callback
   private static Object parsePlaylist(Invokable callback, PlaylistResponse response) throws Exception {
      Set urlSchemes = UrlUtils2.tvgUrlKeys;
      BufferedSource body = response.body();
      // ENTRY_LIMIT is also the status left when the total byte cap or the callback ends the loop.
      // Only the entry cap with an exhausted body, the gap limit and the end of input change it.
      ParseStatus status = ParseStatus.ENTRY_LIMIT;
      // Bodies that start with the compressed header are decompressed on the fly
      if (body.rangeEquals(0L, UrlUtils2.gzipMagic)) {
         // The byte caps below count what the reader sees, which for a compressed body is the
         // decompressed data.
         ErrorTrackingSource counting = new ErrorTrackingSource(body);
         GzipSource inflating = new GzipSource(counting);
         PlaylistSource2 progress = new PlaylistSource2(inflating, counting);
         body = Okio.buffer(progress);
      }

      LineReader reader = new LineReader(body);
      LinkedHashSet headerValues = new LinkedHashSet<>();
      // Defaults taken from the #EXTM3U header line
      MutableHolder defaults = new MutableHolder((byte)11);
      ParseStatus complete = ParseStatus.COMPLETE;
      PlaylistEntryBuilder entry = null;
      int entries = 0;
      int skipped = 0;
      boolean sawHeader = false;
      boolean sawExtinf = false;
      long bytesSinceEntry = 0L;
      long oversizedBytesSinceEntry = 0L;

      while (true) {
         // At most 600000 entries are emitted. Reaching the cap reports COMPLETE only if nothing
         // is left in the body.
         if (entries >= 600000) {
            status = body.exhausted() ? complete : status;
            break;
         }

         long position = reader.bytesRead;
         // The total read is capped at 268435456 bytes (256 MiB). Reaching the cap exactly is
         // allowed when the body is exhausted, so the next pass can report COMPLETE.
         if (position > 268435456L || position == 268435456L && !body.exhausted()) {
            break;
         }

         // Stops when more than 4194304 bytes (4 MiB) of normal lines, or more than 16777216 bytes
         // (16 MiB) of oversized lines, pass without an accepted entry.
         if (bytesSinceEntry > 4194304L || oversizedBytesSinceEntry > 16777216L) {
            status = ParseStatus.NO_ENTRIES_IN_DATA;
            break;
         }

         long start = reader.bytesRead;
         // The skip loop may read one byte past the remaining oversized allowance, so the check
         // above fires on the next pass. Example: 16,000,000 oversized bytes so far and start
         // 20,000,000 give allowance 777,216 and limit 20,777,217. The comparison avoids overflow
         // in start + allowance.
         long allowance = 16777216L - oversizedBytesSinceEntry;
         if (allowance < 0L) {
            allowance = 0L;
         }

         long limit = Long.MAX_VALUE;
         if (allowance < Long.MAX_VALUE - start) {
            limit = start + allowance + 1L;
         }

         // Capped one byte past the 256 MiB total, so an overlong line near the end pushes
         // bytesRead over the cap and is caught below.
         reader.limit = Math.min(limit, 268435457L);
         String line = null;
         BufferedSource source = reader.source;
         if (!source.exhausted()) {
            // Looks for '\n' only in the first 262145 bytes, so a line of up to 262144 bytes (256
            // KiB) plus its newline is read whole.
            long newline = reader.source.indexOf((byte)10, 0L, 262145L);
            reader.oversized = false;
            if (newline >= 0L) {
               byte[] bytes = source.readByteArray(newline);
               source.skip(1L);
               // bytesRead includes the newline, but the decoded line does not.
               reader.bytesRead = newline + 1L + reader.bytesRead;
               line = reader.decode(bytes);
            } else if (source.getBuffer().size() > 262144L) {
               // Overlong line: keep only its start and skip the rest up to the next newline
               reader.oversized = true;
               byte[] bytes = source.readByteArray(64L);
               reader.bytesRead += (long)bytes.length;
               // The skip runs in 64 KiB chunks and ends at the first newline (which is consumed),
               // at reader.limit, or when nothing is buffered.
               while (true) {
                  long remaining = reader.limit - reader.bytesRead;
                  if (remaining <= 0L) {
                     break;
                  }

                  long chunk = Math.min(65536L, remaining);
                  long next = reader.source.indexOf((byte)10, 0L, chunk);
                  if (next >= 0L) {
                     long skipLength = next + 1L;
                     source.skip(skipLength);
                     reader.bytesRead += skipLength;
                     break;
                  }

                  // Only bytes already buffered are skipped. An empty buffer ends the skip, and
                  // the line is treated as ending there.
                  long available = Math.min(source.getBuffer().size(), chunk);
                  if (available == 0L) {
                     break;
                  }

                  source.skip(available);
                  reader.bytesRead += available;
               }

               line = reader.decode(bytes);
            } else {
               // No newline was found and no more than 256 KiB is buffered, so the remaining bytes
               // are read as one line without a newline.
               byte[] bytes = source.readByteArray();
               reader.bytesRead += (long)bytes.length;
               line = reader.decode(bytes);
            }
         }

         long end = reader.bytesRead;
         long consumed = end - start;
         // Oversized lines draw on the 16 MiB budget. Normal lines, including blank and
         // unrecognised ones, draw on the 4 MiB budget.
         if (reader.oversized) {
            oversizedBytesSinceEntry += consumed;
         } else {
            bytesSinceEntry += consumed;
         }

         // A line that pushed the total past 256 MiB is dropped, not parsed.
         if (end > 268435456L) {
            break;
         }

         // A null line means the source was already exhausted before this read.
         if (line == null) {
            status = complete;
            break;
         }

         String trimmed = StringUtils.trim(line).toString();
         if (trimmed.length() == 0) {
            continue;
         }

         // Only the first 64 bytes of an oversized line survive. Such a line is only checked for
         // the #EXTINF tag and for being a comment. An oversized non-comment line discards a
         // pending entry as skipped.
         if (reader.oversized) {
            if (UrlUtils2.matchesKey(trimmed, "#EXTINF")) {
               sawExtinf = true;
               if (entry != null && entry.started) {
                  skipped++;
               }

               entry = new PlaylistEntryBuilder();
               entry.started = true;
               entry.oversized = true;
            } else if (!StringUtils.startsWith(trimmed, '#') && entry != null) {
               skipped++;
               entry = null;
            }
         } else if (!StringUtils.startsWith(trimmed, '#')) {
            if (UrlUtils2.isUrlScheme(trimmed)) {
               if (entry != null && entry.started) {
                  // An entry whose #EXTINF line was oversized kept only the first 64 bytes of its
                  // attributes, so its URL is counted as skipped rather than emitted.
                  if (entry.oversized) {
                     skipped++;
                  } else {
                     // Options may follow the URL after '|' as key=value pairs joined by '&'
                     int pipe = StringUtils.indexOf(trimmed, '|', 0, 6);
                     if (pipe <= 0 || !UrlUtils2.isUrlScheme(StringUtils.trim(trimmed.substring(0, pipe)).toString())) {
                        pipe = -1;
                     }

                     String url = pipe > 0 ? TextOps.substring(0, pipe, trimmed) : trimmed;
                     String queryUserAgent = null;
                     String queryReferrer = null;
                     if (pipe > 0) {
                        for (String part : StringUtils.split(trimmed.substring(pipe + 1), new char[]{'&'}, 6)) {
                           int equals = StringUtils.indexOf(part, '=', 0, 6);
                           if (equals > 0) {
                              String value = part.substring(equals + 1);
                              if (StringUtils.contains(value, '%')) {
                                 value = percentDecode(value);
                              }

                              String trimmedValue = StringUtils.trim(value).toString();
                              if (trimmedValue.length() != 0) {
                                 Locale locale = Locale.ROOT;
                                 // Keys are lowercased with Locale.ROOT, and both spellings of
                                 // referrer are accepted. Empty values and unknown keys are
                                 // ignored.
                                 String key = TextOps.lowercase(locale, TextOps.substring(0, equals, part), locale);
                                 switch (key) {
                                    case "user-agent":
                                       queryUserAgent = trimmedValue;
                                       break;
                                    case "referer":
                                    case "referrer":
                                       queryReferrer = trimmedValue;
                                       break;
                                    default:
                                       break;
                                 }
                              }
                           }
                        }
                     }

                     // Precedence for user agent and referrer is the #EXTVLCOPT value, then the
                     // '|' option, then the #EXTINF attribute.
                     String userAgent = entry.userAgent;
                     if (userAgent == null) {
                        userAgent = queryUserAgent != null ? queryUserAgent : entry.attributeUserAgent;
                     }

                     String referrer = entry.referrer;
                     if (referrer == null) {
                        referrer = queryReferrer != null ? queryReferrer : entry.attributeReferrer;
                     }

                     String catchupSource = entry.catchupSource;
                     if (catchupSource == null) {
                        catchupSource = (String)defaults.second;
                     }

                     // Catch-up days fall back from the entry's own value to its timeshift, then
                     // to defaults.third and defaults.fourth from the #EXTM3U header.
                     String catchupDays = entry.catchupDays;
                     if (catchupDays == null) {
                        catchupDays = entry.timeshift;
                        if (catchupDays == null) {
                           catchupDays = (String)defaults.third;
                           if (catchupDays == null) {
                              catchupDays = (String)defaults.fourth;
                           }
                        }
                     }

                     // Catch-up mode falls back to defaults.first. If that is absent too, it is
                     // derived only when entry.timeshift or defaults.fourth is set: "default" with
                     // a catch-up source, "shift" without one. Otherwise it stays null.
                     String catchupMode = entry.catchupMode;
                     if (catchupMode == null) {
                        catchupMode = (String)defaults.first;
                        if (catchupMode == null) {
                           if (entry.timeshift == null && (String)defaults.fourth == null) {
                              catchupMode = null;
                           } else if (catchupSource != null) {
                              catchupMode = "default";
                           } else {
                              catchupMode = "shift";
                           }
                        }
                     }

                     // The callback decides whether parsing goes on. False stops the whole parse
                     // with the status left at ENTRY_LIMIT, and the pending entry is not counted
                     // as skipped. entries, read before the increment, is the zero-based index of
                     // this entry.
                     if (!(Boolean)callback.invoke(new PlaylistItem(entry.title, url, entry.tvgId, entry.tvgName, entry.tvgLogo,
                        entry.groupTitle, entry.tvgCountry, entry.tvgLanguage, entry.tvgChannelNumber, entry.tvgUrl, entry.tvgRec,
                        catchupMode, entry.group, userAgent, referrer, entries, entry.hasLicenseKey, catchupSource, catchupDays))) {
                        entry = null;
                        break;
                     }

                     // Both byte budgets restart after every accepted entry, so the 4 MiB and 16
                     // MiB limits bound the gap between entries, not the file size.
                     entries++;
                     bytesSinceEntry = 0L;
                     oversizedBytesSinceEntry = 0L;
                  }
               }

               // Every stream URL line ends the pending entry, whether or not it was emitted. Tags
               // seen before a URL with no #EXTINF are therefore dropped.
               entry = null;
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTINF")) {
            // An entry that exists but is not started was created by #EXTGRP, #EXTVLCOPT or
            // #KODIPROP before this #EXTINF, and it is kept so those values apply. A started entry
            // never got its URL, so it is counted as skipped and replaced.
            if (entry == null || entry.started) {
               if (entry != null) {
                  skipped++;
               }

               entry = new PlaylistEntryBuilder();
            }

            String attributes = StringUtils.removePrefix(":", trimmed.substring(7));
            entry.started = true;
            // Finds the comma that separates the attributes from the title, skipping quoted values
            int state = 0;
            char quoteChar = '"';
            int titleComma = -1;
            scan:
            for (int pos = 0; pos < attributes.length(); pos++) {
               char ch = attributes.charAt(pos);
               boolean numeric = ch >= '0' && ch <= '9' || ch == '-' || ch == '+' || ch == '.';
               switch (state) {
                  case 0:
                     if (CharUtils.isWhitespace(ch)) {
                        break;
                     }

                     if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (numeric) {
                        state = 1;
                     } else if (AttributeParsing.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 1:
                     if (numeric) {
                        break;
                     }

                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (AttributeParsing.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 2:
                     if (CharUtils.isWhitespace(ch)) {
                        break;
                     }

                     if (ch == ',') {
                        titleComma = pos;
                     } else if (AttributeParsing.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  case 3:
                     if (ch == '=') {
                        state = 4;
                     } else if (CharUtils.isWhitespace(ch) || ch == ',' || AttributeParsing.isQuoteChar(ch)) {
                        break scan;
                     }
                     break;
                  case 4:
                     if (AttributeParsing.isQuoteChar(ch)) {
                        quoteChar = ch;
                        state = 6;
                     } else if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else {
                        state = 5;
                     }
                     break;
                  case 5:
                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     }
                     break;
                  case 6:
                     if (ch == quoteChar) {
                        state = 7;
                     }
                     break;
                  case 7:
                     if (CharUtils.isWhitespace(ch)) {
                        state = 2;
                     } else if (ch == ',') {
                        titleComma = pos;
                        state = 2;
                     } else if (AttributeParsing.isQuoteChar(ch) || ch == '=') {
                        break scan;
                     } else {
                        state = 3;
                     }
                     break;
                  default:
                     break;
               }
            }

            // Only '"' toggles the quote state here, while the scan above accepts any character
            // that AttributeParsing.isQuote allows.
            if (titleComma < 0) {
               // Fall back to the last comma outside double quotes, then to the last comma at all
               int length = attributes.length();
               int inQuotes = 0;
               int lastComma = -1;
               for (int pos = 0; pos < length; pos++) {
                  char ch = attributes.charAt(pos);
                  if (ch != '"') {
                     if (ch == ',' && inQuotes == 0) {
                        lastComma = pos;
                     }
                  } else {
                     inQuotes ^= 1;
                  }
               }

               if (lastComma >= 0) {
                  titleComma = lastComma;
               } else {
                  titleComma = StringUtils.lastIndexOf(attributes, ',', 0, 6);
               }
            }

            // With no comma at all, the title is empty and the whole string is handed to
            // parseAttributes.
            entry.title = titleComma >= 0 ? StringUtils.trim(attributes.substring(titleComma + 1)).toString() : "";
            if (titleComma < 0) {
               titleComma = attributes.length();
            }

            AttributeParsing.parseAttributes(attributes, titleComma, new EntryAttributeSink(entry, (byte)4));
            sawExtinf = true;
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTM3U")) {
            String header = trimmed.substring(7);
            AttributeParsing.parseAttributes(header, header.length(), new HeaderAttributeSink(headerValues, defaults));
            sawHeader = true;
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTGRP")) {
            // #EXTGRP and #EXTVLCOPT may come before #EXTINF. They create an unstarted entry that
            // the next #EXTINF reuses.
            if (entry == null) {
               entry = new PlaylistEntryBuilder();
            }

            String group = UrlUtils2.extractValue(7, trimmed);
            if (group != null) {
               entry.group = group;
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#EXTVLCOPT")) {
            if (entry == null) {
               entry = new PlaylistEntryBuilder();
            }

            String option = UrlUtils2.extractValue(10, trimmed);
            if (option != null) {
               int equals = StringUtils.indexOf(option, '=', 0, 6);
               if (equals > 0) {
                  Locale locale = Locale.ROOT;
                  String key = TextOps.lowercase(locale, TextOps.substring(0, equals, option), locale);
                  String value = StringUtils.trim(option.substring(equals + 1)).toString();
                  // Matching surrounding quotes, single or double, are removed and the inside is
                  // trimmed again. A lone quote character is left as it is.
                  if (value.length() >= 2
                     && (value.charAt(0) == '"' || value.charAt(0) == '\'')
                     && StringUtils.lastChar(value) == value.charAt(0)) {
                     value = StringUtils.trim(value.substring(1, value.length() - 1)).toString();
                  }

                  if (value.length() != 0) {
                     switch (key) {
                        case "http-user-agent":
                           entry.userAgent = value;
                           break;
                        case "http-referrer":
                        case "http-referer":
                           entry.referrer = value;
                           break;
                        default:
                           break;
                     }
                  }
               }
            }
         } else if (UrlUtils2.matchesKey(trimmed, "#KODIPROP")) {
            String property = UrlUtils2.extractValue(9, trimmed);
            if (property != null) {
               int equals = StringUtils.indexOf(property, '=', 0, 6);
               if (equals > 0 && !StringUtils.isBlank(property.substring(equals + 1))) {
                  Locale locale = Locale.ROOT;
                  String key = TextOps.lowercase(locale, TextOps.substring(0, equals, property), locale);
                  // Only a non-blank license key sets the flag, and its value is not kept. Keys
                  // are compared in lower case, so "x.LICENSE_KEY" counts. Other properties never
                  // create an entry.
                  if (StringUtils.endsWith(key, ".license_key", false) || key.equals("license_key")) {
                     if (entry == null) {
                        entry = new PlaylistEntryBuilder();
                     }

                     entry.hasLicenseKey = true;
                  }
               }
            }
         }
      }

      // An entry still open at the end counts as skipped.
      int skippedTotal = entry != null && entry.started ? skipped + 1 : skipped;
      return new PlaylistScanResult(CollectionConversions.toList(headerValues), entries, skippedTotal, sawHeader, reader.bytesRead, status, sawExtinf);
   }

   // Decodes %XX escapes; characters that are not part of a valid escape are kept as they are
   private static String percentDecode(String value) throws Exception {
      ByteArrayOutputStream stream = new ByteArrayOutputStream(value.length());
      int pos = 0;
      while (pos < value.length()) {
         char ch = value.charAt(pos);
         int high;
         // An escape needs two characters after '%', so "100%" or a trailing "%4" stays literal.
         // "%G1" keeps its '%' because G is not a hex digit.
         if (ch == '%' && pos + 2 < value.length()) {
            high = Character.digit(value.charAt(pos + 1), 16);
         } else {
            high = -1;
         }

         int low;
         if (high >= 0) {
            low = Character.digit(value.charAt(pos + 2), 16);
         } else {
            low = -1;
         }

         if (high >= 0 && low >= 0) {
            // Example: "%2F" gives 2 * 16 + 15 = 47.
            stream.write((high << 4) + low);
            pos += 3;
         } else {
            // Plain characters are encoded with the same charset that decodes the result. Bytes
            // from several escapes are therefore joined before decoding, and a multi-byte
            // character is rebuilt whole.
            byte[] bytes = String.valueOf(ch).getBytes(TextCharsets.DEFAULT);
            stream.write(bytes);
            pos++;
         }
      }

      return stream.toString(TextCharsets.DEFAULT.name());
   }
}
