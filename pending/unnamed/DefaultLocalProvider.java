package unnamed;

import kotlin.Unit;

/**
 * Supplies a default value chosen by kind; each kind code has its own case.
 */
public final class DefaultLocalProvider implements Supplier2 {
    public final byte kind;

    public DefaultLocalProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte marker = kind;
        // Kinds 3, 11 and 13 all return this same UnitValue instance.
        Unit threadLock = Unit.INSTANCE;
        switch (marker) {
            case 0:
                return KClassUtils.stateOf(null);
            case 1:
                return KClassUtils.stateOf(null);
            case 2:
                return KClassUtils.stateOf(null);
            case 3:
                return threadLock;
            case 4:
                return true;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return new ClockAdapter((byte) 28);
            case 9:
                return new ValueFactory((byte) 18);
            case 10:
                // Kind 10 converts nanoTime to whole milliseconds and boxes it as Long, e.g.
                // 5000000000 ns gives 5000.
                return (System.nanoTime() / 1000L) / 1000L;
            case 11:
                return threadLock;
            case 12:
                // Kind 12 builds a new ColorSchemeState from ColorTokens on every call.
                return new ColorSchemeState(
                        ColorTokens.primary, ColorTokens.onPrimary, ColorTokens.primaryContainer,
                        ColorTokens.onPrimaryContainer, ColorTokens.inversePrimary,
                        ColorTokens.secondary, ColorTokens.onSecondary, ColorTokens.secondaryContainer,
                        ColorTokens.onSecondaryContainer, ColorTokens.tertiary,
                        ColorTokens.onTertiary, ColorTokens.tertiaryContainer, ColorTokens.onTertiaryContainer,
                        ColorTokens.background, ColorTokens.onBackground,
                        ColorTokens.surface, ColorTokens.onSurface, ColorTokens.surfaceVariant,
                        ColorTokens.onSurfaceVariant, ColorTokens.primary,
                        ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, ColorTokens.error,
                        ColorTokens.onError, ColorTokens.errorContainer,
                        ColorTokens.onErrorContainer, ColorTokens.outline, ColorTokens.outlineVariant,
                        ColorTokens.scrim);
            case 13:
                return threadLock;
            case 14:
                return new Layout2(2);
            case 15:
                return null;
            case 16:
                // Kinds 16, 18, 19 and 23 to 28 have no default: missingLocal gets the local's
                // name, and if it returns, throw null raises NullPointerException, so these cases
                // never yield a value.
                LocalDefaults.missingLocal("LocalUriHandler");
                throw null;
            case 17:
                return null;
            case 18:
                LocalDefaults.missingLocal("LocalViewConfiguration");
                throw null;
            case 19:
                LocalDefaults.missingLocal("LocalWindowInfo");
                throw null;
            case 20:
                return new DefaultLocalValue();
            case 21:
                return null;
            case 22:
                return false;
            case 23:
                LocalDefaults.missingLocal("LocalAutofillTree");
                throw null;
            case 24:
                LocalDefaults.missingLocal("LocalAutofillManager");
                throw null;
            case 25:
                LocalDefaults.missingLocal("LocalClipboardManager");
                throw null;
            case 26:
                LocalDefaults.missingLocal("LocalFontFamilyResolver");
                throw null;
            case 27:
                LocalDefaults.missingLocal("LocalClipboard");
                throw null;
            case 28:
                LocalDefaults.missingLocal("LocalGraphicsContext");
                throw null;
            // Any other kind, including negative values and 29 or more, is treated as LocalDensity
            // and has no default.
            default:
                LocalDefaults.missingLocal("LocalDensity");
                throw null;
        }
    }
}
