/*
 * With kind 0, maps Date to and from its epoch milliseconds as a Long; with any other kind, passes
 * values through unchanged for classes that ByteTableBuilder.isSimpleType accepts.
 */
package json.codec;

import app.call.ByteTableBuilder;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements Deserializer, Serializer {
	public final int kind;

	public DateAdapter(int id) {
		this.kind = id;
	}

	@Override
	public final boolean supports(Class c) {
		switch (this.kind) {
			case 0:
				return Date.class.isAssignableFrom(c);
			default:
				return ByteTableBuilder.isSimpleType(c);
		}
	}

	@Override
	public final Object deserialize(Object object, Type unused) {
		switch (this.kind) {
			case 0:
				// The input must be a Long; an Integer or String throws ClassCastException. For
				// example, 0L yields the epoch instant.
				return new Date(((Long) object).longValue());
			default:
				return object;
		}
	}

	@Override
	public final Object serialize(Object object) {
		switch (this.kind) {
			case 0:
				return Long.valueOf(((Date) object).getTime());
			default:
				return object;
		}
	}
}
