package json.codec;

import java.lang.reflect.Type;

public final class EnumAdapter implements Deserializer, Serializer {
	public EnumAdapter() {
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		// Subclasses of Enum match too.
		return Enum.class.isAssignableFrom(clazz);
	}

	@Override
	public final Object serialize(Object object) {
		return ((Enum) object).name();
	}

	@Override
	public final Object deserialize(Object object, Type type) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant.
		return Enum.valueOf((Class) type, object.toString());
	}
}
