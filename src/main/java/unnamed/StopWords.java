/*
 * Fixed list of two- and three-letter lowercase ASCII words from English, Turkish, German, French,
 * Spanish, Italian and Portuguese, written without diacritics (e.g. fur, ete, nao). It is built
 * once when the class loads. Only text lowercased and stripped of accents in the same way can
 * match these entries.
 */
package unnamed;

import java.util.List;

public abstract class StopWords {
    public static final List STOP_WORDS = ComposeUtilKt.listOfVarargs(new String[]{"old", "new", "top", "big", "hot", "war", "the", "all", "for", "and", "not", "our", "out", "off", "bad", "low", "day", "man", "men", "boy", "kid", "end", "few", "any", "cok", "tum", "son", "ilk", "iyi", "tek", "bir", "iki", "her", "ana", "ask", "suc", "yaz", "kis", "gun", "tam", "dev", "yol", "bu", "uc", "alt", "neu", "der", "die", "das", "den", "dem", "des", "ein", "fur", "und", "mit", "von", "aus", "auf", "bei", "vor", "bis", "nur", "gut", "tag", "zum", "zur", "zu", "les", "une", "aux", "par", "sur", "qui", "que", "pas", "peu", "bon", "bas", "vie", "roi", "ete", "feu", "jeu", "vos", "ses", "ces", "mon", "le", "du", "ou", "un", "los", "las", "del", "una", "uno", "con", "por", "sin", "mas", "muy", "hoy", "dia", "ano", "rey", "mar", "fin", "vez", "ley", "dos", "mil", "el", "lo", "gli", "dei", "dal", "nel", "sul", "col", "per", "tra", "fra", "piu", "gia", "ora", "mai", "poi", "chi", "che", "due", "tre", "sei", "suo", "mio", "tuo", "di", "da", "aos", "uma", "uns", "com", "sem", "nao", "sim", "bom", "boa", "mau", "meu", "seu", "sua", "ate", "sob", "nem", "num", "luz", "paz", "voz", "ver", "em"});
}
