package unnamed;

import kotlin.Unit;

/**
 * A one-argument lambda over a view model, its body chosen by {@link #kind} (the class was lost; written from its
 * calls). Kind 17 is the film browse page's (TabPageContent kind 0 hands it to the tab screen as its film action, on
 * the page's MoviesViewModel): by its place, between the remove-from-continue and the move actions, the film menu's
 * hide, MoviesViewModel.hideFilm of the film's version key (as the search's hide, hideFilm(String)). Kind 14
 * (PlaybackViewModel's event mapping, ObserveStateCoroutine) waits with its caller in pending/.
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
            ((MoviesViewModel) this.viewModel).hideFilm((String) argument);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ViewModelAction kind " + this.kind + " is not built");
    }
}
