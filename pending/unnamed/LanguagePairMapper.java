/*
 * Works on a LanguageRepository, switching on stateId. When stateId is 0, it lists four package
 * views from the repository's module; for any other value, it builds three lookup maps that link
 * each primitive kind, its type and its array type. Each call computes a fresh result, and nothing
 * is cached here.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class LanguagePairMapper implements Supplier2 {
    public final LanguageRepository source;
    public final byte stateId;

    public LanguagePairMapper(LanguageRepository languageRepository, byte b) {
        this.stateId = b;
        this.source = languageRepository;
    }

    @Override
    public final Object invoke() {
        byte b = this.stateId;
        LanguageRepository languageRepository = this.source;
        switch (b) {
            case 0:
                // Returns a fixed-size list backed by the array, in the order core, collections,
                // ranges, annotations.
                return Arrays.asList(new PackageView[]{languageRepository.getModule().getPackage(PackageNames.CORE), languageRepository.getModule().getPackage(PackageNames.COLLECTIONS), languageRepository.getModule().getPackage(PackageNames.RANGES), languageRepository.getModule().getPackage(PackageNames.ANNOTATIONS)});
            default:
                EnumMap enumMap = new EnumMap(PrimitiveKind.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                for (PrimitiveKind kind : PrimitiveKind.values()) {
                    String typeName = kind.typeName.asString();
                    // A null name or type stops the build through throwNullParameter; the throw
                    // null after that call ends the branch even if the call returns.
                    if (typeName == null) {
                        LanguageRepository.throwNullParameter(47);
                        throw null;
                    }
                    ResolvedType primitiveType = languageRepository.getClassByName(typeName).getDefaultType();
                    if (primitiveType == null) {
                        LanguageRepository.throwNullParameter(48);
                        throw null;
                    }
                    String arrayName = kind.arrayTypeName.asString();
                    if (arrayName == null) {
                        LanguageRepository.throwNullParameter(47);
                        throw null;
                    }
                    ResolvedType arrayType = languageRepository.getClassByName(arrayName).getDefaultType();
                    if (arrayType == null) {
                        LanguageRepository.throwNullParameter(48);
                        throw null;
                    }
                    // The EnumMap maps each kind to its array type, the first HashMap maps
                    // primitive type to array type, and the second maps back. If two kinds resolve
                    // to the same type, the later kind overwrites the earlier entry.
                    enumMap.put(kind, arrayType);
                    hashMap.put(primitiveType, arrayType);
                    hashMap2.put(arrayType, primitiveType);
                }
                return new LanguageMaps(enumMap, hashMap, hashMap2);
        }
    }
}
