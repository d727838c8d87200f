/*
 * Matisse picker filter that applies only to image MIME types and accepts every item.
 */
package ru.talneren.superdom.core.utils

import android.content.Context

import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class MatisseImagesFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return MimeType.ofImage()
    }

    /**
     * Returning null marks the item as usable, so this filter never rejects an image.
     */
    override fun filter(context: Context?, item: Item?): IncapableCause? {
        return null
    }
}
