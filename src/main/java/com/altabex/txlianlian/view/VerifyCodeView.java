/*
 * Shows CODE_LENGTH equal gray boxes under a full-size EditText whose text, background and cursor
 * are transparent. Touches and typing go to the EditText, while the boxes display its characters.
 * A TextWatcher copies each character into its box after every change and hands the whole text to
 * the listener. getText and setText both go through the EditText, so setting text refreshes the
 * boxes and notifies the listener.
 */
package com.altabex.txlianlian.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Six boxes for a numeric verification code over one hidden input; every change of the text is reported.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Sets both the number of boxes and the input's length limit.
     */
    public static final int CODE_LENGTH = 6;

    public interface OnTextLengthListener {
        void onTextLengthChanged(String text);
    }

    /**
     * The only real input; the boxes only display what it holds.
     */
    public EditText editText;
    private final List<TextView> boxes = new ArrayList<>();
    private OnTextLengthListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 4 dp to pixels. Each box gets this margin on both sides, so neighbouring boxes
        // are 8 dp apart.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setBackgroundColor(Color.parseColor("#F2F3F5"));
            // Width 0 with weight 1 splits the row equally among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            boxes.add(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Together with the loop below, which fills only the first CODE_LENGTH boxes, this keeps
        // every box index in range.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Added after the row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Rewrites every box, so a deleted digit clears its box. For text "42", the
                    // boxes show 4 and 2 and the other four are empty.
                    boxes.get(i).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                if (listener != null) {
                    // Called on every change, not only when all boxes are filled; the listener
                    // gets the full text and judges its length itself.
                    listener.onTextLengthChanged(text);
                }
            }
        });
    }

    public void setOnTextLengthListener(OnTextLengthListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // Going through the EditText triggers the watcher, so the boxes and the listener see the
        // new text.
        editText.setText(text);
    }
}
