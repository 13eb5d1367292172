package unnamed;

/** A subtitle's tag, such as its {@link SubtitleLanguage}. */
public interface SubtitleTag {
}
