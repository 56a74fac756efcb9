/*
 * Builds a concrete Collection from an instance of a for a declared collection type, and turns any
 * Iterable into an ArrayList of plain values for encoding. Element types come from the first type
 * argument of a ParameterizedType, and each element goes back through JsonDeserializer or
 * JsonEncoder.
 */
package json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.alipay.a;

public final class CollectionAdapter implements Deserializer, Serializer {
	public CollectionAdapter() {
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		return Collection.class.isAssignableFrom(clazz);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final Object deserialize(Object object, Type type) {
		if (!object.getClass().equals(a.class)) {
			return null;
		}
		Type pType = type;
		// Unwraps a ParameterizedType to its raw class, then picks the implementation on the next
		// pass.
		while (true) {
			if (pType instanceof Class) {
				Class clazz = (Class) pType;
				a jArray = (a) object;
				Collection co;
				// Checked first because AbstractCollection is a supertype of HashSet and would
				// otherwise get a set. The chain takes the first listed class the declared type
				// can hold: List gives ArrayList, SortedSet gives TreeSet, and Collection gives
				// HashSet.
				if (clazz == AbstractCollection.class) {
					co = new ArrayList();
				} else if (clazz.isAssignableFrom(HashSet.class)) {
					co = new HashSet();
				} else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
					co = new LinkedHashSet();
				} else if (clazz.isAssignableFrom(TreeSet.class)) {
					co = new TreeSet();
				} else if (clazz.isAssignableFrom(ArrayList.class)) {
					co = new ArrayList();
				} else if (clazz.isAssignableFrom(EnumSet.class)) {
					Type javaType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
					co = EnumSet.noneOf((Class) javaType);
				} else {
					try {
						co = (Collection) clazz.newInstance();
					} catch (Exception e) {
						throw new IllegalArgumentException("create instane error, class " + clazz.getName());
					}
				}
				Type eType = null;
				// A raw declared type such as plain List has no element type, so it ends in the
				// exception below even though the collection was already built.
				if (type instanceof ParameterizedType) {
					eType = ((ParameterizedType) type).getActualTypeArguments()[0];
					int i = 0;
					while (i < jArray.a()) {
						co.add(JsonDeserializer.deserialize(jArray.a(i), eType));
						i++;
					}
					return co;
				}
				throw new IllegalArgumentException("Does not support the implement for generics.");
			} else if (pType instanceof ParameterizedType) {
				pType = ((ParameterizedType) pType).getRawType();
			} else {
				throw new IllegalArgumentException("TODO");
			}
		}
	}

	@Override
	public final Object serialize(Object object) {
		// The result is always an ArrayList, so a set loses its kind and the element order is that
		// of its iterator.
		List list = new ArrayList();
		for (Object add : (Iterable) object) {
			list.add(JsonEncoder.toPlainValue(add));
		}
		return list;
	}
}
