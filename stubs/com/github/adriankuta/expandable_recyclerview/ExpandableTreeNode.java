// Replacement for adriankuta's expandable RecyclerView ExpandableTreeNode: a TreeNode with an expanded flag.
package com.github.adriankuta.expandable_recyclerview;

import com.github.adriankuta.datastructure.tree.TreeNode;

public class ExpandableTreeNode<T> extends TreeNode<T> {
    private boolean expanded;

    public ExpandableTreeNode(T value) {
        super(value);
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
