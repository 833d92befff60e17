/*
 * A NestedScrollView whose content child can be dragged past the top or bottom edge and springs
 * back on release. onFinishInflate takes the first child as the content. onLayout records its
 * laid-out bounds in contentRect. dispatchTouchEvent measures each move against a press point, and
 * when the scroll sits at an edge it lays the child out shifted by half the finger travel and sets
 * pulled. resetPosition then lays the child back at contentRect and plays a 300 ms slide from the
 * dragged offset to zero. Scroll offset changes are passed on to an optional ScrollChangeListener.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * 到达顶部或底部后可继续拖动内容、松手回弹的ScrollView
 */
public class BoundScrollView extends NestedScrollView {

    /**
     * First child, set in onFinishInflate; while it is null every touch falls straight through to
     * NestedScrollView.
     */
    private View content;

    /**
     * Child bounds from the last layout pass; drag offsets are added to these and resetPosition
     * restores them.
     */
    private Rect contentRect = new Rect();

    /**
     * Edge flags sampled on press, or on moves while not at an edge; they decide which drag
     * direction pulls the content.
     */
    private boolean atTop = false;
    private boolean atBottom = false;
    /**
     * Set once the child has actually been displaced, so resetPosition only acts after a real
     * pull.
     */
    private boolean pulled = false;
    private float downY;

    public BoundScrollView(Context context) {
        super(context);
    }

    public BoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 还原位置
     */
    private void resetPosition() {
        // Nothing to undo if no drag moved the child.
        if (!pulled) {
            return;
        }
        atTop = false;
        atBottom = false;
        pulled = false;

        // Starts at the current displacement, e.g. a top 60 px below contentRect.top animates from
        // 60 to 0, so the child glides back while the layout below puts it back at once.
        TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop() - contentRect.top, 0);
        anim.setDuration(300);
        content.startAnimation(anim);

        //离开顶部或底部让直接的滑动距离设定为0
        content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
    }

    /**
     * 表示滑动到顶部
     */
    private boolean isAtTop() {
        // Top also counts when the child's height is less than the viewport height plus the scroll
        // offset.
        return getScrollY() == 0
                || content.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 表示滑动到底部
     */
    private boolean isAtBottom() {
        return content.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        //手指滑动到View的底部：ev.getY()是相对于View上边divider的距离，就是手指现在的Y坐标
        if (ev.getY() >= getHeight() || ev.getY() <= 0) {
            //手指滑出了边界
            if (pulled) {
                resetPosition();
            }
            return true;
        }
        float translateMultiple = 0.5F;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    boolean needMoveDown;
                    // Travel from the press point; positive means the finger moved down.
                    int deltaY = (int) (ev.getY() - downY);
                    if (atTop && deltaY > 0) {
                        needMoveDown = true;
                    } else needMoveDown = atBottom && deltaY < 0 || atBottom && atTop;
                    if (needMoveDown) {
                        // Only half the travel moves the content, so an 80 px drag shifts it 40
                        // px.
                        int translateY = (int) (translateMultiple * deltaY);
                        content.layout(contentRect.left, contentRect.top + translateY, contentRect.right, contentRect.bottom + translateY);
                        pulled = true;
                        break;
                    }
                } else {
                    // While scrolled mid-way the press point follows the finger, so a pull that
                    // begins on reaching an edge is measured from there and not from the first
                    // press.
                    downY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
            case MotionEvent.ACTION_UP:
                resetPosition();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetPosition();
                break;
            default:
                break;
        }

        // Passed on in every case that reaches here so NestedScrollView still scrolls and tracks
        // the gesture.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //布局填充完成后的View
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (content == null) {
            return;
        }
        //保存初始位置
        contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
    }

    /**
     * 将滚动变化通知给监听器
     */
    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        // Called after the parent has applied the new offset; no listener means no callback.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(scrollX, scrollY, oldX, oldY);
        }
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    private ScrollChangeListener scrollChangeListener;

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
