/*
 * A single shared JsonDecoder subclass instance that adds no members.
 */
package unnamed;

final public class SharedEmptyHolder extends JsonDecoder {

    public static final SharedEmptyHolder INSTANCE = new SharedEmptyHolder();
}
