/*
 * A quantity stepper built from a layout that holds minus, plus and numberText child views. It
 * keeps an int between an inclusive min and max. Clicks on minus or plus step the value by one,
 * first asking the optional listener whether to veto the step. The plus and minus buttons are
 * enabled only when both the caller's flag and the bounds allow a step. Callers learn of rejected
 * values through the listener's onFail codes.
 */
package com.belmemex.eshop.custom.needinflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmemex.eshop.R;

public class NumberPicker extends LinearLayout {

    private View mMinusButton, mPlusButton;
    private TextView mNumberTextView;

    private NumberPickerListener mNumberPickerListener;

    private final int DEFAULT_NUMBER = 1;
    private final int DEFAULT_MIN_NUMBER = 0;
    private final int DEFAULT_MAX_NUMBER = Integer.MAX_VALUE;

    /**
     * Negative codes passed to NumberPickerListener.onFail: out of bound comes from setNumber, the
     * max and min codes from plus and minus clicks at a bound.
     */
    public final int FAIL_CODE_NUMBER_OUT_OF_BOUND = -1;
    public final int FAIL_CODE_NUMBER_RETCH_MAX = -2;
    public final int FAIL_CEDE_NUMBER_RETCH_MIN = -3;


    /**
     * Caller-set switches, combined with the bounds in isPlusEnable and isMinusEnable, so a caller
     * can lock a direction even when the bounds would allow a step.
     */
    private boolean mOuterPlusEnabled = true;
    private boolean mOuterMinusEnabled = true;

    private int mNumber = DEFAULT_NUMBER;
    private int mMinNumber = DEFAULT_MIN_NUMBER;
    private int mMaxNumber = DEFAULT_MAX_NUMBER;

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An out-of-range value leaves mNumber unchanged and only reports
     * FAIL_CODE_NUMBER_OUT_OF_BOUND. It writes to the child views, so it must not run before
     * onFinishInflate has found them.
     */
    public final void setNumber(int number) {
        if (!isNumberLegal(number)) {
            onInternalFail(FAIL_CODE_NUMBER_OUT_OF_BOUND);
        } else {
            mNumber = number;
            //do not change mMinNumber or mMaxNumber between legal check and update
            mNumberTextView.setText(number + "");
            checkPlusEnable();
            checkMinusEnable();
        }
    }

    public int getNumber() {
        return mNumber;
    }

    public void enablePlus() {
        mOuterPlusEnabled = true;
        checkPlusEnable();
    }

    public void disablePlus() {
        mOuterPlusEnabled = false;
        checkPlusEnable();
    }

    public void enableMinus() {
        mOuterMinusEnabled = true;
        checkMinusEnable();
    }

    public void disableMinus() {
        mOuterMinusEnabled = false;
        checkMinusEnable();
    }

    private void checkPlusEnable() {
        mPlusButton.setEnabled(isPlusEnable());
    }

    private void checkMinusEnable() {
        mMinusButton.setEnabled(isMinusEnable());
    }

    public boolean isNumberLegal(int number) {
        return number <= mMaxNumber && number >= mMinNumber;
    }

    /**
     * For example, with max 5 and number 5, plus is disabled even if enablePlus was called.
     */
    public boolean isPlusEnable() {
        return mOuterPlusEnabled && mNumber < mMaxNumber;
    }

    public boolean isMinusEnable() {
        return mOuterMinusEnabled && mNumber > mMinNumber;
    }

    /**
     * Returns false and changes nothing when min > max, while min == max is accepted. If the
     * current number falls outside the new range it resets to min, not to the nearest bound:
     * number 5 with setMinMaxNumber(1, 3) becomes 1.
     */
    public boolean setMinMaxNumber(int min, int max) {
        if (min > max) {
            return false;
        }

        this.mMinNumber = min;
        this.mMaxNumber = max;

        if (mNumber < mMinNumber || mNumber > mMaxNumber) {
            setNumber(mMinNumber);
        }

        // Needed even when the number did not change, since the new bounds alone can enable or
        // disable either button.
        checkPlusEnable();
        checkMinusEnable();

        return true;
    }

    public void setNumberPickerListener(NumberPickerListener npl) {
        mNumberPickerListener = npl;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views are looked up by these ids, so the inflated layout must contain minus,
        // plus and numberText.
        mMinusButton = findViewById(R.id.minus);
        mPlusButton = findViewById(R.id.plus);
        mNumberTextView = (TextView) findViewById(R.id.numberText);

        // The layout's initial text seeds the value, checked against the default bounds 0 to
        // Integer.MAX_VALUE. For example, "7" stays 7, "-4" becomes 0, and non-numeric or empty
        // text becomes DEFAULT_NUMBER 1.
        try {
            int hasNumber = Integer.parseInt(mNumberTextView.getText().toString());
            if (isNumberLegal(hasNumber)) {
                setNumber(hasNumber);
            } else {
                setNumber(mMinNumber);
            }
        } catch (NumberFormatException e) {
            if (isNumberLegal(DEFAULT_NUMBER)) {
                setNumber(DEFAULT_NUMBER);
            } else {
                setNumber(mMinNumber);
            }
        }

        initListener();
    }

    private void initListener() {
        mMinusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                minus();
            }
        });

        mPlusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                plus();
            }
        });
    }

    /**
     * Checking mNumber < mMaxNumber first also keeps mNumber + 1 from overflowing. For example, at
     * 3 with max 5, onPrePlus(4, 3) runs, then setNumber(4) and onPlus(4, 3); at 5 only onFail(-2)
     * fires.
     */
    private void plus() {
        if (mNumber < mMaxNumber) {
            int lastNum = mNumber;
            int nextNum = mNumber + 1;

            // A listener returning true from onPrePlus vetoes the step; with no listener the step
            // always proceeds.
            if (!onInternalPrePlus(nextNum, lastNum)) {
                setNumber(nextNum);
                onInternalPlus(nextNum, lastNum);
            }
        } else {
            onInternalFail(FAIL_CODE_NUMBER_RETCH_MAX);
        }
    }

    /**
     * Mirrors plus(): at min 0 and number 0 the click only reports FAIL_CEDE_NUMBER_RETCH_MIN
     * (-3).
     */
    private void minus() {
        if (mNumber > mMinNumber) {
            int lastNum = mNumber;
            int nextNum = mNumber - 1;

            if (!onInternalPreMinus(nextNum, lastNum)) {
                setNumber(nextNum);
                onInternalMinus(nextNum, lastNum);
            }
        } else {
            onInternalFail(FAIL_CEDE_NUMBER_RETCH_MIN);
        }
    }

    private boolean onInternalPrePlus(int nextNumber, int lastNumber) {
        return mNumberPickerListener != null && mNumberPickerListener.onPrePlus(nextNumber, lastNumber);
    }

    private boolean onInternalPreMinus(int nextNumber, int lastNumber) {
        return mNumberPickerListener != null && mNumberPickerListener.onPreMinus(nextNumber, lastNumber);
    }

    private void onInternalFail(int failCode) {
        if (mNumberPickerListener != null) {
            mNumberPickerListener.onFail(failCode);
        }
    }

    private void onInternalPlus(int newNumber, int oldNumber) {
        if (mNumberPickerListener != null) {
            mNumberPickerListener.onPlus(newNumber, oldNumber);
        }
    }

    private void onInternalMinus(int newNumber, int oldNumber) {
        if (mNumberPickerListener != null) {
            mNumberPickerListener.onMinus(newNumber, oldNumber);
        }
    }

    /**
     * Pre callbacks return true to cancel the step; onPlus and onMinus run after the number and
     * button states are updated.
     */
    public interface NumberPickerListener {

        boolean onPrePlus(int nextNumber, int lastNumber);

        boolean onPreMinus(int nextNumber, int lastNumber);

        void onFail(int failCode);

        void onPlus(int newNumber, int oldNumber);

        void onMinus(int newNumber, int oldNumber);
    }
}
