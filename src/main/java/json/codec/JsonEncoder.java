/*
 * Serializes an object to JSON text by first reducing it to a plain value through an ordered list
 * of Serializer adapters, then wrapping that value with a or b to produce the string. Adapters
 * recurse through toPlainValue for elements and fields. SetAdapter is absent here because
 * CollectionAdapter encodes sets.
 */
package json.codec;

import app.call.ByteTableBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.alipay.a;
import org.json.alipay.b;

public final class JsonEncoder {
	public static final ArrayList<Serializer> adapters = new ArrayList<Serializer>();

	static {
		adapters.add(new DateAdapter(1));
		adapters.add(new EnumAdapter());
		adapters.add(new DateAdapter(0));
		adapters.add(new StringUtils());
		adapters.add(new CollectionAdapter());
		adapters.add(new ArrayBeanAdapter(0));
		adapters.add(new ArrayBeanAdapter(1));
	}

	public static String toJson(Object object) {
		if (object == null) {
			return null;
		}
		Object object2 = toPlainValue(object);
		// The shown adapters yield simple values, an ArrayList from collections and arrays, or a
		// TreeMap from objects; the cast to List below relies on that.
		if (ByteTableBuilder.isSimpleType(object2.getClass())) {
			return b.c(object2.toString());
		}
		if (Collection.class.isAssignableFrom(object2.getClass())) {
			return new a((List) object2).toString();
		}
		if (!Map.class.isAssignableFrom(object2.getClass())) {
			throw new IllegalArgumentException("Unsupported Class : " + object2.getClass());
		}
		return new b((Map) object2).toString();
	}

	public static Object toPlainValue(Object object) {
		if (object == null) {
			return null;
		}
		Iterator it = adapters.iterator();
		while (it.hasNext()) {
			Serializer sal = (Serializer) it.next();
			// The first adapter that accepts the class and returns non-null wins, so the order in
			// the static block decides which representation is used.
			if (sal.supports(object.getClass())) {
				Object rst = sal.serialize(object);
				if (rst != null) {
					return rst;
				}
			}
		}
		throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
	}
}
