/*
 * Frame list of an animated GIF, used as FrameHolder content. The stream constructors run
 * GifDecoder.read and then close, which decodes every frame, copy the frames and close the stream.
 * The list constructor adopts the given list without copying it.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * gif图片的pojo
 */
public class GifImage extends FrameHolder {
    private List<GifFrame> frames;

    public GifImage(File gif) throws IOException {
        // The FileInputStream is opened here and closed by the stream constructor once decoding
        // finishes.
        this(new FileInputStream(gif));
    }

    GifImage(InputStream inputStream) throws IOException {
        frames = new ArrayList<GifFrame>();

        GifDecoder decoder = new GifDecoder();
        decoder.read(inputStream);
        decoder.close();

        List<GifFrame> gifFrames = decoder.getFrames();
        // The decoder's status is not consulted, so frames decoded before a format error are kept.
        frames.addAll(gifFrames);
        inputStream.close();
    }

    GifImage(List<GifFrame> gifFrames) {
        this.frames = gifFrames;
        int byteCount = 0;
        // Each bitmap's row bytes times its height gives its pixel memory, summed over all frames.
        for (GifFrame gifFrame : gifFrames) {
            Bitmap bitmap = gifFrame.getBitmap();
            int height = bitmap.getHeight();
            byteCount += bitmap.getRowBytes() * height;
        }
    }

    List<GifFrame> getFrames() {
        return frames;
    }
}
