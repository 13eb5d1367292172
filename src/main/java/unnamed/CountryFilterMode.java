/*
 * Three country-filter settings, with ordinals 0 to 2 in declared order.
 */
package unnamed;

public enum CountryFilterMode {
    NO,
    ANY,
    AFTER_COUNTRY
}
