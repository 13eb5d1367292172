/*
 * Single-method contract that builds a PosterSource from data, decoder options and a StateHolder.
 */
package unnamed;

public interface ProcessorFactory {
    PosterSource create(Object expression, DecoderOptions options, StateHolder builder);
}
