/*
 * Adds nothing to BaseConfigurator. Its single constructor forwards all eleven arguments unchanged
 * and in the same order, so all behaviour comes from the base class.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class PlaybackConfigurator extends BaseConfigurator {
    public PlaybackConfigurator(ModuleDescriptor moduleDescriptor, Annotations annotations, SourceSet sourceSet, ErrorReporter errorReporter, boolean z, Name name, Visibility2 visibility, Provider provider, int i, boolean z2, Pair3 pair3) {
        super(moduleDescriptor, annotations, sourceSet, errorReporter, z, name, visibility, provider, i, z2, pair3);
    }
}
