package com.belsario.newxjjc.mvp.model.entity;

import java.util.List;

/**
 * A node of a city tree; children nests further nodes and is null when absent.
 */
public class CityInfo {
    private int id;
    private String name;
    private List<CityInfo> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityInfo> getChildren() {
        return children;
    }
}
