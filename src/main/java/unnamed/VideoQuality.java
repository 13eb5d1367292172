package unnamed;

/** The resolution class of a stream, read from tags such as "1080p" or "4k"; stored by name. */
public enum VideoQuality {
    UHD,
    FHD,
    HD,
    SD
}
