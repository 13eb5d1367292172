/*
 * Supplies two static builders that wrap a BaseFactory in a Spec along with a ValueHolder7 made
 * from the given int and ResponseType.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;

public abstract class BaseFactory extends MessageBase implements Serializable {

    public static Spec createDefault(RequestContext requestContext, BaseFactory baseFactory, int n, ResponseType responseType, Class valueClass) {
        // Passes an empty list as the value and true as the ValueHolder7 flag; createWith differs
        // only in taking the caller's value and passing false.
        return new Spec(requestContext, Collections.emptyList(), baseFactory, new ValueHolder7(n, responseType, true), valueClass);
    }

    public static Spec createWith(RequestContext requestContext, Serializable value, BaseFactory baseFactory, int n, ResponseType responseType, Class valueClass) {
        return new Spec(requestContext, value, baseFactory, new ValueHolder7(n, responseType, false), valueClass);
    }

    public BaseFactory() {
        super(0);
    }
}
