/*
 * Implements QueryOperation and only stores the PickerShape given at construction.
 */
package unnamed;

public final class DelegatingProvider4 implements QueryOperation {
    public final PickerShape pickerShape;

    public DelegatingProvider4(PickerShape pickerShape) {
        this.pickerShape = pickerShape;
    }
}
