/*
 * Builds a bottom sheet holding a title, a text, and a row with the negative button before the
 * positive one. Builder.show is the only way this stub creates one, and every button click runs
 * its callback, if one is set, and then closes the sheet.
 */
package com.github.javiersantos.bottomdialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the BottomDialogs library, which no registry serves: a bottom sheet with a title,
 * a text and two buttons. A button runs its callback, when one is set, then closes the sheet.
 */
public class BottomDialog {

    public interface ButtonCallback {
        void onClick(@NonNull BottomDialog dialog);
    }

    private final BottomSheetDialog sheet;

    private BottomDialog(final Builder builder) {
        Context context = builder.context;
        sheet = new BottomSheetDialog(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(20);
        TextView content = new TextView(context);
        content.setText(builder.content);
        content.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, builder.negativeText, builder.negative));
        buttons.addView(button(context, builder.positiveText, builder.positive));
        layout.addView(title);
        layout.addView(content);
        layout.addView(buttons);
        sheet.setContentView(layout);
    }

    private Button button(Context context, String text, final ButtonCallback callback) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(BottomDialog.this);
                }
                sheet.dismiss();
            }
        });
        return button;
    }

    public void dismiss() {
        sheet.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title, content, positiveText, negativeText;
        private ButtonCallback positive, negative;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positive = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.negative = callback;
            return this;
        }

        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.sheet.show();
            return dialog;
        }
    }
}
