/*
 * Bodies are received through receiveBody, which n calls directly, while o records expectedType in
 * the response attributes before passing the message on.
 */
package unnamed

public interface ReceivingCall : du {
	public val receiveSupplier: at6

	public val receiveType: zs6

	public override suspend fun n(expectedType: lk9): Any? {
		return ReceivingCall.receiveBody(this@ReceivingCall, expectedType)
	}

	public override suspend fun o(message: Any?, expectedType: lk9) {
		val response = this@ReceivingCall.receiveSupplier
		response.f().attributes.e(fm7.a, expectedType)
		// A null message is sent on as fd5.L, the same value that receiveBody turns into a null
		// result.
		this@ReceivingCall.receiveSupplier.y().c(this@ReceivingCall, message ?: fd5.L)
	}

	public companion object {
		public suspend fun receiveBody(call: ReceivingCall, expectedType: lk9): Any? {
			val guard = rs6.b(call)
			// Only one receive may run at a time for a call
			if (!bw.a.compareAndSwapInt(guard, lf7.a, 0, 1)) {
				Preconditions3.fail("The request body is already being received for this call. Receive operations must be sequential and must not be started from an ApplicationReceivePipeline interceptor.")
				// When the swap fails, null is returned without reading the body, and guard.a() is
				// not called.
				return null
			}
			val received = try {
				val attributes = call.attributes
				val key = nu.b
				val marker = attributes.d(key) as m62?
				if (marker == null) {
					call.attributes.e(key, m62.a)
				}
				call.attributes.e(rs6.a, expectedType)
				// A marker already stored under nu.b is used as the body, so the check below
				// throws the already-consumed error for it.
				val body = marker ?: call.receiveType.v()
				call.receiveType.I().c(call, body)
			} catch (throwable: Throwable) {
				guard.a()
				throw throwable
			}
			// After a successful swap, guard.a() runs on every path: in either catch before the
			// rethrow, or after the checks pass.
			val bodyMissing = try {
				if (received == fd5.L) {
					true
				} else if (received === m62.a) {
					throw o51("Request body has already been consumed (received).", 0)
				} else if (!expectedType.a.P(received)) {
					throw fj0(expectedType)
				} else {
					false
				}
			} catch (throwable: Throwable) {
				guard.a()
				throw throwable
			}
			guard.a()
			return if (bodyMissing) null else received
		}
	}
}
