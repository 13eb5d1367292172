package unnamed;

/** A subtitle choice for what plays: off ({@link NoneOption}) or another choice of the subtitles menu. */
public interface SubtitleOverride {
}
