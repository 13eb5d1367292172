/*
 * Feeds XMLTV text through XmltvParser on Robolectric's platform pull parser and checks the
 * entries it yields in document order: channel names, channel filtering, zone offsets turned into
 * epoch milliseconds, title choice by language, and the parser's end state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** XMLTV bytes through XmltvParser on the platform's pull parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmltvParserTest {

    /**
     * Every parser here drops programmes for the channel id "skip" through the filter and prefers
     * titles in the given language tag.
     */
    private static XmltvParser parser(String xml, String language) throws Exception {
        return new XmltvParser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                new XmltvLimits(0L, 2), id -> !"skip".equals(id), Xml.newPullParser(), language);
    }

    @Test
    public void readsChannelsAndProgrammesInOrderWithTheZoneOffsetApplied() throws Exception {
        XmltvParser parser = parser("<?xml version=\"1.0\"?><tv>"
                + "<channel id=\"one\"><display-name>One  TV</display-name></channel>"
                + "<programme channel=\"skip\" start=\"20240101100000 +0000\"><title>Hidden</title></programme>"
                + "<programme channel=\"one\" start=\"20240101120000 +0100\" stop=\"20240101130000 +0100\">"
                + "<title lang=\"en\">News</title><title lang=\"de\">Nachrichten</title></programme>"
                + "</tv>", "de-DE");
        XmltvChannel channel = (XmltvChannel) parser.nextEntry();
        assertEquals("one", channel.id);
        // The double space in the source name comes back as a single space.
        assertEquals("One TV", channel.displayNames.get(0));
        XmltvProgramme programme = (XmltvProgramme) parser.nextEntry();
        assertEquals("one", programme.channelId);
        // 12:00 at +0100 is 11:00 UTC; midnight of that day is 1704067200 s, and adding 39600 s
        // gives 1704106800 s, which times 1000 is the expected value.
        assertEquals(1704106800000L, programme.start.longValue()); // 2024-01-01 11:00 UTC
        assertEquals(1704110400000L, programme.stop.longValue());
        // With language de-DE the de title wins over the en title that is listed first.
        assertEquals("Nachrichten", programme.title);
        assertNull(parser.nextEntry());
        assertEquals(ParseOutcome.COMPLETE, parser.state);
    }

    @Test
    public void programmeWithoutChannelIsSkippedAndABadTimeIsNull() throws Exception {
        // The first programme has no channel attribute and is passed over; the second has month
        // 13, so its start can't be parsed, yet the programme still comes through with a null
        // start.
        XmltvParser parser = parser("<tv><programme start=\"20240101120000\"><title>Lost</title></programme>"
                + "<programme channel=\"two\" start=\"20241301120000\"><title>Late</title></programme></tv>", null);
        XmltvProgramme programme = (XmltvProgramme) parser.nextEntry();
        assertEquals("two", programme.channelId);
        assertNull(programme.start);
        assertEquals("Late", programme.title);
        assertNull(parser.nextEntry());
        assertTrue(parser.tvEnded);
    }
}
