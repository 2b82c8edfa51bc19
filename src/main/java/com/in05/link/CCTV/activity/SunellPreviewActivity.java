/*
 * Shows a preview screen for a list of album items: start puts the list and a zero-based position
 * into the intent, and onCreate builds the toolbar and back button, then hands the same list and
 * position to a SunellPreviewFragment placed in the container under the tag "preview". The
 * fragment reports page changes through setPage, which rewrites the "current/total" counter in the
 * toolbar.
 */
package com.in05.link.CCTV.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.album.AlbumBean;
import com.in05.link.CCTV.album.AlbumPreviewFragment;
import com.in05.link.CCTV.fragment.SunellPreviewFragment;
import com.in05.link.CCTV.utils.UIUtils;

import java.util.ArrayList;

public class SunellPreviewActivity extends AppCompatActivity implements AlbumPreviewFragment.PageChangedListener {
    private TextView sunell_temp_toolbar_title;
    private ArrayList<AlbumBean> data;
    private ImageView sunell_temp_preview_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_preview);
        // initView must run first, since initData writes to the toolbar title view that initView
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        // Reuses a fragment already registered under the "preview" tag, as after recreation,
        // rather than creating a second one.
        SunellPreviewFragment previewFragment = (SunellPreviewFragment) getSupportFragmentManager().findFragmentByTag("preview");
        if (previewFragment == null) {
            previewFragment = new SunellPreviewFragment();
        }
        previewFragment.setPageChangedListener(this);
        data = getIntent().getParcelableArrayListExtra("data");
        int pos = getIntent().getIntExtra("pos", 0);
        // The counter shows the position one-based: pos 2 in a list of 5 reads "3/5", and an empty
        // list reads "0/0".
        if (data.size() > 0) {
            sunell_temp_toolbar_title.setText((pos + 1) + "/" + data.size());
        } else {
            sunell_temp_toolbar_title.setText("0" + "/" + data.size());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        bundle.putInt("pos", pos);
        previewFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.sunell_temp_flContainer, previewFragment, "preview");
        transaction.commit();
    }


    private void initView() {
        TextView  sunell_temp_preview_title = findViewById(R.id.sunell_temp_preview_title);
        sunell_temp_preview_title.setText(UIUtils.getString(R.string.TK_Preview));
        sunell_temp_toolbar_title = findViewById(R.id.sunell_temp_toolbar_title);
        sunell_temp_preview_goback = findViewById(R.id.sunell_temp_preview_goback);
        sunell_temp_preview_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * pos is zero-based and is read back with a default of 0 when absent.
     */
    public static void start(Context context, ArrayList<AlbumBean> imageList, int pos) {
        Intent intent = new Intent(context, SunellPreviewActivity.class);
        intent.putParcelableArrayListExtra("data", imageList);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }


    /**
     * Overwrites the counter text; a later setPage call replaces it again.
     */
    public void setSubtitle(String text) {
        sunell_temp_toolbar_title.setText(text);
    }

    @Override
    public void setPage(int page, int complete) {
        sunell_temp_toolbar_title.setText(page + "/" + complete);
        // page is zero-based here: page 0 of 4 shows "1/4", while page 4 of 4 fails this check and
        // keeps the first text "4/4".
        if (page + 1 <= complete) {
            sunell_temp_toolbar_title.setText((page+1) + "/" + complete);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list this activity read from its intent so its items are dropped when it
        // closes; a rotation keeps it, as the recreated screen reads the same intent.
        if (data != null && isFinishing()) {
            data.clear();
            data = null;
        }

    }
}
