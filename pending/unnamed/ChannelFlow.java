/*
 * Base for a flow backed by a channel. It keeps a coroutine context, a buffer capacity and an
 * overflow policy, and subclasses supply produce and copyWith. collect opens a coroutineScope
 * around a ScopeBlock that holds the collector and this flow. produceIn starts a Consumer2
 * coroutine in a context merged from the caller's scope and this.context. fuse folds another
 * operator's context, capacity and overflow into these three settings, and it makes a copy only
 * when one of them changes.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import kotlinx.coroutines.flow.Flow;

public abstract class ChannelFlow implements FusibleSource {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context3, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context3;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override // unnamed.FusibleSource
    public Object collect(SuspendInvoker other, ResultSink resultSink) {
        // COROUTINE_SUSPENDED is passed through so the caller's continuation can resume later; any
        // other result of the scope becomes UnitValue.INSTANCE.
        Object result = CoroutinesKt.coroutineScope(new ScopeBlock((byte) 3, null, other, this), resultSink);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public Flow asChannel() {
        return null;
    }

    public Channel produceIn(CoroutineScope coroutineScope) {
        int i = this.capacity;
        // A capacity of -3 is never handed to BundleUtils.create; it becomes -2 before the source
        // is built.
        if (i == -3) {
            i = -2;
        }
        CoroutineStepper block = new CoroutineStepper(this, null, (byte) 4);
        PlayerSource source = BundleUtils.create(i, this.onBufferOverflow, null, 4);
        CoroutineContext newContext = CursorUtils.newContext(coroutineScope, this.context);
        Consumer2 consumer = new Consumer2(newContext, source);
        // With ATOMIC start the producer block begins running even if the scope is cancelled
        // before it is scheduled. The returned Consumer2 is both the started coroutine and the
        // Channel handed back.
        consumer.start(CoroutineStart.ATOMIC, consumer, block);
        return consumer;
    }

    @Override // unnamed.FusibleSource
    public final Flow fuse(CoroutineContext context, int i, BufferOverflow overflow) {
        CoroutineContext context3 = this.context;
        // this.context is added on the right, so where keys match, this flow's own elements win
        // over the incoming ones.
        CoroutineContext context2Plus = context.plus(context3);
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        BufferOverflow ownOverflow = this.onBufferOverflow;
        int i2 = this.capacity;
        // Only a SUSPEND request is merged with the current settings; any other policy keeps the
        // incoming capacity and policy as given. When merging, -3 on either side yields the other
        // side's value, an own -2 keeps the incoming value and an incoming -2 takes the own value.
        // Two ordinary sizes add up, so own 64 and incoming 16 give 80.
        if (overflow == suspend) {
            overflow = ownOverflow;
            if (i2 != -3) {
                if (i != -3) {
                    if (i2 != -2) {
                        if (i != -2) {
                            int i3 = i + i2;
                            // A sum past Integer.MAX_VALUE wraps to a negative number, and it is
                            // clamped to Integer.MAX_VALUE here.
                            if (i3 < 0) {
                                i3 = Integer.MAX_VALUE;
                            }
                            i = i3;
                        } else {
                            i = i2;
                        }
                    }
                } else {
                    i = i2;
                }
            }
        }
        // When context, capacity and policy are all unchanged, this instance is returned and no
        // copy is allocated.
        return (ObjectsUtil.equal(context2Plus, context3) && i == i2 && overflow == ownOverflow) ? this : copyWith(context2Plus, i, overflow);
    }

    public String getDescription() {
        return null;
    }

    public abstract ChannelFlow copyWith(CoroutineContext context2, int i, BufferOverflow overflow);

    public abstract Object produce(Consumer2 sendChannel, ResultSink continuation);

    @Override
    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        // Each part is added only when it differs from its default: a non-null description, a
        // non-empty context, a capacity other than -3 and a policy other than SUSPEND. A subclass
        // named Foo with capacity 64 and every other setting at its default prints
        // Foo[capacity=64].
        String description = getDescription();
        if (description != null) {
            arrayList.add(description);
        }
        CoroutineContext context3 = this.context;
        if (context3 != EmptyContext.INSTANCE) {
            arrayList.add("context=" + context3);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        BufferOverflow overflow = this.onBufferOverflow;
        if (overflow != BufferOverflow.SUSPEND) {
            arrayList.add("onBufferOverflow=" + overflow);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('[');
        return EntityBuilders.wrap(sb, CollectionUtils.join(arrayList, ", ", null, null, null, 62), ']');
    }
}
