// Replacement for adriankuta's tree library TreeNode: a value with a parent and child nodes.
package com.github.adriankuta.datastructure.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {
    private final T value;
    private TreeNode<T> parent;
    private final List<TreeNode<T>> children = new ArrayList<>();

    public TreeNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public void addChild(TreeNode<T> child) {
        child.parent = this;
        children.add(child);
    }
}
