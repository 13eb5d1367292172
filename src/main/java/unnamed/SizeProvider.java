package unnamed;

/** The defaults a draw cache starts from before its first layout: a density and a packed size. */
public interface SizeProvider {
    Density getDefaultSize();

    long getUnspecifiedSize();
}
