package unnamed

/** The list settings of a film page over every tab but the given ones: its [sort]. */
class FilmQueryParams(val sort: ItemCount)
