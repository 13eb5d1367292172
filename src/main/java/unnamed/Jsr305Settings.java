/*
 * Immutable settings holding the global and migration report levels for JSR-305 annotations, plus
 * a per-annotation level map that this constructor always makes empty. isIgnoringAll is derived
 * once from the two levels; equality and hashing cover the two levels and the map.
 */
package unnamed;

import java.util.Map;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;
import kotlin.collections.MapsKt;

public final class Jsr305Settings {
    public final ReportLevel globalLevel;
    public final ReportLevel migrationLevel;
    public final boolean isIgnoringAll;
    public final Map specificAnnotationLevels;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.specificAnnotationLevels = MapsKt.emptyMap();
        // True only when both levels are IGNORE: (IGNORE, IGNORE) gives true, while a null or any
        // other migration level gives false.
        this.isIgnoringAll = this.globalLevel == ReportLevel.IGNORE && this.migrationLevel == ReportLevel.IGNORE;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Jsr305Settings)) {
                return false;
            } else {
                Jsr305Settings settings = (Jsr305Settings) other;
                if (this.globalLevel != settings.globalLevel) {
                    return false;
                } else if (this.migrationLevel != settings.migrationLevel) {
                    return false;
                } else {
                    // Map equality, so two settings with equal entries match even if the maps are
                    // different objects.
                    return this.specificAnnotationLevels.equals(settings.specificAnnotationLevels);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int globalHash = this.globalLevel.hashCode();
        ReportLevel migration = this.migrationLevel;
        // migrationLevel is hashed as 0 when null, while globalLevel is dereferenced directly;
        // isIgnoringAll is left out since it follows from the two levels.
        return (globalHash * 31 + (migration != null ? migration.hashCode() : 0)) * 31 + this.specificAnnotationLevels.hashCode();
    }

    public String toString() {
        // The map is printed under the label userDefinedLevelForSpecificAnnotation.
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.specificAnnotationLevels + ")";
    }
}
