// Stand-in for chenupt's DragTopLayout (github.chenupt.dragtoplayout), with the members the app calls:
// a layout of two children, a top view and a content panel under it. Dragging the panel up collapses
// the top view down to the collapse offset, dragging it down opens it again; the panelListener hears
// how far open it is (1 open, 0 collapsed). contentAtTop: the content is at its top, so a downward drag
// may open the top view; overDrag: the panel may be dragged past the open position; setCollapseOffset
// sets the collapse offset; b() lays the panel out again with it; a() opens the top view.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    /** Listener of the panel's slide. */
    public static class PanelListener {
        public void onSliding(float ratio) {
        }
    }

    public boolean contentAtTop = true;
    public PanelListener panelListener;
    public boolean overDrag = true;

    private int collapseOffset;
    private int panelTop = -1;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCollapseOffset(int offset) {
        collapseOffset = offset;
    }

    public void b() {
        panelTop = -1;
        requestLayout();
    }

    public void a() {
        if (getChildCount() > 0) {
            movePanel(topHeight());
        }
    }

    private int topHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            int height = getMeasuredHeight() - collapseOffset;
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        View topView = getChildAt(0);
        topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
        if (panelTop < 0) {
            panelTop = topHeight();
        }
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            content.layout(0, panelTop, content.getMeasuredWidth(), panelTop + content.getMeasuredHeight());
        }
    }

    /**
     * The panel jumps straight to the new top here. chenupt's DragTopLayout moves it with
     * ViewDragHelper, so opening and settling are animated.
     */
    private void movePanel(int newTop) {
        int open = topHeight();
        int max = overDrag ? getHeight() : open;
        newTop = Math.max(collapseOffset, Math.min(newTop, max));
        if (getChildCount() > 1) {
            getChildAt(1).offsetTopAndBottom(newTop - panelTop);
        }
        panelTop = newTop;
        if (panelListener != null && open > collapseOffset) {
            panelListener.onSliding(Math.min(1f, (float) (panelTop - collapseOffset) / (open - collapseOffset)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0 && panelTop > collapseOffset;
                    boolean down = dy > 0 && contentAtTop && (panelTop < topHeight() || overDrag);
                    if (up || down) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                movePanel(panelTop + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On release this stub only pulls an over-dragged panel back to the open position,
                // and otherwise leaves the panel where the finger stopped. chenupt's DragTopLayout
                // settles a released panel to fully open or fully collapsed.
                if (panelTop > topHeight()) {
                    movePanel(topHeight());
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
