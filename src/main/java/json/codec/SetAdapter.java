/*
 * Decodes an instance of a into a HashSet for any declared Set type, deserializing each element as
 * the first type argument, or as Object when the type is raw.
 */
package json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.a;

public final class SetAdapter implements Deserializer {
	public SetAdapter() {
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		return Set.class.isAssignableFrom(clazz);
	}

	@Override
	public final Object deserialize(Object object, Type type) {
		if (!object.getClass().equals(a.class)) {
			return null;
		}
		a jArray = (a) object;
		// Always a HashSet, even for SortedSet or EnumSet targets; equal elements collapse, so
		// three equal entries give a set of one.
		Set set = new HashSet();
		Type jType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
		for (int i = 0; i < jArray.a(); i++) {
			set.add(JsonDeserializer.deserialize(jArray.a(i), jType));
		}
		return set;
	}
}
