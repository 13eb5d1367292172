package unnamed;

/**
 * How NameIndex.addEntry settles a guide channel name for a playlist channel: NAMED (the name's key
 * is the channel's title, or one of the guide channel's aliases is) assigns it; FAILED (the
 * channel's name is shared by several channels) records the pair as failed and still assigns it;
 * UNIQUE records the pair and assigns nothing. addEntry switches on the ordinal.
 */
public enum ResultKind {
    NAMED,
    FAILED,
    UNIQUE
}
