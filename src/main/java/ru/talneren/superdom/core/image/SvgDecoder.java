/*
 * Glide decoder that turns a stream into a parsed SVG document.
 */
package ru.talneren.superdom.core.image;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder that parses an SVG document from a stream.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
        // Width and height are ignored because the SVG is vector; a parse error becomes an
        // IOException, which Glide reports as a failed load.
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public String getId() {
        // Identifies this decoder in Glide's cache keys.
        return "SvgDecoder.ru.talneren.superdom";
    }
}
