package unnamed;

/**
 * The root shell's rail close (MainScreenContent.MainScreen hands it to BrowseShell): the rail closes back to the part
 * it names (a PageLayout: the content or the tabs) through its host. Its class was lost (the shell names it by a
 * merged lambda's kind whose case holds another body); written from the shell's call and the host's setContentType.
 */
public final class RailCloseAction implements Invokable {
    public final PlayerState model;

    public RailCloseAction(PlayerState model) {
        this.model = model;
    }

    @Override
    public final Object invoke(Object layout) {
        this.model.setContentType((PageLayout) layout, true);
        return UnitValue.INSTANCE;
    }
}
