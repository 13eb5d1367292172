package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * What a sealed value is for. Its name, as bytes, is the associated data a value is sealed with, so a
 * value sealed for one purpose does not open under another.
 */
public enum AddressKey {
    STREAM_URL,
    STREAM_REFERRER,
    CATCHUP_SOURCE,
    XTREAM_STAGE,
    POSTER_URL,
    FILM_URL,
    BACKDROP_URL,
    HEADER_GUIDE_URLS;

    public final byte[] aad = name().getBytes(StandardCharsets.UTF_8);
}
