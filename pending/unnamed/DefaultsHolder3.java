/*
 * Extends QueryParams and exposes the shared DefaultsHolderCompanion singleton as the DEFAULT
 * constant.
 */
package unnamed;

public interface DefaultsHolder3 extends QueryParams {
    DefaultsHolderCompanion DEFAULT = DefaultsHolderCompanion.INSTANCE;
}
