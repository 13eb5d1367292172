/*
 * Source descriptor for a compiled Kotlin class that keeps the class data, its internal name and,
 * for a multifile part, the facade's internal name. The constructor derives both names from the
 * class proto and header. getClassId splits the stored internal name back into a package and a
 * simple name, and presentableString formats that identity for display.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class KotlinClassInfo implements ContainerSource {
    public final ClassInfo classData;
    public final InternalClassName className;
    public final InternalClassName facadeName;

    public KotlinClassInfo(
            ClassInfo classInfo,
            ProtoMessage version,
            StringTable strings,
            boolean inferredVersion,
            ErrorReporter reporter
    ) {
        // classInfo, version and strings are required; a null one throws NullPointerException.
        if (classInfo == null) {
            throw null;
        }
        if (version == null) {
            throw null;
        }
        if (strings == null) {
            throw null;
        }

        ClassIdentifier classId = ClassLookup.classIdOf(classInfo.proto);
        InternalClassName className = new InternalClassName(InternalClassName.internalNameOf(classId));

        // Only a multifile class part has a facade, and an empty facade name counts as none,
        // leaving facadeName null.
        String facadeName = classInfo.header.kind == HeaderKind.MULTIFILE_CLASS_PART
                ? classInfo.header.multifileClassName
                : null;
        InternalClassName facadeClassName = facadeName != null && facadeName.length() > 0
                ? InternalClassName.fromInternalName(facadeName)
                : null;

        this.className = className;
        this.facadeName = facadeClassName;
        this.classData = classInfo;

        // The module name extension is optional; when it is absent the string table is not
        // consulted.
        Number field = (Number) LockoutCodec.getExtension(version, ProtoExtensions.moduleName);
        if (field != null) {
            strings.getString(field.intValue());
        }
    }

    @Override
    public final String presentableString() {
        // Yields text such as Class 'a.b.C' from the dotted name produced by getClassId.
        return EntityBuilders.appendClosing(
                new StringBuilder("Class '"),
                getClassId().asFqName().unsafeName.text,
                '\''
        );
    }

    public final ClassIdentifier getClassId() {
        InternalClassName name = this.className;
        String str = name.internalName;

        // The last slash separates package from class: a/b/C gives package a.b and name C, and a
        // name with no slash goes to the root package.
        int lastSlash = str.lastIndexOf("/");
        FqName packageFqName;
        if (lastSlash == -1) {
            packageFqName = FqName.ROOT;
            if (packageFqName == null) {
                InternalClassName.reportNull(9);
                throw null;
            }
        } else {
            String packagePart = str.substring(0, lastSlash)
                    .replace('/', '.');
            packageFqName = new FqName(packagePart);
        }

        String relativeClassName = name.relativeName();
        if (relativeClassName == null) {
            throw null;
        }

        // The simple name is whatever follows the last slash of relativeName, or the whole string
        // when it has none.
        return new ClassIdentifier(
                packageFqName,
                Name.identifier(StringUtils.substringAfterLast('/', relativeClassName, relativeClassName))
        );
    }


    @Override
    public final String toString() {
        // Formats as the simple class name, a colon and className's own string form.
        return new StringBuilder(KotlinClassInfo.class
                .getSimpleName())
                .append(": ")
                .append(this.className)
                .toString();
    }
}
