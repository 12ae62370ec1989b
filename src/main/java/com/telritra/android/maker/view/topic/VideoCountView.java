/*
 * One callback that shows a VideoCountBean, with VideoCountPresenter as the BaseView type
 * argument.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.maker.data.bean.network.VideoCountBean;
import com.telritra.android.mvp.view.BaseView;

public interface VideoCountView extends BaseView<VideoCountPresenter> {
    void showVideoCount(VideoCountBean videoCountBean);
}
