/*
 * Resolves free-text region, country, nationality and language names to region codes. The static
 * block loads country rows and alias tables, then registers names into regionByCode in a fixed
 * order. Because registerCode uses putIfAbsent, the first source to claim a normalised name wins.
 * normalizeRegion and lookupRegion accept codes or names, and getCodeForKey does a plain name
 * lookup. isKnownRegion checks names gathered from nationalities and languages.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class CountryCodes2 {
  public static final HashMap codeByName;
  public static final Regex EMPTY_REGION = new Regex("");
  public static final HashSet knownRegions = new HashSet();
  public static final Lazy registry;
  public static final HashSet normalizedKnown = new HashSet();
  public static final HashMap regionByCode = new HashMap();
  public static final Map regionCodeAliases;
  public static final List regionKeywords;
  public static final HashMap countryByName;
  public static final List countryNames;
  public static final List nationalityNames;
  public static final Map localeCountryDefaults;

  static {
    LanguageAliasIndex valueFactory = new LanguageAliasIndex();
    registry = LazyKt.lazy(valueFactory);
    regionCodeAliases = LaunchUtils.listToMap(CountryAliasTables.REGION_CODE_ALIASES);
    regionKeywords = CountryAliasTables.REGION_ALIASES;
    countryNames = CountryAliasTables.COUNTRY_NAME_ALIASES;
    nationalityNames = CountryAliasTables.NATIONALITY_ALIASES;
    countryByName = new HashMap();
    codeByName = new HashMap();
    localeCountryDefaults = LaunchUtils.listToMap(LocaleTables.localeCountryDefaults);
    Iterable iterableCountries = CountryTable.countries;
    ArrayList arrayList = new ArrayList(ListFactory.sizeOrDefault(iterableCountries, 10));
    Iterator it = iterableCountries.iterator();
    while (it.hasNext()) {
      // Each row is split on '|' with a limit of 6. Column 0 is the code kept in knownRegions, and
      // column 1, when not empty, maps back to it in countryByName. codeByName stores column 2
      // under column 0, and columns from 3 on are extra aliases.
      List listSplit = StringUtils.split((String) it.next(), new char[]{'|'}, 6);
      arrayList.add(listSplit);
      knownRegions.add(listSplit.get(0));
      if (((CharSequence) listSplit.get(1)).length() > 0) {
        String str = (String) listSplit.get(1);
        Object obj = listSplit.get(0);
        countryByName.put(str, obj);
      }
      codeByName.put(listSplit.get(0), listSplit.get(2));
    }
    knownRegions.add("");
    codeByName.put("", "Kosovo");
    // Registration order sets priority: region keywords, then each row's column 2, country name
    // aliases, nationality aliases, row aliases, and language names last.
    Iterator keywordIterator = regionKeywords.iterator();
    while (keywordIterator.hasNext()) {
      Pair3 cg = (Pair3) keywordIterator.next();
      registerCode((String) cg.first, (String) cg.second);
    }
    Iterator countryIterator = arrayList.iterator();
    while (countryIterator.hasNext()) {
      List list = (List) countryIterator.next();
      registerCode((String) list.get(2), (String) list.get(0));
    }
    Iterator nameIterator = countryNames.iterator();
    while (nameIterator.hasNext()) {
      Pair3 cg = (Pair3) nameIterator.next();
      registerCode((String) cg.first, (String) cg.second);
    }
    Iterator nationalityIterator = nationalityNames.iterator();
    while (nationalityIterator.hasNext()) {
      Pair3 cg = (Pair3) nationalityIterator.next();
      String name = (String) cg.first;
      // Only nationalities that won their slot in regionByCode are added to normalizedKnown, so
      // names already claimed by an earlier source are not known regions.
      if (registerCode(name, (String) cg.second)) {
        normalizedKnown.add(TextNormalizer.normalize(name));
      }
    }
    Iterator aliasIterator = arrayList.iterator();
    while (aliasIterator.hasNext()) {
      List aliases = (List) aliasIterator.next();
      int size = aliases.size();
      for (int i = 3; i < size; i++) {
        registerCode((String) aliases.get(i), (String) aliases.get(0));
      }
    }
    Iterable iterableLanguages = IsoLanguages.languages;
    ArrayList languageRows = new ArrayList(ListFactory.sizeOrDefault(iterableLanguages, 10));
    Iterator languageIterator = iterableLanguages.iterator();
    while (languageIterator.hasNext()) {
      languageRows.add(StringUtils.split((String) languageIterator.next(), new char[]{'|'}, 6));
    }
    Iterator rowIterator = languageRows.iterator();
    while (rowIterator.hasNext()) {
      List row = (List) rowIterator.next();
      // A language row is used only when localeCountryDefaults maps its first column to a country.
      // Every later column is then registered to that country.
      String country = (String) localeCountryDefaults.get(row.get(0));
      if (country != null) {
        int rowSize = row.size();
        for (int i = 1; i < rowSize; i++) {
          if (registerCode((String) row.get(i), country)) {
            HashSet hashSet = normalizedKnown;
            CharSequence charSequence = (CharSequence) row.get(i);
            charSequence.getClass();
            hashSet.add(TextNormalizer.normalize(charSequence));
          }
        }
      }
    }
  }

  /**
   * Registers the name plus a variant with '&' replaced by " and " and the EMPTY_REGION
   * substitution applied. asSet drops the variant when it equals the name. A variant whose
   * normalised form has fewer than three characters is skipped. Returns true only when the
   * unmodified name itself was newly inserted.
   */
  public static boolean registerCode(String str, String code) {
    String[] strArr = new String[2];
    strArr[0] = str;
    String strReplace = NumberParser2.replace(str, "&", " and ");
    strArr[1] = EMPTY_REGION.replace(strReplace, "Saint ");
    Set setAsSet = CollectionUtils2.asSet(strArr);
    boolean z = false;
    Iterator it = setAsSet.iterator();
    while (it.hasNext()) {
      String variant = (String) it.next();
      String strNormalize = TextNormalizer.normalize(variant);
      if (strNormalize.length() >= 3) {
        if (regionByCode.putIfAbsent(strNormalize, code) == null && variant.equals(str)) {
          z = true;
        }
      }
    }
    return z;
  }

  public static final boolean isKnownRegion(String region) {
    region.getClass();
    return normalizedKnown.contains(TextNormalizer.normalize(region));
  }

  public static final String getCodeForKey(String key) {
    key.getClass();
    String strNormalize = TextNormalizer.normalize(key);
    // Keys shorter than three normalised characters return null at once, in line with
    // registerCode, which never stores such keys.
    if (strNormalize.length() < 3) {
      return null;
    }
    return (String) regionByCode.get(strNormalize);
  }

  public static final String normalizeRegion(String region) {
    String string = StringUtils.trim(region).toString();
    // Exactly two letters are treated as a code and uppercased with Locale.ROOT. So "gb " becomes
    // "GB" if knownRegions lists it, and null otherwise. Aliases are not consulted on this path;
    // any other input goes to lookupRegion.
    if (string.length() == 2) {
      int i = 0;
      while (true) {
        if (i >= string.length()) {
          Locale locale = Locale.ROOT;
          String upperCaseLocale = StringHelpers.toUpperCaseLocale(locale, string, locale);
          return upperCaseLocale.equals("") ? "" : knownRegions.contains(upperCaseLocale) ? upperCaseLocale : null;
        }
        if (!Character.isLetter(string.charAt(i))) {
          return lookupRegion(string);
        }
        i++;
      }
    } else {
      return lookupRegion(string);
    }
  }

  public static final String lookupRegion(String str) {
    str.getClass();
    String string = StringUtils.trim(str).toString();
    String strLookupRegion = null;
    if (string.length() == 0) {
      return null;
    }
    String strNormalize = TextNormalizer.normalize(string);
    // Two-character input checks regionCodeAliases before knownRegions and never falls back to a
    // name lookup.
    if (strNormalize.length() == 2 && string.length() == 2) {
      String alias = (String) regionCodeAliases.get(strNormalize);
      if (alias != null) {
        return alias;
      }
      Locale locale = Locale.ROOT;
      String upperCaseLocale = StringHelpers.toUpperCaseLocale(locale, strNormalize, locale);
      if (knownRegions.contains(upperCaseLocale)) {
        strLookupRegion = upperCaseLocale;
      }
    } else if (strNormalize.length() == 3 && string.length() == 3) {
      // Only all-uppercase three-letter input is looked up by name first
      for (int i = 0; i < string.length(); i++) {
        char ch = string.charAt(i);
        // '[' is the character right after 'Z', so any character outside 'A' to 'Z' sends input
        // such as "Usa" straight to the normalised name table.
        if ('A' > ch || ch >= '[') {
          return (String) regionByCode.get(strNormalize);
        }
      }
      String byName = (String) countryByName.get(string);
      // A miss in countryByName still falls back to the normalised name table.
      strLookupRegion = byName == null ? (String) regionByCode.get(strNormalize) : byName;
    } else {
      // Every other length goes to regionByCode. Keys shorter than three characters find nothing
      // there, because registerCode never stores them.
      strLookupRegion = (String) regionByCode.get(strNormalize);
    }
    return strLookupRegion;
  }
}
