/*
 * Shows a shop level as an icon plus a colored "LvN" label inside a FrameLayout. Every constructor
 * runs initView, so both child views exist before setLevel is called. setLevel maps a level from 1
 * to 20 onto one of four tiers, which selects the icon and the text color from two parallel
 * arrays, and onto a step from 1 to 5, which becomes the text.
 */
package com.quamedex.moduleshop.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamedex.moduleshop.R;

public class ShopLevelView extends FrameLayout {

    /**
     * Tier icons, indexed the same way as levelColors; four entries cover levels 1 to 20.
     */
    private static final int[] levelIcons = {
            R.drawable.shop_level_0,
            R.drawable.shop_level_1,
            R.drawable.shop_level_2,
            R.drawable.shop_level_3
    };

    /**
     * 等级颜色
     */
    private final static String[] levelColors = {
           "#3CD4FE",
            "#C488FF",
            "#FFAF06",
            "#F6194F"
    };

    ImageView levelImage;
    TextView levelText;

    public ShopLevelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShopLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with this view as the root attaches the layout as its children, so the lookups
     * below search this view's own subtree.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_shop_level, this);
        levelImage = view.findViewById(R.id.iv_level);
        levelText = view.findViewById(R.id.tv_level);
    }

    /**
     * Levels 1-20 map to four tiers of five steps each (Lv1-Lv5 per tier).
     */
    public void setLevel(int level) {
        // A level outside 1 to 20 returns at once and leaves the current icon and text unchanged.
        if (level < 1 || level > 20) {
            return;
        }
        // Tier index: level 7 gives (7 - 1) / 5 = 1, the second icon and color, and level 20 gives
        // 3, the last entry.
        int levelTitleIndex = (level - 1) / 5;
        // Step within the tier: 7 % 5 = 2 gives "Lv2", while a multiple of five such as 10 gives
        // 0, which is mapped to 5 so each tier shows Lv1 to Lv5.
        int levelTitleText = level % 5 != 0 ? level % 5 : 5;
        try {
            levelImage.setImageResource(levelIcons[levelTitleIndex]);
            levelText.setTextColor(Color.parseColor(levelColors[levelTitleIndex]));
            levelText.setText("Lv" + levelTitleText);
        } catch (Exception e) {

        }


    }
}
