package unnamed;

/** A failure signal; the throwable itself is not kept. */
public final class ThrowableFailure extends FailureState
{
	/**
	 * Nothing from cause is stored, so instances carry no distinguishing data.
	 */
	public ThrowableFailure(Throwable cause)
	{ }
}
