/*
 * Computes a value chosen by tag from a TextActionModeHelper and a Resolver. Tags 0 and 1 each run
 * a nested task through the helper's profiler, labelled dataBuilder under showAction and
 * positioner under hideAction. They then read the result from the Holder2 passed along and cast it
 * to DataBuilder or Rect2. Tag 1's nested task is another LazyResolver2 with tag 2, whose default
 * branch computes the root-relative bounds of the helper's current coordinates.
 */
package unnamed;

public final class LazyResolver2 implements Supplier2 {
    public final byte tag;
    public final TextActionModeHelper helper;
    public final Resolver resolver;

    public LazyResolver2(TextActionModeHelper helper, Resolver resolver, byte tag) {
        this.tag = tag;
        this.helper = helper;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        byte tag = this.tag;
        Object none = null;
        Resolver resolver = this.resolver;
        TextActionModeHelper helper = this.helper;
        switch (tag) {
            case 0:
                {
                    ProfileKey key = helper.showAction;
                    TaskDispatcher3 task = new TaskDispatcher3(resolver, (byte) 2);
                    Holder2 holder = new Holder2();
                    helper.profiler.measure("dataBuilder", key, new DispatchTask4(holder, task, (byte) 7));
                    Object value = holder.element;
                    // A holder that is still null means the profiled task stored nothing, and this
                    // is reported through throwUninitialized instead of returning null.
                    if (value == null) {
                        ObjectsUtil.throwUninitialized("result");
                        throw null;
                    }
                    return (DataBuilder) value;
                }
            case 1:
                {
                    ProfileKey key = helper.hideAction;
                    LazyResolver2 task = new LazyResolver2(helper, resolver, (byte) 2);
                    Holder2 holder = new Holder2();
                    helper.profiler.measure("positioner", key, new DispatchTask4(holder, task, (byte) 7));
                    Object value = holder.element;
                    if (value == null) {
                        ObjectsUtil.throwUninitialized("result");
                        throw null;
                    }
                    return (Rect2) value;
                }
            default:
                {
                    Object coordinates;
                    Object candidate = coordinates = helper.callbacks.get();
                    // Detached coordinates count as none, so the result falls back to Rect2.EMPTY.
                    Coord coord = (Coord) (((Coord) coordinates).isAttached() ? candidate : none);
                    // The resolver's bounds for the coordinates are shifted by coord.toRoot(0L),
                    // the root position of their local origin.
                    return coord == null ? Rect2.EMPTY : resolver.boundsOf(coord).translate(coord.toRoot(0L));
                }
        }
    }
}
