package unnamed;

/**
 * The modality defaults to FINAL, so isAbstract is false unless a subclass overrides getModality.
 */
public abstract class ModalityDescriptor extends BaseDescriptor {

    @Override
    public final boolean isAbstract() {
        return getModality() == ho5.ABSTRACT;
    }

    public ho5 getModality() {
        return ho5.FINAL;
    }
}
