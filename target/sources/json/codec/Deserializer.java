package json.codec;

import java.lang.reflect.Type;

public interface Deserializer {
	/**
	 * supports gets the raw Class. deserialize returns null to pass the input on to the next
	 * adapter.
	 */
	boolean supports(Class<?> cls);

	Object deserialize(Object obj, Type type);
}
