package app.norverio.pairing

/** The type the phone's source routes (add, refresh, remove the user's sources) are served through; PhoneGateways holds it. */
interface SourceGateway
