/*
 * Forwards load and completion events to the wrapped AdLoadListener through the AdCallBack
 * interface; completion is dropped when no delegate was given.
 */
package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.core.ad.AdCallBack;

// 回调包装器
// 包装回调，转发加载和完成事件
public final class CallbackWrapper implements AdCallBack {
    public final AdCallBack delegate;

    public CallbackWrapper(AdLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onComplete(boolean isNext) {
        if (delegate != null) {
            delegate.onComplete(isNext);
        }
    }

    @Override
    public final void onLoaded() {
        delegate.onLoaded();
    }
}
