/*
 * Registers an InitAction with ResultKt once, when the class is first initialized.
 */
package unnamed;

public final class ProviderInitializer {

    static {
        ResultKt.register(new InitAction((byte) 1));
    }
}
