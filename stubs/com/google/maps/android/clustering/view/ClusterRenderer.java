// Stand-in for maps-utils' ClusterRenderer: shows clusters as markers and knows which marker stands for what.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** Takes this renderer's markers off the map. */
    void onRemove();

    /** The cluster a marker stands for, or null. */
    Cluster<T> getCluster(Marker marker);

    /** The item a marker stands for, or null. */
    T getClusterItem(Marker marker);
}
