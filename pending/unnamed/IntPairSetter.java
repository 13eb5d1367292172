/*
 * Action that casts its argument to PairReceiver and calls setPair with the two ints fixed at
 * construction.
 */
package unnamed;

public final class IntPairSetter implements ObjectAction {

    public final int firstValue;
    public final int secondValue;

    public IntPairSetter(int value1, int value2) {
        this.firstValue = value1;
        this.secondValue = value2;
    }

    @Override
    public final void accept(final Object o) {
        int secondValue = this.secondValue;
        ((PairReceiver) o).setPair(this.firstValue, secondValue);
    }

}
