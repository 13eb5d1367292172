package unnamed

/** [CoroutineSingletons] under the name some Kotlin frames read the suspension marker by. */
typealias eh1 = CoroutineSingletons
