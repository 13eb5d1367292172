package app.norverio.pairing

/** The type the phone's diagnostics route are served through; PhoneGateways holds it (DiagnosticsReport). */
interface DiagnosticsGateway {
    /** The report as plain text. */
    suspend fun buildReport(): String
}
