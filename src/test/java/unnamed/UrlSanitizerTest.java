package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Test;

/** Provider URLs in log and error text keep only their host: credentials in the path or query go. */
public final class UrlSanitizerTest {

    @Test
    public void credentialsInPathAndQueryAreRedacted() {
        assertEquals("open panel.example failed",
                UrlSanitizer.replaceUrls("open http://user:pw@Panel.Example:8080/live/alice/secret/1.ts failed"));
        assertEquals("get panel.example",
                UrlSanitizer.replaceUrls("get panel.example/player_api.php?username=alice&password=secret"));
        Throwable copy = UrlSanitizer.unwrapCause(new IOException("GET http://p.example/get.php?username=a&password=b"));
        assertEquals("java.io.IOException: [removed] (host p.example)", copy.toString());
    }
}
