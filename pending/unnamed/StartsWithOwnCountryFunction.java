/*
 * Two-argument function that reports whether a name begins with the country of a given code. It
 * resolves the first argument to a region, trims and splits the second argument into words, and
 * compares the country code of short leading word groups against that region.
 */
package unnamed;

import kotlin.collections.IntIterator;

import kotlin.text.Regex;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StartsWithOwnCountryFunction extends AbstractFunction implements SuspendFunction2 {
    public static final StartsWithOwnCountryFunction instance = new StartsWithOwnCountryFunction(2, NameGrouper.class, "startsWithOwnCountry", "startsWithOwnCountry(Ljava/lang/String;Ljava/lang/String;)Z", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        str.getClass();
        str2.getClass();
        Category category = NameGrouper.defaultKey;
        String strLookupRegion = CountryCodes2.lookupRegion(str);
        boolean z = false;
        // An unknown region can never match, so the result stays false.
        if (strLookupRegion != null) {
            String string = StringUtils.trim(str2).toString();
            List<String> tokens = NameGrouper.emptyNamespace.split(string);
            // The range runs from 1 to the smaller of 3 and the word count, e.g. a two-word name
            // gives prefixes of 1 and 2 words.
            IntRangeBase intRangeBase = new CompactIntRange(1, Math.min(3, tokens.size()), 1);
            // With no words the range is empty; this early exit applies only if the range is also
            // a Collection, and otherwise the loop simply does not run.
            if ((intRangeBase instanceof Collection) && ((Collection) intRangeBase).isEmpty()) {
                return false;
            }
            // Tries the first one, two and three words of the name as a country key
            Iterator it = intRangeBase.iterator();
            while (it.hasNext()) {
                int iNextInt = ((IntIterator) it).nextInt();
                Regex pattern2 = CountryCodes2.EMPTY_REGION;
                String strJoinToString = CollectionUtils.joinToString(CollectionUtils.take(tokens, iNextInt), " ", null, null, null, 62);
                // The loop stops at the shortest prefix whose code matches the region.
                if (ObjectsUtil.equal(CountryCodes2.getCodeForKey(strJoinToString), strLookupRegion)) {
                    z = true;
                    break;
                }
            }
        }
        return Boolean.valueOf(z);
    }

    public StartsWithOwnCountryFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
