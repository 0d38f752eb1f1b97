/*
 * Node of an in-memory tree of id/name pairs that also carries selection and expansion flags.
 * addChild and setChildren link each child to its parent and set its depth. The path helpers walk
 * those parent links up to the root, so they depend on the links being set.
 */
package com.drarotec.hmapp.bean;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private String id;
    private String name;
    private List<TreeNode> children;
    private TreeNode parent;
    private boolean selected;
    private boolean expanded;
    private int level;
    
    /**
     * A new node starts as a root: level 0, no parent, no children, unselected and collapsed.
     */
    public TreeNode(String id, String name) {
        this.id = id;
        this.name = name;
        this.children = new ArrayList<>();
        this.selected = false;
        this.expanded = false;
        this.level = 0;
    }
    
    public void addChild(TreeNode child) {
        children.add(child);
        child.setParent(this);
        // Only this child's level is updated, and nodes already below it keep the levels they had.
        child.setLevel(this.level + 1);
    }
    
    public List<TreeNode> getChildren() {
        return children;
    }
    
    public String getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    public TreeNode getParent() {
        return parent;
    }
    
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public boolean isExpanded() {
        return expanded;
    }
    
    public int getLevel() {
        return level;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setParent(TreeNode parent) {
        this.parent = parent;
    }
    
    /**
     * 获取完整路径名称
     */
    public String getFullPath() {
        StringBuilder path = new StringBuilder(name);
        TreeNode current = parent;
        while (current != null) {
            // Prepending ancestor names gives root-first order: for root A, child B and leaf C,
            // calling this on C yields "A > B > C".
            path.insert(0, current.getName() + " > ");
            current = current.getParent();
        }
        return path.toString();
    }
    
    /**
     * 获取所有父节点ID
     */
    public List<String> getParentIds() {
        List<String> parentIds = new ArrayList<>();
        TreeNode current = parent;
        while (current != null) {
            // Inserting at index 0 keeps root-first order, and this node's own id is left out: for
            // A > B > C, C returns [A's id, B's id].
            parentIds.add(0, current.getId());
            current = current.getParent();
        }
        return parentIds;
    }
    
    /**
     * 获取从根节点到当前节点的路径节点（含当前节点）
     */
    public List<TreeNode> getPathNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        TreeNode current = this;
        while (current != null) {
            // Unlike getParentIds, this includes this node: for A > B > C it holds [A, B, C], and
            // a root yields only itself.
            nodes.add(0, current);
            current = current.getParent();
        }
        return nodes;
    }
    
    /**
     * 设置子节点列表
     */
    public void setChildren(List<TreeNode> children) {
        // The given list is stored as is, so later changes to it change this node's children, and
        // the loop below needs it to be non-null.
        this.children = children;
        // 更新所有子节点的parent和level
        for (TreeNode child : children) {
            child.setParent(this);
            child.setLevel(this.level + 1);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
