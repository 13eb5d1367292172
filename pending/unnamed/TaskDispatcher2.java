package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * The tag picks the branch, and the payload must match the type that branch casts it to.
 */
public final class TaskDispatcher2 implements Invokable {

    public final byte tag;
    public final Object payload;

    public TaskDispatcher2(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        byte _dispatch = this.tag;
        Object _receiver = this.payload;
        switch (_dispatch) {
            case 0: {
                VodPlayerViewModel _outer = (VodPlayerViewModel) _receiver;
                LoadRequest _res = (LoadRequest) o;
                _res.getClass();
                String _vodId = _outer.vodId;
                // An empty vodId falls back to the request id.
                String _key = _vodId.length() == 0 ? _res.id : _vodId;

                // The flag is set only for an unfinished item whose position is near its duration.
                boolean _flag = !_res.finished && KernelUtils.isNear(_res.position, _res.duration);
                StateFlowCell _slotHolder = _outer.uiState;

                Object _oldValue;
                Object _newValue;
                // The update retries until no concurrent write slipped in between the read and the
                // compare-and-set.
                do {
                    _oldValue = _slotHolder.getValue();
                    PlayerUiState _state = (PlayerUiState) _oldValue;
                    _newValue = PlayerUiState.copy(_state, 0L, null, null, null, null, null, null, 0L, 0L, null, false, false, false, false, _flag, false, false, false, null, false, false, null, null, null, null, false, 67092479);
                } while (! _slotHolder.compareAndSet(_oldValue, _newValue));

                // Loading is launched only after the UI state holds the new flag.
                Launcher.launch(_outer.scope, new LoadCoroutine(_outer, _key, _res, null, (byte) 9));
                return Unit.INSTANCE;
            }

            case 1: {
                ConfigResolver _thisObj = (ConfigResolver) _receiver;
                Config _captured = (Config) o;
                _captured.getClass();
                return _thisObj.resolve(_captured, false);
            }

            case 2: {
                Supplier2[] _list = (Supplier2[]) _receiver;
                Supplier2 _elem = (Supplier2) o;
                _elem.getClass();
                // The payload array must have at least one slot. Slot 0 is overwritten on each
                // call.
                _list[0] = _elem;
                return Unit.INSTANCE;
            }

            default: {
                TabLiftState _self = (TabLiftState) _receiver;
                Builder2 _visitor = (Builder2) o;
                _visitor.getClass();
                StringHelpers.setTestTag(_visitor, "watching.captions");
                SemanticsPropertyKey _key = SemanticKeys.captions;
                KProperty _wrapped = Attributes.properties[4];
                _key.getClass();
                _visitor.set(_key, _self);
                return Unit.INSTANCE;
            }
        }
    }
}
