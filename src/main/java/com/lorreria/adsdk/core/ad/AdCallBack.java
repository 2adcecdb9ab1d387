/*
 * Reports one ad's load and finish; onRewardVerify is optional and has an empty default.
 */
package com.lorreria.adsdk.core.ad;

/**
 * 广告回调接口
 */
public interface AdCallBack{
	void onLoaded();

	void onComplete(boolean isVideoEnd);

	default void onRewardVerify(boolean rewardVerify){}
}
