package unnamed;

/**
 * What a typed playlist link or server address reads as (UrlUtils3.classifyUrl/classifyUrlStrict): nothing
 * ({@link EmptyUrl}), not a usable web address ({@link InvalidUrl}), a plain address ({@link Address}) or an address
 * carrying an Xtream login ({@link XtreamLogin}).
 */
public interface UrlResult {
}
