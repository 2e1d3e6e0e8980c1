/*
 * Extends Guava's PrimitiveSink with a parallel set of put methods. Each inherited put is
 * redeclared with its PrimitiveSink return, and a matching Sink-suffixed variant returns
 * HashCodeSink so chained writes keep this type. putObject feeds a value through a Funnel, and
 * hash() yields the HashCode of what was written. CanIgnoreReturnValue lets callers drop the
 * returned sink without an Error Prone warning.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.PrimitiveSink;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@CanIgnoreReturnValue
public interface HashCodeSink extends PrimitiveSink {
	@Override
	PrimitiveSink putShort(short value);

	HashCodeSink putShortSink(short ElementSpec);

	@Override
	PrimitiveSink putBytes(ByteBuffer bytes);

	HashCodeSink putBytesSink(ByteBuffer ElementSpec);

	@Override
	PrimitiveSink putUnencodedChars(CharSequence charSequence);

	HashCodeSink putUnencodedCharsSink(CharSequence ElementSpec);

	@Override
	PrimitiveSink putBytes(byte[] bytes);

	HashCodeSink putBytesSink(byte[] ElementSpec);

	@Override
	PrimitiveSink putBytes(byte[] bytes, int off, int len);

	/**
	 * Takes an array and two ints in the same order as putBytes(bytes, off, len).
	 */
	HashCodeSink putBytesSink(byte[] ElementSpec, int measureSpec, int mode);

	@Override
	PrimitiveSink putDouble(double value);

	HashCodeSink putDoubleSink(double ElementSpec);

	@Override
	PrimitiveSink putFloat(float value);

	HashCodeSink putFloatSink(float ElementSpec);

	@Override
	PrimitiveSink putInt(int value);

	HashCodeSink putIntSink(int ElementSpec);

	@Override
	PrimitiveSink putChar(char value);

	HashCodeSink putCharSink(char ElementSpec);

	@Override
	PrimitiveSink putByte(byte value);

	HashCodeSink putByteSink(byte ElementSpec);

	@Override
	PrimitiveSink putBoolean(boolean value);

	HashCodeSink putBooleanSink(boolean ElementSpec);

	@Override
	PrimitiveSink putString(CharSequence charSequence, Charset charset);

	HashCodeSink putStringSink(CharSequence ElementSpec, Charset measureSpec);

	@Override
	PrimitiveSink putLong(long value);

	HashCodeSink putLongSink(long ElementSpec);

	<T> HashCodeSink putObject(T ElementSpec, Funnel<? super T> measureSpec);

	HashCode hash();

	/**
	 * Marked deprecated so calls to it draw a warning; the hash of the written data comes from
	 * hash().
	 */
	@Deprecated
	@Override
	int hashCode();
}
