/*
 * Wraps one scrolling content view and reveals the header or footer by scrolling itself. offset is
 * the signed pull distance, and setOffset maps it to scrollY; the header is laid out just above
 * the top edge and the footer just below the bottom. Touches go to the content until a vertical
 * move passes the touch slop while the content cannot scroll further that way. The container then
 * intercepts and feeds half of each finger movement into offset. On release it either springs back
 * or settles at the edge height in a refreshing or loading state; that state blocks drags until
 * onFinishFreshAndLoad returns it to idle.
 */
package com.brilelia.uikit.component.springView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的容器：包住一个内容 View（RecyclerView / ListView / WebView …），
 * 内容到顶时下拉露出头部，到底时上拉露出尾部；拉过头部/尾部的高度再松手即调用 OnFreshListener，
 * 之后由 onFinishFreshAndLoad() 收回。头部、尾部加入后内容 View 排在它们后面（最后一个子 View）。
 */
public class SpringView extends ViewGroup {
    /**
     * 哪一边拉动后会回调
     */
    public enum Give {
        /**
         * TOP lets only the header trigger onRefresh, and BOTTOM lets only the footer trigger
         * onLoadmore. The other edge can still be pulled but always springs back.
         */
        BOTH, TOP, BOTTOM
    }

    /**
     * FOLLOW：头部、尾部跟随内容一起移动
     */
    public enum Type {
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * 头部 / 尾部
     */
    public interface DragHander {
        /**
         * Called once per setHeader or setFooter. The returned view's measured height becomes the
         * limit for onDrag and the distance needed to trigger.
         */
        View getView(ViewGroup parent);

        /**
         * @param dy    拉出的距离
         * @param limit 松手后会刷新 / 加载的距离（头部、尾部的高度）
         */
        void onDrag(int dy, int limit);

        /**
         * Called on a release past the limit, after the settle animation starts and before the
         * listener is called.
         */
        void onStartAnim();

        /**
         * Called only from onFinishFreshAndLoad, and only for the side that was active.
         */
        void onFinishAnim();
    }

    /**
     * Finger travel is halved, so a 100px move changes offset by 50px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private DragHander headerHander;
    private DragHander footerHander;
    private View header;
    private View footer;
    private View contentView;
    private OnFreshListener listener;
    private SpringViewDataListener springViewDataListener;
    private Give give = Give.BOTH;
    private Type type = Type.FOLLOW;
    private boolean enable = true;

    /**
     * Minimum travel from the down point before a pull can start, so taps and small jitters still
     * reach the content.
     */
    private final int touchSlop;
    private float downY;
    /**
     * The y already applied to offset. Each move adds only the change since this point.
     */
    private float lastY;
    /**
     * Set once a pull is accepted. Intercept and touch handling share it, so both agree the
     * gesture belongs to this container.
     */
    private boolean dragging;
    /**
     * 大于 0 露出头部，小于 0 露出尾部
     */
    private int offset;
    /**
     * Holds the fractional pixels left after each step is truncated to int. They carry into the
     * next move, so slow drags still add up.
     */
    private float dragRemainder;
    /**
     * Any non-idle state blocks new drags and records which handler onFinishFreshAndLoad must
     * notify.
     */
    private int state = STATE_IDLE;
    /**
     * Kept so that a drag or a new animation cancels the running one, and two sources never fight
     * over offset.
     */
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(DragHander headerHander) {
        // Removing the old view stops repeated calls from stacking several headers.
        if (header != null) {
            removeView(header);
        }
        this.headerHander = headerHander;
        header = headerHander.getView(this);
        addView(header);
        // addView appends, so the content is moved back to the last place, where it draws over the
        // header and footer.
        contentToFront();
    }

    public void setFooter(DragHander footerHander) {
        if (footer != null) {
            removeView(footer);
        }
        this.footerHander = footerHander;
        footer = footerHander.getView(this);
        addView(footer);
        contentToFront();
    }

    private void contentToFront() {
        View content = content();
        // Only a content view already attached to this container is reordered.
        if (content != null && content.getParent() == this) {
            content.bringToFront();
        }
        requestLayout();
    }

    /**
     * 内容 View：setContentView 给出的，否则为头部、尾部之外的第一个子 View（布局中写的内容）
     */
    private View content() {
        if (contentView != null) {
            return contentView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Header and footer are skipped by identity, so the first other child serves as
            // content.
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /**
     * 替换内容 View（之后由调用者 addView 加入）
     */
    public void setContentView(View view) {
        contentView = view;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setSpringViewDataListener(SpringViewDataListener springViewDataListener) {
        this.springViewDataListener = springViewDataListener;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    /**
     * 只有 FOLLOW 一种方式
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 结束刷新 / 加载，收回头部或尾部
     */
    public void onFinishFreshAndLoad() {
        // With nothing running this returns early, so extra calls are harmless.
        if (state == STATE_IDLE) {
            return;
        }
        // The handler is chosen from the state before the state is reset to idle.
        DragHander hander = state == STATE_REFRESHING ? headerHander : footerHander;
        state = STATE_IDLE;
        if (hander != null) {
            hander.onFinishAnim();
        }
        if (!dragging) {
            animateTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only content children size the container, so the header and footer stay outside its
            // bounds.
            if (child != header && child != footer) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Exact width with unspecified height lets each edge view report its natural height, which
        // becomes the pull limit.
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(edgeWidthSpec, edgeHeightSpec);
        }
        if (footer != null) {
            footer.measure(edgeWidthSpec, edgeHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // The header spans -height to 0 and the footer sits below the bottom edge, so both
                // stay hidden while scrollY is 0.
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here because a child that consumes DOWN keeps it from
                // reaching onTouchEvent.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Once this returns true, the rest of the gesture is taken from the content,
                    // which receives a cancel.
                    dragging = canStartDrag(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                // DOWN is claimed only when enabled and idle. Otherwise no later events of this
                // gesture arrive here.
                return enable && state == STATE_IDLE;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Covers touches where no child took DOWN, so the slop check runs here instead
                    // of in intercept.
                    dragging = canStartDrag(y - downY);
                } else {
                    moveBy((y - lastY) * DRAG_RATE);
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Cancel is handled like up, so an interrupted pull still springs back or
                    // triggers.
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canStartDrag(float dy) {
        // Positive dy means the finger moved down, which asks for the header.
        if (!enable || state != STATE_IDLE || Math.abs(dy) < touchSlop) {
            return false;
        }
        return dy > 0 ? canPullDown() : canPullUp();
    }

    private boolean canPullDown() {
        // With an outer top layout, pulling down is refused while that layout is scrolled at all.
        if (springViewDataListener != null && springViewDataListener.getTopScrollY() > 0) {
            return false;
        }
        View content = content();
        // canScrollVertically(-1) is true while the content can still scroll toward its top. With
        // no content, the pull is always allowed.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (springViewDataListener != null
                && springViewDataListener.getTopScrollY() < springViewDataListener.getTopViewHeight()) {
            return false;
        }
        View content = content();
        return content == null || !content.canScrollVertically(1);
    }

    private void moveBy(float d) {
        // A finger taking over mid-animation stops it, so offset follows the finger from its
        // current value.
        if (animator != null) {
            animator.cancel();
        }
        float total = d + dragRemainder;
        // For example, d 0.7 plus remainder 0.5 gives total 1.2, step 1 and remainder 0.2.
        int step = (int) total;
        dragRemainder = total - step;
        int target = offset + step;
        // 拉动过程中不从头部直接切到尾部
        if (offset == 0 && ((target > 0 && !canPullDown()) || (target < 0 && !canPullUp()))) {
            target = 0;
        } else if ((offset > 0 && target < 0) || (offset < 0 && target > 0)) {
            target = 0;
        }
        setOffset(target);
        // Handlers always receive a positive distance, so the footer's is negated from the
        // negative offset.
        if (offset > 0 && headerHander != null) {
            headerHander.onDrag(offset, header.getMeasuredHeight());
        } else if (offset < 0 && footerHander != null) {
            footerHander.onDrag(-offset, footer.getMeasuredHeight());
        }
    }

    private void release() {
        // For a 120px header, an offset of 130 settles at 120 and refreshes, while 100 springs
        // back.
        if (offset > 0 && header != null && give != Give.BOTTOM && offset >= header.getMeasuredHeight()) {
            // The state is set before the listener runs, so a listener that calls
            // onFinishFreshAndLoad at once still finds a state to end.
            state = STATE_REFRESHING;
            animateTo(header.getMeasuredHeight());
            headerHander.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && footer != null && give != Give.TOP && -offset >= footer.getMeasuredHeight()) {
            state = STATE_LOADING;
            animateTo(-footer.getMeasuredHeight());
            footerHander.onStartAnim();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            // Short pulls and pulls on an edge that give excludes both return to 0.
            animateTo(0);
        }
    }

    private void setOffset(int value) {
        offset = value;
        // scrollY is the negated offset: offset 120 gives scrollY -120, which brings the header
        // laid out at -120..0 into view.
        scrollTo(0, -offset);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current offset lets the motion continue from wherever a drag or an
        // earlier animation left it.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
