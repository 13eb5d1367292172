/*
 * A pipeline call that can also hand back its DataTable descriptor.
 */
package unnamed;

public interface DescriptorSource extends PipelineCall {
    DataTable getDescriptor();
}
