/*
 * Builds lists of full-size, stretched ImageViews for paging, either from drawable ids or from ad
 * beans. Ad images load through ImageLoader, and a non-empty url code decides where a tap
 * navigates. Views are built on the application context, while navigation uses the context passed
 * in.
 */
package com.quavizo.qfish.utils.tools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavizo.qfish.app.MyApplication;
import com.quavizo.qfish.bean.AdBean;
import com.quavizo.qfish.ui.activity.CommonActivity;
import com.quavizo.qfish.ui.fragment.BtFragment;
import com.quavizo.qfish.ui.fragment.DetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewCreator {
    public static List<View> createImageViews(int[] resIds){
        List<View> views = new ArrayList<>();
        for(int res : resIds){
            // Each resource id yields one view, in the array's order.
            ImageView iv = new ImageView(MyApplication.getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  //宽高

            iv.setLayoutParams(params);

            // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(res);

            views.add(iv);
        }
        return views;
    }
    public static List<View> createImageViewsByAdsBean(Context context, ArrayList<AdBean.AdsBean> list){
        List<View> views = new ArrayList<>();
        for(AdBean.AdsBean adsBean : list){
            ImageView iv = new ImageView(MyApplication.getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  //宽高

            iv.setLayoutParams(params);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(context,adsBean.getPic(),iv);
            String url =  adsBean.getUrl();
            // getUrl must not return null here; an empty code leaves the image without a click
            // listener.
            if(!url.isEmpty()){
                iv.setOnClickListener((v)-> {
                        // "1" opens BtFragment, "2" opens DetailFragment with the ad title, and
                        // "3" or any other code does nothing on tap.
                        switch (url){
                            case "1":
                                CommonActivity.startFragmentInActivity(context,new BtFragment());
                                break;
                            case "2":
                                CommonActivity.startFragmentInActivity(context,DetailFragment.newInstance(adsBean.getTitle()));
                                break;
                            case "3":
                               break;
                        }
                    }
                );
            }

            views.add(iv);
        }
        return views;
    }
}
