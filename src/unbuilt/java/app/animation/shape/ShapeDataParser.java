/*
 * Reads one shape object from JsonInput and turns its scaled point lists into a ShapeData made of
 * cubic curve segments. Each pair of consecutive points becomes one CubicCurveData, plus a closing
 * segment back to the first point when the boolean flag is set.
 */
package app.animation.shape;

import android.graphics.PointF;

import com.google.android.gms.internal.measurement.a5;

import app.errors.ParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.utils.PointUtils;

import app.animation.model.CubicCurveData;

import app.animation.content.ShapeData;

import app.animation.json.JsonInput;

public final class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    public static final a5 JSON_NAMES = a5.l("c", "v", "i", "o");

    @Override
    public Object parse(JsonInput jsonInput, float scale) throws ParseException {
        // When peek reports 1, the object sits inside an array, which is opened here and closed
        // after the object when peek reports 2.
        if (jsonInput.peek() == 1) {
            jsonInput.beginArray();
        }
        jsonInput.beginObject();
        List<PointF> list = null;
        List<PointF> list2 = null;
        List<PointF> list3 = null;
        boolean z2 = false;
        while (jsonInput.hasNext()) {
            int selectName = jsonInput.selectName(JSON_NAMES);
            if (selectName == 0) {
                z2 = jsonInput.nextBoolean();
            } else if (selectName == 1) {
                list = PointListParser.parse(jsonInput, scale);
            } else if (selectName == 2) {
                list2 = PointListParser.parse(jsonInput, scale);
            } else if (selectName != 3) {
                jsonInput.skipName();
                jsonInput.skipValue();
            } else {
                list3 = PointListParser.parse(jsonInput, scale);
            }
        }
        jsonInput.endObject();
        if (jsonInput.peek() == 2) {
            jsonInput.endArray();
        }
        // All three lists are required even when the flag is absent, and list2 and list3 must be
        // at least as long as list, or get() throws IndexOutOfBoundsException.
        if (list == null || list2 == null || list3 == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // An empty point list gives a shape at the origin with no segments, and the flag is
        // dropped.
        if (list.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        int size = list.size();
        PointF pointF = list.get(0);
        ArrayList arrayList = new ArrayList(size);
        for (int i = 1; i < size; i++) {
            PointF pointF2 = list.get(i);
            int i2 = i - 1;
            // Example: points (0,0) and (10,0), with list3[0] = (1,0) and list2[1] = (-1,0), give
            // controls (1,0) and (9,0).
            arrayList.add(new CubicCurveData(PointUtils.add(list.get(i2), list3.get(i2)), PointUtils.add(pointF2, list2.get(i)), pointF2));
        }
        // Three points give three segments instead of two, and a single point gives one segment
        // back to itself.
        if (z2) {
            PointF pointF3 = list.get(0);
            int i3 = size - 1;
            arrayList.add(new CubicCurveData(PointUtils.add(list.get(i3), list3.get(i3)), PointUtils.add(pointF3, list2.get(0)), pointF3));
        }
        return new ShapeData(pointF, z2, arrayList);
    }
}
