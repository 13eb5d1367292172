/*
 * Turns playlist entry addresses into short display names that stay distinct. Each address first
 * loses its port, and a dotted host is then cut to the first label of its registrable domain.
 * Entries whose reduced names collide, ignoring case, fall back to the port-less or full address
 * when that separates them. Names that still repeat get a numeric suffix.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.GroupingKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import okhttp3.internal.publicsuffix.PublicSuffixDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

public abstract class NameDisambiguator {
   public static final PublicSuffixDatabase domainParser = new PublicSuffixDatabase();
   public static final Regex emptyDomain = new Regex("");

   // Drops a trailing ":port", keeping bracketed addresses intact.
   public static String stripPort(String address) {
      // A bracketed address keeps everything up to and including the first ']', so "[::1]:8080"
      // gives "[::1]"; without a ']' the whole address is returned.
      if (StringOps.startsWith(address, "[", false)) {
         String before = k19.substringBefore(']', address, address);
         String after;
         if (k19.contains(address, ']')) after = "]"; else after = null;
         StringBuilder sb = new StringBuilder(before);
         sb.append(after != null ? after : "");
         before = sb.toString();
         return before;
      } else {
         int count = 0;

         for(int i = 0; i < address.length(); ++i) {
            if (address.charAt(i) == ':') {
               ++count;
            }
         }

         // Only exactly one colon is read as a port separator: "host:8080" gives "host", while an
         // unbracketed address with two or more colons is returned whole.
         if (count == 1) {
            address = k19.substringBefore(':', address, address);
         }

         return address;
      }
   }

   /**
    * Returns one name per entry, in entry order; suffix lookups use the odrs parameter, not the
    * static domainParser.
    */
   public static ArrayList disambiguateNames(List entries, PublicSuffixDatabase odrs) {
      ArrayList hostsByEntry = new ArrayList<>(ComposeUtilKt.sizeOrDefault(entries, 10));
      Iterator entryIterator = entries.iterator();
      while (entryIterator.hasNext()) {
         String host = stripPort(((PlaylistEntry) entryIterator.next()).address);
         if (host.length() != 0 && !StringOps.startsWith(host, "[", false) && !emptyDomain.matches(host) && k19.contains(host, '.')) {
            String candidate = null;
            String eTLD1 = null;
            try {
               String lowerHost = host.toLowerCase(Locale.ROOT);
               eTLD1 = odrs.getEffectiveTldPlusOne(lowerHost);
            } catch (CancellationException e) {
               throw e;
            } catch (Exception e) {
            }

            if (eTLD1 != null) {
               List labels = k19.split(host, new char[]{}, 6);
               int eTLDLabels = k19.split(eTLD1, new char[]{}, 6).size();
               // Picks part labels.size() - eTLDLabels, the first part of the registrable domain,
               // only when the lookup result has at least two parts and no more than the host has.
               // A four-part host with a three-part result gives part 1. A blank part keeps the
               // host unchanged.
               if (eTLDLabels >= 2 && eTLDLabels <= labels.size()) {
                  Object label = labels.get(labels.size() - eTLDLabels);
                  if (!k19.isBlank((String) label)) {
                     candidate = (String) label;
                  }
                  if (candidate != null) {
                     host = candidate;
                  }
               }
            }
         }

         hostsByEntry.add(host);
      }

      // Groups entry indices by lowercased reduced name in first-seen order; every later lookup
      // finds its key because the same list built the map.
      IntRange indices = ComposeUtilKt.lastIndexRange(entries);
      LinkedHashMap map = new LinkedHashMap<>();
      Iterator indexIterator = indices.iterator();
      while (((IntProgressionIterator) indexIterator).hasNext()) {
         Object index = ((IntIterator) indexIterator).next();
         String host = (String) hostsByEntry.get(((Number) index).intValue());
         Locale locale = Locale.ROOT;
         String key = TextOps.lowercase(locale, host, locale);
         Object group = map.get(key);
         if (group == null) {
            group = new ArrayList<>();
            map.put(key, group);
         }
         ((List) group).add(index);
      }

      IntRange allIndices = ComposeUtilKt.lastIndexRange(entries);
      ArrayList hostForEntry = new ArrayList<>(ComposeUtilKt.sizeOrDefault(allIndices, 10));
      Iterator positionIterator = allIndices.iterator();
      while (((IntProgressionIterator) positionIterator).hasNext()) {
         int i = ((IntIterator) positionIterator).nextInt();
         String key = ((String) hostsByEntry.get(i)).toLowerCase(Locale.ROOT);
         Iterable group = (List) ComposeHelpers.getValueOrThrow(key, map);
         ArrayList lowerHosts = new ArrayList<>(ComposeUtilKt.sizeOrDefault(group, 10));
         for (Number number : (Iterable<Number>) group) {
            String address = ((PlaylistEntry) entries.get(number.intValue())).address;
            lowerHosts.add(address.toLowerCase(Locale.ROOT));
         }

         Set distinctHosts = CollectionsKt.toSet(lowerHosts);
         String name;
         // If all addresses in the group match ignoring case, a group of one included, the reduced
         // name is kept.
         if (distinctHosts.size() <= 1) {
            name = (String) hostsByEntry.get(i);
         } else {
            ArrayList strippedHosts = new ArrayList<>(ComposeUtilKt.sizeOrDefault(group, 10));
            for (Number number : (Iterable<Number>) group) {
               String stripped = stripPort(((PlaylistEntry) entries.get(number.intValue())).address);
               strippedHosts.add(stripped.toLowerCase(Locale.ROOT));
            }

            // Uses the port-less address when stripping ports keeps the group's addresses
            // distinct, else the full address. For example, "a.example.com" and "b.example.com"
            // reduce to the same label but stay distinct without ports, while "example.com:80" and
            // "example.com:81" collapse and so show in full.
            if (CollectionsKt.toSet(strippedHosts).size() == distinctHosts.size()) {
               name = stripPort(((PlaylistEntry) entries.get(i)).address);
            } else {
               name = ((PlaylistEntry) entries.get(i)).address;
            }
         }

         hostForEntry.add(name);
      }

      Map counts = GroupingKt.eachCount(CollectionsKt.groupingBy(hostForEntry, (Function1<String, String>) name -> name.toLowerCase(Locale.ROOT)));
      HashMap seen = new HashMap<>();
      ArrayList result = new ArrayList<>(ComposeUtilKt.sizeOrDefault(hostForEntry, 10));

      for (String suffix : (ArrayList<String>) hostForEntry) {
         String b = TextOps.lowercase(Locale.ROOT, suffix, Locale.ROOT);
         Integer value = (Integer) seen.get(b);
         int count = (value != null ? value.intValue() : 0) + 1;
         seen.put(b, count);
         Integer total = (Integer) counts.get(b);
         // Only names that occur more than once are numbered, from their second occurrence on, so
         // three equal names become "x", "x (2)" and "x (3)"; counting ignores case, but the
         // original spelling is kept.
         if ((total != null ? total.intValue() : 0) > 1 && count > 1) {
            suffix = suffix + " (" + count + ")";
         }
         result.add(suffix);
      }

      return result;
   }
}
