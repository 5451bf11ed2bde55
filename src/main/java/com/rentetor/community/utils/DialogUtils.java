/*
 * Shows QMUI dialogs. A message dialog gets an optional left button and a right button that is
 * always added; each button closes the dialog before calling its listener. A success tip closes
 * itself after a short delay and then calls back.
 */
package com.rentetor.community.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class DialogUtils {
    /**
     * The shorter form always uses the normal, non-destructive style for the right button.
     */
    public static QMUIDialog showAlertDialog(Context context, String message, String leftText, QMUIDialogAction.ActionListener leftListener,
                                             String rightText, QMUIDialogAction.ActionListener rightListener) {
        return showAlertDialog(context, message, leftText, leftListener, rightText, rightListener, false);
    }

    /**
     * An empty leftText leaves out the left button; a null listener only closes the dialog.
     * A destructive right action is shown in red.
     */
    public static QMUIDialog showAlertDialog(Context context, String message, String leftText, QMUIDialogAction.ActionListener leftListener,
                                             String rightText, QMUIDialogAction.ActionListener rightListener, boolean destructive) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context).setMessage(message);
        if (!TextUtils.isEmpty(leftText)) {
            // The 0 means no icon; the neutral style sets this button apart from the right one.
            builder.addAction(0, leftText, QMUIDialogAction.ACTION_PROP_NEUTRAL, dismissing(leftListener));
        }
        // The right button is added even when rightText is empty, so every dialog has at least one
        // way to close.
        builder.addAction(0, rightText, destructive ? QMUIDialogAction.ACTION_PROP_NEGATIVE : QMUIDialogAction.ACTION_PROP_POSITIVE,
                dismissing(rightListener));
        QMUIDialog dialog = builder.create();
        // Shown before returning, so a caller can use the returned dialog to close it early.
        dialog.show();
        return dialog;
    }

    /**
     * Wraps a listener so the dialog closes first and the given code runs after; with a null
     * listener the button just closes the dialog.
     */
    private static QMUIDialogAction.ActionListener dismissing(final QMUIDialogAction.ActionListener listener) {
        return new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                if (listener != null) listener.onClick(dialog, index);
            }
        };
    }

    /**
     * A success tip that closes itself after a moment, then calls the listener.
     */
    public static void showSuccessDialog(Context context, @StringRes int tip, final SuccessDialogListener listener) {
        // tip is a string resource id, resolved through the given context.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(context.getString(tip))
                .create();
        // Set before show, so the callback fires however the tip gets dismissed, by the timer
        // below or otherwise.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.afterDismiss();
            }
        });
        dialog.show();
        // A Handler on the main looper runs the dismiss on the UI thread after 1500 ms, even if
        // this method was called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }

    public interface SuccessDialogListener {
        void afterDismiss();
    }
}
