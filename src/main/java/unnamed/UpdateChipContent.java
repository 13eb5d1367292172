package unnamed;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The update slot's content in the top bar: the update chip for the install state, interactive on
 * a TV layout, its press handed to the manager. The top bar calls it with or without a modifier.
 */
@SuppressWarnings("rawtypes")
public final class UpdateChipContent implements Function2, Function3 {
    public final InstallState installState;
    public final Locale locale;
    public final boolean isTV;
    public final Supplier2 onClick;

    public UpdateChipContent(InstallState installState, Locale locale, boolean isTV, Supplier2 onClick) {
        this.installState = installState;
        this.locale = locale;
        this.isTV = isTV;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        Combinable shown = modifier == null ? IdentityModifier.INSTANCE : (Combinable) modifier;
        MiscUtilKt.UpdateBanner(installState, locale, isTV, onClick, null, shown, Composer.of(composer), 0);
        return Unit.INSTANCE;
    }
}
