/*
 * Lists PDF files found through MediaStore and opens the print screen for the tapped one. initView
 * creates the adapter before getDocument fills pdfList and hands it to the adapter through
 * setData. bindEvent uses that adapter and the same pdfList, reading entries by position, so it
 * must run after initView.
 */
package com.prilania.base.ui.mime.main;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qdy.flztx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.databinding.ActivityPdfSelectBinding;
import com.prilania.base.entitys.PdfEntity;
import com.prilania.base.ui.adapter.PdfSelectAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PdfSelectActivity extends BaseActivity<ActivityPdfSelectBinding,BasePresenter> {
    private PdfSelectAdapter pdfSelectAdapter;
    private ArrayList<PdfEntity> pdfList;
    /**
     * Formats each file's modification time for the list as year/month/day-hour:minute.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.CHINA);
    private void getDocument(){
        // A new list on each call, so a second query replaces the entries rather than appending.
        pdfList = new ArrayList<PdfEntity>();

        // 系统文档类型的uri
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = { MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,};
        // Matches rows whose file path ends in ".pdf"; SQLite LIKE ignores ASCII case, so ".PDF"
        // matches too.
        String selection ="(" + MediaStore.Files.FileColumns.DATA + " LIKE '%"+".pdf"+"')";
        // 通过ContentResolver来查询数据，返回Cursor
        Cursor cursor = getContentResolver().query(uri,
                projection,
                selection,
                null,
                null);
        // With a null cursor the list stays empty and is still passed to the adapter.
        if (cursor != null) {
            // Only the file path is read from each row; name, date and size come from the file
            // itself in getFileInfoFromFile.
            int columnData = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            // 循环取出每行Cursor记录
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnData);
                PdfEntity pdfEntity =getFileInfoFromFile(new File(path));
                pdfList.add(pdfEntity);
            }
            cursor.close();
        }
        setData();
    }



    /**
     * Builds one list entry from the file on disk: its name, path, formatted modification date and
     * size in KiB.
     */
    private PdfEntity getFileInfoFromFile(File file) {
        Calendar cal = Calendar.getInstance();
        int byteSize = 0;
        try (FileInputStream fis = new FileInputStream(file)) {
            // On a freshly opened file stream, available() gives the file's byte count; if opening
            // fails, the size stays 0.
            byteSize = fis.available();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lastModified() is 0 for a file that cannot be read, so such an entry shows the epoch
        // date.
        cal.setTimeInMillis(file.lastModified());
        Date date = cal.getTime();
        String dateText = simpleDateFormat.format(date);
        // Integer division truncates: 1500 bytes shows as 1, anything under 1024 bytes as 0.
        int size = byteSize/1024;
        return new PdfEntity(file.getName(), file.getPath(),dateText,size);
    }


    private void setData() {
        pdfSelectAdapter.setData(pdfList);
    }


    @Override
    public void bindEvent() {
        binding.imgBack.setOnClickListener(this);
        pdfSelectAdapter.setOnClickListener(new PdfSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes pdfList, the same list the adapter was given, so the tapped
                // row and the path match.
                bundle.putString("path", pdfList.get(position).getPath());
                skipAct(PdfPrintActivity.class,bundle);
            }
        });

    }

    @Override
    public void initView() {
        binding.reyPdfContent.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        pdfSelectAdapter = new PdfSelectAdapter(this);
        binding.reyPdfContent.setAdapter(pdfSelectAdapter);
        getDocument();
        CoreManager.getInstance().register(this);

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_pdf_select);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
