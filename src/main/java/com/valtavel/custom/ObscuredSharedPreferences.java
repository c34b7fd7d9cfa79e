/*
 * Wraps a SharedPreferences and passes every read and write straight through to it. The Editor
 * inner class gets its own delegate editor from the outer preferences, and its puts are stored
 * only once the caller calls commit or apply. The mustObscure flag is read once in the constructor
 * and changed only by SetMustObscure; no read or write path consults it. The Unencrypted and
 * Uncrypted variants behave exactly like the plain ones.
 */
package com.valtavel.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper with an obscuring mode. Values are stored and read as given; the
 * mode flag is kept so that callers can tell which mode was chosen.
 */
public class ObscuredSharedPreferences {
	private static final String KEY_MUST_OBSCURE = "MUSTSOBSCUREFOREVER";

	protected SharedPreferences delegate;
	protected Context context;
	private boolean mustObscure;

	public ObscuredSharedPreferences(Context context, SharedPreferences delegate) {
		this.delegate = delegate;
		this.context = context;
		// A missing key counts as true, and the flag is never written back by this class.
		this.mustObscure = delegate.getBoolean(KEY_MUST_OBSCURE, true);
	}

	public void SetMustObscure(boolean mustObscure) {
		this.mustObscure = mustObscure;
	}

	public Editor edit() {
		return new Editor();
	}

	public boolean contains(String key) {
		return delegate.contains(key);
	}

	public int getInt(String key, int defValue) {
		return delegate.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return delegate.getBoolean(key, defValue);
	}

	public boolean getUnEncryptedBoolean(String key, boolean defValue) {
		return delegate.getBoolean(key, defValue);
	}

	public float getFloat(String key, float defValue) {
		return delegate.getFloat(key, defValue);
	}

	public class Editor {
		protected SharedPreferences.Editor delegate;

		public Editor() {
			// Each new Editor takes a fresh delegate editor, so puts made on two Editors are
			// committed separately.
			this.delegate = ObscuredSharedPreferences.this.delegate.edit();
		}

		public Editor putInt(String key, int value) {
			delegate.putInt(key, value);
			return this;
		}

		public Editor putBoolean(String key, boolean value) {
			delegate.putBoolean(key, value);
			return this;
		}

		public Editor putUncryptedBoolean(String key, boolean value) {
			delegate.putBoolean(key, value);
			return this;
		}

		public Editor putFloat(String key, float value) {
			delegate.putFloat(key, value);
			return this;
		}

		public boolean commit() {
			return delegate.commit();
		}

		public void apply() {
			delegate.apply();
		}
	}
}
