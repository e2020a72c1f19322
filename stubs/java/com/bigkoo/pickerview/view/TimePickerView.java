// Stand-in for Android-PickerView (not served by any registry): shows the platform's DatePickerDialog
// (then a TimePickerDialog when hours or minutes are asked for) and hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String cancelText;
    private final String submitText;
    private final Integer cancelColor;
    private final Integer submitColor;
    private final boolean outSideCancelable;
    // Fields the type hides keep the values of this date.
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String cancelText,
                          String submitText, Integer cancelColor, Integer submitColor, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
        this.outSideCancelable = outSideCancelable;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            date.set(year, month, day);
            // The date dialog always comes first and seconds are never asked for; type only
            // decides whether a time dialog follows. In the library, the type flags choose which
            // wheels its own picker shows.
            if (type.length > 4 && (type[3] || type[4])) {
                TimePickerDialog timeDialog = new TimePickerDialog(context, (timeView, hour, minute) -> {
                    date.set(Calendar.HOUR_OF_DAY, hour);
                    date.set(Calendar.MINUTE, minute);
                    listener.onTimeSelect(date.getTime(), timeView);
                }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
                style(timeDialog);
                timeDialog.show();
                color(timeDialog);
            } else {
                listener.onTimeSelect(date.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        style(dialog);
        dialog.show();
        color(dialog);
    }

    private void style(AlertDialog dialog) {
        // Both platform dialogs handle their own buttons; only the labels change.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, (DialogInterface.OnClickListener) dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) dialog);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    private void color(AlertDialog dialog) {
        if (submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        if (cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }
}
