package unnamed

/**
 * What a film browse card shows (VodBrowseKt's card item, handed to VodCardKt.VodCard; the class was lost): the
 * card's title and the short line under it (the year), or none.
 */
class CardItem(@JvmField val title: String, @JvmField val subtitle: String?)
