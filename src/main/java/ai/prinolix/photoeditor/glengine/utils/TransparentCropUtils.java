package ai.prinolix.photoeditor.glengine.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;

/**
 * Utilities for cropping transparent borders.
 */
public class TransparentCropUtils {

    /**
     * Gets crop bounds int [ ].
     *
     * @param bitmap the bitmap
     * @return the int [ ]
     */
    public static int[] getCropBounds(final Bitmap bitmap) {
        // Same bounds as getCropBounds(bitmap, 0), except that rows and columns of opaque black
        // also count as empty. Pixels are matched as whole ARGB ints, so a transparent pixel with
        // non-zero colour bits counts as content.
        final int bitmapHeight = bitmap.getHeight();

        final int bitmapWidth = bitmap.getWidth();
        //целиком пустые строки пикселей
        final int[] lineZero = new int[bitmapWidth];
        //целиком непрозрачные строки пикселей
        final int[] lineOpacity = new int[bitmapWidth];

        //очередные исследуемые строки пикселей
        final int[] pixLine = new int[bitmapWidth];
        //сверху, начиная с 0 строки
        boolean found = false;
        int lineString = 0;
        //заполним целиком пустую строку нулями, а полностью непрозрачную - непрозрачным чёрным
        Arrays.fill(lineZero, 0);
        Arrays.fill(lineOpacity, 0xFF000000);

        for (int i = 0; ((i < bitmapHeight) && !found); i++) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                found = true;
                lineString = i;
            }
        }
        // лдем, пока не дейти до нижнего края
        boolean found2 = false;
        // If no row below lineString differs, lowString stays at lineString and the column reads
        // span that one row.
        int lowString = lineString;
        for (int i = bitmapHeight - 1; ((i > lineString) && !found2); i--) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                found2 = true;
                lowString = i;
            }
        }

        final int[] pixelsImage = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixelsImage, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        Log.d("TAGRE", "getCropBounds: " + Integer.toBinaryString(pixelsImage[0]));

        //контрольная строка из нулей,если моложно двигаться дальше от верхнего края
        final int[] lineZeroSmall = new int[lowString - lineString + 1];
        final int[] lineOpacitySmall = new int[lowString - lineString + 1];

        final int[] subColumn = new int[lowString - lineString + 1];

        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, 0xFF000000);


        boolean foundLeft = false;
        //initialise leftline
        int leftLine = 0;
        for (int i = 0; ((i < bitmapWidth) && !foundLeft); i++) {
            //continue detection if we can
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                leftLine = i;
                foundLeft = true;
            }
        }

        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, 0xFF000000);

        //initialise rightline
        boolean foundRight = false;
        int rightLine = leftLine;
        // leftLine itself is not examined again. If no column to its right differs, rightLine stays
        // at leftLine and the width is one column.
        for (int i = bitmapWidth - 1; ((i > leftLine) && !foundRight); i--) {
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                rightLine = i;
                foundRight = true;
            }
        }


        final int topPadding = lineString;
        final int bottomPadding = lowString - lineString + 1;

        final int leftPadding = leftLine;
        // This is a width taken as the last content column minus the first, plus one. Content in
        // columns 10 to 59 gives 50, so createBitmap with it covers columns 10 to 59.
        final int rightPadding = rightLine - leftPadding + 1;

        return new int[]{
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
        };
    }


    /**
     * Crop to transparent image bitmap.
     *
     * @param bitmap     the bitmap
     * @param cropBounds the crop bounds
     * @return the bitmap
     */
    public static Bitmap cropImage(final Bitmap bitmap, final int[] cropBounds) {
        //[left], [top], [width], [height]
        return Bitmap.createBitmap(bitmap, cropBounds[0], cropBounds[1], cropBounds[2], cropBounds[3]);
    }

    /**
     * Crop to transparent image bitmap.
     *
     * @param bitmap     the bitmap
     * @return the bitmap
     */
    public static Bitmap cropImage(final Bitmap bitmap) {
        //[left], [top], [width], [height]
        int[] cropBounds = getCropBounds(bitmap, 0);
        // The bounds use backColor 0, so unlike getCropBounds(bitmap), rows and columns of opaque
        // black stay in the crop.
        return Bitmap.createBitmap(bitmap, cropBounds[0], cropBounds[1], cropBounds[2], cropBounds[3]);
    }

    /**
     * Gets crop bounds int [ ].
     *
     * @param bitmap     the bitmap
     * @param backColor - background colour for cropping
     * @return the int [ ]
     */
    public static int[] getCropBounds(final Bitmap bitmap, final int backColor) {
        // Only pixels exactly equal to backColor count as empty, compared as a full ARGB int
        // including alpha. Opaque black gets no special treatment here.
        final int bitmapHeight = bitmap.getHeight();

        final int bitmapWidth = bitmap.getWidth();
        //целиком пустые строки пикселей
        final int[] lineZero = new int[bitmapWidth];
        //очередные исследуемые строки пикселей
        final int[] pixLine = new int[bitmapWidth];
        //сверху, начиная с 0 строки
        boolean found = false;
        int lineString = 0;
        //заполним целиком пустую строку цветом фона
        Arrays.fill(lineZero, backColor);

        for (int i = 0; ((i < bitmapHeight) && !found); i++) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine)) {
                found = true;
                lineString = i;
            }
        }
        // лдем, пока не дейти до нижнего края
        boolean found2 = false;
        // If every row equals backColor, lowString stays at bitmapHeight and the column reads
        // below throw. checkIfBitmapEmpty depends on that. If only the rows below lineString do,
        // lowString stays at lineString.
        int lowString = found ? lineString : bitmapHeight;
        for (int i = bitmapHeight - 1; ((i > lineString) && !found2); i--) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine)) {
                found2 = true;
                lowString = i;
            }
        }

        //контрольная строка если моложно двигаться дальше от верхнего края
        final int[] lineZeroSmall = new int[lowString - lineString + 1];
        final int[] subColumn = new int[lowString - lineString + 1];

        Arrays.fill(lineZeroSmall, backColor);

        boolean foundLeft = false;
        //initialise leftline
        int leftLine = 0;
        for (int i = 0; ((i < bitmapWidth) && !foundLeft); i++) {
            //continue detection if we can
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn)) {
                leftLine = i;
                foundLeft = true;
            }
        }

        Arrays.fill(lineZeroSmall, backColor);

        //initialise rightline
        boolean foundRight = false;
        int rightLine = leftLine;
        // The scan stops before leftLine. If nothing to its right differs, rightLine stays at
        // leftLine and the width is one column.
        for (int i = bitmapWidth - 1; ((i > leftLine) && !foundRight); i--) {
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn)) {
                rightLine = i;
                foundRight = true;
            }
        }


        final int topPadding = lineString;
        final int bottomPadding = lowString - lineString + 1;

        final int leftPadding = leftLine;
        final int rightPadding = rightLine - leftPadding + 1;

        return new int[]{
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
        };
    }


    /**
     * Clear noise pixels bitmap.
     *
     * @param bitmap  the bitmap
     * @param percent - percent which appears
     */
    public static void clearNoisePixels(final Bitmap bitmap, final float percent) {
        // Clears noise rows and then noise columns in place, inward from each edge, until the
        // first row or column that is not noise. percent runs from 0 to 100. The bitmap must be
        // mutable, because setPixels throws IllegalStateException otherwise. Rows and columns that
        // are all 0 or all opaque black are skipped, not cleared.
        float appearsPerc = percent / 100f;
        int bitmapHeight = bitmap.getHeight();

        int bitmapWidth = bitmap.getWidth();
        //целиком пустые строки пикселей
        int[] lineZero = new int[bitmapWidth];
        //целиком непрозрачные строки пикселей
        int[] lineOpacity = new int[bitmapWidth];
        //очередные исследуемые строки пикселей
        int[] pixLine = new int[bitmapWidth];
        //сверху, начиная с 0 строки
        boolean found = false;
        int lineString = 0;
        //заполним целиком пустую строку нулями, а полностью непрозрачную - непрозрачным чёрным
        Arrays.fill(lineZero, 0);
        Arrays.fill(lineOpacity, 0xFF000000);
        int j = 0;

        for (int i = j; ((i < bitmapHeight) && !found); i++) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                if (ifNoisePixels(pixLine, appearsPerc)) {
                    bitmap.setPixels(lineZero, 0, bitmapWidth, 0, i, bitmapWidth, 1);
                } else {
                    found = true;
                    lineString = i;
                }
            }
        }
        // лдем, пока не дейти до нижнего края
        boolean found2 = false;
        int lowString = lineString;
        // The scan stops above lineString, so the top content row cannot be cleared from below.
        for (int i = bitmapHeight - 1; ((i > lineString) && !found2); i--) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                if (ifNoisePixels(pixLine, appearsPerc)) {
                    bitmap.setPixels(lineZero, 0, bitmapWidth, 0, i, bitmapWidth, 1);
                } else {
                    found2 = true;
                    lowString = i;
                }
            }
        }

        //контрольная строка если можно двигаться дальше от верхнего края
        final int[] lineZeroSmall = new int[lowString - lineString + 1];
        final int[] lineOpacitySmall = new int[lowString - lineString + 1];
        final int[] subColumn = new int[lowString - lineString + 1];

        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, 0xFF000000);

        int leftLine = 0;
        boolean foundCol = false;
        // Columns are tested only within the band that survived the row passes. Pixels outside it
        // do not count toward the noise share.
        for (int i = 0; ((i < bitmapWidth) && !foundCol); i++) {
            //continue detection if we can
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                if (ifNoisePixels(subColumn, appearsPerc)) {
                    bitmap.setPixels(lineZeroSmall, 0, 1, i, lineString, 1, lowString - lineString + 1);
                } else {
                    leftLine = i;
                    foundCol = true;
                }
            }
        }

        boolean foundCol2 = false;
        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, 0xFF000000);

        for (int i = bitmapWidth - 1; ((i > leftLine) && !foundCol2); i--) {
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                if (ifNoisePixels(subColumn, appearsPerc)) {
                    bitmap.setPixels(lineZeroSmall, 0, 1, i, lineString, 1, lowString - lineString + 1);
                } else {
                    foundCol2 = true;
                }
            }
        }

    }


    /**
     * Checks whether the bitmap holds nothing but the given colour.
     *
     * @param bitmap the original bitmap
     * @param color  the selected colour
     * @return boolean
     */
    public static boolean checkIfBitmapEmpty(final Bitmap bitmap, final int color) {

        // A bitmap is reported empty only through the throw. When every row equals color,
        // lineString stays 0 and lowString stays bitmapHeight, so the column read asks for one row
        // more than the bitmap has. Any exception is caught, so a null bitmap also gives true.
        try {
            getCropBounds(bitmap, color);
            return false;
        } catch (Exception exception) {
            // no content found, bounds could not be read
        }
        return true;
    }


    /**
     * Counts pixels that are neither 0 nor opaque black, and returns true when their share is
     * below appears. With 200 pixels and appears 0.05, 9 such pixels count as noise and 10 do not.
     * With appears 0 nothing is noise.
     */
    private static boolean ifNoisePixels(final int[] array, final float appears) {
        int size = array.length;
        int empty = 0;
        for (Integer i : array) {
            // Comparing the boxed Integer with an int literal unboxes it, so this is a value test
            // rather than a reference test.
            if ((i != 0) && (i != 0xFF000000)) {
                empty++;
            }
        }
        return (empty / (size * 1.0f) < appears);
    }
}
