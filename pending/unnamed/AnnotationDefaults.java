/*
 * Builds two static tables, at class load, that map JVM nullability annotation names to
 * JavaDefaultQualifiers settings. DEFAULT_QUALIFIERS holds three annotations whose qualifiers
 * reach fields, method return types, value parameters, type parameter bounds and type uses.
 * NULLABILITY_QUALIFIERS is that table merged with two more entries that reach value parameters
 * only.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationDefaults {
  public static final Map DEFAULT_QUALIFIERS;
  public static final LinkedHashMap NULLABILITY_QUALIFIERS;

  static {
    // The five target kinds are listed once, and every entry of DEFAULT_QUALIFIERS shares the same
    // list.
    TargetKind[] targetKindArr = {TargetKind.FIELD, TargetKind.METHOD_RETURN_TYPE, TargetKind.VALUE_PARAMETER, TargetKind.TYPE_PARAMETER_BOUNDS, TargetKind.TYPE_USE};
    List listListOfVarargs = ListFactory.listOfVarargs(targetKindArr);
    List listListOfSingle = ListFactory.listOfSingle(TargetKind.VALUE_PARAMETER);
    DEFAULT_QUALIFIERS = LaunchUtils.mapOf(new Pair3(JvmAnnotationNames.NOT_NULL, new JavaDefaultQualifiers(new WithMigrationStatus(NullabilityKind.NOT_NULL, false), listListOfVarargs, false, true, true)), new Pair3(JvmAnnotationNames.NULLABLE, new JavaDefaultQualifiers(new WithMigrationStatus(NullabilityKind.NOT_NULL, false), listListOfVarargs, false, true, true)), new Pair3(JvmAnnotationNames.FLEXIBLE, new JavaDefaultQualifiers(new WithMigrationStatus(NullabilityKind.FORCE_FLEXIBILITY, false), listListOfVarargs, 4)));
    NULLABILITY_QUALIFIERS = LaunchUtils.plusMaps(DEFAULT_QUALIFIERS, LaunchUtils.mapOf(new Pair3(JvmAnnotationNames.COMPAT_NOT_NULL, new JavaDefaultQualifiers(new WithMigrationStatus(NullabilityKind.NOT_NULL, false), listListOfSingle, 28)), new Pair3(JvmAnnotationNames.COMPAT_NULLABLE, new JavaDefaultQualifiers(new WithMigrationStatus(NullabilityKind.NULLABLE, false), listListOfSingle, 28))));
  }
}
