/*
 * Finds and trims the margins of a bitmap that hold only fully transparent or fully opaque black
 * pixels. getCropBounds scans rows inward from the top and bottom, then scans columns inward from
 * the left and right inside that row band. It returns [left, top, width, height], which cropImage
 * passes to Bitmap.createBitmap. clearNoisePixels runs the same four inward scans but overwrites
 * sparse edge lines with transparent pixels, judged by ifNoisePixels, so a later getCropBounds
 * skips those lines. getBottomBound counts trailing transparent rows, and getTransZoomBounds turns
 * crop bounds into fractional offsets and a scale.
 */
package ai.prinolix.photoeditor.glengine.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;

public class CropTransparent {
    /**
     * Walks rows upward from the bottom and compares each with an all-zero row. Unlike the other
     * scans, it treats opaque black rows as content.
     */
    public static int getBottomBound(Bitmap bitmap) {
        int right;
        int lowString;
        int bitmapHeight = bitmap.getHeight();

        int width = bitmap.getWidth();
        //целиком пустые строки пикселей
        int[] lineZero = new int[width];
        //очередные исследуемые строки пикселей
        int[] pixLine = new int[width];

        //готовый контрольный образец пустой строки пикселей
        Arrays.fill(lineZero, 0);
        boolean found = false;
        // If no row from the bottom up to row 1 has a nonzero pixel, lowString stays at
        // bitmapHeight and the method returns -1.
        lowString = bitmapHeight;

        // the top row is never examined
        for (right = bitmapHeight - 1; ((right > 0) && !found); right--) {
            // Reads one full row into pixLine, which is reused for every row.
            bitmap.getPixels(pixLine, 0, width, 0, right, width, 1);
            if (!Arrays.equals(lineZero, pixLine)) {
                found = true;
                lowString = right;
            }
        }

        int[] colZero = new int[lowString + 1];

        //готовый контрольный образец пустой строки пикселей
        Arrays.fill(colZero, 0);

        // number of empty rows below the last non-empty one
        return ((bitmapHeight - 1) - lowString);

    }

    /**
     * cropBounds is read as [left, top, width, height]. The first two results are per-axis offsets
     * as fractions of the bitmap size, and the third is the larger of the two remaining-size
     * fractions.
     */
    public static float[] getTransZoomBounds(Bitmap bitmap, int[] cropBounds) {
        int bitmapWidth = bitmap.getWidth();
        float bWidth = 1.0f * bitmapWidth;
        int bottomPadding = (cropBounds[0] + cropBounds[2]);
        // The number of columns after the crop rectangle, not counting the last column. With width
        // 100 and bounds left 10, width 50, this gives 100 - 1 - 60 = 39.
        int trnsSize = bitmapWidth - 1 - bottomPadding;

        int bitmapHeight = bitmap.getHeight();
        float bHeight = 1.0f * bitmapHeight;
        int bottomPadding2 = (cropBounds[1] + cropBounds[3]);
        int trnsSize2 = bitmapHeight - 1 - bottomPadding2;

        // With the numbers above, transX is (10 - 39) / 100 = -0.29.
        float transX = (cropBounds[0] / bWidth - (trnsSize / bWidth));
        float transY = (cropBounds[1] / bHeight - (trnsSize2 / bHeight));
        // In the same example, the x term of the third value is (100 - (10 + 39)) / 100 = 0.51.
        return new float[]{
                transX,
                transY,
                Math.max((bitmapWidth - (cropBounds[0] + trnsSize)) / bWidth,
                        (bitmapHeight - (cropBounds[1] + trnsSize2)) / bHeight)

        };
    }

    /**
     * Changes the bitmap in place through setPixels, so it needs a mutable bitmap. percent is a
     * value out of 100, so 5 means that lines with fewer than 5% colored pixels are cleared.
     */
    public static void clearNoisePixels(Bitmap bitmap, float percent) {
        float appearsPerc = percent / 100.0f;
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
        // -16777216 is 0xFF000000, opaque black in ARGB. Rows that are entirely this value or
        // entirely zero are skipped without being cleared.
        Arrays.fill(lineOpacity, -16777216);
        int j = 0;

        for (int i = j; ((i < bitmapHeight) && !found); i++) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                // A sparse row is replaced with transparent pixels and the scan continues inward.
                // The first row with enough colored pixels stops the scan and becomes the top
                // bound.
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
        // If every row from the top was cleared or skipped, lineString stays 0 and this scan
        // returns a one-row band.
        int lowString = lineString;
        // Stops before lineString, so the top bound row is never cleared here.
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
        // теперь lowString и lineString- границы с верху и низу

        int columnLength = lowString - lineString + 1;
        // The column templates cover only the row band from lineString to lowString, so the column
        // tests ignore rows outside it.
        int[] lineZeroSmall = new int[columnLength];
        int[] lineOpacitySmall = new int[columnLength];
        int[] subColumn = new int[columnLength];
        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, -16777216);

        boolean foundCol = false;
        int leftLine = 0;
        for (int i = 0; ((i < bitmapWidth) && !foundCol); i++) {
            // With stride 1 and width 1, getPixels reads one column of columnLength pixels into
            // subColumn.
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, columnLength);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                // The noise ratio for a column is taken over the band height, not the full bitmap
                // height. At 5%, a band 200 rows tall is cleared with 9 colored pixels (0.045) but
                // kept with 10 (0.05).
                if (ifNoisePixels(subColumn, appearsPerc)) {
                    bitmap.setPixels(lineZeroSmall, 0, 1, i, lineString, 1, columnLength);
                } else {
                    leftLine = i;
                    foundCol = true;
                }
            }
        }

        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, -16777216);
        boolean foundCol2 = false;
        // Mirrors the left scan from the right edge and stops before leftLine. The column where it
        // stops is not stored.
        for (int i = bitmapWidth - 1; ((i > leftLine) && !foundCol2); i--) {
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, columnLength);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                if (ifNoisePixels(subColumn, appearsPerc)) {
                    bitmap.setPixels(lineZeroSmall, 0, 1, i, lineString, 1, columnLength);
                } else {
                    foundCol2 = true;
                }
            }
        }
    }


    /**
     * The bounds go straight to createBitmap as x, y, width, height. createBitmap throws
     * IllegalArgumentException if the width or height is not positive or the rectangle leaves the
     * bitmap.
     */
    public static Bitmap cropImage(Bitmap bitmap, int[] cropBounds) {
        return Bitmap.createBitmap(bitmap, cropBounds[0], cropBounds[1], cropBounds[2], cropBounds[3]);
    }

    /**
     * Crops to the bounds computed by getCropBounds in this class.
     */
    public static Bitmap cropImage(Bitmap bitmap) {
        int[] cropBounds = getCropBounds(bitmap);
        return Bitmap.createBitmap(bitmap, cropBounds[0], cropBounds[1], cropBounds[2], cropBounds[3]);
    }

    /**
     * Finds the first and last rows that are neither all transparent nor all opaque black, then
     * finds the first and last such columns within those rows.
     */
    public static int[] getCropBounds(Bitmap bitmap) {
        int topPadding;
        int bottomPadding;
        int leftPadding;
        int rightPadding;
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
        // If no row qualifies, lineString stays 0.
        int lineString = 0;
        //заполним целиком пустую строку нулями, а полностью непрозрачную - непрозрачным чёрным
        Arrays.fill(lineZero, 0);
        Arrays.fill(lineOpacity, -16777216);
        int j = 0;

        for (int i = j; ((i < bitmapHeight) && !found); i++) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                found = true;
                lineString = i;
            }
        }
        // лдем, пока не дейти до нижнего края
        boolean found2 = false;
        // If no row below lineString differs, lowString stays at lineString, so the column reads
        // stay inside the bitmap.
        int lowString = lineString;
        // Stops before lineString, so lowString is always at least lineString.
        for (int i = bitmapHeight - 1; ((i > lineString) && !found2); i--) {
            bitmap.getPixels(pixLine, 0, bitmapWidth, 0, i, bitmapWidth, 1);
            if (!Arrays.equals(lineZero, pixLine) && !Arrays.equals(lineOpacity, pixLine)) {
                found2 = true;
                lowString = i;
            }
        }
        // теперь lowString и lineString- границы с верху и низу


        int[] pixelsImage = new int[bitmapWidth * bitmapHeight];
        // Reads the whole bitmap only so that the top-left pixel can be logged in binary.
        bitmap.getPixels(pixelsImage, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        Log.d("TAGRE", "getCropBounds: " + Integer.toBinaryString(pixelsImage[0]));

        //контрольная строка из нулей,если моложно двигаться дальше от верхнего края
        int[] lineZeroSmall = new int[lowString - lineString + 1];
        // The column templates are sized to the row band lowString - lineString + 1.
        int[] lineOpacitySmall = new int[lowString - lineString + 1];

        int[] subColumn = new int[lowString - lineString + 1];
        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, -16777216);


        boolean foundLeft = false;
        //initialise leftline
        int leftLine = 0;
        // Only the rows of the band are compared, so content outside it does not move leftLine.
        for (int i = 0; ((i < bitmapWidth) && !foundLeft); i++) {
            //continue detection if we can
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                leftLine = i;
                foundLeft = true;
            }
        }

        Arrays.fill(lineZeroSmall, 0);
        Arrays.fill(lineOpacitySmall, -16777216);

        //initialise rightline
        boolean foundRight = false;
        // If no column to the right of leftLine qualifies, rightLine stays at bitmapWidth.
        int rightLine = bitmapWidth;
        // Scans from the right edge down to leftLine + 1.
        for (int i = bitmapWidth - 1; ((i > leftLine) && !foundRight); i--) {
            bitmap.getPixels(subColumn, 0, 1, i, lineString, 1, lowString - lineString + 1);
            if (!Arrays.equals(lineZeroSmall, subColumn) && !Arrays.equals(lineOpacitySmall, subColumn)) {
                rightLine = i;
                foundRight = true;
            }
        }

        // Height is lowString - lineString. For content rows 5 to 24, top is 5 and height is 19.
        topPadding = lineString;
        bottomPadding = lowString - lineString;

        leftPadding = leftLine;
        // Width is rightLine - leftLine. For content columns 10 to 59, left is 10 and width is 49.
        rightPadding = rightLine - leftLine;

        //[left], [top], [width], [height]
        return new int[]{
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
        };

    }

    /**
     * Counts pixels that are neither zero nor opaque black. It returns true when their share of
     * the array is strictly below appears.
     */
    private static boolean ifNoisePixels(int[] array, float appears) {
        int size = array.length;
        int empty = 0;
        for (Integer i : array) {
            // Each element is unboxed to an int for these comparisons.
            if ((i != 0) && (i != -16777216)) {
                empty++;
            }
        }
        // The count is divided as a float. For example, 3 of 100 pixels gives 0.03, which is noise
        // when appears is 0.05.
        return (empty / (size * 1.0f) < appears);
    }
}
