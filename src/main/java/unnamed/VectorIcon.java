/*
 * Defines a fixed set of line-art icons, each built from a stroke width, stroke path data and
 * optional fill path data. Some of them are also exposed under a second set of names. The static
 * block creates all twenty-three instances when the class loads. The alias fields below it copy
 * those references, so they depend on being initialized after that block.
 */
package unnamed;

/**
 * All three instance fields are final and are set only in the constructor.
 */
public final class VectorIcon {
    public static final VectorIcon GLOBE;
    public static final VectorIcon SEARCH;
    public static final VectorIcon CHEVRON_DOWN;
    public static final VectorIcon CHEVRON_UP;
    public static final VectorIcon CHEVRON_LEFT;
    public static final VectorIcon CHEVRON_RIGHT;
    public static final VectorIcon CHECK;
    public static final VectorIcon CLOSE;
    public static final VectorIcon PLAY;
    public static final VectorIcon BROADCAST;
    public static final VectorIcon BROADCAST_ALT;
    public static final VectorIcon DASHBOARD;
    public static final VectorIcon DASHBOARD_FILLED;
    public static final VectorIcon CLAPPERBOARD;
    public static final VectorIcon CLAPPERBOARD_FILLED;
    public static final VectorIcon COPY;
    public static final VectorIcon COPY_FILLED;
    public static final VectorIcon PHONE;
    public static final VectorIcon SIDE_PANEL;
    public static final VectorIcon VOLUME_UP;
    public static final VectorIcon LOCK;
    public static final VectorIcon BACKSPACE;
    public static final VectorIcon HISTORY;
    /**
     * Holds the parser for the fill path data, which most icons pass as null.
     */
    public final LazyHolder fillPath;
    /**
     * Width used for drawing the stroke path; it is 0 for three icons.
     */
    public final float strokeWidth;
    public final LazyHolder strokePath;

    /**
     * Neither path string is checked here. Each one goes to its own VectorPathParser, tagged 2 for
     * the stroke and 3 for the fill, inside a LazyHolder.
     */
    public VectorIcon(float strokeWidth, String strokePathData, String fillPathData) {
        this.strokeWidth = strokeWidth;
        this.strokePath = new LazyHolder(new VectorPathParser(strokePathData, (byte) 2));
        this.fillPath = new LazyHolder(new VectorPathParser(fillPathData, (byte) 3));
    }

    static {
        GLOBE = new VectorIcon(1.6F,
                "M3 12a9 9 0 1 0 18 0a9 9 0 1 0 -18 0M3 12h18M12 3c2.6 2.6 3.8 5.6 3.8 9s-1.2 6.4-3.8 9c-2.6-2.6-3.8-5.6-3.8-9s1.2-6.4 3.8-9z",
                null);
        SEARCH = new VectorIcon(2.0F, "M4 10.5a6.5 6.5 0 1 0 13 0a6.5 6.5 0 1 0 -13 0M15.5 15.5L20 20", null);
        CHEVRON_DOWN = new VectorIcon(2.4F, "M6 9l6 6 6-6", null);
        CHEVRON_UP = new VectorIcon(2.4F, "M6 15l6-6 6 6", null);
        CHEVRON_LEFT = new VectorIcon(2.0F, "M15 5l-7 7 7 7", null);
        CHEVRON_RIGHT = new VectorIcon(1.85F, "M9 6l6 6-6 6", null);
        CHECK = new VectorIcon(2.4F, "M5 12.5l4.5 4.5L19 7.5", null);
        CLOSE = new VectorIcon(2.2F, "M6 6l12 12M18 6L6 18", null);
        // PLAY, DASHBOARD_FILLED and CLAPPERBOARD_FILLED use a stroke width of 0 and pass their
        // shape as stroke data with no fill data.
        PLAY = new VectorIcon(0.0F, "M7 4.5v15l12.5-7.5z", null);
        // BROADCAST and BROADCAST_ALT share the same stroke path. They differ only in stroke
        // width, 2.0 against 2.45, and in their fill path data.
        BROADCAST = new VectorIcon(2.0F,
                "M8.1 8.1a5.5 5.5 0 0 0 0 7.8M15.9 8.1a5.5 5.5 0 0 1 0 7.8M5.2 5.2a9.6 9.6 0 0 0 0 13.6M18.8 5.2a9.6 9.6 0 0 1 0 13.6",
                "M12 9.75a2.25 2.25 0 1 0 0 4.5a2.25 2.25 0 1 0 0-4.5z");
        BROADCAST_ALT = new VectorIcon(2.45F,
                "M8.1 8.1a5.5 5.5 0 0 0 0 7.8M15.9 8.1a5.5 5.5 0 0 1 0 7.8M5.2 5.2a9.6 9.6 0 0 0 0 13.6M18.8 5.2a9.6 9.6 0 0 1 0 13.6",
                "M12 9.15a2.85 2.85 0 1 0 0 5.7a2.85 2.85 0 1 0 0-5.7z");
        DASHBOARD = new VectorIcon(2.0F,
                "M5.5 4.5h13a2.5 2.5 0 0 1 2.5 2.5v10a2.5 2.5 0 0 1-2.5 2.5h-13A2.5 2.5 0 0 1 3 17V7a2.5 2.5 0 0 1 2.5-2.5zM3 12h18M10 4.5V12M14.5 12v7.5",
                null);
        DASHBOARD_FILLED = new VectorIcon(0.0F,
                "M5.4 4.5H8.5A1 1 0 0 1 9.5 5.5V10.1A1 1 0 0 1 8.5 11.1H4A1 1 0 0 1 3 10.1V6.9A2.4 2.4 0 0 1 5.4 4.5ZM12.3 4.5H18.6A2.4 2.4 0 0 1 21 6.9V10.1A1 1 0 0 1 20 11.1H12.3A1 1 0 0 1 11.3 10.1V5.5A1 1 0 0 1 12.3 4.5ZM4 12.9H12.7A1 1 0 0 1 13.7 13.9V18.5A1 1 0 0 1 12.7 19.5H5.4A2.4 2.4 0 0 1 3 17.1V13.9A1 1 0 0 1 4 12.9ZM16.5 12.9H20A1 1 0 0 1 21 13.9V17.1A2.4 2.4 0 0 1 18.6 19.5H16.5A1 1 0 0 1 15.5 18.5V13.9A1 1 0 0 1 16.5 12.9Z",
                null);
        CLAPPERBOARD = new VectorIcon(2.0F,
                "M5.2 4h13.6A2.2 2.2 0 0 1 21 6.2v11.6a2.2 2.2 0 0 1-2.2 2.2H5.2A2.2 2.2 0 0 1 3 17.8V6.2A2.2 2.2 0 0 1 5.2 4zM3.5 9h17M9.2 4L7.2 9M15.2 4L13.2 9",
                null);
        CLAPPERBOARD_FILLED = new VectorIcon(0.0F,
                "M2.5 10.2H21.5V18.1A2.4 2.4 0 0 1 19.1 20.5H4.9A2.4 2.4 0 0 1 2.5 18.1ZM4.9 3.5H9.1L7.3 8.4H2.5V5.9A2.4 2.4 0 0 1 4.9 3.5ZM10.9 3.5H15.3L13.5 8.4H9.1ZM17.1 3.5H19.1A2.4 2.4 0 0 1 21.5 5.9V8.4H15.3Z",
                null);
        COPY = new VectorIcon(2.0F,
                "M5 8.5h10a2 2 0 0 1 2 2V18a2 2 0 0 1-2 2H5a2 2 0 0 1-2-2v-7.5a2 2 0 0 1 2-2zM7.5 8.5V6a2 2 0 0 1 2-2H19a2 2 0 0 1 2 2v7.5a2 2 0 0 1-2 2h-2",
                null);
        // COPY_FILLED is one of three icons with both stroke and fill data, alongside the two
        // BROADCAST icons. COPY keeps the same 2.0 width but has stroke data only.
        COPY_FILLED = new VectorIcon(2.0F,
                "M7.5 6.2V5.8A2 2 0 0 1 9.5 3.8H19.2A2 2 0 0 1 21.2 5.8V13.8A2 2 0 0 1 19.2 15.8H19",
                "M4.9 8H15.1A2.4 2.4 0 0 1 17.5 10.4V18.1A2.4 2.4 0 0 1 15.1 20.5H4.9A2.4 2.4 0 0 1 2.5 18.1V10.4A2.4 2.4 0 0 1 4.9 8Z");
        PHONE = new VectorIcon(2.0F,
                "M8 3.5h8a2 2 0 0 1 2 2v13a2 2 0 0 1 -2 2H8a2 2 0 0 1 -2 -2v-13a2 2 0 0 1 2 -2zM10.5 17.25h3", null);
        SIDE_PANEL = new VectorIcon(2.0F,
                "M5 5h14a2 2 0 0 1 2 2v10a2 2 0 0 1-2 2H5a2 2 0 0 1-2-2V7a2 2 0 0 1 2-2zM14 5v14M14 12h7", null);
        VOLUME_UP = new VectorIcon(2.0F, "M4 9.5v5h3.5l4.5 4v-13l-4.5 4zM15.5 9a4.2 4.2 0 0 1 0 6M18.2 6.5a7.6 7.6 0 0 1 0 11", null);
        LOCK = new VectorIcon(2.0F, "M7 11h10a2 2 0 0 1 2 2v5a2 2 0 0 1 -2 2H7a2 2 0 0 1 -2 -2v-5a2 2 0 0 1 2 -2zM8 11V8a4 4 0 0 1 8 0v3", null);
        BACKSPACE = new VectorIcon(1.8F, "M9 5h11v14H9l-6-7zM12.5 9.5l5 5M17.5 9.5l-5 5", null);
        HISTORY = new VectorIcon(2.0F, "M4.5 9.5a8 8 0 1 1 1.5 7.5M4.5 4.5v5h5", null);
    }

    // The names the UI's callers give these icons. The left rail shows each browse mode's outline icon, and its
    // filled or heavier one when selected; its multi-view entry shows the split screen.
    public static final VectorIcon Search = SEARCH;
    /**
     * Each alias is a second reference to an existing instance, so an alias and its source are
     * equal under ==. Static initializers run in textual order, so declaring these above the
     * static block would leave them null.
     */
    public static final VectorIcon ChevronUp = CHEVRON_UP;
    public static final VectorIcon ChevronLeft = CHEVRON_LEFT;
    public static final VectorIcon Check = CHECK;
    public static final VectorIcon Broadcast = BROADCAST;
    public static final VectorIcon BroadcastAlt = BROADCAST_ALT;
    /**
     * Table maps to DASHBOARD and Dashboard maps to DASHBOARD_FILLED, so the names Dashboard and
     * DASHBOARD refer to different icons.
     */
    public static final VectorIcon Table = DASHBOARD;
    public static final VectorIcon Dashboard = DASHBOARD_FILLED;
    public static final VectorIcon Monitor = CLAPPERBOARD;
    /**
     * Monitor and Folder likewise map to CLAPPERBOARD and CLAPPERBOARD_FILLED.
     */
    public static final VectorIcon Folder = CLAPPERBOARD_FILLED;
    public static final VectorIcon Copy = COPY;
    /**
     * Duplicate is COPY_FILLED, the filled form of the icon behind Copy.
     */
    public static final VectorIcon Duplicate = COPY_FILLED;
    public static final VectorIcon Phone = PHONE;
    /**
     * MobileDevice refers to SIDE_PANEL, not to PHONE, which has its own alias, Phone.
     */
    public static final VectorIcon MobileDevice = SIDE_PANEL;
}
