package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

/**
 * Runs one of four view-state actions on the host, selected by kind.
 */
public final class ViewStateAction implements Supplier2 {

    public ViewStateAction(ViewStateHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        UnitResult unit = UnitResult.INSTANCE;
        ViewStateHost target = this.host;
        switch(this.kind) {
            case 0: {
                // The state of the view and its children is collected by view ID into this array,
                // which is returned instead of the unit value.
                SparseArray<Parcelable> state = new SparseArray<>();
                target.view.saveHierarchyState(state);
                return state;
            }
            case 1:
                ViewStateHost.refresh(target);
                return unit;
            case 2: {
                View view = target.view;
                target.primaryHandler.handle(view);
                return unit;
            }
            // Every kind other than 0 through 2 runs the secondary handler.
            default: {
                View view = target.view;
                target.secondaryHandler.handle(view);
                return unit;
            }
        }
    }

    public final byte kind;

    public final ViewStateHost host;
}
