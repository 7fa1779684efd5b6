/*
 * Binds one tree-node item row to an ExpandableTreeNode<String>: the node's value becomes the
 * text, its expanded state picks the arrow icon, and an empty child list hides that icon. setNode,
 * or setVariable with id 1, stores the node, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. When the rebind runs, executeBindings takes and clears the dirty
 * bits under the object lock, reads the node and writes the results to the two child views.
 * mDirtyFlags is the only state shared between setters and the binding pass, and every access to
 * it is guarded by synchronized(this).
 */
package com.elmenix.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.adriankuta.datastructure.tree.TreeNode;
import com.github.adriankuta.expandable_recyclerview.ExpandableTreeNode;
import com.elmenix.R;

import java.util.List;

public class ItemLevel3BindingImpl extends ItemLevel3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemLevel3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views into an array whose slots the private constructor casts: 0
        // is the root ConstraintLayout, 1 the ImageView and 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLevel3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Tags on the three bound views are cleared once their references are held, and setRootTag
        // then links this binding to the root view.
        this.expandIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Queues a first binding pass even if setNode is never called, so the views get values
        // from a null node: no text, the collapsed icon, and the icon visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; bit 0x2 alone is
                // enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the high bits the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of node
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 arrives with an object that is not an
            // ExpandableTreeNode; any other id returns false and changes nothing.
            setNode((ExpandableTreeNode<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNode(@Nullable ExpandableTreeNode<String> Node) {
        // The node is stored before the dirty bit is set, so a pass triggered by the bit always
        // sees this node; null is accepted and clears the row.
        this.mNode = Node;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1, the same id setVariable accepts, to any registered property
        // listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setNode during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpandableTreeNode<String> Node = mNode;
        List<TreeNode<String>> nodeChildren = null;
        Drawable nodeExpandedExpandIconDrawable = null;
        int nodeChildrenEmptyViewGONEViewVISIBLE = 0;
        String nodeValue = null;

        // Mask 0x3 joins a node change (0x1) and a full invalidate (0x2); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean nodeExpanded = false;

                // With a null node the defaults stay: children null, value null, expanded false.
                if (Node != null) {
                    // read Node.children
                    nodeChildren = Node.getChildren();
                    // read Node.value
                    nodeValue = Node.getValue();
                    // read Node.expanded
                    nodeExpanded = Node.getExpanded();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(nodeExpanded) {
                        dirtyFlags |= (long)8;
                }
                else {
                        dirtyFlags |= (long)4;
                }
            }

            boolean nodeChildrenEmpty = false;
                // A null child list leaves nodeChildrenEmpty false, so the icon stays visible.
                if (nodeChildren != null) {
                    // read Node.children.empty()
                    nodeChildrenEmpty = nodeChildren.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(nodeChildrenEmpty) {
                        dirtyFlags |= (long)32;
                }
                else {
                        dirtyFlags |= (long)16;
                }
            }

            Context expandIconContext;
            int nodeExpandedIcExpandMoreIcExpandLess;
            // Expanded picks ic_expand_more, collapsed picks ic_expand_less; the drawable is
            // resolved through AppCompatResources with the icon's own context.
            if(nodeExpanded) {
                    expandIconContext = expandIcon.getContext();
                    nodeExpandedIcExpandMoreIcExpandLess = R.drawable.ic_expand_more_black_24dp;
            }
            else {
                    expandIconContext = expandIcon.getContext();
                    nodeExpandedIcExpandMoreIcExpandLess = R.drawable.ic_expand_less_black_24dp;
            }
                nodeExpandedExpandIconDrawable = AppCompatResources.getDrawable(expandIconContext, nodeExpandedIcExpandMoreIcExpandLess);

            // Only an empty list sets GONE; otherwise the value stays 0, which equals
            // View.VISIBLE. Example: value "Fruit", expanded true, children [] gives text "Fruit",
            // the expand_more icon, and the icon hidden.
            if(nodeChildrenEmpty) {
                    nodeChildrenEmptyViewGONEViewVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.expandIcon, nodeExpandedExpandIconDrawable);
            this.expandIcon.setVisibility(nodeChildrenEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textView, nodeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Node
        flag 1 (0x2L): null
        flag 2 (0x4L): Node.expanded ? ic_expand_more_black_24dp : ic_expand_less_black_24dp
        flag 3 (0x8L): Node.expanded ? ic_expand_more_black_24dp : ic_expand_less_black_24dp
        flag 4 (0x10L): Node.children.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): Node.children.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
