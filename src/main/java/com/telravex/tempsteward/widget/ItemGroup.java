/*
 * A form row that shows a title on the left and an editable field on the right, with a clear
 * button, a right arrow and a bottom divider, all inflated from one layout and set up from XML
 * attributes. The constructors inflate and wire the child views first and then apply attributes,
 * because initAttrs writes into the views that initView looks up. The clear button follows the
 * field's focus and text: it shows while the field is focused and holds text, and it hides when
 * focus leaves. Clicks on the row or the field go to one OnItemClickListener, while a click on the
 * clear button empties the field instead.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravex.tempsteward.R;

public class ItemGroup extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    //根布局
    private LinearLayout itemGroupLayout;

    //左侧显示文字
    private TextView titleTv;

    //右侧内容，可以编辑
    private EditText contentEdt;

    //清空内容按钮
    private ImageView clearIv;

    //向右的箭头
    private ImageView jtRightIv;

    //分割线
    private View dividerLineView;

    //点击事件回调
    private OnItemClickListener onItemClickListener;

    //标记是否有焦点
    private boolean mHasFocus;

    //edt焦点改变事件
    private OnEdtFocusChangeListener onEdtFocusChangeListener;

    public ItemGroup(Context context) {
        this(context, null);
    }

    public ItemGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here. initAttrs sets text, padding and visibility on the child views found
     * in initView, so if the two calls were swapped those fields would still be null.
     */
    public ItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        //初始化view
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        // The layout is inflated with a null parent, so the root's layout_ params from XML are not
        // applied. addView below attaches it with FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_layout, null);
        itemGroupLayout = view.findViewById(R.id.item_layout);
        titleTv = view.findViewById(R.id.title_tv);
        contentEdt = view.findViewById(R.id.content_edt);
        clearIv = view.findViewById(R.id.clear_iv);
        jtRightIv = view.findViewById(R.id.jt_right_iv);
        dividerLineView = view.findViewById(R.id.divider_line_view);
        //添加布局
        addView(view);
        //设置点击事件
        itemGroupLayout.setOnClickListener(this);
        // These two listeners, together with the one on the row above, all go to onClick. onClick
        // picks out the clear button by id and forwards every other click.
        contentEdt.setOnClickListener(this);
        clearIv.setOnClickListener(this);

        // Records focus in mHasFocus for the text watcher. On gaining focus, the button is made
        // VISIBLE or INVISIBLE from the raw text length, so it keeps its space. On losing focus it
        // becomes GONE.
        contentEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mHasFocus = hasFocus;
                if (hasFocus) {
                    //获取焦点
                    int visibility = contentEdt.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE;
                    clearIv.setVisibility(visibility);
                } else {
                    //失去焦点
                    clearIv.setVisibility(GONE);
                }

            }
        });
        // Acts only while the field is focused, so setText calls made while it is unfocused, such
        // as the one in initAttrs, do not show the button. It checks trimmed text, so a field
        // holding only spaces leaves the button INVISIBLE even though the focus listener counted
        // raw length.
        contentEdt.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (mHasFocus) {
                    String content = contentEdt.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        clearIv.setVisibility(VISIBLE);
                    } else {
                        clearIv.setVisibility(INVISIBLE);
                    }
                }
            }
        });
    }

    //初始化属性参数
    private void initAttrs(Context context, AttributeSet attrs) {
        //默认的文字大小
        float defaultTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        //默认的文字颜色
        int defaultTitleColor = context.getResources().getColor(R.color.item_group_title);
        // Sizes are converted to pixels because getDimension below returns pixels. getTextSize
        // later turns them back into sp.
        float defaultContentSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        int defaultContentColor = context.getResources().getColor(R.color.item_group_edt);
        int defaultHintColor = context.getResources().getColor(R.color.item_group_edt);
        int defaultBlack = context.getResources().getColor(android.R.color.black);

        //获取自定义参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemGroup);
        // Attributes are read by index, so each number must match the position of its attribute in
        // R.styleable.ItemGroup.
        String titleValue = typedArray.getString(21);
        // The padding fallbacks (15 and 5) are raw pixels, not dp, so they do not scale with
        // screen density.
        float paddingLeftValue = typedArray.getDimension(17, 15);
        float paddingRightValue = typedArray.getDimension(18, 15);
        float paddingTopValue = typedArray.getDimension(19, 5);
        float paddingBottomValue = typedArray.getDimension(16, 5);
        float titleSizeValue = typedArray.getDimension(23, defaultTitleSize);
        int titleColorValue = typedArray.getColor(22, defaultTitleColor);
        //内容文字参数
        String contentValue = typedArray.getString(5);
        float contentSizeValue = typedArray.getDimension(10, defaultContentSize);
        int contentColorValue = typedArray.getColor(9, defaultContentColor);

        //内容文字提示参数
        String hintValue = typedArray.getString(6);
        int hintColorValue = typedArray.getColor(7, defaultHintColor);

        // enable decides whether the field can take focus. The arrow flag takes effect only for a
        // row that is not enabled. The divider defaults to visible, and the background defaults to
        // the white colour resource.
        boolean enableValue = typedArray.getBoolean(11, true);
        boolean jtRightValue = typedArray.getBoolean(13, true);
        boolean dividerVisible = typedArray.getBoolean(2, true);
        int itemBackgroundValue = typedArray.getResourceId(0, android.R.color.white);
        //下划线颜色参数
        typedArray.getColor(20, defaultBlack);
        typedArray.recycle();

        //设置参数
        //边距
        itemGroupLayout.setPadding((int) paddingLeftValue, (int) paddingTopValue, (int) paddingRightValue, (int) paddingBottomValue);

        //左边参数
        titleTv.setText(titleValue);
        // setTextSize(float) expects sp, so the pixel size is divided back. For example, the 15sp
        // default comes out as 15 again.
        titleTv.setTextSize(getTextSize(context, titleSizeValue));
        titleTv.setTextColor(titleColorValue);

        //输入文字参数
        contentEdt.setText(contentValue);
        contentEdt.setTextSize(getTextSize(context, contentSizeValue));
        contentEdt.setTextColor(contentColorValue);
        //输入提示文字参数
        contentEdt.setHint(hintValue);
        contentEdt.setHintTextColor(hintColorValue);


        // When enable is false the field cannot take focus, so the focus listener cannot reveal
        // the clear button. Clicks still reach onClick.
        contentEdt.setFocusable(enableValue);
        //设置输入框输入最大限制
        contentEdt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),

        });
        dividerLineView.setVisibility(dividerVisible ? VISIBLE : GONE);
        // Only a row that is not enabled hides the clear button up front and applies the arrow
        // flag. An enabled row keeps the arrow's layout visibility.
        if (!enableValue) {
            setClearVisible(false);
            jtRightIv.setVisibility(jtRightValue ? VISIBLE : GONE);
        }
        // Long click and text selection are turned off, so no selection or copy-paste menu opens
        // on the field.
        contentEdt.setLongClickable(false);
        contentEdt.setTextIsSelectable(false);
        // itemBackgroundValue is a resource id, so the default white colour resource also loads as
        // a drawable.
        itemGroupLayout.setBackground(getResources().getDrawable(itemBackgroundValue));
    }

    /**
     * 将像素转换成文字大小
     *
     * @param context 上下文
     * @param size    像素
     */
    private float getTextSize(Context context, float size) {
        // Divides by the font scale density, the inverse of setTextSize's sp conversion. For
        // example, 13sp at density 2.75 is 35.75px, which gives 13.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return size / displayMetrics.scaledDensity;
    }

    /**
     * 内容被点击时的回调接口
     */
    public interface OnItemClickListener {
        /**
         * The callback receives the ItemGroup itself, not the inner view that was tapped.
         */
        void onItemClick(View view);
    }

    public interface OnEdtFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns trimmed text, so leading and trailing spaces are dropped. getEditText gives access
     * to the raw field.
     */
    public String getText() {
        return contentEdt.getText().toString().trim();
    }

    /**
     * This goes through the text watcher, so while the field is focused it also updates the clear
     * button.
     */
    public void setText(String text) {
        contentEdt.setText(text);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the button's space collapses.
     */
    public void setClearVisible(boolean visible) {
        clearIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Clears focus from the field, which fires the focus listener and so sets the clear button to
     * GONE.
     */
    @Override
    public void clearFocus() {
        contentEdt.clearFocus();
    }

    /**
     * Returns the live field, and the focus listener and text watcher added in initView stay
     * attached to it.
     */
    public EditText getEditText() {
        return contentEdt;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                // Emptying the field while it is focused fires the watcher, which sets the button
                // to INVISIBLE. The next line then makes it GONE.
                contentEdt.setText("");
                clearIv.setVisibility(GONE);
                break;
            default:
                // Any other click, on the row or the field, reaches the listener with this
                // ItemGroup as the view. If no listener is set, the click is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this);
                }
                break;
        }
    }
}
