/*
 * Turns JSON text or an already parsed value into an instance of a target Type by offering it to a
 * fixed, ordered list of Deserializer adapters. parse picks the wrapper from the outer brackets,
 * and deserialize walks the list and returns the first non-null result. Adapters call back into
 * deserialize for nested elements.
 */
package json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonDeserializer {
	public static final ArrayList<Deserializer> adapters = new ArrayList<Deserializer>();

	static {
		adapters.add(new DateAdapter(1));
		adapters.add(new EnumAdapter());
		adapters.add(new DateAdapter(0));
		adapters.add(new StringUtils());
		adapters.add(new SetAdapter());
		adapters.add(new CollectionAdapter());
		adapters.add(new ArrayBeanAdapter(0));
		adapters.add(new ArrayBeanAdapter(1));
	}

	public static final <T> T deserialize(Object object, Type type) {
		Iterator it = adapters.iterator();
		while (it.hasNext()) {
			Deserializer deserial = (Deserializer) it.next();
			Type clazz = type;
			// supports needs a raw class, so List<String> is reduced to List here, while the full
			// type is still passed to deserialize for element types.
			while (true) {
				if (clazz instanceof Class) {
					break;
				} else if (clazz instanceof ParameterizedType) {
					clazz = ((ParameterizedType) clazz).getRawType();
				} else {
					throw new IllegalArgumentException("TODO");
				}
			}
			if (deserial.supports((Class) clazz)) {
				Object rst = deserial.deserialize(object, type);
				if (rst != null) {
					return (T) rst;
				}
			}
		}
		// Null means no adapter produced a value.
		return null;
	}

	/**
	 * 功能描述:json解析（数组或json对象）
	 */
	public static final Object parse(String str, Type tType) {
		if (str == null || str.length() == 0) {
			return null;
		}

		str = str.trim();

		Object codeObj = null;
		// For example, " [1,2] " is trimmed and wrapped as an a; text without matching outer
		// brackets goes to the adapters as a String.
		if (str.startsWith("[") && str.endsWith("]")) {
			// 数组
			codeObj = new a(str);
		} else if (str.startsWith("{") && str.endsWith("}")) {
			// json对象
			codeObj = new b(str);
		} else {
			// string-int-boolean
			return deserialize(str, tType);
		}

		return deserialize(codeObj, tType);
	}

}
