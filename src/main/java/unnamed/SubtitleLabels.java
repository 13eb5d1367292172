/*
 * Two fixed lists of Pair3 entries, each mapping a lowercase phrase to its display form. One list
 * holds labels starting with tr and the other holds general ones, and several spellings map to the
 * same label.
 */
package unnamed;

import java.util.List;

public abstract class SubtitleLabels {
    public static final List COMMON_LABELS;
    public static final List TR_LABELS = ComposeUtilKt.listOfVarargs(new Pair3[]{
        new Pair3<>("tr dublaj", "TR Dublaj"),
        new Pair3<>("tr altyazi", "TR Altyaz\u0131"),
        new Pair3<>("tr altyaz\u0131", "TR Altyaz\u0131"),
        new Pair3<>("tr altyazili", "TR Altyaz\u0131l\u0131"),
        new Pair3<>("tr altyaz\u0131l\u0131", "TR Altyaz\u0131l\u0131")
    });
    static {
        // Static initializers run in text order, so TR_LABELS is already set by its field
        // initializer, while COMMON_LABELS stays null until this block runs.
        COMMON_LABELS = ComposeUtilKt.listOfVarargs(new Pair3[]{
            new Pair3<>("alt yazi", "Altyaz\u0131"),
            new Pair3<>("altyazi", "Altyaz\u0131"),
            new Pair3<>("altyazili", "Altyaz\u0131l\u0131"),
            new Pair3<>("hbo max", "HBO Max"),
            new Pair3<>("blutv", "BluTV"),
            new Pair3<>("imd", "IMDb"),
            new Pair3<>("imdb", "IMDb")
        });
    }
}
