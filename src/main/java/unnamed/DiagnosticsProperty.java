/*
 * Reflects the diagnostics property of PhoneGateways. DIAGNOSTICS is a shared instance, and get
 * reads the field directly from a receiver that must be a PhoneGateways.
 */
package unnamed;

public final class DiagnosticsProperty extends PropertyReference {
    public static final DiagnosticsProperty DIAGNOSTICS = new DiagnosticsProperty(PhoneGateways.class, "diagnostics", "getDiagnostics()Lapp/norverio/pairing/DiagnosticsGateway;", 0);

    public DiagnosticsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((PhoneGateways) obj).diagnostics;
    }
}
