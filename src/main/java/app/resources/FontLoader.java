/*
 * Holds what a font load needs and picks a per-API byte array once, at construction. openFont
 * opens an asset through its file descriptor as a stream and reports compressed-asset failures to
 * the callback. enqueue wraps a value and payload in a TaskRunnable of kind 0 and posts it to the
 * executor. When the executor runs it, the runnable hands both to this loader's callback.
 */
package app.resources;

import android.content.res.AssetManager;
import android.os.Build;

import concurrent.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class FontLoader {

    public final LoadCallback callback;
    public final Executor executor;
    public final File file;
    public final String name;
    public final byte[] sdkKey;
    public boolean dirty = false;
    public FontEntry[] fonts;
    public byte[] fontBytes;

    public FontLoader(AssetManager assets, TaskExecutor executor, LoadCallback callback, String name, File file) {
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.file = file;
        byte[] keyBytes = null;
        int sdkInt = Build.VERSION.SDK_INT;
        // pick the byte table matching the running API level; none outside 24..34
        if (sdkInt < Build.VERSION_CODES.N || sdkInt > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        } else {
            // Levels that share an array fall through to one assignment. Levels 24–25, 28–30 and
            // 31–34 each share one, while 26 and 27 each get their own.
            switch (sdkInt) {
                case Build.VERSION_CODES.N:
                case Build.VERSION_CODES.N_MR1:
                    keyBytes = FontKeys.forApi24;
                    break;
                case Build.VERSION_CODES.O:
                    keyBytes = FontKeys.forApi26;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    keyBytes = FontKeys.forApi27;
                    break;
                case Build.VERSION_CODES.P:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.R:
                    keyBytes = FontKeys.forApi28;
                    break;
                case Build.VERSION_CODES.S:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.TIRAMISU:
                case Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                    keyBytes = FontKeys.forApi31;
                    break;
            }
        }
        // sdkKey is final, so the choice made here holds for the object's whole life.
        this.sdkKey = keyBytes;
    }


    /**
     * A missing asset returns null rather than throwing. A FileNotFoundException whose message
     * mentions "compressed" also triggers onCompressedAsset, because openFd only works on assets
     * stored uncompressed. Other IOExceptions propagate to the caller.
     */
    public final FileInputStream openFont(AssetManager assets, String name) throws IOException {
        FileInputStream fontStream = null;
        try {
            fontStream = assets.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null && msg.contains("compressed")) {
                callback.onCompressedAsset();
            }
        }
        return fontStream;
    }

    /**
     * Kind 0 makes TaskRunnable treat this loader as its target and route the value and payload to
     * callback.onResult.
     */
    public final void enqueue(int value, Serializable payload) {
        executor.execute(new TaskRunnable(value, 0, this, payload));
    }

}
