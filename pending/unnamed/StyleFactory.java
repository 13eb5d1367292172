/*
 * Contract for building a PagerController from a StyleSpec and DecoderOptions.
 */
package unnamed;

public interface StyleFactory {
   PagerController createStyle(StyleSpec spec, DecoderOptions options);
}
