package unnamed

/** Integer::sum as a function object: adds one more episode to a season's running count. */
object SeasonCounter : (Int, Int) -> Int {
    override fun invoke(count: Int, more: Int): Int = count + more
}
