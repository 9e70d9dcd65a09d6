/*
 * Home screen that builds the template list from resources and routes six entry taps to print
 * screens. initView makes one TemplateFileModel per name in template_names and hands the list,
 * with type "xlsx", to a new TemplateFileFragment placed in fl_template. onClickCallback picks the
 * target by view id. The business, ID and driver entries also pass a "type" extra.
 */
package com.prilania.base.ui.mime.main;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.qdy.flztx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.databinding.ActivityMainBinding;
import com.prilania.base.entitys.TemplateFileModel;
import com.prilania.base.ui.mime.main.fra.TemplateFileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: one entry for each print screen, and below them the document templates.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // Each template is served as "<name>.xlsx" by the template server.
        List<TemplateFileModel> templates = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.template_names)) {
            // For a name such as "a b", the URL is the template_server string followed by
            // a%20b.xlsx, because Uri.encode escapes spaces and non-ASCII characters.
            templates.add(new TemplateFileModel(name, getString(R.string.template_server) + Uri.encode(name) + ".xlsx"));
        }
        TemplateFileFragment fragment = TemplateFileFragment.newInstance();
        fragment.setListAda(templates);
        fragment.setType("xlsx");
        // Uses replace rather than add, so running initView again still leaves a single fragment
        // in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_template, fragment).commit();
    }

    @Override
    public void bindEvent() {
        binding.tvPhoto.setOnClickListener(this);
        binding.tvBusiness.setOnClickListener(this);
        binding.tvId.setOnClickListener(this);
        binding.tvDriver.setOnClickListener(this);
        binding.tvPdf.setOnClickListener(this);
        binding.tvWeb.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_photo) {
            skipAct(PictureActivity.class);
        } else if (id == R.id.tv_business) {
            skipWithType(SinglePictureActivity.class, "business");
        } else if (id == R.id.tv_id) {
            // The ID and driver entries both open DoublePictureActivity; only the type extra tells
            // them apart.
            skipWithType(DoublePictureActivity.class, "id");
        } else if (id == R.id.tv_driver) {
            skipWithType(DoublePictureActivity.class, "driver");
        } else if (id == R.id.tv_pdf) {
            skipAct(PdfSelectActivity.class);
        } else if (id == R.id.tv_web) {
            skipAct(WebActivity.class);
        }
    }

    /**
     * Puts the type string under the key "type" in a fresh Bundle and passes it to skipAct along
     * with the target screen.
     */
    private void skipWithType(Class<?> target, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        skipAct(target, bundle);
    }
}
