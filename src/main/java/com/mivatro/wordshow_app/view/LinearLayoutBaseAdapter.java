/*
 * Abstract holder of a context and a data list; subclasses supply the row view for each index.
 */
package com.mivatro.wordshow_app.view;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * LinearLayout 用的适配器的基类：保存数据，由子类给出每一行的View。
 */
public abstract class LinearLayoutBaseAdapter {
    private Context context;
    private List<?> list;

    public LinearLayoutBaseAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * position indexes the list given to the constructor. The fields are private, so subclasses
     * must keep their own references.
     */
    protected abstract View getView(int position);
}
