/* Stand-in for the Pangle (CSJ) ad SDK, which is not served: only the members the app's ad wrapper calls. Not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The placeholder ad: a solid block with the word 广告 (tap = click) and a 关闭 control; "show" is when it is attached. */
final class StubAdView extends FrameLayout {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash stays and a video "plays". */
    static final long PLAY_MS = 3000;
    Runnable onShow, onClick, onClose;
    private boolean shown;

    StubAdView(Context context, int color) {
        super(context);
        setBackgroundColor(color);
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(v -> run(onClick));
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xCC000000);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> run(onClose));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    run(onShow);
                }
            }
            @Override public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Full-screen and reward ads show in a full-screen window of their own over the activity. */
    static Dialog showFullScreen(Activity activity, StubAdView view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
