/*
 * Shows a PDF whose path arrives in the "path" extra and sends it to the system print service when
 * the print button is tapped. The path is kept in a field so the click handler passes the same
 * file to FilePrintAdapter, which supplies the document to PrintManager.
 */
package com.prilania.base.ui.mime.main;

import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import com.qdy.flztx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.databinding.ActivityPdfPrintBinding;
import com.prilania.base.ui.adapter.FilePrintAdapter;

import java.io.File;

public class PdfPrintActivity extends BaseActivity<ActivityPdfPrintBinding, BasePresenter> {

    private String path;

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Needs the "path" extra, as PdfSelectActivity sets it on an item click.
        path = bundle.getString("path");
        File file = new File(path);

        // The viewer loads straight from the file at that path.
        binding.pdfView.fromFile(file)
                .load();
        binding.imgBack.setOnClickListener(this);
        binding.btnPrint.setOnClickListener(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_print:
               onPrintPdf(path);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_pdf_print);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void onPrintPdf(String path) {
        PrintManager pm = (PrintManager) getSystemService(PRINT_SERVICE);
        PrintAttributes.Builder b = new PrintAttributes.Builder();
        // Only color mode is requested; the builder leaves the other attributes unset.
        b.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        // The job name is the label the system print service shows for this job.
        String jobName = "test pdf print";
        pm.print(jobName,new FilePrintAdapter(path),  b.build());
    }


}
