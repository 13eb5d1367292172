/*
 * Holds shared Charset constants for UTF-8, US-ASCII and ISO-8859-1. The static block also looks
 * up three UTF-16 charsets without keeping them.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class u11 {
    public static final Charset a;
    public static final Charset b = Charset.forName("US-ASCII");
    public static final Charset c = Charset.forName("ISO-8859-1");

    static {
        Charset utf8 = Charset.forName("UTF-8");
        utf8.getClass();
        a = utf8;
        Charset.forName("UTF-16");
        Charset.forName("UTF-16BE");
        Charset.forName("UTF-16LE");
    }
}
