package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import java.util.Map;
import kotlin.Unit;

/**
 * One k53 function whose behaviour is picked by tag. Each case casts first, second and the
 * argument to its own types, so the tag must match the values passed to the constructor.
 * Tags 11 and 12 are the add-source form's focus properties (a tab's, the password toggle's); the other tags are
 * split off into TaskFunctionCases (pending/).
 */
public final class TaskFunction implements Invokable {
    public final byte tag;
    public final Object second;
    public final Object first;

    /**
     * General constructor. b selects the case in e, and obj and obj2 must have the types that case
     * casts them to.
     */
    public TaskFunction(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.k53
    public final Object invoke(Object obj) {
        byte b = this.tag;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
                // A tab: down goes to the field that takes focus first.
                case 11: {
                    FormField target = (FormField) first;
                    Map map = (Map) second;
                    FocusProperties properties = (FocusProperties) obj;
                    properties.getClass();
                    properties.setDown(((FocusTracker) ComposeHelpers.getValueOrThrow(target, map)).requester.real);
                    return unit;
                }
                // The password toggle: up to the username, down to the add button, left to the password, and no
                // further right.
                case 12: {
                    Deferred2 focus = (Deferred2) first;
                    Map map = (Map) second;
                    FocusProperties properties = (FocusProperties) obj;
                    properties.getClass();
                    properties.setUp(((FocusTracker) ComposeHelpers.getValueOrThrow(FormField.USERNAME, map)).requester.real);
                    properties.setDown(focus.real);
                    properties.setLeft(((FocusTracker) ComposeHelpers.getValueOrThrow(FormField.PASSWORD, map)).requester.real);
                    properties.setRight(Deferred2.NONE.real);
                    return unit;
                }
            default:
                throw new IllegalArgumentException("TaskFunction tag " + b + " is in TaskFunctionCases");
        }
    }
}
