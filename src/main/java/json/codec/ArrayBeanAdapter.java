/*
 * Converts between Java arrays or arbitrary objects and the plain values used by JsonEncoder and
 * JsonDeserializer, with kind choosing the behaviour: 0 handles arrays, and any other value
 * handles objects field by field through reflection. Both directions recurse through the
 * registries for each element or field value, so nested values go to whichever adapter matches
 * them. Checked reflection exceptions are rethrown unchecked through sneakyThrow.
 */
package json.codec;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.alipay.a;
import org.json.alipay.b;

public final class ArrayBeanAdapter implements Deserializer, Serializer {
	/**
	 * 0 selects array handling; any other value selects reflective object handling.
	 */
	public final int kind;

	public ArrayBeanAdapter(int id) {
		this.kind = id;
	}

	@Override
	public final boolean supports(Class c) {
		switch (this.kind) {
			case 0:
				return c.isArray();
			default:
				// Accepts every class, so a non-zero instance must stay last in each registry or
				// it would shadow the adapters after it.
				return true;
		}
	}

	@Override
	public final Object deserialize(Object object, Type type) {
		try {
			switch (this.kind) {
				case 0:
					if (object.getClass().equals(a.class)) {
						a jArray = (a) object;
						Class typeClass;
						// Only a plain Class is accepted. For example, int[].class gives component
						// type int, and Array.set unboxes each deserialized element into the
						// primitive array.
						if (type instanceof GenericArrayType) {
							throw new IllegalArgumentException("Does not support generic array!");
						}
						typeClass = ((Class) type).getComponentType();
						object = Array.newInstance(typeClass, jArray.a());
						for (int i = 0; i < jArray.a(); i++) {
							Array.set(object, i, JsonDeserializer.deserialize(jArray.a(i), typeClass));
						}
						return object;
					}
					// Returning null for input whose class is not exactly a lets the registry try
					// the next adapter.
					return null;
				default:
					if (object.getClass().equals(b.class)) {
						b jObject = (b) object;
						Class curClass = (Class) type;
						// Needs an accessible no-argument constructor; a failure surfaces
						// unchecked through sneakyThrow.
						object = curClass.newInstance();
						curClass = (Class) type;
						// Walks from the declared class up to Object, so inherited private fields
						// are filled too; a field name declared at two levels is set at both
						// levels from the same value.
						while (!curClass.equals(Object.class)) {
							Field[] fields = curClass.getDeclaredFields();
							if (fields != null && fields.length > 0) {
								for (Field field : fields) {
									String name = field.getName();
									Type gType = field.getGenericType();
									// Fields for which jObject.b(name) is false keep the value the
									// constructor gave them.
									if (jObject.b(name)) {
										field.setAccessible(true);
										field.set(object, JsonDeserializer.deserialize(jObject.a(name), gType));
									}
								}
							}
							curClass = curClass.getSuperclass();
						}
						return object;
					}
					return null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object serialize(Object object) {
		try {
			switch (this.kind) {
				case 0:
					ArrayList jArray = new ArrayList();
					for (int i = 0; i < Array.getLength(object); i++) {
						jArray.add(JsonEncoder.toPlainValue(Array.get(object, i)));
					}
					return jArray;
				default:
					Object value;
					// TreeMap keeps the keys sorted by field name, so output order does not depend
					// on declaration order.
					TreeMap jObject = new TreeMap();
					Class curCls = object.getClass();
					while (true) {
						Field[] dFields = curCls.getDeclaredFields();
						if (curCls.equals(Object.class)) {
							break;
						}
						if (dFields == null || dFields.length <= 0) {
							curCls = curCls.getSuperclass();
						} else {
							for (Field declaredField : dFields) {
								// this$0 is the synthetic reference to an enclosing instance;
								// skipping it keeps an inner class from serializing its outer
								// object.
								if (declaredField == null || "this$0".equals(declaredField.getName())) {
									value = null;
								} else {
									boolean flag = declaredField.isAccessible();
									declaredField.setAccessible(true);
									Object f = declaredField.get(object);
									if (f != null) {
										declaredField.setAccessible(flag);
										value = JsonEncoder.toPlainValue(f);
									} else {
										value = null;
									}
								}
								// Null fields are left out entirely. Superclass fields are put
								// after subclass ones, so when both declare id, the superclass
								// value replaces the subclass value.
								if (value != null) {
									jObject.put(declaredField.getName(), value);
								}
							}
							curCls = curCls.getSuperclass();
						}
					}
					return jObject;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked reflection exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
