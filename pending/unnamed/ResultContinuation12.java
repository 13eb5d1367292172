/*
 * Continuation for ResultDispatcher.dispatch: on resume it stores the incoming value in result,
 * sets the top bit of resultState and calls dispatch again, passing itself.
 */
package unnamed;

import java.io.IOException;

public final class ResultContinuation12 extends Continuation3 {

    public Object result;

    public int resultState;

    public final ResultDispatcher dispatcher;

    public ResultContinuation12(ResultDispatcher resultDispatcher, Continuation3 completion) {
        super(completion);
        this.dispatcher = resultDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(this);
    }
}
