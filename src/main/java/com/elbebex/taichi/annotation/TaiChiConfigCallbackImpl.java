/*
 * Base callback that carries its config key and update type as fields; CallbackInvoker reads these
 * fields before it looks for any class annotation.
 */
package com.elbebex.taichi.annotation;

public abstract class TaiChiConfigCallbackImpl implements TaiChiConfigCallback {

	private String key;

	private TaiChiUpdateType updateType;

	/**
	 * Defaults the update type to IMMEDIATE.
	 */
	public TaiChiConfigCallbackImpl(String key) {
		this(key, TaiChiUpdateType.IMMEDIATE);
	}

	public TaiChiConfigCallbackImpl(String key, TaiChiUpdateType updateType) {
		this.key = key;
		this.updateType = updateType;
	}

	public final String getKey() {
		return key;
	}

	public final TaiChiUpdateType getUpdateType() {
		return updateType;
	}
}
