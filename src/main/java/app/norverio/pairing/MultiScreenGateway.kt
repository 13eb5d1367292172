package app.norverio.pairing

/** The type the phone's multi-view routes are served through; PhoneGateways holds it. */
interface MultiScreenGateway
