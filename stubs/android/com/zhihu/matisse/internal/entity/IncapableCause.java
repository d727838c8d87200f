// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse.internal.entity;

/** Why a Filter rejected an item. */
public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
