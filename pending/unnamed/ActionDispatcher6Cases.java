package unnamed;

import androidx.compose.ui.focus.FocusState;

import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One function object that routes to a different bound method per opcode. The receiver is cast to
 * the class that opcode expects, so the opcode and the receiver type must be set together. ActionDispatcher6's
 * opcodes 1, 4, 6, 7, 9 and 11 to 14, split off from it: each names a class or member that has no file yet
 * (SyncRepository's remote, ContentBinder's focus, HomeViewModel's refresh and launch, JsonParser, PlaybackLogger's
 * time source, SyncRepository's update check, the database's optional transaction, the warm VOD snapshot's codec),
 * so these lambdas can't compile. Its default (StatusLabels' log) stays in ActionDispatcher6.
 */
public final class ActionDispatcher6Cases extends AbstractFunction implements SuspendFunction2 {
    public final byte lambdaOpcode;

    public ActionDispatcher6Cases(int arity, Object receiver, Class owner, String name, String signature, int flags, byte opcode) {
        super(arity, receiver, owner, name, signature, flags);
        this.lambdaOpcode = opcode;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte opcode = this.lambdaOpcode;

        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object self = this.receiver;

        // Any opcode not listed below falls through to the logging branch in default.
        switch (opcode) {
            case 1:
                long id5 = ((Number) first).longValue();
                ResultSink sink5 = (ResultSink) second;
                return ((SyncRepository) self).remote.load(id5, sink5);

            case 4:
                FocusState oldCtx = (FocusState) first;
                FocusState newCtx = (FocusState) second;
                ContentBinder binder = (ContentBinder) self;

                // Does nothing unless the binder is active and the focus state's isFocused value
                // actually changed. Repeated updates with the same state are ignored.
                if (binder.active) {
                    boolean isActive = newCtx.isFocused();
                    if (isActive != oldCtx.isFocused()) {
                        FunctionDispatcher disp = binder.dispatcher;
                        if (disp != null) {
                            disp.setEnabled(isActive);
                        }

                        if (isActive) {
                            CoroutineScope scope = binder.getViewScope();
                            ScopedBlock block = new ScopedBlock(binder, null, (byte) 4);
                            // UNDISPATCHED runs the block on the current thread up to its first
                            // suspension, before launch returns.
                            CoroutineUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, block, 1);

                            Holder2 holder = new Holder2();
                            ReceiverCapture capture = new ReceiverCapture(holder, binder, (byte) 12);
                            ComposeUtilKt.observeSnapshot(binder, capture);

                            Releasable released = (Releasable) holder.value;
                            if (released != null) {
                                Releasable l = released;
                                l.release();
                            }
                            binder.lease = released;

                            LayoutNode node = binder.layoutNode;
                            if (node != null) {
                                boolean attached = node.getNodeState().isAttached;
                                if (attached) {
                                    binder.refreshState();
                                }
                            }
                        } else {
                            // On deactivation the lease is closed and cleared before refreshState
                            // runs, so the refresh never sees a stale lease.
                            Releasable lease = binder.lease;
                            if (lease != null) {
                                lease.close();
                            }
                            binder.lease = null;
                            binder.refreshState();
                        }

                        // Invalidation runs after both activation and deactivation.
                        NodeInvalidator.invalidate(binder);

                        // At most one EmptyTarget stays pending. A previous one is always wrapped
                        // and attached before it is replaced or dropped.
                        EventChannel channel = binder.channel;
                        if (channel != null) {
                            EmptyTarget pending = binder.pendingTarget;

                            // Activation first flushes any old pending target, then attaches a
                            // fresh one and keeps it as the new pending target.
                            if (isActive) {
                                if (pending != null) {
                                    WrappedTarget wrapped = new WrappedTarget(pending);
                                    binder.attachTarget(channel, wrapped);
                                    binder.pendingTarget = null;
                                }

                                EmptyTarget newTarget = new EmptyTarget();
                                binder.attachTarget(channel, newTarget);
                                binder.pendingTarget = newTarget;
                            } else if (pending != null) {
                                WrappedTarget wrapped = new WrappedTarget(pending);
                                binder.attachTarget(channel, wrapped);
                                binder.pendingTarget = null;
                            }
                        }
                    }
                }
                return unit;

            case 6:
                String ch = (String) first;
                String prog = (String) second;

                // Null arguments fail here with NullPointerException, before any coroutine is
                // launched.
                ch.getClass();
                prog.getClass();

                HomeViewModel viewModel = (HomeViewModel) self;
                viewModel.getClass();

                CoroutineScope scope = ScopeProvider2.scopeOf(viewModel);
                CoroutineUtils.launch(scope, null, null, new StartupCoroutine(viewModel, ch, prog, null, (byte) 15), 3);
                return unit;

            case 7:
                String name = (String) first;
                ResultSink sink7 = (ResultSink) second;
                return ((HomeViewModel) self).refreshChannel(name, sink7);

            case 9:
                JsonParser parser = (JsonParser) first;
                int blockedRuleId = ((Number) second).intValue();

                parser.getClass();
                ((Validator) self).getClass();

                Holder2 schemaHolder = new Holder2();
                Holder2 valuesHolder = new Holder2();
                BooleanHolder tooBigHolder = new BooleanHolder();

                ObjectCollector collector = new ObjectCollector(parser, schemaHolder, tooBigHolder, blockedRuleId, valuesHolder);
                // The collector fills the schema, values and too-big flag while the object is
                // parsed. The checks below read those results afterwards.
                parser.parseObject(collector);

                ListSchema schema = (ListSchema) schemaHolder.value;
                if (schema != null) {
                    List list = (List) valuesHolder.value;
                    // Returns null if the schema or the list is missing, if the list is too big,
                    // or if it is empty.
                    if (list != null && !tooBigHolder.enabled && !list.isEmpty()) {
                        if (list.size() <= schema.maxSize) {
                            boolean valid = true;

                            if (!list.isEmpty()) {
                                Iterator iter = list.iterator();
                                while (iter.hasNext()) {
                                    String elem = (String) iter.next();
                                    elem.getClass();
                                    // Rejects the whole list if any entry is blank or longer than
                                    // 256 characters.
                                    if (StringUtils.isBlank(elem) || elem.length() > 256) {
                                        valid = false;
                                        break;
                                    }
                                }
                            }

                            if (valid) {
                                // entries must be unique
                                Set set = CollectionUtils.toSet(list);
                                List dedupList = CollectionUtils.toList(set);
                                // Duplicates shrink the set. For example, ["a","a"] gives a set of
                                // size 1, which is not 2, so the result stays null.
                                if (dedupList.size() == list.size()) {
                                    result = new ValidatedList(schema, list);
                                }
                            }
                        }
                    }
                }
                return result;

            case 11:
                int eventType = ((Number) first).intValue();
                String eventData = (String) second;
                eventData.getClass();

                PlaybackLogger pl = (PlaybackLogger) self;
                pl.getClass();
                pl.timeSource.record(eventType, eventData);
                return unit;

            case 12:
                long id3 = ((Number) first).longValue();
                ResultSink sink8 = (ResultSink) second;
                return ((SyncRepository) self).checkForUpdate(id3, sink8);

            case 13:
                Invokable invokable = (Invokable) first;
                ResultSink continuation = (ResultSink) second;
                Database db = (Database) self;
                return ComposeHelpers.runWithOptionalTransaction(continuation, invokable, db);

            case 14:
                JsonParser p = (JsonParser) first;
                int ruleId = ((Number) second).intValue();

                p.getClass();
                ((Codec) self).getClass();

                Holder2 stateHolder = new Holder2();
                Holder2 movieTabsHolder = new Holder2();
                Holder2 seriesTabsHolder = new Holder2();

                // Both lists start as the empty list, so absent fields give empty lists rather
                // than null.
                Holder2 holder1 = new Holder2();
                EmptyList empty1 = EmptyList.INSTANCE;
                holder1.value = empty1;

                Holder2 holder2 = new Holder2();
                holder2.value = empty1;

                BooleanHolder versionHolder = new BooleanHolder();

                FieldCollector fieldCollector = new FieldCollector(p, stateHolder, ruleId, versionHolder, movieTabsHolder, seriesTabsHolder, holder1, holder2);
                p.parseObject(fieldCollector);

                // When the collector sets this flag, parsing is abandoned and null is returned.
                if (versionHolder.enabled) {
                    return result;
                }

                String etag = (String) stateHolder.value;
                if (etag != null) {
                    Boolean hasCache = (Boolean) movieTabsHolder.value;
                    Boolean hasPinned = (Boolean) seriesTabsHolder.value;
                    List movies = (List) holder1.value;
                    List series = (List) holder2.value;

                    WarmVodSnapshot snapshot = new WarmVodSnapshot(etag, hasCache, hasPinned, movies, series);
                    // A snapshot needs an etag and must pass Codec.isValid; otherwise null is
                    // returned.
                    boolean isValid = Codec.isValid(snapshot);
                    if (isValid) {
                        result = snapshot;
                    }
                }
                return result;

            default:
                throw new IllegalStateException("ActionDispatcher6 opcode " + opcode + " is built in ActionDispatcher6");
        }
    }
}
