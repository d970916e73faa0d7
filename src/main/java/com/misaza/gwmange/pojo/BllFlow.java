package com.misaza.gwmange.pojo;

/**
 * One element offered by the flow page: title and element key (e.g. "0X27").
 */
public class BllFlow {
    private String title; // 名称
    private String element; // 要素

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }
}
