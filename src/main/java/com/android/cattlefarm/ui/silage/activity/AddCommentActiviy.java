/*
 * Collects a text comment and submits it through the silage API, picking one of two endpoints from
 * the type given at launch. A launch method stores type, id and, optionally, sid as intent extras,
 * and initView reads them back. The confirm click checks the text and calls addComment. addComment
 * shows the progress dialog, sends the request and closes the screen on success.
 */
package com.android.cattlefarm.ui.silage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.api.BaseObserver;
import com.android.cattlefarm.model.BaseBean;
import com.android.cattlefarm.ui.base.BaseRxActivity;

import io.reactivex.Observable;

/**
 * 添加评论
 */
public class AddCommentActiviy extends BaseRxActivity implements View.OnClickListener {
    @BindView(R.id.edt_comment)
    EditText edtComment;

    /**
     * mType picks the endpoint: 1 selects the weight comment call and any other value the supplier
     * call. mSilageId stays 0 unless the launch passed an sid extra.
     */
    int mType, mId, mSilageId;

    String content;

    public static void launch(Context context, int type, int id) {
        Intent intent = new Intent(context, AddCommentActiviy.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * This variant also carries sid, which addComment sends only on the supplier branch.
     */
    public static void launch(Context context, int type, int id, int sid) {
        Intent intent = new Intent(context, AddCommentActiviy.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silage_add_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(R.string.comment_str);
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        // Without an sid extra, as with the two-argument launch, mSilageId keeps its field default
        // of 0.
        if (getIntent().hasExtra("sid")) {
            mSilageId = getIntent().getIntExtra("sid", 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                content = edtComment.getText().toString();
                // The trim is used only for this check, so whitespace-only input is rejected while
                // the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(content.trim())) {
                    showToast("请输入内容");
                } else {
                    addComment();
                }
                break;
        }
    }

    private void addComment() {
        Observable<BaseBean<Object>> observable;
        // Example: launch(ctx, 1, 5) sends addWeightComment(5, content), while launch(ctx, 2, 5,
        // 9) sends addSupplierComment(5, 9, content).
        if (mType == 1) {
            observable = getSilageApi().addWeightComment(mId, content);
        } else {
            observable = getSilageApi().addSupplierComment(mId, mSilageId, content);
        }
        showDialog();
        requestData(observable, new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                showToast("评价成功");
                finish();
            }
        });
    }
}
