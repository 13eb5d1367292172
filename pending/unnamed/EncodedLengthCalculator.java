/*
 * Computes a string's UTF-8 byte length through String.encodedLength(Charset), which the static
 * block looks up once; isAvailable tells callers whether that lookup succeeded.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodedLengthCalculator extends Utf8Codec
{
	// String.encodedLength(Charset) is looked up reflectively because it may be missing at runtime
	public static final Method encodedLengthMethod;

	public EncodedLengthCalculator()
	{
		super((byte) 7);
	}

	public static boolean isAvailable()
	{
		return encodedLengthMethod != null;
	}

	@Override
	public final int encodedLength(final String str)
	{
		try
		{
			// Callers must check isAvailable first: with no method found, invoke is called on null
			// and throws NullPointerException.
			return (Integer)encodedLengthMethod.invoke(str, StandardCharsets.UTF_8);
		}
		catch(final ReflectiveOperationException e)
		{
			// Exceptions thrown inside encodedLength arrive as InvocationTargetException, itself a
			// ReflectiveOperationException, so they are wrapped here as well.
			throw new IllegalStateException(e);
		}
	}

	static {
		Method encodedLength = null;

		try
		{
			final Class[] parameterTypes = new Class[1];
			parameterTypes[0] = Charset.class;
			encodedLength = String.class.getMethod("encodedLength", parameterTypes);
		}
		catch(ReflectiveOperationException ignored)
		{}

		encodedLengthMethod = encodedLength;
	}
}
