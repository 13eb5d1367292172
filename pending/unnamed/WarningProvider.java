/*
 * Lazily supplies an annotation list chosen by kind. Kind 0 builds a single deprecation-style
 * warning about members the Kotlin compiler does not fully support. Any other kind returns the
 * module's default annotations directly.
 */
package unnamed;

import java.util.List;

public final class WarningProvider implements Supplier2 {

    public final byte kind;

    public final JavaMemberInfo descriptor;

    public WarningProvider(JavaMemberInfo descriptor, byte kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        List messages;
        switch (this.kind) {
            case 0: {
                messages = ComposeUtilKt.listOfSingle(AnnotationFactory.createDeprecated(
                        this.descriptor.context.module,
                        "This member is not fully supported by Kotlin compiler, "
                                + "so it may be absent or have different signature in next major version",
                        "",
                        "WARNING"
                ));
                break;
            }
            default: {
                return this.descriptor.context.module.defaultAnnotations();
            }
        }

        // Reached only for kind 0; an empty list maps to Missing.EMPTY, otherwise the messages are
        // wrapped in an AnnotationList.
        return messages.isEmpty()
                ? Missing.EMPTY
                : new AnnotationList(messages, (byte) 0);
    }
}
