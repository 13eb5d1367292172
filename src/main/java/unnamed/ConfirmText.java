package unnamed;

/** The remove-from-continue confirmation's title, line and cancel label (the menu removes at once without one). */
public final class ConfirmText {
    public final String title;
    public final String line;
    public final String cancelLabel;

    public ConfirmText(String title, String line, String cancelLabel) {
        this.title = title;
        this.line = line;
        this.cancelLabel = cancelLabel;
    }
}
