// Stand-in for maps-utils' Algorithm: holds items and groups them for a zoom level.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {
    void addItem(T item);

    Collection<T> getItems();

    Set<? extends Cluster<T>> getClusters(float zoom);
}
