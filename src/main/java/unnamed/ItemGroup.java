package unnamed;

import java.util.List;

/**
 * One expandable group of an ExpandableAdapter: a title row and the child items shown under it
 * while the group is expanded.
 */
public class ItemGroup {
    public final String title;
    public final List<?> items;

    public ItemGroup(String title, List<?> items) {
        this.title = title;
        this.items = items;
    }
}
