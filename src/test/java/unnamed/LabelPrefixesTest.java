package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;

/** A two-letter label prefix shared by groups that name different countries is found as a prefix, not a country. */
public final class LabelPrefixesTest {

    @Test
    public void aPrefixOverGroupsOfSeveralCountriesIsFound() {
        HashSet<String> labels = new HashSet<>(Arrays.asList("HD| Germany", "HD| France", "HD| Italy",
                "DE| News", "DE| Sport", "DE| Kids", "EX| Serbia", "EX| Croatia", "EX| Bosnia"));
        assertEquals(Collections.singleton("HD"), LabelPrefixes.collectPrefixes(labels));
    }
}
