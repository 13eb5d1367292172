/*
 * Fills one playlist entry builder from attribute pairs, one call per pair. Each recognised key
 * writes its value into one field of the builder. Every call for the same builder writes to the
 * same object, so when a line repeats a key, the last non-empty value is the one that remains.
 * Both arguments are cast to String before use.
 */
package unnamed;

import kotlin.Unit;

/**
 * Receives the key="value" attributes of an #EXTINF line (keys already lower case) and fills the
 * matching fields of the entry being read. Empty values and unknown keys are ignored; the user
 * agent and referrer names are the ones the playlist's other options accept.
 */
public final class EntryAttributeSink implements SuspendFunction2 {
    public final PlaylistEntryBuilder entry;
    public final byte kind;

    public EntryAttributeSink(PlaylistEntryBuilder entry, byte kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key, Object value) {
        String name = (String) key;
        String text = (String) value;
        // An empty value returns before its key is looked at, so it never clears a field that was
        // set earlier. For example, tvg-logo="" leaves any earlier logo in place.
        if (text.length() == 0) {
            return Unit.INSTANCE;
        }
        PlaylistEntryBuilder entry = this.entry;
        // The switch matches keys exactly and is case-sensitive, so "TVG-ID" falls through to
        // default and sets nothing.
        switch (name) {
            case "tvg-id":
                entry.tvgId = text;
                break;
            case "tvg-name":
                entry.tvgName = text;
                break;
            case "tvg-logo":
                entry.tvgLogo = text;
                break;
            case "group-title":
                entry.groupTitle = text;
                break;
            case "tvg-country":
                entry.tvgCountry = text;
                break;
            case "tvg-language":
                entry.tvgLanguage = text;
                break;
            case "tvg-chno":
                entry.tvgChannelNumber = text;
                break;
            case "tvg-url":
                entry.tvgUrl = text;
                break;
            case "tvg-rec":
                entry.tvgRec = text;
                break;
            case "catchup":
                entry.catchupMode = text;
                break;
            case "catchup-source":
                entry.catchupSource = text;
                break;
            case "catchup-days":
                entry.catchupDays = text;
                break;
            case "timeshift":
                entry.timeshift = text;
                break;
            // Both spellings fill the same field; if both appear, the one that comes later wins.
            case "user-agent":
            case "http-user-agent":
                entry.attributeUserAgent = text;
                break;
            // All four referrer spellings, with or without the http- prefix and in the single-r
            // form, share one field.
            case "referrer":
            case "referer":
            case "http-referrer":
            case "http-referer":
                entry.attributeReferrer = text;
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
