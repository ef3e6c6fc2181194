/*
 * Adapts an Office to the map-utils ClusterItem interface. It copies the office's id, coordinates
 * and type id once at construction and keeps a mutable picture value and visibility flag. Title,
 * snippet and z-index are left null. equals and hashCode use only the id and type id pair, so
 * changing the picture or visibility never moves an item within a set or map.
 */
package com.lanlalio.app.a.api.model.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.lanlalio.app.a.api.model.map.office.Office;

public class MapClusterItem implements ClusterItem {

    private int picture;
    private final LatLng position;
    private final long id;
    private final int typeId;
    private boolean visible = true;

    /**
     * Unboxes the office id and both coordinates, so a null id, latitude or longitude throws
     * NullPointerException here. Later edits to the Office are not reflected.
     */
    public MapClusterItem(Office office, int picture) {
        id = office.getId();
        position = new LatLng(office.getLatitude(), office.getLongitude());
        typeId = office.getOfficeTypeId();
        this.picture = picture;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getId() {
        return id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MapClusterItem item = (MapClusterItem) o;

        if (id != item.id) return false;
        return typeId == item.typeId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves, the same way
        // Long.hashCode does. It then mixes in typeId with the factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + typeId;
        return result;
    }
}
