/*
 * Makes every GlideUrl image load fail at once with an IOException, so Robolectric tests never
 * wait on the network for pictures. install() registers a ModelLoaderFactory on the test
 * application's Glide instance for GlideUrl to InputStream. That factory builds a loader whose
 * fetcher throws from loadData, so each request goes straight to its error path. Only loads
 * started after install() use this loader.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.RuntimeEnvironment;

/** Tests reach no host but this machine: image addresses of the placeholder upload hosts fail at once, as offline. */
final class OfflineImages {
    /**
     * No instances are made; install() is the only entry.
     */
    private OfflineImages() { }

    static void install() {
        // Glide's register replaces the loader it holds for this model and resource pair, so URL
        // loads no longer reach the default network fetcher.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
                                return new DataFetcher<InputStream>() {
                                    @Override
                                    public InputStream loadData(Priority priority) throws Exception {
                                        // Throwing here is how Glide learns the load failed, so
                                        // the request ends in its error path instead of hanging.
                                        throw new IOException("offline: " + model);
                                    }

                                    @Override
                                    public void cleanup() { }

                                    @Override
                                    public String getId() {
                                        // The URL's string serves as the cache id, so each address
                                        // keeps its own id even though every load fails.
                                        return model.toString();
                                    }

                                    @Override
                                    public void cancel() { }
                                };
                            }
                        };
                    }

                    @Override
                    public void teardown() { }
                });
    }
}
