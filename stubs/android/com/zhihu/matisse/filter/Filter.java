// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Checks picked items. A filter is asked only about items whose type is in constraintTypes();
 * returning null accepts the item, an IncapableCause rejects it.
 */
public abstract class Filter {

    public abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
