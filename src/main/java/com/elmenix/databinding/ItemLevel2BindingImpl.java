/*
 * Binds an expandable tree node to the item_level_2 row. The node's value fills the text view, its
 * expanded flag chooses between two drawables, and an empty child list hides the icon. setNode
 * saves the node, marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2.
 * executeBindings takes and clears those bits under the object's lock, and either bit makes it
 * refresh the drawable, the visibility and the text together.
 */
package com.elmenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmenix.R;

public class ItemLevel2BindingImpl extends ItemLevel2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLevel2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array produced by mapBindings is read by the private constructor: index 0 is the
        // ConstraintLayout root, 1 the icon, 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLevel2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.expandIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set and schedules a bind, so the row is drawn once even when no node
        // is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the one announced by notifyPropertyChanged in setNode; other ids leave
        // the binding unchanged and return false. A variable of another type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setNode((com.github.adriankuta.expandable_recyclerview.ExpandableTreeNode<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNode(@Nullable com.github.adriankuta.expandable_recyclerview.ExpandableTreeNode<java.lang.String> Node) {
        this.mNode = Node;
        synchronized(this) {
            // The bit is ORed in, so an invalidation still pending from invalidateAll survives a
            // node set before the bind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields, which matches the local field count of 0
        // passed up.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a node set during the view
            // updates raises a new bit and is bound by a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nodeValue = null;
        boolean nodeExpanded = false;
        boolean isChildren = false;
        int isChildrenViewGONEViewVISIBLE = 0;
        java.util.List<com.github.adriankuta.datastructure.tree.TreeNode<java.lang.String>> Children = null;
        android.graphics.drawable.Drawable expandIcons = null;
        com.github.adriankuta.expandable_recyclerview.ExpandableTreeNode<java.lang.String> Node = mNode;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the node is null, the text becomes null, nodeExpanded stays false so
                // ic_expand_less is used, and the icon remains visible.
                if (Node != null) {
                    // read node.getValue()
                    nodeValue = Node.getValue();
                    // read node.getExpanded()
                    nodeExpanded = Node.getExpanded();
                    // read node.getChildren()
                    Children = Node.getChildren();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(nodeExpanded) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read node.getExpanded() ? @drawable/ic_expand_more_black_24dp : @drawable/ic_expand_less_black_24dp
                expandIcons = AppCompatResources.getDrawable(expandIcon.getContext(), nodeExpanded ? R.drawable.ic_expand_more_black_24dp : R.drawable.ic_expand_less_black_24dp);


                if (Children != null) {
                    // isChildren is true only for an empty list. A list [x] yields false and
                    // View.VISIBLE, [] yields true and View.GONE, and a null list leaves false.
                    isChildren = Children.isEmpty();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                    if(isChildren) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }


                // read node.getChildren().isEmpty() ? View.GONE : View.VISIBLE
                isChildrenViewGONEViewVISIBLE = ((isChildren) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandIcon, expandIcons);
            this.expandIcon.setVisibility(isChildrenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, nodeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
