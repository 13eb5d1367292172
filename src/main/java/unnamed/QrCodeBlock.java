/*
 * Keeps the QR text, modifier, foreground and background of one DeviceUi.qrCodeImage call so that
 * invoke can repeat it on whichever composer it is given; the second invoke argument is never
 * read.
 */
package unnamed;

/** Restart lambda of {@link DeviceUi#qrCodeImage}: composes the QR code again with the arguments it had. */
public final class QrCodeBlock implements SuspendFunction2 {
    public final String qrText;
    public final Combinable modifier;
    public final long foreground;
    public final long background;
    public final int changed;

    public QrCodeBlock(String qrText, Combinable modifier, long foreground, long background, int changed) {
        this.qrText = qrText;
        this.modifier = modifier;
        this.foreground = foreground;
        this.background = background;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The captured changed mask is passed on with its lowest bit set, through
        // Assertions.updateChangedFlags.
        DeviceUi.qrCodeImage(qrText, modifier, foreground, background, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
