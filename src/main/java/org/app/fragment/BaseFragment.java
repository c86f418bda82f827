package org.app.fragment;

import android.os.Bundle;
import android.support.a.y;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    /**
     * Does nothing when a fragment with this tag is already present, so repeated calls don't stack
     * copies.
     */
    protected void showFragment(BaseFragment fragment, String tag) {
        if (!hasFragment(tag)) {
            getActivity().j().a()
                    .a(fragment, tag)
                    .a(tag)
                    .h();
        }
    }

    protected boolean hasFragment(@y String tag) {
        return getFragmentManager().a(tag) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored before initView, so the views can use it.
        if (savedInstanceState != null)
            restoreState(savedInstanceState);

        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after initView, once the activity exists.
        initData();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Overrides run here as well as in onCreateView and may get a null bundle, so they must
        // tolerate both.
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            saveState(savedInstanceState);
    }

    protected void restoreState(@y Bundle saved) {

    }

    protected void saveState(@y Bundle saveTo) {

    }

    abstract protected int getLayoutId();

    abstract protected void initView(View start);

    abstract protected void initData();
}
