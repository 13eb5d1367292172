/*
 * Holds two shared static instances, each built once from a fixed byte code.
 */
package unnamed;

public abstract class Defaults5 {
    public static final StoreProvider DefaultSettings = new StoreProvider(new ClockAdapter((byte) 23));
    public static final ResultHolder DefaultRegistry = new ResultHolder((byte) 1);
}
