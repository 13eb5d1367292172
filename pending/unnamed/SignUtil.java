/*
 * Maps an int to a Sign constant by its sign, so -5 gives NEGATIVE and 0 gives ZERO.
 */
package unnamed;

public final class SignUtil extends Sign {


    public static Sign fromSign(int i) {

        Sign result;
        if (i < 0) {
            result = NEGATIVE;
        } else if (i > 0) {
            result = POSITIVE;
        } else {
            result = ZERO;
        }
        return result;
    }

}
