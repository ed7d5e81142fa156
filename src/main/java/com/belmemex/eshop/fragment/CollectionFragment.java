/*
 * Base for collection list fragments that switch between browsing and an edit mode with selection;
 * subclasses react to mode changes and implement select-all, selection checks and deletion.
 */
package com.belmemex.eshop.fragment;

import android.support.annotation.CallSuper;

public abstract class CollectionFragment extends BaseFragment {

    private boolean mEditState = false;

    public interface Listener {

        /**
         * Called by subclasses through mListener when the all-selected state flips.
         */
        void onAllSelectedStateChange(boolean allSelectedState);
    }

    @CallSuper
    public void setEdit(boolean edit) {
        // onEditStateChange fires only on an actual change, so setting the same value twice calls
        // it once.
        if (mEditState != edit) {
            mEditState = edit;

            onEditStateChange(mEditState);
        }
    }

    public boolean isEditState() {
        return mEditState;
    }

    public abstract void onEditStateChange(boolean newEditState);

    public abstract void changeSelectedAllState();

    public abstract boolean isAllSelected();

    public abstract boolean checkSelected();

    public abstract void deleteSelected();

    protected Listener mListener;

    public boolean ismEditState() {
        return mEditState;
    }

    /**
     * Unlike setEdit, this sets the flag without calling onEditStateChange.
     */
    public void setmEditState(boolean mEditState) {
        this.mEditState = mEditState;
    }

    public Listener getmListener() {
        return mListener;
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }
}
