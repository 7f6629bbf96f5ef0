/*
 * Orders BoundingBox objects for sorting, putting the larger box first when two share a top-left
 * corner. It is a raw Comparator, so any other element type fails with ClassCastException at the
 * cast.
 */
package unnamed;

import java.util.Comparator;

public final class BoundsComparator implements Comparator {
    // Orders boxes top to bottom, then left to right, then by larger area first
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        BoundingBox first = (BoundingBox) obj;
        BoundingBox second = (BoundingBox) obj2;
        float firstTop = first.top;
        float secondTop = second.top;
        if (firstTop < secondTop) {
            return -1;
        }
        if (firstTop > secondTop) {
            return 1;
        }
        float firstLeft = first.left;
        float secondLeft = second.left;
        if (firstLeft < secondLeft) {
            return -1;
        }
        if (firstLeft > secondLeft) {
            return 1;
        }
        // Sizes are computed only after top and left tie. For example, boxes at (0,0) sized 10x10
        // and 5x5 have areas 100 and 25, so the first one sorts earlier (-1).
        float firstHeight = first.bottom - firstTop;
        float firstWidth = first.right - firstLeft;
        float secondHeight = second.bottom - secondTop;
        float secondWidth = second.right - secondLeft;
        float firstArea = firstHeight * firstWidth;
        float secondArea = secondHeight * secondWidth;
        if (firstArea > secondArea) {
            return -1;
        }
        // Equal top, left and area return 0. A NaN coordinate fails every comparison and also
        // falls through to 0.
        return firstArea < secondArea ? 1 : 0;
    }
}
