package unnamed;

/**
 * Home's navigate action as a navigation local (RouteKeys.KEY_BYTE_16; MainScreenContent2 kind 0 provides it): the
 * action the Home content runs to open the unlock screen from inside the app (ChannelStepTask kind 5). The Home content
 * that read it was lost, so no Home control runs it. Its default (ProviderFactory2 kind 16) holds none.
 */
public final class NavigateAction {
    public final Supplier2 action;

    public NavigateAction(Supplier2 action) {
        this.action = action;
    }
}
