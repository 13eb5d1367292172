/*
 * Keeps the state of a suspended ReceiveBody.receiveBody call. On resume it stores the result,
 * sets the top bit of resultLabel and calls receiveBody again with null and this object.
 */
package unnamed;

public final class QsContinuation extends Continuation3 {
    public BodyReader firstValue;
    public BodyBuffer secondValue;
    public Object result;
    public int resultLabel;
    public final ReceiveBody owner;

    public QsContinuation(ReceiveBody qs, ResultSink sink) {
        super(sink);
        this.owner = qs;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ResumeException {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        return ReceiveBody.receiveBody(this.owner, null, this);
    }
}
