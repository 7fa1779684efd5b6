/*
 * Declares the data-binding type for the item_level_3 layout. It carries the expand icon, the text
 * view and a bindable tree node, and leaves setNode to a concrete subclass. The inflate overloads
 * inflate the layout, and the bind overloads attach to an existing view. Each resolves the
 * concrete binding through ViewDataBinding, using the default component unless a caller passes
 * one.
 */
package com.elmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.adriankuta.expandable_recyclerview.ExpandableTreeNode;
import com.elmenix.R;

public abstract class ItemLevel3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView textView;

  /**
   * Stores the value most recently given to setNode. It is null until then, and getNode hands it
   * back directly.
   */
  @Bindable
  protected ExpandableTreeNode<String> mNode;

  protected ItemLevel3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandIcon, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.textView = textView;
  }

  public abstract void setNode(@Nullable ExpandableTreeNode<String> node);

  @Nullable
  public ExpandableTreeNode<String> getNode() {
    return mNode;
  }

  @NonNull
  public static ItemLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding uses the layout id to choose the binding it creates for the inflated view. A
    // true attachToRoot also adds that view to root.
    return ViewDataBinding.<ItemLevel3Binding>inflateInternal(inflater, R.layout.item_level_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLevel3Binding>inflateInternal(inflater, R.layout.item_level_3, null, false, component);
  }

  public static ItemLevel3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLevel3Binding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_level_3. The cast depends on that layout id
    // resolving to a subclass of this type.
    return (ItemLevel3Binding)bind(component, view, R.layout.item_level_3);
  }
}
