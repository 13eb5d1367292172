/*
 * Handles one argument whose type depends on a byte tag set at construction: tag 0 expects a
 * MoveRequest, and any other tag expects a MoveCommit. In both cases it sets state to
 * MoveState.NONE and flag to false. It then passes a new StateCollectorCoroutine to
 * AsyncBuilder.launch on the stored scope, built from the stored fields plus the argument. It
 * always returns Unit.INSTANCE, and the fields stay fixed across calls.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class StateUpdater implements Invokable {

    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState flag;
    public final ChannelSource source;
    public final GuideChannel binder;
    public final MoveTargets channel;
    public final Counter position;
    public final MutableState target;
    /**
     * Chooses the branch in invoke. Only 0 is tested, so every other value, including 1 or -1,
     * takes the MoveCommit path.
     */
    public final byte tag;

    public StateUpdater(CoroutineScope scope, MutableState state, MutableState flag, ChannelSource source, GuideChannel binder, MoveTargets channel, Counter position, MutableState target, byte tag) {
        this.tag = tag;
        this.scope = scope;
        this.state = state;
        this.flag = flag;
        this.source = source;
        this.binder = binder;
        this.channel = channel;
        this.position = position;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        byte _arg = this.tag;
        Unit _res = Unit.INSTANCE;
        // Both branches reset the target to NONE and the flag to false before launching the
        // collector.
        MoveState _default = MoveState.NONE;

        CoroutineScope _receiver = this.scope;
        MutableState _target = this.state;
        MutableState _flag = this.flag;

        switch (_arg) {
            case 0: {
                // A wrong argument type fails here with ClassCastException before any state is
                // touched.
                MoveRequest _request = (MoveRequest) o;
                // Throws NullPointerException on a null request, so neither state nor flag is
                // reset.
                _request.getClass();
                _target.setValue(_default);
                _flag.setValue(Boolean.FALSE);
                AsyncBuilder.launch(_receiver, null, null, new StateCollectorCoroutine(this.source, this.binder, this.channel, _request, this.position, this.target, null, (byte) 2), 3);
                return _res;
            }

            default: {
                MoveCommit _commit = (MoveCommit) o;
                // Same null check as tag 0, run before the resets so a null commit leaves state
                // unchanged.
                _commit.getClass();
                _target.setValue(_default);
                _flag.setValue(Boolean.FALSE);
                // The commit goes before the channel here, while the request goes after it in tag
                // 0. The trailing byte, 2 or 3, picks the collector branch.
                AsyncBuilder.launch(_receiver, null, null, new StateCollectorCoroutine(this.source, this.binder, _commit, this.channel, this.position, this.target, null, (byte) 3), 3);
                return _res;
            }
        }
    }
}
