package views;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/** Point helpers of the eye editor. */
public class EyePathUtils {
    /** The eye outline pushed out from its centre by a quarter (or pulled in, when shrink). */
    public static List expandPoints(List points, boolean shrink) {
        // Example: centre (100,50) and point (120,50) give (125,50), or (115,50) when shrinking.
        Point c = center(points);
        float f = shrink ? 0.75f : 1.25f;
        List<Point> out = new ArrayList<>();
        for (Object o : points) {
            Point p = (Point) o;
            out.add(new Point(Math.round(c.x + (p.x - c.x) * f), Math.round(c.y + (p.y - c.y) * f)));
        }
        return out;
    }

    /** Twelve points on a circle round the eye centre, as tall as the eye: the iris. */
    public static List toIrisPoints(List eyePoints) {
        Point c = center(eyePoints);
        int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (Object o : eyePoints) {
            top = Math.min(top, ((Point) o).y);
            bottom = Math.max(bottom, ((Point) o).y);
        }
        // Half the eye's height, at least 2. For example top 40 and bottom 60 give r 10.
        double r = Math.max(2, (bottom - top) / 2.0);
        List<Point> out = new ArrayList<>();
        // The points are 30 degrees apart. They start right of centre and run clockwise on screen,
        // since y grows downward.
        for (int i = 0; i < 12; i++) {
            out.add(new Point((int) Math.round(c.x + r * Math.cos(i * Math.PI / 6)), (int) Math.round(c.y + r * Math.sin(i * Math.PI / 6))));
        }
        return out;
    }

    private static Point center(List points) {
        int x = 0, y = 0;
        for (Object o : points) {
            x += ((Point) o).x;
            y += ((Point) o).y;
        }
        // Integer averages truncate. An empty list throws on the division by zero.
        return new Point(x / points.size(), y / points.size());
    }
}
