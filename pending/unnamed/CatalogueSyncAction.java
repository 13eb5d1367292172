/*
 * Deferred action that runs a statement on the settings store held in the layout helper's primary
 * field. It passes the request value and the collection that LayoutHelper.mergeSets builds from
 * the parameter holder's value and the stored id set. The kind byte chooses the "film" statement
 * for 0 and the "series" statement for any other value.
 */
package unnamed;

import kotlin.Unit;
import java.util.Collection;
import java.util.HashSet;

public final class CatalogueSyncAction implements Supplier2 {
    public final byte kind;

    public CatalogueSyncAction(LayoutHelper layoutHelper, FinishParams finishParams, ParamHolder paramHolder, HashSet hashSet, byte b) {
        this.kind = b;
        this.context = layoutHelper;
        this.request = finishParams;
        this.params = paramHolder;
        this.ids = hashSet;
    }

    public final LayoutHelper context;
    public final FinishParams request;
    public final ParamHolder params;
    public final HashSet ids;

    @Override
    public final Object invoke() {
        // Only 0 selects "film"; every other byte value, not just 1, falls to the "series" branch.
        switch (this.kind) {
            case 0:
                ((SettingsStore) this.context.primary)
                        .compileStatement("film")
                        .execute(this.request.value,
                                (Collection) LayoutHelper.mergeSets(this.params.value, this.ids));
                break;
            default:
                ((SettingsStore) this.context.primary)
                        .compileStatement("series")
                        .execute(this.request.value,
                                (Collection) LayoutHelper.mergeSets(this.params.value, this.ids));
                break;
        }
        // Unit is returned because the supplier must yield a value, and this action has no result
        // of its own.
        return Unit.INSTANCE;
    }
}
