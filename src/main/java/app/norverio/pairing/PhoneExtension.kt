package app.norverio.pairing

/** An extra section of the phone pages (the licence one); PhoneGateways holds it. */
interface PhoneExtension
