package unnamed;

/** A remembered subtitle choice: off, CEA-608 closed captions, or a language ({@link SubtitleLanguage2}). */
public interface SubtitlePick {
}
