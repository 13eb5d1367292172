package app.norverio.pairing

/** The type the phone's catalogue routes are served through; PhoneGateways holds it. */
interface CatalogueGateway
