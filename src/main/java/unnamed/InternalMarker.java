/*
 * Declares nothing beyond what ValueProvider already requires.
 */
package unnamed;

public interface InternalMarker extends ValueProvider {

}
