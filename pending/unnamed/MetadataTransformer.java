/*
 * Base for a frame and metadata transforming step with a fixed priority. Subclasses implement both
 * transforms, and the attach and detach hooks do nothing unless overridden.
 */
package unnamed;

import java.util.List;

public abstract class MetadataTransformer {
    public Frame currentState;
    public final int priority;

    public MetadataTransformer(int priority) {
        this.priority = priority;
    }

    public void onAttach(ViewRegistry viewRegistry) {
    }

    public void onDetach(ViewRegistry viewRegistry) {
    }

    public abstract Frame transform(Frame frame, List modified);

    public abstract Metadata2 transformMetadata(ViewRegistry viewRegistry, Metadata2 podcastFeed);
}
