/*
 * Dispatches one single-argument callback per tag value: payload supplies the receiver object and
 * input the argument the caller passes. The branches share no state beyond payload. Each branch
 * returns either a result value (Boolean, Float, PackedOffset, ValuePolicyPair or a new
 * StateDispatcher) or Unit.INSTANCE for pure side effects. Tags 2 and 13 change the payload while
 * holding a lock the payload provides, and tag 10 bumps a counter through a compare-and-set loop.
 * Any tag outside 0 to 16 reaches the default branch, which aborts an ImportPlan.
 */
package unnamed;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import androidx.compose.runtime.MutableState;

/**
 * ActionDispatcher2's tags other than 17, split off from it with their lines kept: each names a
 * class or member with no file yet. The tag picks one branch of invoke, and payload must be the
 * type that branch casts it to. A mismatched payload or input throws ClassCastException.
 */
public final class ActionDispatcher2Cases implements Invokable {

    /**
     * Receiver for the branch the tag selects; its runtime type must match that branch's cast.
     */
    public final Object payload;
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final byte tag;

    public ActionDispatcher2Cases(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    // Each tag selects one of the callbacks this class stands for.
    @Override
    public final Object invoke(Object input) {
        byte _disp = this.tag;
        // _flag1 and _flag2 are the boxed true and false results; _distance and _outcome carry
        // values computed inside case 0 and case 3.
        boolean _flag1 = true;
        boolean _flag2 = false;
        Integer _distance = null;
        Object _outcome = null;

        switch (_disp) {

            // Returns true when the state is disabled or has no bounds; otherwise returns true
            // only when position minus offset exceeds the input. For example, position 10 and
            // offset 4 give a distance of 6, so an input of 5 returns true and an input of 7
            // returns false.
            case 0: {
                StateHolder5 _recv = (StateHolder5) this.payload;
                float _param = (float) (Float) input;
                if (((Boolean) _recv.enabled.getValue()).booleanValue()) {
                    ListSizeBounds _val = _recv.bounds;
                    if (_val != null) {
                        _distance = _recv.position.get() - _val.offset.get();
                        _outcome = _distance;
                    }
                }
                // A null _outcome means no distance was computed, and the answer then defaults to
                // true.
                return _outcome == null || _distance > _param ? _flag1 : _flag2;
            }

            case 1: {
                ValueSink _recv = (ValueSink) this.payload;
                _recv.accept(input);
                return Unit.INSTANCE;
            }

            case 2: {
                RecompositionHost _recv = (RecompositionHost) this.payload;
                Throwable _throwable = (Throwable) input;
                // The input is the throwable the effect job completed with, and it becomes the
                // cause of the cancellation that is recorded or passed on below.
                CancellationException _cancellation = KernelUtils.cancellationException("Recomposer effect job completed", _throwable);
                Object _lock = _recv.stateLock;
                // Holding stateLock keeps the phase change and the runner-job handling a single
                // step for any other code that takes the same lock.
                synchronized (_lock) {
                    RefreshJob _job = _recv.runnerJob;
                    // With a runner job, the phase moves to ShuttingDown, the job is cancelled and
                    // a completion callback (tag 26) is registered to finish later. Without one,
                    // closeCause is recorded and the phase goes straight to ShutDown.
                    if (_job != null) {
                        StateFlowCell _target = _recv.stateFlow;
                        RecomposerPhase _field = RecomposerPhase.ShuttingDown;
                        // getClass() serves as a null check here: a null stateFlow throws
                        // NullPointerException before any state is written.
                        _target.getClass();
                        _target.updateState(null, _field);
                        _job.cancel(_cancellation);
                        _recv.workContinuation = null;
                        _job.onCompletion(new CallbackDispatcher(_recv, _throwable, (byte) 26));
                    } else {
                        _recv.closeCause = _cancellation;
                        StateFlowCell _target = _recv.stateFlow;
                        RecomposerPhase _field = RecomposerPhase.ShutDown;
                        _target.getClass();
                        _target.updateState(null, _field);
                    }
                }
                return Unit.INSTANCE;
            }

            case 3: {
                FunctionHolder _captured = (FunctionHolder) this.payload;
                MutableState _scope = (MutableState) input;
                // Any input that is not a SnapshotState goes to Preconditions2.fail. A non-null
                // value is passed through the captured function, while a null value leaves the
                // first element of the pair null.
                if (_scope instanceof SnapshotState _candidate) {
                    if (_candidate.getValue() != null) {
                        Object _item = _candidate.getValue();
                        _item.getClass();
                        _outcome = ((Invokable) _captured.function).invoke(_item);
                    }
                    MutationPolicy _resolved = _candidate.policy();
                    _resolved.getClass();
                    // The pair is built whenever the input is a SnapshotState, even when its value
                    // was null.
                    _outcome = new ValuePolicyPair(_outcome, _resolved);
                } else {
                    Preconditions2.fail("Failed requirement.");
                }
                return _outcome;
            }

            case 4: {
                // Places each Placeable at (0, 0) in list order. The size is read once before the
                // loop, so the list must not change while it runs.
                ArrayList _source = (ArrayList) this.payload;
                bt6 _sink = (bt6) input;
                int _size = _source.size();
                int _idx = 0;
                while (_idx < _size) {
                    PlacementScope.place(_sink, (Placeable) _source.get(_idx), 0, 0);
                    _idx++;
                }
                return Unit.INSTANCE;
            }

            case 5: {
                ValidatorHolder _ctx = (ValidatorHolder) this.payload;
                Validator _check = _ctx.validator;
                // With no validator set, every input is accepted.
                return _check != null ? _check.test(input) : _flag1;
            }

            case 6: {
                // Adds the delta plus the carried remainder to the offset, clamps the sum to [0,
                // maxOffset] and stores only whole units. For example, offset 10, remainder 0.3,
                // delta 2.4 and max 100 give a shift of 12.7, a result of 2.7 and a rounded step
                // of 3; the offset becomes 13 and the remainder becomes -0.3.
                ListSizeBounds _mgr = (ListSizeBounds) this.payload;
                float _val = (float) (Float) input;
                Counter _state = _mgr.offset;
                float _shift = _state.get() + _val + _mgr.remainder;
                float _bounded = Coroutines.coerceIn(_shift, 0.0f, _mgr.maxOffset.get());
                // True when the clamp left the shift unchanged, so the whole delta fits inside the
                // range.
                boolean _atBound = _shift == _bounded;
                float _result = _bounded - _state.get();
                int _res = _result > 0.0f ? Math.round(_result) : Math.round(_result);
                _state.set(_state.get() + _res);
                // keep the rounding remainder for the next delta
                _mgr.remainder = _result - _res;
                // A clamped shift returns only the amount actually applied. For example, offset
                // 98, delta 5 and max 100 return 2; an unclamped shift returns the input delta
                // itself.
                float _wasNonScrollResult = !_atBound ? _result : _val;
                return _wasNonScrollResult;
            }

            case 7: {
                OffsetTransformer _rec = (OffsetTransformer) this.payload;
                // Unwraps the packed long, transforms it with the holder's scale and origin, and
                // wraps the result again.
                long _val = ((PackedOffset) input).packed;
                long _new = _rec.transform(_rec.scale, _val, _rec.origin);
                return new PackedOffset(_new);
            }

            case 8: {
                SemanticValueHolder _wrap = (SemanticValueHolder) this.payload;
                StringHelpers.applyValue((Builder2) input, _wrap.value);
                return Unit.INSTANCE;
            }

            case 9: {
                // Appends the source's current float to the input list and returns true.
                FloatSource _seq = (FloatSource) this.payload;
                ((List) input).add((Float) _seq.current());
                return _flag1;
            }

            case 10: {
                // Clears the observers unless the guard is locked, refreshes the repository, and
                // then adds one to the counter, which holds a Number read as a long.
                SessionRepository _repo = (SessionRepository) this.payload;
                PlaybackEvent _disposable = (PlaybackEvent) input;
                // These getClass() calls throw NullPointerException on a null input or a null
                // guard before anything changes.
                _disposable.getClass();
                GuardState _guard = _repo.guard;
                _guard.getClass();
                if (_guard.locked) {
                    // no-op
                } else {
                    _repo.observers.clear();
                }
                _repo.refresh();
                StateFlowCell _counter = _repo.counter;
                Object _cur;
                do {
                    _cur = _counter.getValue();
                } while (!_counter.compareAndSet(_cur, (long) ((Number) _cur).longValue() + 1L));
                return Unit.INSTANCE;
            }

            case 11: {
                // Copies layer properties from the node into the scope. Translation is forced to 0
                // and clip is forced off. The fields written directly set their dirty bit only
                // when the value actually changes.
                LayerModifierNode _src = (LayerModifierNode) this.payload;
                LayerScope _dest = (LayerScope) input;
                _dest.setScaleX(_src.scaleX);
                _dest.setScaleY(_src.scaleY);
                _dest.setAlpha(_src.alpha);
                _dest.setTranslationX(0.0f);
                _dest.setTranslationY(0.0f);
                float _v = _src.cameraDistance;
                if (_dest.cameraDistance != _v) {
                    _dest.dirtyFlags |= 2048;
                    _dest.cameraDistance = _v;
                }
                _dest.setRotationX(_src.rotationX);
                _dest.setRotationY(_src.rotationY);
                _dest.setRotationZ(_src.rotationZ);
                _dest.setShadowElevation(_src.shadowElevation);
                _dest.setTransformOrigin(_src.transformOrigin);
                if (_dest.clip) {
                    _dest.dirtyFlags |= 32768;
                    _dest.clip = false;
                }
                byte _m = _src.compositingStrategy;
                if (_dest.compositingStrategy != _m) {
                    _dest.dirtyFlags |= 524288;
                    _dest.compositingStrategy = _m;
                }
                LayerEffect _shape = _src.renderEffect;
                if (!Equality.areEqual(_dest.renderEffect, _shape)) {
                    _dest.dirtyFlags |= 1048576;
                    _dest.renderEffect = _shape;
                }
                return Unit.INSTANCE;
            }

            case 12: {
                // Records the input as a watched object. The first object is stored alone in
                // soleWatchedObject; the second moves both into a new WatchSet and clears the sole
                // slot; every later object joins that set. At most one of the two holders may be
                // non-null.
                SubscriptionTracker _self = (SubscriptionTracker) this.payload;
                SubscriptionOwner _key = _self.owner;
                _key.getClass();
                boolean _match = Equality.areEqual(_self.owner, _key);
                if (!_match) {
                    StateChecks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                WatchSet _col = _self.watchSet;
                Object _cur = _self.soleWatchedObject;
                if (_col == null) {
                    if (_cur == null) {
                        _self.soleWatchedObject = input;
                    } else {
                        WatchSet _empty = WatchSets.EMPTY;
                        WatchSet _new = new WatchSet();
                        _new.add(_cur);
                        _new.add(input);
                        _self.watchSet = _new;
                        _self.soleWatchedObject = null;
                    }
                } else {
                    if (_cur != null) {
                        StateChecks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    _col.add(input);
                }
                return Unit.INSTANCE;
            }

            case 13: {
                // While holding the observer's lock, records a read of the input against the
                // current scope's key and token.
                SnapshotObserver _observer = (SnapshotObserver) this.payload;
                Object _lock = _observer.lock;
                synchronized (_lock) {
                    ObservedScope _entry = _observer.currentScope;
                    // Both currentScope and currentKey must be set; getClass() throws
                    // NullPointerException otherwise.
                    _entry.getClass();
                    Object _oldKey = _entry.currentKey;
                    _oldKey.getClass();
                    int _version = _entry.currentToken;
                    KeyValueStore _values = _entry.currentValues;
                    // The per-key store is created on the first read and registered in
                    // valuesByKey, so later reads under the same key reuse it.
                    if (_values == null) {
                        _values = new KeyValueStore();
                        _entry.currentValues = _values;
                        _entry.valuesByKey.put(_oldKey, _values);
                    }
                    _entry.recordRead(input, _version, _oldKey, _values);
                }
                return Unit.INSTANCE;
            }

            case 14: {
                // Reports the snapshot's current value together with its velocity converted
                // through the shared converter function.
                ValueCallback _callback = (ValueCallback) this.payload;
                FunctionHolder _converter = LaunchUtils.converter;
                AnimationSnapshot _snapshot = (AnimationSnapshot) input;
                _callback.onValue(_snapshot.valueState.getValue(), ((Invokable) _converter.function).invoke(_snapshot.velocity));
                return Unit.INSTANCE;
            }

            case 15: {
                // The input is cast but not used; every call returns a new tag-7 StateDispatcher
                // over the same state.
                PlaybackState _state = (PlaybackState) this.payload;
                CallContext _ev = (CallContext) input;
                return new StateDispatcher(_state, (byte) 7);
            }

            case 16: {
                // Both scale axes take the holder's value, which is read once for each axis.
                LazyHolder _holder = (LazyHolder) this.payload;
                LayerScope _scope = (LayerScope) input;
                _scope.getClass();
                _scope.setScaleX(((Number) _holder.getValue()).floatValue());
                _scope.setScaleY(((Number) _holder.getValue()).floatValue());
                return Unit.INSTANCE;
            }

            // Every other tag ends here: the input must be a Long, and it is passed to abort with
            // reason DEADLINE.
            default: {
                ((ImportPlan) this.payload).abort((Long) input, FailureReason.DEADLINE);
                return Unit.INSTANCE;
            }
        }
    }
}
