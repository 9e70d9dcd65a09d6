package com.viterbi.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's base library (no registry serves it): a screen whose layout is bound to
 * the binding class it is declared with.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends FragmentActivity implements View.OnClickListener {
    public VB binding;
    public FragmentActivity mContext = this;
    private ProgressDialog loadingDialog;

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    /** Sets the layout as content, binds it, then runs initView and bindEvent. */
    public void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = bind(this, root);
        initView();
        bindEvent();
    }

    /** Calls the static bind(View) of the binding class that the owner's class is declared with. */
    @SuppressWarnings("unchecked")
    static <T> T bind(Object owner, View root) {
        Class<?> type = owner.getClass();
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) type = type.getSuperclass();
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (T) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    public void skipAct(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void skipAct(Class<?> target, Bundle bundle) {
        startActivity(new Intent(this, target).putExtras(bundle));
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = ProgressDialog.show(this, null, "加载中...");
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
    }
}
