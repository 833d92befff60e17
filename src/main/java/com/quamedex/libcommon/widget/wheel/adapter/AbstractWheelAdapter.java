package com.quamedex.libcommon.widget.wheel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelAdapter extends ObservableWheelAdapter {
    /**
     * Held per instance. The six-argument constructor sets both values. The two-argument
     * constructor uses 24 and 14.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;
    /**
     * Text view resource. Used as a default view for adapter.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    /**
     * No resource constant.
     */
    protected static final int NO_RESOURCE = 0;

    /**
     * Default text color
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;

    /**
     * Default text size
     */
    public static final int DEFAULT_TEXT_SIZE = 24;

    // Text view resource. Used as a default view for adapter
    protected int itemResource;

    // Text view resource. Used as a view for items.
    // If the text view was created manually, the text is empty
    protected int itemTextResource;

    // Empty items resource.
    protected int emptyItemResource;

    // Text color
    private int textColor = DEFAULT_TEXT_COLOR;

    // Text size
    private int textSize = DEFAULT_TEXT_SIZE;

    // Context and layout inflater
    protected Context context;
    protected LayoutInflater inflater;
    // 当前选中的是哪个位置的item的index
    private int selectedIndex = 0;
    /**
     * Each distinct TextView handed out by getView, in first-seen order. Entries are never
     * removed.
     */
    private ArrayList<View> itemViews = new ArrayList();
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * NO_RESOURCE as text resource makes getTextView use the item view itself when it is a
     * TextView. The selected index is 0.
     */
    protected AbstractWheelAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE, 0, 24, 14);
    }

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource, int selectedIndex, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.selectedIndex = selectedIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Gets text view for specified item
     *
     * @param view         The item view
     * @param textResource The text resource identifier
     * @return The text view
     */
    private TextView getTextView(View view, int textResource) {
        // Returns null when no id is given and the view is not a TextView. A view found by id that
        // is not a TextView raises IllegalStateException.
        TextView text = null;
        try {
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return text;
    }

    /**
     * Creates a view from resource
     *
     * @param resource   the resource identifier
     * @param parentView the parent the inflated view is laid out in
     * @return the view or null
     */
    private View createItemView(int resource, ViewGroup parentView) {
        // TEXT_VIEW_ITEM_RESOURCE (-1) builds a plain TextView and NO_RESOURCE (0) yields null.
        // Any other id is inflated with attachToRoot false, so the caller adds it.
        switch (resource) {
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);

            case NO_RESOURCE:
                return null;

            default:
                return inflater.inflate(resource, parentView, false);
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // An index outside 0..getItemsCount()-1 returns null. A non-null convertView is reused as
        // is.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResource, parent);
            }
            TextView textView = getTextView(convertView, itemTextResource);
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }

            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Only the item at selectedIndex gets the larger size. selectedIndex is set only
                // in the constructor.
                if (index == selectedIndex) {
                    textView.setTextSize(selectedTextSize);
                } else {
                    textView.setTextSize(normalTextSize);
                }

                // configureTextView runs last and sets textSize. For built-in TextViews it
                // therefore replaces the selected or normal size set just above.
                if (itemResource == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(emptyItemResource, parent);
        }

        // The instanceof check also covers a null view, which createItemView returns for
        // NO_RESOURCE.
        if (emptyItemResource == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }

        return convertView;
    }

    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
     *
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Sets the id used to look up the text view in later getView calls. It does not change
     * selectedIndex.
     */
    public void setCurrentItem(int textResourceId) {
        this.itemTextResource = textResourceId;
    }
}
