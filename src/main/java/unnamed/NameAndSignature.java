/*
 * Identifies a method by the internal name of its class, its Name, and its parameter and return
 * descriptor strings, and builds fullDescriptor once in the constructor. equals and hashCode use
 * the four parts, not fullDescriptor, which follows from them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class NameAndSignature {
    public final String classInternalName;
    public final Name name;
    public final String parameters;
    public final String returnType;
    public final String fullDescriptor;

    public NameAndSignature(String classInternalName, Name name, String parameters, String returnType) {
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;

        String sb = name + "(" + parameters + ")" + returnType;
        String d = classInternalName + "." + sb;

        this.fullDescriptor = d;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NameAndSignature)) {
                return false;
            } else {
                NameAndSignature signature = (NameAndSignature) other;
                boolean a = this.classInternalName.equals(signature.classInternalName);
                boolean b = this.name.equals(signature.name);
                boolean c = this.parameters.equals(signature.parameters);
                return a && b && c && this.returnType.equals(signature.returnType);
            }
        }
        return true;
    }

    public final int hashCode() {
        // Seeds with the class hash times 31 plus the name hash, multiplied by 31, passes that and
        // the parameters to HashUtils.combineString, and adds the return type's hash; all four
        // parts must be non-null.
        return this.returnType.hashCode() + HashUtils.combineString((this.name.hashCode() + this.classInternalName.hashCode() * 31) * 31, 31, this.parameters);
    }

    public final String toString() {
        return "NameAndSignature(classInternalName=" + this.classInternalName + ", name=" + this.name + ", parameters=" + this.parameters + ", returnType=" + this.returnType + ")";
    }
}
