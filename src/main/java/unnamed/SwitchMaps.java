package unnamed;

/** The compiler's switch maps: enum ordinal to case number (1 for the first case). */
public final class SwitchMaps {
    /** Exit kinds: ANR is case 1, a native crash case 2. */
    public static final int[] $SwitchMap$unnamed$ExitKind = new int[ReportType.values().length];

    static {
        $SwitchMap$unnamed$ExitKind[ReportType.ANR.ordinal()] = 1;
        $SwitchMap$unnamed$ExitKind[ReportType.NATIVE.ordinal()] = 2;
    }

    private SwitchMaps() {
    }
}
