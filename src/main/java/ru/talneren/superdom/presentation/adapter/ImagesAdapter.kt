/*
 * Shows a list of image URLs in a RecyclerView, one ImageView per row, loading URLs that contain
 * ".svg" through a Glide SVG decode chain and all others through Picasso with sizing parameters
 * appended. The adapter passes its scale type and click listener to each ViewHolder when the
 * holder is created. bind then decodes the URL, picks a loader or clears the view, and sets a
 * click handler that reports the URL as it was given.
 */
package ru.talneren.superdom.presentation.adapter

import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.squareup.picasso.Picasso
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import ru.talneren.superdom.R
import ru.talneren.superdom.core.image.SvgDecoder
import ru.talneren.superdom.core.image.SvgDrawableTranscoder
import ru.talneren.superdom.core.image.SvgSoftwareLayerSetter
import ru.talneren.superdom.core.utils.logException

class ImagesAdapter(private val imageUrls: List<String>,
                    private val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER)
                                    : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    /**
     * This is read only in onCreateViewHolder, so a listener set after rows exist does not reach
     * holders that were already created.
     */
    private var onImageClickListener: OnImageClickListener? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.brend_images_item, viewGroup, false)
        // The scale type and listener are handed over once per holder, and bind never reads them
        // again.
        return ViewHolder(view, scaleType, onImageClickListener)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val imageUrl = imageUrls[i]
        viewHolder.bind(imageUrl)
    }

    fun setOnImageClickListener(onImageClickListener: OnImageClickListener?) {
        this.onImageClickListener = onImageClickListener
    }



    class ViewHolder(view: View, scaleType: ImageView.ScaleType, private var onImageClickListener: OnImageClickListener?)
                                                        : RecyclerView.ViewHolder(view) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        init {
            imageView.scaleType = scaleType
        }

        fun bind(imageUrl: String) {
            try {
                // "+" is escaped to "%2B" first, so a literal plus survives decoding instead of
                // becoming a space; for example, "a+b%20c.png" decodes to "a+b c.png". A malformed
                // escape such as "%zz" makes decode throw IllegalArgumentException, which is
                // caught below.
                val decodeImageUrl = URLDecoder.decode(imageUrl.replace("+", "%2B"), "UTF-8")
                // An empty URL loads nothing and clears the view, so a recycled row shows no image.
                if (decodeImageUrl.isNotEmpty()) {
                    // Any URL containing ".svg" anywhere, even inside a query string, takes the
                    // SVG route.
                    if (decodeImageUrl.contains(".svg")) {
                        // Glide reads a stream from the Uri, decodes it with SvgDecoder, and
                        // transcodes it to a PictureDrawable. DiskCacheStrategy.NONE keeps these
                        // results out of the disk cache.
                        Glide.with(imageView.context)
                                .using(Glide.buildStreamModelLoader(Uri::class.java, imageView.context), InputStream::class.java)
                                .from(Uri::class.java)
                                .`as`(SVG::class.java)
                                .transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
                                .sourceEncoder(StreamEncoder())
                                .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
                                .decoder(SvgDecoder())
                                .listener(SvgSoftwareLayerSetter<Uri>())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(Uri.parse(decodeImageUrl))
                                .into(imageView)
                    } else {
                        val picasso = Picasso.with(itemView.context)
                        // The query is appended with "?", or with "&" when the URL already has a
                        // query string; for example "a.jpg" becomes "a.jpg?fit=1&maxWidth=1024".
                        val separator = if (decodeImageUrl.contains("?")) "&" else "?"
                        picasso.load("$decodeImageUrl${separator}fit=1&maxWidth=1024").into(imageView)
                    }
                } else {
                    // The pending requests of both loaders on this view are cancelled, so a late
                    // result for the row's previous URL cannot land in it.
                    Glide.clear(imageView)
                    Picasso.with(itemView.context).cancelRequest(imageView)
                    imageView.setImageDrawable(null)
                }
            } catch (e: IllegalArgumentException) {
                // On a decode failure the view is blanked and the error logged, and the click
                // listener is still set afterwards.
                imageView.setImageDrawable(null)
                logException(this, e)
            } catch (e: UnsupportedEncodingException) {
                imageView.setImageDrawable(null)
                logException(this, e)
            }
            // This is set after the try block, so every bound row is clickable. It reports the
            // original, undecoded imageUrl.
            imageView.setOnClickListener { onImageClickListener?.onClick(imageUrl) }
        }

    }


    interface OnImageClickListener {
        fun onClick(url: String)
    }
}
