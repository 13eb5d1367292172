/*
 * Collects per-language page bundles and derives one Content-Security-Policy string from the
 * script and style sources of every page. The constructor rejects a map without "en", flattens
 * three templates per language in sorted entry order, removes duplicate sources and joins them
 * into the policy. The static initializer builds a default from a form page and a session page,
 * compresses the session page's bytes and stores everything in a single "en" bundle.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class PairingPages {

  public static final int DEFAULT_INDEX;

  /** The pages the phone server serves: the one built-in "en" bundle below. */
  public static final PairingPages DEFAULT;

  /**
   * Language tag to pages. "en" must be present.
   */
  public final Map<String, LocaleBundle> pages;

  /**
   * Content-Security-Policy value built from the script and style sources of all pages.
   */
  public final String contentSecurityPolicy;

  public PairingPages(Map<String, LocaleBundle> pages) {
    this.pages = pages;
    // A map without "en" is rejected through failArgument before any policy work starts.
    if (!pages.containsKey("en")) {
      Preconditions3.failArgument("PairingPages must include default language 'en'");
      throw null;
    }
    StringBuilder csp = new StringBuilder("default-src 'self'");

    // Collect the templates of every locale in sorted order.
    Iterable sortedEntries = CollectionsKt.sortedWith((Iterable) pages.entrySet(), new ComparatorLambda((byte) 28));
    ArrayList templates = new ArrayList<>();
    Iterator iterator = sortedEntries.iterator();
    while (iterator.hasNext()) {
      // Each language adds exactly three templates, duplicates included; the default bundle passes
      // the form page twice.
      PairingTemplate[] localeTemplates = new PairingTemplate[3];
      LocaleBundle bundle = (LocaleBundle) ((Map.Entry) iterator.next()).getValue();
      localeTemplates[0] = bundle.firstPage;
      localeTemplates[1] = bundle.secondPage;
      localeTemplates[2] = bundle.thirdPage;
      CollectionsKt.addAll(templates, EffectsAndCollections.listOf(localeTemplates));
    }

    // Collect all unique script sources and style sources across all pages.
    ArrayList scriptSourceList = new ArrayList<>();
    for (PairingTemplate template : (ArrayList<PairingTemplate>) templates) {
      CollectionsKt.addAll(scriptSourceList, template.scriptSources);
    }
    // toMutableSet keeps first-seen order while dropping repeats: templates with sources [a, b]
    // and [b, c] give "script-src a b c".
    List scriptSources = CollectionsKt.toList(CollectionsKt.toMutableSet(scriptSourceList));
    ArrayList styleSourceList = new ArrayList<>();
    for (PairingTemplate template : (ArrayList<PairingTemplate>) templates) {
      CollectionsKt.addAll(styleSourceList, template.styleSources);
    }
    List styleSources = CollectionsKt.toList(CollectionsKt.toMutableSet(styleSourceList));
    csp.append("; script-src ");
    // A limit of -1 means no truncation; with no sources at all the directive becomes 'none'
    // instead of being left empty.
    csp.append(scriptSources.isEmpty() ? "'none'" : CollectionsKt.joinToString(scriptSources, " ", "", "", -1, "...", null));
    csp.append("; style-src ");
    this.contentSecurityPolicy = StringHelpers.appendAndBuild(csp,
        styleSources.isEmpty() ? "'none'" : CollectionsKt.joinToString(styleSources, " ", "", "", -1, "...", null),
        "; font-src data:; base-uri 'none'; form-action 'self'; frame-ancestors 'none'");
  }

  static {
    DEFAULT_INDEX = 0;
    try {
      DefaultValueProvider provider = new DefaultValueProvider((byte) 25);
      new LazyHolder(provider);
      PairingTemplate formPage = new PairingTemplate(
          "<!doctype html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n<title>Streamview</title>\n<style>body{background:#070B14;color:#fff;font:20px sans-serif;margin:24px}input,button{font:inherit;min-height:48px}</style>\n</head><body>\n<form method=\"post\" action=\"/code\"><input name=\"code\" autocomplete=\"off\" autocapitalize=\"characters\" maxlength=\"7\" required><button type=\"submit\">&#8594;</button></form>\n<script>document.querySelector('input').focus();</script>\n</body></html>");
      PairingTemplate sessionPage = new PairingTemplate(
          "<!doctype html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n<title>Streamview</title>\n<style>body{background:#070B14;color:#fff;font:20px sans-serif;margin:24px}</style>\n</head><body>\n<main id=\"app\"></main>\n<script>document.getElementById('app').dataset.session=location.pathname.split('/')[2]?'1':'0';</script>\n</body></html>");
      byte[] sessionBytes = sessionPage.bytes;
      sessionBytes.getClass();
      // The capacity is only a starting size: a 900-byte page starts at 900 / 3 + 64 = 364 bytes,
      // and the stream grows past that if needed.
      ByteArrayOutputStream stream = new ByteArrayOutputStream(sessionBytes.length / 3 + 64);
      CompressingOutputStream compressor = new CompressingOutputStream(stream);
      try {
        compressor.write(sessionBytes);
      } catch (Throwable e) {
        try {
          throw e;
        } finally {
          CloseableKt.closeFinally(compressor, e);
        }
      }
      // toByteArray is read only after close, so the array holds everything the compressor writes
      // up to and including closing.
      compressor.close();
      byte[] compressed = stream.toByteArray();
      compressed.getClass();
      // Only the session page gets a compressed copy; the map is an immutable single-entry map.
      Map map = Collections.singletonMap("en", new LocaleBundle(formPage, formPage, sessionPage, compressed));
      DEFAULT = new PairingPages(Objects.requireNonNull(map));
    } catch (Throwable thrown) {
      // Any failure here makes class initialization fail, so PairingPages cannot be used after a
      // failed initialization.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions from the static initializer unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
