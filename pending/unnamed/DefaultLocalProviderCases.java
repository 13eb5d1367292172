package unnamed;

import kotlin.Unit;

/**
 * DefaultLocalProvider's kinds 12, 14, 16, 18-20, 23-28 and the default, split off from it with their lines kept:
 * kinds 16, 18, 19, 23-28 and the default are Compose UI's missing-CompositionLocal defaults (its private
 * noLocalProvidedFor, here LocalDefaults.missingLocal, with no file); kind 12 builds Material 3's default color
 * scheme (ColorSchemeState and the ColorTokens roles have no file); kinds 14 and 20 build a ClockAdapter and a
 * Layout2 through constructors those classes don't have, and DefaultLocalValue has no file
 */
public final class DefaultLocalProviderCases implements Supplier2 {
    public final byte kind;

    public DefaultLocalProviderCases(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte marker = kind;
        // Kinds 3, 11 and 13 all return this same UnitValue instance.
        Unit threadLock = Unit.INSTANCE;
        switch (marker) {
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
            case 14:
                return new Layout2(2);
            case 16:
                // Kinds 16, 18, 19 and 23 to 28 have no default: missingLocal gets the local's
                // name, and if it returns, throw null raises NullPointerException, so these cases
                // never yield a value.
                LocalDefaults.missingLocal("LocalUriHandler");
                throw null;
            case 18:
                LocalDefaults.missingLocal("LocalViewConfiguration");
                throw null;
            case 19:
                LocalDefaults.missingLocal("LocalWindowInfo");
                throw null;
            case 20:
                return new DefaultLocalValue();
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
