package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The source form's fields: a link or server loses every space typed or pasted into it, a user name or password only its outer ones. */
public final class SourceFieldCleanTest {
    @Test
    public void linkFieldsLoseAllSpacesTextFieldsOnlyOuterOnes() {
        assertEquals("http://panel.invalid:8080/get.php", UrlUtils3.cleanUrl("  http://panel.invalid :8080/get .php\n", CleanMode.LINK));
        assertEquals("panel.invalid:8080", UrlUtils3.cleanUrl("panel.invalid:\t8080 ", CleanMode.SERVER));
        assertEquals("my pass", UrlUtils3.cleanUrl("  my pass \n", CleanMode.TEXT));
        assertSame(EmptyUrl.INSTANCE, UrlUtils3.classifyUrl(UrlUtils3.cleanUrl(" \t", CleanMode.LINK), true));
    }
}
