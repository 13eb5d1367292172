/*
 * Gives descriptors a FINAL modality by default and derives isAbstract from whichever modality a
 * subclass reports.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public abstract class ModalityDescriptor extends BaseDescriptor {

    @Override
    public final boolean isAbstract() {
        return getModality() == Modality.ABSTRACT;
    }

    /**
     * Subclasses that read a real modality override this. isAbstract is final and always goes
     * through it.
     */
    public Modality getModality() {
        return Modality.FINAL;
    }
}
