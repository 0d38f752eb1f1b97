package unnamed;

import java.util.List;

/**
 * One node of the multi-level category picker: id, name, its children (none for a leaf) and
 * whether the user has selected it.
 */
public class CategoryNode {
    private final String id;
    private final String name;
    private final List<CategoryNode> children;
    private boolean selected;

    public CategoryNode(String id, String name, List<CategoryNode> children, boolean selected) {
        this.id = id;
        this.name = name;
        this.children = children;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
