// Stand-in for the native GPU image filter handler (org.wysaid, a native renderer not available
// here): applies in Java, on a Bitmap, the rules the app's filter, overlay and adjust configs use:
// "@adjust brightness|contrast|saturation|exposure v", "@adjust hue degrees",
// "@adjust whitebalance temperature tint" and "@pixblend multiply|screen|overlay r g b a intensity".
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Applies the adjust and pixblend rules of a config string in Java, pixel by pixel on a Bitmap,
 * after splitting the string at each "@". The native library renders filters with OpenGL and also
 * knows other rule kinds, such as curves. This stub silently skips those other rules.
 */
public class CGEImageHandler {
    private Bitmap source;
    private String config = "";
    private Bitmap result;

    public void initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
    }

    public void processFilters() {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        float[] c = new float[3];
        String[] rules = config.split("@");
        String[][] tokens = new String[rules.length][];
        for (int r = 0; r < rules.length; r++) {
            tokens[r] = rules[r].trim().split("\\s+");
        }
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            c[0] = ((p >> 16) & 255) / 255f;
            c[1] = ((p >> 8) & 255) / 255f;
            c[2] = (p & 255) / 255f;
            for (String[] t : tokens) {
                if (t.length > 2 && t[0].equals("adjust")) adjust(c, t);
                else if (t.length > 6 && t[0].equals("pixblend")) blend(c, t);
            }
            px[i] = (p & 0xff000000) | (to255(c[0]) << 16) | (to255(c[1]) << 8) | to255(c[2]);
        }
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
    }

    public Bitmap getResultBitmap() {
        return result != null ? result : source;
    }

    private static void adjust(float[] c, String[] t) {
        float v = Float.parseFloat(t[2]);
        float gray = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        switch (t[1]) {
            case "brightness":
                for (int k = 0; k < 3; k++) c[k] += v;
                break;
            case "contrast":
                for (int k = 0; k < 3; k++) c[k] = (c[k] - 0.5f) * v + 0.5f;
                break;
            case "saturation":
                for (int k = 0; k < 3; k++) c[k] = gray + (c[k] - gray) * v;
                break;
            case "exposure":
                float f = (float) Math.pow(2, v);
                for (int k = 0; k < 3; k++) c[k] *= f;
                break;
            case "hue":
                hue(c, v);
                break;
            case "whitebalance":
                float tint = t.length > 3 ? Float.parseFloat(t[3]) : 1f;
                c[0] *= 1 + 0.25f * v;
                c[2] *= 1 - 0.25f * v;
                c[1] *= 1 - 0.25f * (tint - 1);
                break;
        }
    }

    /** Turns the colour about the grey axis by the given degrees. */
    private static void hue(float[] c, float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        float r = c[0], g = c[1], b = c[2];
        c[0] = r * (0.213f + cos * 0.787f - sin * 0.213f) + g * (0.715f - cos * 0.715f - sin * 0.715f) + b * (0.072f - cos * 0.072f + sin * 0.928f);
        c[1] = r * (0.213f - cos * 0.213f + sin * 0.143f) + g * (0.715f + cos * 0.285f + sin * 0.140f) + b * (0.072f - cos * 0.072f - sin * 0.283f);
        c[2] = r * (0.213f - cos * 0.213f - sin * 0.787f) + g * (0.715f - cos * 0.715f + sin * 0.715f) + b * (0.072f + cos * 0.928f + sin * 0.072f);
    }

    private static void blend(float[] c, String[] t) {
        float amount = Float.parseFloat(t[5]) * Float.parseFloat(t[6]) / 100f;
        for (int k = 0; k < 3; k++) {
            float s = Float.parseFloat(t[2 + k]);
            float d = clamp(c[k]);
            float mixed;
            if (t[1].equals("multiply")) mixed = d * s;
            else if (t[1].equals("screen")) mixed = 1 - (1 - d) * (1 - s);
            else if (t[1].equals("overlay")) mixed = d < 0.5f ? 2 * d * s : 1 - 2 * (1 - d) * (1 - s);
            else mixed = d;
            c[k] = d + (mixed - d) * amount;
        }
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }

    private static int to255(float v) {
        return Math.round(clamp(v) * 255);
    }
}
