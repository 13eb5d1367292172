/*
 * A deferred action bound to a MoviesViewModel, an item id and a string. invoke runs one of two
 * view model calls, chosen by kind, and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class LoggedEventTask implements Supplier2 {


    public final byte kind;

    public final MoviesViewModel viewModel;

    public final long id;

    public final String value;


    public LoggedEventTask(MoviesViewModel viewModel, long id, String value, byte kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
        this.id = id;
        this.value = value;

    }

    @Override
    public final Object invoke() {

        // Only kind 0 starts loading. Every other kind value, not just 1, falls through to
        // loadVersion with the same id and text.
        switch (this.kind) {
            case 0:
            {
                MoviesViewModel model = this.viewModel;
                long itemId = this.id;
                String text = this.value;
                model.startLoading(itemId, text);
                return UnitValue.INSTANCE;
            }
            default:
            {
                MoviesViewModel model = this.viewModel;
                long itemId = this.id;
                String text = this.value;
                model.loadVersion(itemId, text);
                return UnitValue.INSTANCE;
            }
        }

    }
}
