/*
 * Builds a dropdown PopupWindow of text items under an anchor view. showPop inflates a layout,
 * takes the first LinearLayout in it found depth-first (or the root), adds one TextView per
 * string, and on a tap dismisses the pop and reports the tapped index. The two public methods
 * share showPop and differ only in layout and width.
 */
package com.android.cattlefarm.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.cattlefarm.R;

import java.util.List;

/**
 *  描述 : 文字列表选择pop，在 anchor 下方弹出，点击一项后关闭并回调其位置
 */
public class PopUtils {

    public interface OnPopItemClickListener {
        void onItemClick(int position);
    }

    //layoutId 中第一个 LinearLayout（或根布局）放置各项文字
    public static PopupWindow showTextPop(Context context, int layoutId, List<String> texts, View anchor, OnPopItemClickListener listener) {
        return showPop(context, layoutId, texts, anchor, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
    }

    //收割申请里选牛场、地块，与 anchor 同宽
    public static PopupWindow showHarvestTextPop(Context context, List<String> texts, View anchor, OnPopItemClickListener listener) {
        // A width of 0 means the anchor has not been laid out yet, so the pop falls back to wrap
        // content; a 300 px anchor gives a 300 px pop.
        return showPop(context, R.layout.pop_harvest_text, texts, anchor, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT, listener);
    }

    private static PopupWindow showPop(Context context, int layoutId, List<String> texts, View anchor, int width, OnPopItemClickListener listener) {
        View root = View.inflate(context, layoutId, null);
        ViewGroup container = findContainer(root);
        // The layout's root must then be a ViewGroup for this cast to hold.
        if (container == null) {
            container = (ViewGroup) root;
        }
        // The final true makes the pop focusable, so the back key dismisses it.
        PopupWindow pop = new PopupWindow(root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Padding is in dp: at density 3, 16 dp by 10 dp becomes 48 px by 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so each click listener keeps its own index into texts.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(texts.get(i));
            tv.setTextSize(15);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            tv.setOnClickListener(v -> {
                // The pop closes first, then the listener receives the index of the tapped text.
                pop.dismiss();
                listener.onItemClick(position);
            });
            container.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
        return pop;
    }

    /**
     * Pre-order search: the view itself if it is a LinearLayout, otherwise the first LinearLayout
     * among its children in order; null when there is none.
     */
    private static ViewGroup findContainer(View view) {
        if (view instanceof LinearLayout) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewGroup found = findContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
