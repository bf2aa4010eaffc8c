/*
 * Base for business data objects: serializable, and clone gives a shallow Object.clone copy
 * already typed as BusinessBean.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import java.io.Serializable;

/**
 * 业务BEAN的基类
 */
public class BusinessBean implements Cloneable, Serializable {
    @Override
    public BusinessBean clone() throws CloneNotSupportedException {
        return (BusinessBean) super.clone();
    }
}
