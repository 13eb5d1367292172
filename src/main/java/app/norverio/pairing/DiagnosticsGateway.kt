package app.norverio.pairing

/** The type the phone's diagnostics route are served through; PhoneGateways holds it. */
interface DiagnosticsGateway
