/*
 * Holds one shared set of built-in Spec caches. The constructor registers built-in definitions
 * into a new ExtensionTable and copies each Spec constant from BuiltInsDefinitions into a final
 * field. Each copy is followed by getClass(), so a null constant throws NullPointerException
 * during construction rather than at first use. builtInsFilePath separately turns a package target
 * into a path ending in .kotlin_builtins.
 */
package unnamed;

public final class BuiltInsLoader {
  public static final BuiltInsLoader INSTANCE = new BuiltInsLoader();

  public final ExtensionTable registry;

  public final Spec stringsCache;
  public final Spec typeCache;

  public final Spec packageCache;
  public final Spec classCache;
  public final Spec functionCache;
  public final Spec propertyCache;
  public final Spec annotationCache;
  public final Spec constructorCache;
  public final Spec enumCache;
  public final Spec typeAliasCache;
  public final Spec companionCache;

  public BuiltInsLoader() {
      ExtensionTable registry2 = new ExtensionTable();
      BuiltInsDefinitions.register(registry2);

    // DEFAULTS is only null-checked here, not stored.
    BuiltInsDefinitions.DEFAULTS.getClass();

      stringsCache = BuiltInsDefinitions.STRINGS;
      stringsCache.getClass();
      typeCache = BuiltInsDefinitions.TYPE;
      typeCache.getClass();

      packageCache = BuiltInsDefinitions.PACKAGE;
      packageCache.getClass();
      classCache = BuiltInsDefinitions.CLASS;
      classCache.getClass();
      functionCache = BuiltInsDefinitions.FUNCTION;
      functionCache.getClass();

      propertyCache = BuiltInsDefinitions.PROPERTY;
      propertyCache.getClass();
      constructorCache = BuiltInsDefinitions.CONSTRUCTOR;
      constructorCache.getClass();
      annotationCache = BuiltInsDefinitions.ANNOTATION;
      annotationCache.getClass();
      enumCache = BuiltInsDefinitions.ENUM;
      enumCache.getClass();

      typeAliasCache = BuiltInsDefinitions.TYPE_ALIAS;
      typeAliasCache.getClass();
      companionCache = BuiltInsDefinitions.COMPANION;
      companionCache.getClass();

      // The field is assigned only after register has returned, so the table it publishes is
      // already filled.
      registry = registry2;
  }

  public static String builtInsFilePath(PackageTarget targetElement) {
    targetElement.getClass();
    PackageName packageFqName = targetElement.packageName;
    StringBuilder path = new StringBuilder(StringReplace.replace(packageFqName.fqName, '.', '/')).append('/');
    String name;
    // The root package takes the fixed name default-package and any other package uses its short
    // name, so a short name collections gives collections.kotlin_builtins after the directory
    // part.
    if (packageFqName.isRoot()) {
        name = "default-package";
    } else {
        name = packageFqName.shortName().asString();
        name.getClass();
    }
    return path.append(name.concat(".kotlin_builtins")).toString();
  }
}
