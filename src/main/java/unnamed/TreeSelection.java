package unnamed;

import com.drarotec.hmapp.bean.TreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the tree picker hands back on confirm: the checked nodes that have no children.
 */
public class TreeSelection {
    private final List<TreeNode> selectedNodes;

    public TreeSelection(List<TreeNode> selectedNodes) {
        this.selectedNodes = selectedNodes;
    }

    public Collection<TreeNode> getSelectedNodes() {
        return selectedNodes;
    }

    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (TreeNode node : selectedNodes) {
            ids.add(node.getId());
        }
        return ids;
    }

    /** The names joined with commas, e.g. "A,B". */
    public String getSelectedNames() {
        StringBuilder names = new StringBuilder();
        for (TreeNode node : selectedNodes) {
            names.append(names.length() == 0 ? "" : ",").append(node.getName());
        }
        return names.toString();
    }
}
