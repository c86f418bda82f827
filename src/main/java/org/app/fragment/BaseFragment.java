/*
 * Base for fragments that build their view through fixed hooks. onCreateView restores saved state,
 * inflates getLayoutId() and calls findViews, initViews and setupListeners, and onActivityCreated
 * then calls setupViews and initData. Subclasses override only the hooks they need, writing state
 * in saveState and reading it back in restoreState.
 */
package org.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    /**
     * Adds the fragment with no container, tagged and pushed on the back stack, so Back removes it
     * again. A call with a tag that is already present does nothing.
     */
    protected void showFragment(BaseFragment fragment, String tag) {
        if (!hasFragment(tag)) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    protected boolean hasFragment(@NonNull String tag) {
        return getFragmentManager().findFragmentByTag(tag) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored before the view hooks, so the views can use it.
        if (savedInstanceState != null)
            restoreState(savedInstanceState);

        // Inflated without attaching, because the framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        findViews(view);
        initViews(view);
        setupListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews and initData run after the view hooks, once the activity exists.
        setupViews();
        initData();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation restoreState is given the same bundle here and in onCreateView. An
        // override that only copies values into fields gives the same result both times.
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            saveState(savedInstanceState);
    }

    protected void restoreState(@NonNull Bundle saved) {

    }

    protected void saveState(@NonNull Bundle saveTo) {

    }

    abstract protected int getLayoutId();

    protected void findViews(View root) {
    }

    protected void initViews(View root) {
    }

    protected void setupListeners() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }
}
