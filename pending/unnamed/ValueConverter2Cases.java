/*
 * The id byte picks one of five conversions: cleaning a title string, reading one blob from the
 * film table into a PageLoader3 from either of two columns, boxing an Integer into IntBox, or
 * formatting an option map entry as text. Any id other than 14 and 24 to 26 takes the
 * entry-formatting branch. Every throwable escapes unchanged through sneakyThrow, so failed casts
 * and null checks surface with their own exception types.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ValueConverter2's kinds 14, 24-26 and the default, split off from it with their lines kept: each names a class
 * or member with no file yet (PlaybackStateMapper,
 * PageLoader3.wrapBytes, IntBox, OptionKey)
 */
public final class ValueConverter2Cases implements Invokable {
    public final byte id;

    public ValueConverter2Cases(FilmQueryRepository filmQueryRepository, byte b) {
        this.id = b;
    }

    public ValueConverter2Cases(byte b) {
        this.id = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            byte[] bArr = null;
            switch (this.id) {
                case 14:
                    String rawTitle = (String) obj;
                    // getClass() serves only as a null check: a null title throws
                    // NullPointerException before cleaning.
                    rawTitle.getClass();
                    return PlaybackStateMapper.clean$default(rawTitle, null);
                case 24:
                    Database2 db = (Database2) obj;
                    db.getClass();
                    PageLoader3 pageLoader3 = null;
                    Cursor2 cursor = db.prepare("SELECT poster_url_enc FROM film WHERE poster_url_enc IS NOT NULL LIMIT 1");
                    try {
                        // With no row the result is null. When a row exists, its blob, or null if
                        // the column reads null, is passed to wrapBytes.
                        if (cursor.moveToNext()) {
                            if (!cursor.isNull(0)) {
                                bArr = cursor.getBlob(0);
                            }
                            pageLoader3 = PageLoader3.wrapBytes(bArr);
                        }
                        return pageLoader3;
                    } finally {
                        cursor.close();
                    }
                case 25:
                    Database2 db2 = (Database2) obj;
                    db2.getClass();
                    PageLoader3 pageLoader32 = null;
                    // Same single-row read as kind 24, but from url_enc instead of poster_url_enc.
                    Cursor2 cursor2 = db2.prepare("SELECT url_enc FROM film WHERE url_enc IS NOT NULL LIMIT 1");
                    try {
                        if (cursor2.moveToNext()) {
                            if (!cursor2.isNull(0)) {
                                bArr = cursor2.getBlob(0);
                            }
                            pageLoader32 = PageLoader3.wrapBytes(bArr);
                        }
                        return pageLoader32;
                    } finally {
                        cursor2.close();
                    }
                case 26:
                    // Unboxing a null Integer throws NullPointerException here.
                    return new IntBox(((Integer) obj).intValue());
                default:
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    String name = ((OptionKey) entry.getKey()).name();
                    // Locale.ROOT keeps the upper-casing independent of the device language, whose
                    // case rules can change letters such as i.
                    Locale locale = Locale.ROOT;
                    String upperCase = HashUtils.toUpperCase(locale, name, locale);
                    Object value = entry.getValue();
                    // The result is upperCase + "=" + value. An upper-cased name QUALITY with
                    // value 720 gives QUALITY=720, and a null value prints as null.
                    StringBuilder sb = new StringBuilder(upperCase);
                    sb.append("=");
                    sb.append(value);
                    return sb.toString();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
