/*
 * Builds a player_api.php URL from an account whose server has surrounding spaces, a trailing
 * slash and no scheme, and whose credentials contain &, = and a space. One expected string checks
 * the trimming, the added http prefix, and the percent-encoding of each value, including é as its
 * UTF-8 bytes %C3%A9.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An Xtream request goes to the panel's player_api.php with the account's credentials percent-encoded. */
public final class PlayerApiUrlTest {
    @Test
    public void encodesCredentialsAndValuesOnTheNormalisedServer() {
        FailureValue account = new FailureValue(" panel.example:8080/ ", "me&you", "p=ss word", null, null);
        String url = UrlUtils.buildPlayerApiUrl(account, new Pair3<>("action", "get_live_streams"),
                new Pair3<>("category_id", "é"));
        assertEquals("http://panel.example:8080/player_api.php?username=me%26you&password=p%3Dss%20word"
                + "&action=get_live_streams&category_id=%C3%A9", url);
    }
}
