package unnamed;

/**
 * The flavour's about config, read from DefaultConfig2.DEFAULT_CONFIG by the About destination (ComposeLambdaAdapter
 * kind 2): the release rows, given whether the unlock route is open as the entry gate and the back and dismiss
 * actions, and the summary of the licences the build carries.
 */
public interface ConfigProvider {
    AboutEntry content(boolean entryGate, Supplier2 onBack, Supplier2 dismiss, Composer composer);

    String label(Composer composer);
}
