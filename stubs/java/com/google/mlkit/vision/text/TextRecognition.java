// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition, not on Maven Central).
// The on-device model cannot run here; the client answers with text-like regions it finds in the
// image itself: rows of small high-contrast marks against the image's dominant tone, grouped into
// one block per line of marks. Block texts are empty (no characters are read).
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new RegionTextRecognizer();
    }

    private static final class RegionTextRecognizer implements TextRecognizer {
        /** Minimum luminance difference from the background for a pixel to count as a mark. */
        private static final int CONTRAST = 72;
        private boolean closed;

        @Override
        public synchronized Task<Text> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            if (image.getWidth() < 32 || image.getHeight() < 32) {
                return Tasks.forException(new IllegalArgumentException("InputImage width and height should be at least 32!"));
            }
            return Tasks.forResult(new Text("", findBlocks(image.getBitmapInternal())));
        }

        @Override
        public synchronized void close() {
            closed = true;
        }

        private static List<Text.TextBlock> findBlocks(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            // Background: the median luminance.
            int[] lum = new int[w * h];
            int[] histogram = new int[256];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int l = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                lum[i] = l;
                histogram[l]++;
            }
            int background = 0;
            for (int seen = 0; background < 255; background++) {
                seen += histogram[background];
                if (seen * 2 >= pixels.length) {
                    break;
                }
            }
            boolean[] ink = new boolean[w * h];
            int[] rowInk = new int[h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (Math.abs(lum[y * w + x] - background) >= CONTRAST) {
                        ink[y * w + x] = true;
                        rowInk[y]++;
                    }
                }
            }

            List<Text.TextBlock> blocks = new ArrayList<>();
            int maxLineHeight = Math.max(8, h / 4);
            int y = 0;
            while (y < h) {
                if (!isMarkRow(rowInk[y], w)) {
                    y++;
                    continue;
                }
                // A band of mark rows; a single blank row inside it does not end it.
                int top = y;
                int bottom = y;
                while (y < h && (isMarkRow(rowInk[y], w) || (y + 1 < h && isMarkRow(rowInk[y + 1], w)))) {
                    if (isMarkRow(rowInk[y], w)) {
                        bottom = y;
                    }
                    y++;
                }
                int bandHeight = bottom - top + 1;
                if (bandHeight >= 3 && bandHeight <= maxLineHeight) {
                    addLineBlocks(blocks, ink, w, h, top, bottom);
                }
            }
            return blocks;
        }

        private static boolean isMarkRow(int count, int width) {
            // Rows crossed almost fully are edges or bars, not text.
            return count > 0 && count < width * 9 / 10;
        }

        /** Splits a band into runs of mark columns; runs closer than the band height join. */
        private static void addLineBlocks(List<Text.TextBlock> blocks, boolean[] ink, int w, int h, int top, int bottom) {
            int bandHeight = bottom - top + 1;
            boolean[] column = new boolean[w];
            int[] columnInk = new int[w];
            for (int x = 0; x < w; x++) {
                for (int yy = top; yy <= bottom; yy++) {
                    if (ink[yy * w + x]) {
                        column[x] = true;
                        columnInk[x]++;
                    }
                }
            }
            int x = 0;
            while (x < w) {
                if (!column[x]) {
                    x++;
                    continue;
                }
                int left = x;
                int right = x;
                int strokes = 0;
                int inkCount = 0;
                int gap = 0;
                boolean inStroke = false;
                while (x < w && gap <= bandHeight) {
                    if (column[x]) {
                        if (!inStroke) {
                            strokes++;
                        }
                        inStroke = true;
                        right = x;
                        inkCount += columnInk[x];
                        gap = 0;
                    } else {
                        inStroke = false;
                        gap++;
                    }
                    x++;
                }
                int width = right - left + 1;
                float fill = inkCount / (float) (width * bandHeight);
                // Text is made of several strokes or leaves most of its box empty; a solid shape
                // does neither.
                if (width >= 3 && (strokes >= 2 || fill <= 0.5f)) {
                    Rect box = new Rect(
                            Math.max(0, left - 2),
                            Math.max(0, top - 2),
                            Math.min(w, right + 3),
                            Math.min(h, bottom + 3));
                    blocks.add(new Text.TextBlock("", box));
                }
            }
        }
    }
}
