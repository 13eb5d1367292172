package unnamed;

import java.util.Set;

import okio.ByteString;

/**
 * What GuideFileLoader looks for at the head of a guide file: the gzip magic, the start of an XML
 * declaration, and the charsets (upper-cased Java names) that keep ASCII bytes as they are.
 */
public final class EncodingSniffer {
    public static final ByteString gzipMagic = ByteString.decodeHex("1f8b");
    public static final ByteString xmlDeclaration = ByteString.encodeUtf8("<?xml");
    public static final Set<String> asciiCharsets = Set.of(
        "US-ASCII", "UTF-8",
        "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6",
        "ISO-8859-7", "ISO-8859-8", "ISO-8859-9", "ISO-8859-13", "ISO-8859-15", "ISO-8859-16",
        "WINDOWS-1250", "WINDOWS-1251", "WINDOWS-1252", "WINDOWS-1253", "WINDOWS-1254",
        "WINDOWS-1255", "WINDOWS-1256", "WINDOWS-1257", "WINDOWS-1258",
        "KOI8-R", "KOI8-U", "TIS-620",
        "GBK", "GB2312", "GB18030", "BIG5", "EUC-JP", "EUC-KR", "SHIFT_JIS");

    private EncodingSniffer() {
    }
}
