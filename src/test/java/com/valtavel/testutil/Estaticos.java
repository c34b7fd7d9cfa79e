/*
 * The snapshot map is static and filled once per field, on the first reset that sees it, so every
 * later reset restores that first-seen state, which need not be the state at class loading.
 */
package com.valtavel.testutil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The game keeps its state in static fields, which outlive a test inside Robolectric's sandbox.
 * reset puts each non-final static field back to the value it had when first seen: primitives
 * and strings as they were, arrays as fresh copies, any other object as null (the engine
 * creates those again when it finds them null).
 */
public final class Estaticos {
	/**
	 * Field equality covers declaring class, name and type, so the new Field objects
	 * getDeclaredFields returns on each call still find their entry.
	 */
	private static final Map<Field, Object> inicial = new HashMap<>();

	private Estaticos() {
	}

	public static void reset(Class<?>... clases) {
		try {
			for (Class<?> c : clases) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					// Static finals are skipped because Field.set rejects them even after
					// setAccessible.
					if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) {
						continue;
					}
					f.setAccessible(true);
					if (!inicial.containsKey(f)) {
						inicial.put(f, guardable(f.get(null)));
					}
					// A copy is written every time, the first call included, so an array a test
					// fills never reaches the snapshot.
					f.set(null, copia(inicial.get(f)));
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Object guardable(Object v) {
		if (v == null || v instanceof Number || v instanceof Boolean || v instanceof String
				|| v instanceof Character || v.getClass().isArray()) {
			return copia(v);
		}
		return null;
	}

	private static Object copia(Object v) {
		if (v == null || !v.getClass().isArray()) {
			return v;
		}
		int n = Array.getLength(v);
		Object c = Array.newInstance(v.getClass().getComponentType(), n);
		System.arraycopy(v, 0, c, 0, n);
		return c;
	}
}
