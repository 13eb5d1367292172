package unnamed;

/**
 * The app's text composable: a text in a {@link TypeRole} (its style, line limit, uppercase and smallest font size)
 * and a colour, drawn by Compose foundation's BasicText ({@link RoleTextKt}). It keeps the compiled calling
 * convention of its callers: its own restart group, whose restart block is {@link ContentRenderer2}; a set bit of
 * {@code defaults} leaves a parameter at its default (bit 8 modifier: none, bit 16 maxLines: the role's). The last
 * two parameters are ones every caller leaves at their defaults (null and 0); they are passed on to the restart
 * block unchanged.
 */
public final class TextComposables {
    private static final int GROUP_KEY = -1522711540;

    private TextComposables() {
    }

    public static void text(String text, TypeRole role, long color, Combinable modifier, int maxLines, String extra,
            int extraFlag, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(GROUP_KEY);
        int dirty = changed;
        if ((changed & 0x6) == 0) {
            dirty |= composer.changed(text) ? 0x4 : 0x2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(role) ? 0x20 : 0x10;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 0x100 : 0x80;
        }
        if ((defaults & 0x8) != 0) {
            dirty |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(modifier) ? 0x800 : 0x400;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(maxLines) ? 0x4000 : 0x2000;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(extra) ? 0x20000 : 0x10000;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(extraFlag) ? 0x100000 : 0x80000;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x92493) != 0x92492)) {
            Combinable shown = (defaults & 0x8) != 0 ? IdentityModifier.INSTANCE : modifier;
            int lines = (defaults & 0x10) != 0 ? role.maxLines : maxLines;
            RoleTextKt.RoleText(text, role, color, shown, lines, composer.real, 0);
            composer.sync();
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRenderer2(text, role, color, modifier, maxLines, extra, extraFlag, changed,
                    defaults);
        }
    }

    public static void render(String text, TypeRole role, long color, Combinable modifier, int maxLines, String extra,
            int extraFlag, Composer composer, int changed, int defaults) {
        text(text, role, color, modifier, maxLines, extra, extraFlag, composer, changed, defaults);
    }
}
