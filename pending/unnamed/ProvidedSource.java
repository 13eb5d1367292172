package unnamed;

public final class ProvidedSource implements RendererProvider {
    public final Job2 scheduler;
    public final ee0 source;

    public ProvidedSource(ee0 source, Job2 job) {
        this.source = source;
        this.scheduler = job;
    }

    @Override
    public final JobHandle getRenderer() {
        return this.scheduler;
    }
}
