/*
 * Parent node of a two-level tree, with an id and name like the child node plus a list of child
 * nodes.
 */
package com.misaza.gwmange.pojo;

import java.util.List;

/**
 * Top node of the project tree (/selectProjectInfoTree).
 */
public class BllProjectInfoFather {
    private String id;
    private String name;
    /**
     * Starts null, not empty; the setter stores the given list reference itself.
     */
    private List<BllProjectInfoChild> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BllProjectInfoChild> getChildren() {
        return children;
    }

    public void setChildren(List<BllProjectInfoChild> children) {
        this.children = children;
    }
}
