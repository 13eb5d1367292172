/*
 * Pull-based reader for XMLTV guide data. The constructor configures an XmlPullParser over the
 * stream, and each nextEntry call advances to the next channel or programme element and returns it
 * parsed, or null once state is set. readChannel, readProgramme and readElementText walk an
 * element's children through nextEvent, which also reports where the current item ends. Shared
 * flags link them: itemEnded stops an item loop after a text read hit the item end, pendingStart
 * hands an already-read start tag back to nextEntry, and documentEnded stops the stream after the
 * closing tv tag. Within nextEntry, parse failures become REFUSED or MALFORMED, and IOException is
 * passed to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.jvm.functions.Function1;

public final class XmltvParser {
    public final XmlPullParser parser;
    /**
     * Set once the closing tv tag is seen, whether by nextEvent or nextEntry.
     */
    public boolean tvEnded;
    /**
     * Set only by nextEvent on the closing tv tag; the next nextEntry call then reports COMPLETE
     * without reading further.
     */
    public boolean documentEnded;
    /**
     * Set by readElementText when it reaches the end of the enclosing item, so the item loop stops
     * without reading past it.
     */
    public boolean itemEnded;
    /**
     * Null while reading can go on; once it holds any outcome, every later nextEntry call returns
     * null at once.
     */
    public ParseOutcome state;
    // Set when the start tag of the next channel/programme was already read while finishing the previous item.
    public boolean pendingStart;
    /**
     * Called with each programme's channel id, and a false result skips that programme.
     */
    public final Function1 channelFilter;
    /**
     * Normalized preferred title language; when null, no title counts as a language match.
     */
    public final String languageFilter;
    /**
     * Type of the event most recently read by nextEvent, which readElementText consults.
     */
    public int lastEventType;
    /**
     * The limit behind a REFUSED outcome.
     */
    public LimitReason failure;

    public XmltvParser(InputStream limitedXmlInputStream, XmltvLimits xmltvLimits, Function1 saveBlock,
            XmlPullParser xmlPullParser, String str)
            throws XmlPullParserException {
        this.channelFilter = saveBlock;
        this.languageFilter = TextSanitizer.normalizeLanguageTag(str);
        this.parser = xmlPullParser;
        // With namespace processing off, getName returns tag names as written, prefix included,
        // which is what the literal name checks compare against.
        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        try {
            // Relaxed mode is requested but optional; a parser without it leaves the failure
            // ignored.
            xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
        } catch (XmlPullParserException ignored) {
        }
        try {
            // Doctype processing is turned off where the parser supports that setting.
            this.parser.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
        } catch (XmlPullParserException ignored) {
        }
        try {
            // A null encoding lets the parser detect it from the stream. If this fails, state is
            // already set and the first nextEntry returns null at once.
            // Lets the UnsupportedEncodingException handler below compile; the parser may throw it undeclared.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            this.parser.setInput(limitedXmlInputStream, null);
        } catch (XmlPullParserException e) {
            this.handleParseError(e);
        } catch (UnsupportedEncodingException e) {
            this.state = ParseOutcome.MALFORMED;
        }
    }

    // Walks the cause chain: a limit violation refuses the document, I/O failures propagate, anything else is malformed.
    public final void handleParseError(XmlPullParserException e) {
        // getDetail is checked first because an XmlPullParserException can carry the wrapped
        // failure there instead of in getCause.
        Throwable throwable = e.getDetail();
        if (throwable == null) {
            throwable = e.getCause();
        }
        while (throwable != null) {
            if (throwable instanceof XmlLimitException) {
                this.failure = ((XmlLimitException) throwable).error;
                this.state = ParseOutcome.REFUSED;
                return;
            }
            // An encoding failure stops the walk and ends as MALFORMED, even if an I/O cause lies
            // deeper.
            if (throwable instanceof UnsupportedEncodingException) {
                break;
            }
            if (throwable instanceof IOException) {
                // I/O failures are rethrown as they are, so a broken stream reaches the caller
                // instead of being taken for bad XML.
                throw sneakyThrow(throwable);
            }
            throwable = throwable.getCause();
        }
        this.state = ParseOutcome.MALFORMED;
    }

    /**
     * Reads one event and classifies it for the item loops. It returns ITEM_END for the end of the
     * document, the item's own end tag, the closing tv tag, or the start of a new channel or
     * programme. It returns CHILD_START for any other start tag, and OTHER for text and the rest.
     */
    public final ReadEvent nextEvent(String endTag) throws IOException, XmlPullParserException {
        XmlPullParser parser = this.parser;
        int eventType = parser.next();
        // Reject documents nested too deeply.
        if (eventType == 2 && parser.getDepth() > 4096) {
            // A start tag at depth 4097 or deeper is refused; depth 4096 is still accepted.
            throw new XmlLimitException(LimitReason.DEEP_NESTING);
        }
        this.lastEventType = eventType;
        if (this.lastEventType == 1) {
            return ReadEvent.ITEM_END;
        }
        // Event 3 is END_TAG; matching the given tag closes the current item.
        if (this.lastEventType == 3 && Equality.equal(parser.getName(), endTag)) {
            return ReadEvent.ITEM_END;
        }
        // A closing tv tag reached inside an item ends both the item and the document.
        if (this.lastEventType == 3 && Equality.equal(parser.getName(), "tv")) {
            this.documentEnded = true;
            this.tvEnded = true;
            return ReadEvent.ITEM_END;
        }
        // A sibling channel or programme start cuts off the current item, and the parser stays on
        // that start tag for nextEntry.
        if (this.lastEventType == 2 && (Equality.equal(parser.getName(), "channel")
                || Equality.equal(parser.getName(), "programme"))) {
            this.pendingStart = true;
            return ReadEvent.ITEM_END;
        }
        if (this.lastEventType == 2) {
            return ReadEvent.CHILD_START;
        }
        return ReadEvent.OTHER;
    }

    /**
     * Returns the next kept channel or programme, or null once reading is over, with state saying
     * why: COMPLETE, REFUSED or MALFORMED. Items that readChannel or readProgramme reject are
     * skipped by looping on.
     */
    public final XmltvItem nextEntry() throws IOException {
        if (this.state != null) {
            return null;
        }
        // nextEvent has already consumed the closing tv tag, so no further read is attempted.
        if (this.documentEnded) {
            this.state = ParseOutcome.COMPLETE;
            return null;
        }
        while (true) {
            try {
                XmltvParser self = this;
                XmlPullParser parser;
                int eventType;
                // The parser still sits on the start tag that nextEvent read, so its name and
                // attributes can be used without calling next.
                if (this.pendingStart) {
                    parser = this.parser;
                    self.pendingStart = false;
                    eventType = 2;
                } else {
                    parser = this.parser;
                    eventType = parser.next();
                    if (eventType == 2 && parser.getDepth() > 4096) {
                        throw new XmlLimitException(LimitReason.DEEP_NESTING);
                    }
                }
                // Event 1 is END_DOCUMENT.
                if (eventType == 1) {
                    self.state = ParseOutcome.COMPLETE;
                    return null;
                }
                if (eventType == 2) {
                    String tagName = parser.getName();
                    if (Equality.equal(tagName, "channel")) {
                        XmltvChannel channel = self.readChannel();
                        if (channel != null) {
                            return channel;
                        }
                        continue;
                    }
                    if (Equality.equal(tagName, "programme")) {
                        XmltvProgramme programme = self.readProgramme();
                        if (programme != null) {
                            return programme;
                        }
                        continue;
                    }
                    // Other start tags, such as the tv root, are passed over, and their children
                    // are read in turn on later iterations.
                    continue;
                }
                if (eventType == 3 && Equality.equal(parser.getName(), "tv")) {
                    self.tvEnded = true;
                    self.state = ParseOutcome.COMPLETE;
                    return null;
                }
            } catch (XmlLimitException e) {
                this.failure = e.error;
                this.state = ParseOutcome.REFUSED;
                return null;
            } catch (XmlPullParserException e) {
                this.handleParseError(e);
                return null;
            } catch (UnsupportedEncodingException e) {
                this.state = ParseOutcome.MALFORMED;
                return null;
            } catch (RuntimeException e) {
                this.state = ParseOutcome.MALFORMED;
                return null;
            }
        }
    }

    /**
     * Reads the channel's id attribute and up to eight non-empty display names, each read with a
     * limit of 200. It returns null when the id is missing or empty, so nextEntry skips the
     * channel. The child loop ends on the channel's end tag or any other ITEM_END, including one
     * reached inside a display-name read.
     */
    public final XmltvChannel readChannel() throws IOException, XmlPullParserException {
        String channelId;
        String attributeId = this.parser.getAttributeValue(null, "id");
        if (attributeId != null) {
            // The id is sanitized with Integer.MAX_VALUE as the limit.
            channelId = TextSanitizer.sanitizeAndTruncate(attributeId, Integer.MAX_VALUE);
        } else {
            channelId = null;
        }
        ArrayList displayNames = new ArrayList(2);
        this.itemEnded = false;
        loop:
        while (!this.itemEnded) {
            ReadEvent event = this.nextEvent("channel");
            switch (event) {
                case ITEM_END:
                    break loop;
                case CHILD_START:
                    if (Equality.equal(this.parser.getName(), "display-name")) {
                        String displayName = readElementText(200, "display-name", "channel");
                        if (displayName != null && displayName.length() != 0) {
                            // Names beyond the eighth are still read but dropped.
                            if (displayNames.size() < 8) {
                                displayNames.add(displayName);
                            }
                        }
                    }
                    break;
            }
        }
        // The id is checked only after the children are consumed, so even a rejected channel
        // leaves the parser past its end.
        if (channelId != null && channelId.length() != 0) {
            return new XmltvChannel(channelId, displayNames);
        }
        return null;
    }

    /**
     * Builds a programme from its channel, start and stop attributes and one title. This happens
     * only when the channel id is non-empty and channelFilter accepts it; otherwise the method
     * reads to the item's end and returns null.
     */
    public final XmltvProgramme readProgramme() throws IOException, XmlPullParserException {
        String channelId;
        String attributeId = this.parser.getAttributeValue(null, "channel");
        if (attributeId != null) {
            channelId = TextSanitizer.sanitizeAndTruncate(attributeId, Integer.MAX_VALUE);
        } else {
            channelId = null;
        }
        // The filter is only called after the id is known to be non-empty.
        if (channelId != null && channelId.length() != 0 && ((Boolean) this.channelFilter.invoke(channelId)).booleanValue()) {
            Long timestampStart = MiscUtils.parseTimestamp(this.parser.getAttributeValue(null, "start"));
            Long timestampEnd = MiscUtils.parseTimestamp(this.parser.getAttributeValue(null, "stop"));
            String firstTitle = null;
            String languageMatchedTitle = null;
            this.itemEnded = false;
            loop:
            while (true) {
                if (this.itemEnded) {
                    break;
                }
                ReadEvent event = nextEvent("programme");
                switch (event) {
                    case ITEM_END:
                        break loop;
                    case CHILD_START:
                        if (Equality.equal(this.parser.getName(), "title")
                                && languageMatchedTitle == null) {
                            boolean languageMatches;
                            String configuredLanguage = this.languageFilter;
                            if (configuredLanguage == null) {
                                languageMatches = false;
                            } else {
                                String titleLanguage = TextSanitizer.normalizeLanguageTag(
                                        this.parser.getAttributeValue(null, "lang"));
                                languageMatches = Equality.equal(titleLanguage, configuredLanguage);
                            }
                            // A title is read only when none is kept yet or its language matches;
                            // other titles stay unread, and their text passes through nextEvent as
                            // OTHER.
                            if (firstTitle == null || languageMatches) {
                                String raw = readElementText(160, "title", "programme");
                                if (raw != null) {
                                    String clean = raw;
                                    // Repeatedly replaces \' with ' and \" with " until nothing
                                    // changes, so stacked escapes collapse too; for example, \\'
                                    // becomes \' and then '.
                                    if (StringUtils.containsChar(clean, '\\')) {
                                        while (true) {
                                            String unescaped = StringOps.replace(
                                                    StringOps.replace(clean, "\\'", "'"),
                                                    "\\\"", "\"");
                                            if (unescaped.equals(clean)) break;
                                            clean = unescaped;
                                        }
                                    }
                                    // An empty result after unescaping counts as no title.
                                    String title = clean.length() > 0 ? clean : null;
                                    if (title != null) {
                                        if (languageMatches) {
                                            languageMatchedTitle = title;
                                        }
                                        if (firstTitle == null) {
                                            firstTitle = title;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            // The preferred-language title wins, then the first non-empty title, else null; for
            // example, titles "News" in en and "Nachrichten" in de with filter de give
            // "Nachrichten".
            String title = languageMatchedTitle != null ? languageMatchedTitle : firstTitle;
            return new XmltvProgramme(channelId, timestampStart, timestampEnd, title);
        }
        ReadEvent event;
        // A skipped programme is drained to ITEM_END so the next nextEntry call starts after it.
        do {
            event = this.nextEvent("programme");
        } while (event != ReadEvent.ITEM_END);
        return null;
    }

    /**
     * Collects the text of the current element up to its end tag, including text inside nested
     * children, and returns null when no text event occurred. Reaching an ITEM_END first sets
     * itemEnded so the caller's item loop stops as well.
     */
    public final String readElementText(int maxLength, String tagName, String parentTag) throws IOException, XmlPullParserException {
        StringBuilder builder = null;
        while (true) {
            ReadEvent event = this.nextEvent(parentTag);
            if (event == ReadEvent.ITEM_END) {
                this.itemEnded = true;
                break;
            }
            if (this.lastEventType == 3 && Equality.equal(this.parser.getName(), tagName)) {
                break;
            }
            // Event 4 is TEXT.
            if (this.lastEventType == 4) {
                if (builder == null) {
                    builder = new StringBuilder();
                }
                String text = this.parser.getText();
                // Buffer at most twice the final length before sanitizing.
                if (builder.length() < maxLength << 1) {
                    // With maxLength 160 the buffer stops at 320 characters, so a 500-character
                    // chunk on an empty buffer adds only its first 320.
                    builder.append(text, 0, Math.min(text.length(), (maxLength << 1) - builder.length()));
                }
            }
        }
        if (builder != null) {
            return TextSanitizer.sanitizeAndTruncate(builder, maxLength);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
