/*
 * Inflates the onSetLayoutId layout, binds it through the binding class the fragment is declared
 * with, and then runs initView and bindEvent once the view exists; mContext holds the host
 * activity only while the fragment is attached.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/** Stand-in for the maker's base library (no registry serves it): a fragment bound to its layout's binding. */
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment implements View.OnClickListener {
    public VB binding;
    /** The hosting activity while attached, else null. */
    public FragmentActivity mContext;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(onSetLayoutId(), container, false);
        binding = BaseActivity.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        bindEvent();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void showLoadingDialog() {
        ((BaseActivity<?, ?>) mContext).showLoadingDialog();
    }

    public void hideLoadingDialog() {
        ((BaseActivity<?, ?>) mContext).hideLoadingDialog();
    }
}
