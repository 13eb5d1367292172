package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

/**
 * The tag picks the branch, and the payload must match the type that branch casts it to. Kind 0: a film
 * player's progress report (VodPlayerViewModel). Kinds 1 to 3 and the default wait in TaskDispatcher2Cases (pending/).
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
                ProgressEvent _res = (ProgressEvent) o;
                _res.getClass();
                String _vodId = _outer.getVodId();
                // An empty vodId falls back to the request id.
                String _key = _vodId.length() == 0 ? _res.itemKey : _vodId;

                // The flag is set only for an unfinished item whose position is near its duration
                // (within two minutes of its end: this build's reading).
                Long _duration = _res.durationMs;
                boolean _flag = !_res.finished && _duration != null && _duration - _res.positionMs <= 120000L;
                MutableStateFlow _slotHolder = _outer.getState();

                Object _oldValue;
                Object _newValue;
                // The update retries until no concurrent write slipped in between the read and the
                // compare-and-set.
                do {
                    _oldValue = _slotHolder.getValue();
                    VodUiState _state = (VodUiState) _oldValue;
                    _newValue = VodUiState.copy(_state, 0L, null, null, null, null, null, null, 0L, 0L, null, false, false, false, false, _flag, false, false, false, null, false, false, null, null, null, null, false, 67092479);
                } while (! _slotHolder.compareAndSet(_oldValue, _newValue));

                // Loading is launched only after the UI state holds the new flag; undispatched, so a report made
                // as the view model is cleared (its scope already cancelled) is still stored.
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(_outer), null, CoroutineStart.UNDISPATCHED, new LoadCoroutine(_outer, _key, _res, null, (byte) 9), 1);
                return Unit.INSTANCE;
            }

            default:
                throw new IllegalStateException("TaskDispatcher2 kind " + _dispatch + " is in TaskDispatcher2Cases");
        }
    }
}
