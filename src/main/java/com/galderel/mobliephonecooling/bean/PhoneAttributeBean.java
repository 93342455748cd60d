/*
 * Plain holder that pairs a name with an int image resource and an optional list of column beans.
 * Unlike most of the other beans, it does not implement Serializable.
 */
package com.galderel.mobliephonecooling.bean;

import java.util.ArrayList;

public class PhoneAttributeBean {


    private String name;
    private int imageResource;

    public ArrayList<PhoneAttributeColumnBean> getColumnBeans() {
        return columnBeans;
    }

    public void setColumnBeans(ArrayList<PhoneAttributeColumnBean> columnBeans) {
        this.columnBeans = columnBeans;
    }

    /**
     * The constructor does not set this list, so it stays null until setColumnBeans is called.
     */
    private ArrayList<PhoneAttributeColumnBean> columnBeans;

    public PhoneAttributeBean(String name, int imageResource) {
        this.name = name;
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
