/*
 * Builds a modal dialog from one layout and sets up its parts by type and through chained setters.
 * The constructor sets the content first, looks up every child view once and routes both buttons'
 * clicks to this object. Each setter changes one view and returns the dialog, so calls can be
 * chained before show(). When a button is clicked, the listener stored at that moment decides what
 * happens.
 */
package cyvonix.com.xcwallpaper.widgets.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import cyvonix.com.xcwallpaper.R;

/**
 * The app's alert: a title, an optional content text, an image or a spinning wheel, and confirm
 * and cancel buttons. Types: 3 warning, 4 custom image, 5 progress (wheel, no buttons).
 * A button without a listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Final and bound once in the constructor, so the setters can run before or after the dialog
     * is shown.
     */
    private final ImageView image;
    private final ProgressWheel progressWheel;
    private final TextView titleText;
    private final TextView contentText;
    private final Button confirmButton;
    private final Button cancelButton;
    /**
     * Either listener can be replaced at any time; onClick reads the current value when the click
     * happens.
     */
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.sweet_alert_dialog);
        // Must come before the lookups below, because a dialog without content has no child views
        // to find.
        setContentView(R.layout.sweet_alert_dialog);
        image = (ImageView) findViewById(R.id.sweet_alert_image);
        progressWheel = (ProgressWheel) findViewById(R.id.sweet_alert_progress);
        titleText = (TextView) findViewById(R.id.sweet_alert_title);
        contentText = (TextView) findViewById(R.id.sweet_alert_content);
        confirmButton = (Button) findViewById(R.id.sweet_alert_confirm);
        cancelButton = (Button) findViewById(R.id.sweet_alert_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Any type other than 3 and 5, including 4, leaves the image and the wheel as the layout
        // declares them; setCustomImage reveals the image later.
        if (alertType == 3) {
            image.setImageResource(android.R.drawable.ic_dialog_alert);
            image.setVisibility(View.VISIBLE);
        } else if (alertType == 5) {
            progressWheel.setVisibility(View.VISIBLE);
            // Hiding the whole button row means neither listener can be reached from a progress
            // dialog.
            findViewById(R.id.sweet_alert_buttons).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the wheel so callers can control it; only type 5 makes it visible here.
     */
    public ProgressWheel getProgressHelper() {
        return progressWheel;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    /**
     * Also forces the content view visible, even when the text is empty.
     */
    public SweetAlertDialog setContentText(String text) {
        contentText.setText(text);
        contentText.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Making the cancel button visible depends on giving it a label.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resId) {
        image.setImageResource(resId);
        image.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener gets this dialog and has to dismiss it itself if it should close, because
     * storing a listener replaces the default dismiss.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel; only these two buttons are
        // registered with this listener.
        OnSweetClickListener listener = v == confirmButton ? confirmListener : cancelListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
