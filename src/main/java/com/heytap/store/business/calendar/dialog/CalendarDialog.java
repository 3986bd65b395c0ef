/*
 * Shows the calendar prompt layout and forwards its two buttons to the OnOpenClick set through
 * setOpenClick. The listener may be set after construction, because each tap checks for it.
 */
package com.heytap.store.business.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.oplus.member.R;

/** Asks whether to put the page's reminder in the calendar: "open" and "close" go to the OnOpenClick. */
public class CalendarDialog extends Dialog {
    private OnOpenClick openClick;

    public interface OnOpenClick {
        void click(View v);

        void close(View v);
    }

    public CalendarDialog(Context context) {
        super(context);
        setContentView(R.layout.pf_calendar_dialog);
        findViewById(R.id.calendar_dialog_open).setOnClickListener(v -> {
            if (openClick != null) openClick.click(v);
        });
        // Only close dismisses the dialog itself, after the listener hears it. On open, the
        // listener decides whether to dismiss.
        findViewById(R.id.calendar_dialog_close).setOnClickListener(v -> {
            if (openClick != null) openClick.close(v);
            dismiss();
        });
    }

    public void setOpenClick(OnOpenClick openClick) {
        this.openClick = openClick;
    }
}
