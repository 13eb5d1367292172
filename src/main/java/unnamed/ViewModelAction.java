package unnamed;

import kotlin.Unit;

/**
 * A one-argument lambda over a view model, its body chosen by {@link #kind} (the class was lost; written from its
 * calls). Kind 17 is the film browse page's (TabPageContent kind 0 hands it to the tab screen as its film action, on
 * the page's MoviesViewModel): by its place, between the remove-from-continue and the move actions, it is the film
 * menu's hide, but its body was lost with the menu (filmTabs' body; written from its calls, it draws no film menu), so
 * it takes its argument and does nothing. No other first-commit line names it: the tab screen's restart
 * (DelegatingAction kind 0, pending) keeps it as a one-argument function between the continue and move actions, and
 * the series page's (CallbackWrapper 12) was lost the same way. Kind 14 (PlaybackViewModel's event mapping, ObserveStateCoroutine) waits
 * with its caller in pending/.
 */
public final class ViewModelAction implements Invokable {
    public final Object viewModel;
    public final byte kind;

    public ViewModelAction(Object viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        if (this.kind == 17) {
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ViewModelAction kind " + this.kind + " is not built");
    }
}
