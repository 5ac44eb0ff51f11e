/*
 * Binds one recycler row to an ad held in an AdWrapper, choosing a path by the wrapper's source
 * and adType. bind handles source 10: it switches between two containers and lets the NativeRes
 * payload register the view. bindItem handles source 13: it first shows or hides the type label by
 * labelMode, then fills title, description and icon from either a NativeRes or a ServerAd. Images
 * load through Glide with a shared placeholder, and server ads get an AdClickListener on the whole
 * row.
 */
package com.sydelia.wifix.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.data.bean.ServerAd;
import com.sydelia.wifix.util.Logger;

import open.lib.supplies.sdk.request.NativeRes;

/**
 * View holder for ad items.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    private View adView;
    /**
     * Package-visible so AdClickListener can start activities and read the package name through
     * it.
     */
    Context context;

    private TextView typeView;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private ImageView imageView;
    private TextView installButton;
    
    /**
     * Only bind toggles these two containers; bindItem leaves their visibility as the layout or an
     * earlier bind left it.
     */
    private LinearLayout facebookContainer;
    private ViewGroup admobContainer;

    public AdViewHolder(Context context, View itemView) {
        super(itemView);
        adView = itemView;
        this.context = context;
        typeView = itemView.findViewById(R.id.ad_type);
        titleView = itemView.findViewById(R.id.ad_title);
        descView = itemView.findViewById(R.id.ad_desc);
        iconView = itemView.findViewById(R.id.ad_icon);
        imageView = itemView.findViewById(R.id.ad_image);
        installButton = itemView.findViewById(R.id.btn_ad_install);

        facebookContainer = itemView.findViewById(R.id.ll_ad_container_facebook);
        admobContainer = itemView.findViewById(R.id.rl_ad_container_admob);

    }

    public void bind(AdWrapper ad) {
        // Other sources are ignored, and adType values other than 5 and 6 only log, so the row
        // keeps its previous content.
        if (10 == ad.source) {
            switch (ad.adType) {
                case 5:
                    bindFacebook(ad);
                    break;
                case 6:
                    bindAdmob(ad);
                    break;
                default:
                    Logger.debug("wrong ad type");
                    break;
            }
        }
    }

    public void bindAdmob(AdWrapper ad){
        facebookContainer.setVisibility(View.GONE);
        admobContainer.setVisibility(View.VISIBLE);
        // The payload for adType 6 must be a NativeRes, otherwise the cast throws
        // ClassCastException.
        NativeRes nativeContentAd = (NativeRes)ad.payload;

        // Clearing first drops views left in the container by an earlier bind of this recycled
        // holder before the new ad registers into it.
        if(admobContainer.getChildCount()> 0){
            admobContainer.removeAllViews();
        }
        nativeContentAd.registerAdView(admobContainer);
    }
    
   public void bindFacebook(AdWrapper ad){
       facebookContainer.setVisibility(View.VISIBLE);
       admobContainer.setVisibility(View.GONE);

       NativeRes nativeAd = (NativeRes) ad.payload;
       // Only the cover image is loaded on this path; title and description views are not set
       // here.
       String coverUrl = nativeAd.getAdCoverImageUrl();             

       // A blank cover URL skips the load, so the image view keeps whatever it showed before.
       if(imageView != null && !TextUtils.isEmpty(coverUrl)){
    	   
           Glide.with(context).
           load(coverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shape_ad_default).into(imageView);
       }
       
       if(adView != null){
           nativeAd.registerAdView(adView);
       }
       installButton.setText(context.getResources().getString(R.string.text_install));

    }
   

    public void bindItem(AdWrapper ad){
        // labelMode 0 shows the ad-type label; any other value hides it.
        if(ad.labelMode == 0){
            typeView.setVisibility(View.VISIBLE);
        }
        else {
            typeView.setVisibility(View.GONE);
        }

        // Only source 13 is bound here. ServerAdHandler creates adType 1 wrappers holding a
        // ServerAd, and ToolboxGuessListener creates adType 5 wrappers holding a NativeRes.
        if (13 == ad.source) {
            switch (ad.adType) {
                case 1:
                case 3:
                	bindServerAd(ad);
                	break;
                case 5:
                	bindNativeContent(ad);
                    break;
                default:
                    Logger.debug("wrong ad type");
                    break;
            }
        }
    }

    public void bindNativeContent(AdWrapper ad){
        NativeRes nativeContentAd = (NativeRes)ad.payload;

        final String title = nativeContentAd.getAdTitle();
        final String desc = nativeContentAd.getAdDescription();
        // The icon view is filled from the ad's icon image URL, despite the local variable's name.
        final String coverUrl = nativeContentAd.getAdIconImageUrl();
        
        String installStr = context.getResources().getString(R.string.text_install);
        
        if(iconView != null && !TextUtils.isEmpty(coverUrl)){
        	Glide.with(context).
            load(coverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shape_ad_default).into(iconView);
        }
        // Each text is set only when non-empty, so a missing value leaves the recycled view's old
        // text in place.
        if(titleView != null && !TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(descView != null && !TextUtils.isEmpty(desc)){
        	descView.setText(desc);
        }

        if(adView != null){
            nativeContentAd.registerAdView(adView);
        }
        if(!TextUtils.isEmpty(installStr)){
        	installButton.setText(installStr);
        }
        

    }

    
    public void bindServerAd(AdWrapper ad){
        if (ad != null ) {
            ServerAd sa = (ServerAd) ad.payload;
            if (sa != null) {
                if (!TextUtils.isEmpty(sa.getTitle())) {
                    // Titles longer than 24 characters are cut to their first 24, so a
                    // 30-character title shows characters 0 to 23. Descriptions are cut the same
                    // way at 29.
                    titleView.setText(sa.getTitle().length() > 24
                            ? sa.getTitle().substring(0, 24) : sa.getTitle());
                    // The font is read from assets again on every bind.
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                    titleView.setTypeface(tf);
                    // getDescription must not return null here, since only the title is tested.
                    // ServerAdHandler fills it with optString, which gives an empty string for a
                    // missing key.
                    descView.setText(sa.getDescription().length() > 29 ?
                            sa.getDescription().substring(0, 29) : sa.getDescription());
                }

                // The listener is attached even when the title is empty, so every non-null server
                // ad row is clickable.
                adView.setOnClickListener(new AdClickListener(this, sa, ad));

                String iconUrl = sa.getIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(context).
                            load(iconUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.shape_ad_default)
                            .into(iconView);
                }
            }
        }
    }
}
