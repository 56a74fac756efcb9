package json.codec;

/**
 * supports is checked first. A null serialize result lets the next adapter try.
 */
public interface Serializer {
	boolean supports(Class<?> cls);

	Object serialize(Object obj);
}
