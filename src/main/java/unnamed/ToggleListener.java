package unnamed;

/** What a held press fires once (ComposeHelpersKt.ToggleListenerHandle; written from that call). */
public interface ToggleListener {
    void onToggle();
}
