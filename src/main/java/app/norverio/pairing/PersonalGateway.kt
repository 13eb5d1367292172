package app.norverio.pairing

/** The type the phone's personal-data routes are served through; PhoneGateways holds it. */
interface PersonalGateway
