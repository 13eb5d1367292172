package unnamed

import kotlin.coroutines.Continuation

/**
 * Callback that takes its result through resume, under the context it reports. The result reaches
 * resume in its raw form: the value, or a failure that ResultKt.throwOnFailure rethrows.
 * Declared in Kotlin so that its resumeWith is the Result-typed member a Kotlin frame inherits.
 */
interface ResultSink : Continuation<Any?> {
    fun resume(obj: Any?)

    override fun resumeWith(result: Result<Any?>) {
        resume(if (result.isSuccess) result.getOrNull() else Continuation3.failureOf(result.exceptionOrNull()!!))
    }
}
