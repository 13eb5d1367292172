/*
 * Pairs a source with a Job and returns that same Job whenever the renderer is requested.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class ProvidedSource implements RendererProvider {
    public final Job scheduler;
    public final ee0 source;

    public ProvidedSource(ee0 source, Job job) {
        this.source = source;
        this.scheduler = job;
    }

    @Override
    public final Job getRenderer() {
        return this.scheduler;
    }
}
