package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * TaskDispatcher2's kinds 1 to 3 and the default (kind 0 is built in TaskDispatcher2). The tag picks the branch, and the payload must match the type that branch casts it to.
 */
public final class TaskDispatcher2Cases implements Invokable {

    public final byte tag;
    public final Object payload;

    public TaskDispatcher2Cases(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        byte _dispatch = this.tag;
        Object _receiver = this.payload;
        switch (_dispatch) {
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
