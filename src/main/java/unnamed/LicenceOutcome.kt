package unnamed

/** What became of a licence the user entered, in the order the licence manager checks it. */
enum class LicenceOutcome {
    Invalid,
    WrongTv,
    Revoked,
    Expired,
    Stored,
    KeptExisting,
}
