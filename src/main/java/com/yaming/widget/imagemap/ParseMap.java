/*
 * Builds the list of polygon areas of an image map from an XML resource. Each area tag's coords
 * string is split into x and y arrays to make a PolyArea, and then its id, name and keyword are
 * set. Any parse failure is rethrown as an IllegalStateException, and the parser is always closed.
 */
package com.yaming.widget.imagemap;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads an image map from res/xml: &lt;map&gt; with one &lt;area id="" name="" keyword=""
 * coords="x1,y1,x2,y2,..."/&gt; per polygon (name and keyword optional).
 */
public final class ParseMap {

    public static ArrayList<PolyArea> parse(Context context, int xmlRes) {
        ArrayList<PolyArea> areas = new ArrayList<PolyArea>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            // Pull-parses events until the end of the document. Only start tags named area produce
            // output; the map wrapper and any other tags are passed over.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "area".equals(parser.getName())) {
                    String[] c = parser.getAttributeValue(null, "coords").split(",");
                    // Pairs the comma-separated numbers. For example, "1,2,3,4,5,6" gives three
                    // points. With an odd count, the last lone number is dropped by the integer
                    // division.
                    float[] xs = new float[c.length / 2];
                    float[] ys = new float[c.length / 2];
                    for (int i = 0; i < xs.length; i++) {
                        xs[i] = Float.parseFloat(c[2 * i].trim());
                        ys[i] = Float.parseFloat(c[2 * i + 1].trim());
                    }
                    PolyArea area = new PolyArea(xs, ys);
                    // The id is required. A missing or non-numeric id throws, and the catch below
                    // reports it as a bad image map. Name and keyword may stay null.
                    area.id = Long.parseLong(parser.getAttributeValue(null, "id"));
                    area.name = parser.getAttributeValue(null, "name");
                    area.keyword = parser.getAttributeValue(null, "keyword");
                    areas.add(area);
                }
            }
        } catch (Exception e) {
            // A missing coords attribute, bad numbers and parser I/O errors all end here, with the
            // resource id in the message.
            throw new IllegalStateException("bad image map " + xmlRes, e);
        } finally {
            parser.close();
        }
        return areas;
    }
}
