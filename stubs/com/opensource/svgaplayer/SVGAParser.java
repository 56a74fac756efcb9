// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, only published on JitPack, not
// served by any registry reached here). The real parser decodes the SVGA format (zipped protobuf)
// for Canvas rendering; this one downloads the file through its FileDownloader like the real one
// and then completes with an empty SVGAVideoEntity (no frames), or reports onError() when the
// download fails. Completions are posted to the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    private static final SVGAParser sharedParser = new SVGAParser(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
    }

    public static SVGAParser shareParser() {
        return sharedParser;
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        fileDownloader.resume(url, inputStream -> {
            mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
            return Unit.INSTANCE;
        }, e -> {
            mainHandler.post(callback::onError);
            return Unit.INSTANCE;
        });
    }

    // Kotlin callers reach the real parser's companion object as SVGAParser.Companion.shareParser().
    public static final class Companion {
        private Companion() {
        }

        public static SVGAParser shareParser() {
            return sharedParser;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    // Fetches a URL on a background thread and hands its stream to complete, or the error to
    // failure. The returned function cancels a download that has not finished.
    public static class FileDownloader {
        public Function0<Unit> resume(URL url, Function1<? super InputStream, Unit> complete,
                                      Function1<? super Exception, Unit> failure) {
            final boolean[] cancelled = {false};
            new Thread(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    try (InputStream inputStream = connection.getInputStream()) {
                        if (!cancelled[0]) complete.invoke(inputStream);
                    }
                } catch (Exception e) {
                    if (!cancelled[0]) failure.invoke(e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }).start();
            return () -> {
                cancelled[0] = true;
                return Unit.INSTANCE;
            };
        }
    }
}
