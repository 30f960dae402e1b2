package com.obvelix.FuzhuReader.bean;

/**
 * Entry of the category page's left column: its name and whether it is the selected one.
 */
public class Fruit {

    private String name;
    private boolean checked;

    public Fruit(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }
}
