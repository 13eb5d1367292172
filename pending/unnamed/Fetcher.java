/*
 * Two operations that each return a UriFetcher: collect, given a Collector and a Sink, and
 * getFlow.
 */
package unnamed;

public interface Fetcher {
    UriFetcher collect(Collector collector, Sink sink);

    UriFetcher getFlow();
}
