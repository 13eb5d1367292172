package unnamed;

/**
 * A clickable icon: {@code icon} at {@code size} dp, a button described by {@code label} that runs {@code onClick},
 * drawn by {@link HeaderComposablesKt#ClickableIcon}. It keeps the compiled calling convention of its callers: a set bit
 * 0x10 of {@code defaults} leaves the size at the icon's own width.
 */
public final class Icon {
    private Icon() {
    }

    public static void clickableIcon(MaterialIcon icon, Combinable modifier, String label, Supplier2 onClick, float size,
            Composer composer, int changed, int defaults) {
        HeaderComposablesKt.ClickableIcon(icon, modifier, label, () -> {
            onClick.invoke();
            return kotlin.Unit.INSTANCE;
        }, (defaults & 0x10) != 0 ? icon.getWidth() : size, composer.real, 0);
        composer.sync();
    }
}
