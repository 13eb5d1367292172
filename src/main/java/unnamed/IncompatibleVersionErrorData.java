/*
 * An immutable record of a version mismatch. It holds the actual version found, the compiler,
 * language and expected metadata versions, and a file path, with value-based equals, hashCode and
 * toString.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;

public final class IncompatibleVersionErrorData {
    /**
     * May be of any type; equality uses its own equals.
     */
    public final Object actualVersion;
    /**
     * This field and languageVersion may be null: equals compares them with ObjectsUtil.areEqual,
     * and hashCode counts null as 0.
     */
    public final MetadataVersion compilerVersion;
    public final MetadataVersion languageVersion;
    public final MetadataVersion expectedVersion;
    public final String filePath;

    public IncompatibleVersionErrorData(Object actualVersion, MetadataVersion compilerVersion,
                                         MetadataVersion languageVersion, MetadataVersion expectedVersion, String filePath) {
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order; BuilderUtils.appendAndClose adds filePath and the
        // closing parenthesis.
        return BuilderUtils.appendAndClose(new StringBuilder("IncompatibleVersionErrorData(actualVersion=")
            .append(actualVersion)
            .append(", compilerVersion=").append(compilerVersion)
            .append(", languageVersion=").append(languageVersion)
            .append(", expectedVersion=").append(expectedVersion)
            .append(", filePath="), filePath, ')');
    }

    @Override
    public int hashCode() {
        // actualVersion, expectedVersion and filePath are dereferenced directly here and in
        // equals, so they must be non-null.
        int result = actualVersion.hashCode();
        result = 31 * result + (compilerVersion == null ? 0 : compilerVersion.hashCode());
        result = 31 * result + (languageVersion == null ? 0 : languageVersion.hashCode());
        result = 31 * result + expectedVersion.hashCode();
        result = 31 * result + filePath.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IncompatibleVersionErrorData)) return false;
        IncompatibleVersionErrorData that = (IncompatibleVersionErrorData) other;
        return actualVersion.equals(that.actualVersion) &&
            ObjectsUtil.areEqual(compilerVersion, that.compilerVersion) &&
            ObjectsUtil.areEqual(languageVersion, that.languageVersion) &&
            expectedVersion.equals(that.expectedVersion) &&
            filePath.equals(that.filePath);
    }
}
