package app.norverio.pairing

/** The type the phone's personal-data routes are served through; PhoneGateways holds it. */
interface PersonalGateway {
    /**
     * The hidden channels, categories and countries, labelled for the phone's Accept-Language [text]
     * (PersonalSessionManager's list, a List of CategoryEntry); [args] is whether the catalogue is served.
     */
    suspend fun runInScope(text: String, args: Boolean): Any?
}
