/*
 * Replacement for App Inventor's ListPicker, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A button labelled by its Text. A tap raises BeforePicking, then lists Elements in a dialog titled by
 * Title; picking an item sets Selection and raises AfterPicking, and cancelling raises nothing.
 */
public class ListPicker extends Button {
    private List<?> elements = new ArrayList<>();
    private String selection = "";
    private String title = "";
    private int itemBackgroundColor = Color.BLACK;
    private int itemTextColor = Color.WHITE;

    public ListPicker(ComponentContainer container) {
        super(container);
    }

    @Override
    protected void click() {
        EventDispatcher.dispatchEvent(form, this, "BeforePicking");
        ArrayAdapter<Object> items = new ArrayAdapter<Object>(form, android.R.layout.simple_list_item_1,
                elements.toArray()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setBackgroundColor(itemBackgroundColor);
                item.setTextColor(itemTextColor);
                return item;
            }
        };
        new AlertDialog.Builder(form).setTitle(title).setAdapter(items, (dialog, which) -> {
            selection = String.valueOf(elements.get(which));
            EventDispatcher.dispatchEvent(form, this, "AfterPicking");
        }).show();
    }

    public void Elements(List<?> elements) {
        this.elements = elements;
    }

    public String Selection() {
        return selection;
    }

    public void Title(String title) {
        this.title = title;
    }

    public void ItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }

    public void ItemTextColor(int color) {
        itemTextColor = color;
    }
}
