package unnamed;

public final class LayoutDimens {
    public static final LayoutDimens INSTANCE;
    public static final float angleA = 63f;
    public static final float angleB = 278.5f;
    public static final float angleC = 248.5f;
    public static final float angleD = 360.8f;
    public static final float angleE = 353f;
    public static final float angleF;

    static {
        angleF = 2f;
        INSTANCE = new LayoutDimens();
    }
}
