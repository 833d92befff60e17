/*
 * Flexbox RecyclerView layout manager that caps the number of laid-out lines itself instead of
 * through the base class. The cap lives in the private maxLine field. The init block copies the
 * base value into it and clears the base limit, and getFlexLinesInternal trims the computed line
 * list on each call. getMaxLine always reports -1 to callers.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 继承自FlexboxLayoutManager的子类FlexboxLayoutManagerMaxLines
 * 覆盖了setMaxLine方法，该方法接受一个整数值作为参数，表示RecyclerView的最大行数
 * 方法里面我们首先保存了最大行数，并且将FlexboxLayoutManager的maxLine属性设置为 -1 （即不限制最大行数）
 * 然后，我们重写了getFlexLinesInternal方法，该方法返回一个列表，包含所有行的FlexLine对象。在该方法中，我们首先通过调用super.getFlexLinesInternal()获取原始的FlexLine列表，然后根据最大行数进行裁剪
 * 现在，当你在使用FlexboxLayoutManagerMaxLines时，可以通过调用setMaxLine(maxLines)来设置RecyclerView的最大行数，它会在内部将FlexboxLayoutManager的maxLine属性设置为 -1，然后根据设置的maxLines进行裁剪
 */
class FlexboxLayoutManagerMaxLines @JvmOverloads constructor(
        context: Context,
        flexDirection: Int = FlexDirection.ROW,
        flexWrap: Int = FlexWrap.WRAP
) :
        FlexboxLayoutManager(context, flexDirection, flexWrap) {
    /**
     * A value of 0 or below means no trimming. It is declared above the init block, so this
     * initializer runs first and the value that init stores is kept.
     */
    private var maxLine = -1

    init {
        //取出父类设置的最大值
        setMaxLine(super.getMaxLine())
        // The base setter is called directly because the overridden setMaxLine only writes the
        // field.
        super.setMaxLine(-1)
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val oldcount = flexLines.size
        // Example: with maxLine 2 and 5 lines, indices 2 to 4 are removed and 2 lines remain. With
        // 2 or fewer lines nothing changes.
        if (maxLine > 0 && maxLine < oldcount) {
            //截断
            flexLines.subList(maxLine, oldcount).clear()
        }
        return flexLines
    }

    override fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    override fun getMaxLine(): Int {
        return -1
    }

}
