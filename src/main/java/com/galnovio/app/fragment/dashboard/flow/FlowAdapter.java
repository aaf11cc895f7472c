/*
 * Binds a list of dashboard tiles to RecyclerView rows, inflating every row from one layout and
 * filling it according to the tile's section type or, when no section exists, its action.
 * onBindViewHolder looks up the tile's section through the DataProvider singleton, shows the
 * section badge, then chooses between a slideshow fragment placed in the row's frame, a picture,
 * header or first-content image, and the section icon as a last resort. Image loads finish
 * asynchronously, and each callback compares the holder's boundCard with the card it was started
 * for, so a recycled row is never painted with an image meant for another tile. refreshItem and
 * refreshBadges only mark positions changed, so the actual work always happens in a later
 * onBindViewHolder pass. Style colors are read again from the provider on every bind.
 */
package com.galnovio.app.fragment.dashboard.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.galnovio.app.R;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.fragment.ui.SlideShowContentFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ActionGamo;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.badge.NotificationBadge;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.ImageUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.UIUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter owns a private copy of the tiles, so later edits to the caller's list are not seen
 * until setData is called again with the new contents.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {
    private static final String LOG_TAG = FlowAdapter.class.getSimpleName();
    /**
     * Indexed by adapter position in getItemViewType, onBindViewHolder and the refresh loops; it
     * is replaced in place rather than reassigned.
     */
    private List<FlowWidget> mData;
    /**
     * Shared listener for section tiles; before attaching it, the row's frame gets the section id
     * as its tag, so one listener can tell which section was tapped. Action tiles get their own
     * listener instead.
     */
    private android.view.View.OnClickListener mClickListener;
    /**
     * Used as the Glide context and for picture downloads; every Glide load is guarded by
     * UIUtils.isDestroyed on this context.
     */
    private Context mContext;
    /**
     * Used to place one slideshow fragment into each list or gallery row's frame, whose id is
     * generated per holder.
     */
    private FragmentManager fragmentManager;

    public FlowAdapter(Context context, FragmentManager fragManager, List<FlowWidget> data) {
        this.mContext = context;
        this.fragmentManager = fragManager;
        // The copy decouples the adapter from the caller's list; ArrayList.addAll throws
        // NullPointerException for a null argument.
        this.mData = new ArrayList<FlowWidget>();
        mData.addAll(data);
    }

    /**
     * Clears and refills the same list, then notifies a full change, so every visible row is
     * rebound and every slideshow row runs a new fragment transaction.
     */
    public void setData(List<FlowWidget> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The listener is attached during binding, so only rows bound after this call receive it; call
     * it before the first layout or follow it with setData.
     */
    public void setClickListener(android.view.View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public FlowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        Log.d(false, LOG_TAG, "onCreateViewHolder viewType=" + viewType);
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // All view types share one layout; the view type only decides which pooled holders
        // RecyclerView may reuse for a position.
        int layoutId = R.layout.flow_widget;
        View view = inflater.inflate(layoutId, parent, false);
        // The holder's constructor gives its fragment frame a freshly generated id, so each
        // inflated row owns a distinct container.
        FlowAdapter.ViewHolder holder = new FlowAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(final int position) {
        // The view type is the section id narrowed to int, so holders are recycled only among
        // tiles of the same section; the cast keeps the low 32 bits, e.g. 4294967297L becomes 1.
        return (int)mData.get(position).getSectionId();
    }

    /**
     * Mise a jour d'une tuile
     * @param sectionIdImpacted identifiant de la section dont les tuiles sont rafraichies
     */
    public void refreshItem(long sectionIdImpacted){
        // Scans every position instead of stopping at the first hit, because several tiles can
        // share a section. With section ids [5, 7, 5], refreshItem(5) notifies positions 0 and 2;
        // an id that matches nothing notifies nothing.
        for(int i=0; i<mData.size(); i++){
            if(mData.get(i).getSectionId()==sectionIdImpacted){
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Mise a jour des badges
     */
    public void refreshBadges() {
        if(mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                long sectionId = mData.get(i).getSectionId();
                // Only tiles whose section resolves are rebound; action tiles, which have no
                // section, carry no section badge and are left alone.
                Section section = DataProvider.getInstance().getSection(sectionId);
                if(section!=null){
                    // Every tile with a section is rebound, so a badge that drops to zero is
                    // cleared as well.
                    notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(FlowAdapter.ViewHolder holder,
                                 int position) {

        // Declared final so the image callbacks and slide listeners below can capture it and
        // compare it with the holder's current card.
        final FlowWidget card = mData.get(position);
        // Recorded before any asynchronous load starts; each callback returns early when the
        // holder has since been bound to a different card.
        holder.boundCard = card;
        Log.d(false, LOG_TAG, "onBindViewHolder - on traite l'item position="+position);

        // Colors come from the style provider on every bind; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, so normalizeColor must return a
        // parseable form.
        String bgColorStr = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_BACK).getColor());
        int bgColor = Color.parseColor(bgColorStr);

        String textColor1Str = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_ICON).getColor());
        int textColor1Clr = Color.parseColor(textColor1Str);

        // The icon color serves as the badge background and as the base for the black-or-white
        // contrast choice below.
        String textColorStr = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_ICON).getColor());
        int textColor = Color.parseColor(textColorStr);

        String textColor2Str = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_QL_TEXT).getColor());
        int textColor2Clr = Color.parseColor(textColor2Str);

        double luminance = android.support.v4.graphics.ColorUtils.calculateLuminance(textColor);
        // The contrast color is whichever of black or white contrasts more with the icon color. It
        // is computed from the icon color, not from the background.
        int opaqueTextColor = android.support.v4.graphics.ColorUtils.setAlphaComponent(textColor, 255);
        // calculateContrast needs an opaque background, which is why alpha is forced to 255 first.
        // Example: icon color pure red has luminance 0.2126, giving contrast (0.2126+0.05)/0.05 =
        // 5.25 with black and 1.05/0.2626 = 4.0 with white, so black is chosen.
        int textColor3 = (android.support.v4.graphics.ColorUtils.calculateContrast(Color.BLACK, opaqueTextColor) > android.support.v4.graphics.ColorUtils.calculateContrast(Color.WHITE, opaqueTextColor) ? Color.BLACK : Color.WHITE);

        final long sectionId = card.getSectionId();
        // A null section means the tile is either a plain action or has nothing to show, handled
        // in the final else branch.
        Section section = DataProvider.getInstance().getSection(sectionId);
        if(section!=null){
            // Titre de la tuile
            if(holder.tvTitle!=null){
                holder.tvTitle.setText(section.getTitle());
            }
            // Holders are recycled, so views a previous bind made visible are hidden first; only a
            // successful image callback turns them back on.
            holder.imBackTuile.setVisibility(View.GONE);
            holder.imBackTuile2.setVisibility(View.GONE);
            holder.tvBigBadge.setVisibility(View.GONE);

            SectionTypeEnum sectionType = SectionTypeEnum.fromValue(section.getType());

            // Badge de la section, affiché si besoin
            showBadgeIfNeed(holder, card, section, textColor, textColor3);

            if(sectionType.equals(SectionTypeEnum.GENERICS_LIST)) {
                // Cas 1 : La section contient une liste de contenu
                Log.d(false, LOG_TAG,"sectionGenericList : l'aperçu affiche les items de la liste");

                // Case 1: the tile's own picture takes priority over the list slideshow.
                if(card.getItem().getPicture()!=null){
                    Log.d(false, LOG_TAG,"cas1 : sectionGenericList : image appliqué sur la tuile : "+ card.getItem().getPicture().getUrl());
                    // The decoded bitmap is not applied here; a zero retCode only signals that the
                    // URL loaded, and Glide then loads the same URL into the second image view.
                    ImageProvider.bitmapFromUrl(mContext, card.getItem().getPicture().getUrl(), new ImageProvider.IBitmapProvided() {
                        @Override
                        public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                            if(holder.boundCard != card) {
                                return;
                            }
                            if(retCode==0){
                                GlideDrawableImageViewTarget newTage = new GlideDrawableImageViewTarget(holder.imBackTuile2);
                                // Glide.with refuses to start a load for a destroyed activity, so
                                // the check avoids an exception when the screen closes before the
                                // download returns.
                                if(!UIUtils.isDestroyed(mContext)) {
                                    // The callback is ignored above if the holder has been bound
                                    // to another item before the load finishes.
                                    Glide.with(mContext).load(card.getItem().getPicture().getUrl()).into(newTage);
                                }
                                holder.imBackTuile2.setVisibility(View.VISIBLE);
                                holder.tvBigBadge.setVisibility(View.GONE);
                            } else {
                                Log.e(false, LOG_TAG,"cas1 : sectionGenericList : Erreur chargement image..." + card.getItem().getPicture().getUrl());
                            }
                        }
                    });

                    // On gère le click
                    if(mClickListener!=null){
                        // The tag is the boxed long section id, which the shared click listener
                        // reads back.
                        holder.frameLayout.setTag(sectionId);
                        holder.frameLayout.setOnClickListener(mClickListener);
                    }
                } else {
                    Log.d(false, LOG_TAG,"cas1 bis : sectionGenericList : on affiche le slideshow de la liste ");
                    // Cas 1bis : si on a pas d'image on affiche les items de la liste dans le slideshow
                    if (section != null && section.getContents() != null && section.getContents().size()>0) {
                        if (holder.tvTitle != null) {
                            // Cleared because refreshInfoBanniere fills the title from the first
                            // slide and from later swipes.
                            holder.tvTitle.setText("");
                        }
                        FragmentManager fm = fragmentManager;
                        // Each bind opens a new transaction; replace removes whatever fragment an
                        // earlier bind left in this row's frame.
                        FragmentTransaction ft = fm.beginTransaction();

                        final SlideShowContentFragment flowPreviewFrag = SlideShowContentFragment.newInstance(section, true, true);
                        // The tag gets a random suffix in 0..999, so tags can repeat and are not a
                        // reliable lookup key. The transaction is kept off the back stack, so back
                        // presses do not unwind list previews.
                        ft.replace(holder.frameLayout.getId(),flowPreviewFrag, "dashboardFragment1" + (int) (Math.random() * 1000f));
                        // commit only schedules the transaction, so the fragment is configured
                        // below before it is attached.
                        ft.commit();
                        holder.frag = flowPreviewFrag;
                        flowPreviewFrag.setDefaultBgColor(bgColor);
                        // The first content comes from a static lookup by section id, so the
                        // banner can be filled without waiting for the fragment to start.
                        CommonSwContent firstContent = SlideShowContentFragment.getFirstContent(section.getId());

                        Log.d(false, LOG_TAG,"cas1 bis : sectionGenericList : firstContent = "+firstContent);
                        if (firstContent != null) {
                            refreshInfoBanniere(holder, firstContent);
                        }
                        // On écoute les swipes pour afficher le titre
                        flowPreviewFrag.setSlideChangedListener(new SlideShowContentFragment.SlideChangedListener() {
                            public void onSlideChanged(int position) {
                                CommonSwContent content = flowPreviewFrag.getContent(position);
                                refreshInfoBanniere(holder, content);
                            }
                        });
                    } else if(section.getIcon()!=null){

                        // Cas 4 bis : on affiche juste l'icone de la section
                        Log.d(false, LOG_TAG,"cas4 : on affiche juste l'icone de la section");
                        // Icon-only tile: the icon is downloaded, shrunk and set as a bitmap
                        // instead of going through Glide.
                        ImageProvider.bitmapFromUrl(holder.imBackTuile.getContext(), section.getIcon(), new ImageProvider.IBitmapProvided() {
                            @Override
                            public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                                if(holder.boundCard != card) return;
                                if (retCode == 0) {

                                    // Shrinks the icon to 90 percent of its original width,
                                    // truncating; a 200 px icon becomes 180 px, and a 55 px icon
                                    // becomes 49 px (49.5 truncated).
                                    int newWidth = (int) (originWidth * 0.9);
                                    Bitmap newBmp = ImageUtils.scaledByWidth(finalBmp, newWidth);

                                    holder.imBackTuile.setImageBitmap(newBmp);

                                    ViewGroup.LayoutParams layoutParams = holder.imBackTuile.getLayoutParams();
                                    // WRAP_CONTENT lets the view take the scaled bitmap's size
                                    // instead of whatever size the layout gave it.
                                    layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                                    holder.imBackTuile.setLayoutParams(layoutParams);
                                    holder.imBackTuile.setVisibility(View.VISIBLE);
                                    holder.imBackTuile2.setVisibility(View.VISIBLE);
                                    holder.tvBigBadge.setVisibility(View.GONE);


                                    // On applique les styles si l'image est une MAImageView
                                    if(holder.imBackTuile instanceof MAImageView) {
                                        holder.imBackTuile.refreshStyle(null);
                                    }

                                    // On raffraichit
                                    holder.imBackTuile.refreshDrawableState();

                                } else {
                                    Log.e(LOG_TAG,"cas4 : Erreur chargement image..." + section.getIcon());
                                }
                            }
                        });

                        // On gère le click
                        if(mClickListener!=null){
                            holder.frameLayout.setTag(sectionId);
                            holder.frameLayout.setOnClickListener(mClickListener);
                        }
                    } else {
                        Log.d(false, LOG_TAG,"cas4 : y'a rien à afficher");

                        // On cache le badge
                        holder.tvBadge.setVisibility(View.GONE);
                    }
                }
            }
            else if(sectionType.equals(SectionTypeEnum.GALLERY)) {
                // Cas 2 : La section contient une galerie (ex:photos)
                Log.d(false, LOG_TAG,"sectionGallery : l'aperçu affiche les items de la galerie");

                // On ajoute le slideshow
                FragmentManager fm = fragmentManager;
                // Galleries always use the slideshow, whatever picture the tile carries.
                FragmentTransaction ft = fm.beginTransaction();
                final SlideShowContentFragment flowPreviewFrag = SlideShowContentFragment.newInstance(section,true,true);
                // Same replace as the list slideshow, also without addToBackStack, so back presses
                // do not unwind gallery previews. The random tag suffix (0..999) can still collide
                // between items.
                ft.replace(holder.frameLayout.getId(), flowPreviewFrag,"dashboardFragment2" + (int)(Math.random()*1000f));
                ft.commit();
                holder.frag = flowPreviewFrag;
                flowPreviewFrag.setDefaultBgColor(bgColor);
                // The banner is filled from slide 0 only when the fragment reports content;
                // otherwise it keeps whatever state it already had.
                if(flowPreviewFrag.count() > 0) {
                    refreshInfoBanniere(holder, flowPreviewFrag.getContent(0));
                }

                // On écoute les swipes pour afficher le titre
                flowPreviewFrag.setSlideChangedListener(new SlideShowContentFragment.SlideChangedListener() {
                    public void onSlideChanged(int position) {
                        CommonSwContent content = flowPreviewFrag.getContent(position);
                        refreshInfoBanniere(holder, content);
                    }
                });
            } else {
                // Cas 3 : les autres types de section
                int useCas=0;

                DataProvider.getInstance().getDSProvider().getBadgeParam(section.getId());

                // The background color is applied at once, so the tile is not blank while an image
                // downloads.
                holder.frameLayout.setBackgroundColor(bgColor);

                holder.tvDate.setVisibility(View.GONE);
                // The big badge is shown in the contrast color until an image loads successfully
                // and hides it.
                holder.tvBigBadge.setTextColor(textColor3);
                holder.tvBigBadge.setVisibility(View.VISIBLE);

                // Image de fond de la tuile
                if(card.getItem().getPicture()!=null){

                    // Cas 1 : on affiche l'image spécifique à ce contenu
                    Log.d(false, LOG_TAG, "cas1 : image appliqué sur la tuile : " + card.getItem().getPicture().getUrl());
                    // useCas records that an image source was chosen; only the value 0 is tested
                    // later, to fall back to the icon.
                    useCas = 1;
                    ImageProvider.bitmapFromUrl(mContext, card.getItem().getPicture().getUrl(), new ImageProvider.IBitmapProvided() {
                        @Override
                        public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                            if(holder.boundCard != card) return;
                            if(retCode==0){
                                GlideDrawableImageViewTarget newTage = new GlideDrawableImageViewTarget(holder.imBackTuile2);
                                if(!UIUtils.isDestroyed(mContext)) {
                                    Glide.with(mContext).load(card.getItem().getPicture().getUrl()).into(newTage);
                                }
                                holder.imBackTuile2.setVisibility(View.VISIBLE);
                                holder.tvBigBadge.setVisibility(View.GONE);
                            } else {
                                Log.e(false, LOG_TAG,"cas1 générique : Erreur chargement image..." + card.getItem().getPicture().getUrl());
                            }
                        }
                    });
                } else {

                    // Case 2: ImageProvider.setImage fills imBackTuile itself, so the callback
                    // only adjusts visibility.
                    if(section.getPictureHeaderUrl()!=null){
                        // Cas 2 : on affiche l'image de la section
                        Log.d(false, LOG_TAG, "cas2 : image header de la section : " + section.getPictureHeaderUrl().getUrl());
                        useCas = 2;
                        ImageProvider.setImage(holder.imBackTuile, section.getPictureHeaderUrl(), new ImageProvider.IImageProvided() {
                            @Override
                            public void onImageProvided(int retCode, Drawable drawable, int originWidth, int originWidthHeight) {
                                if(holder.boundCard != card) return;
                                if (retCode == 0) {
                                    holder.imBackTuile.setVisibility(View.VISIBLE);
                                    holder.tvBigBadge.setVisibility(View.GONE);
                                }
                            }
                        });

                    } else {
                        // Cas 3 : on affiche l'image header du 1er item des contenus de la section
                        if (section.getContents() != null && section.getContents().size() > 0) {
                            // The header URL is preferred; the content URL is used only when the
                            // header is missing and the content's media type is IMAGE. Example:
                            // header null and content of type IMAGE yields the content URL.
                            String imageUrl = null;
                            CommonSwContent commonSwContent = section.getContents().get(0);
                            if (commonSwContent != null) {
                                if (commonSwContent.getHeader() != null) {
                                    imageUrl = commonSwContent.getHeader().getUrl();
                                }
                                if (imageUrl == null && commonSwContent.getContent() != null && commonSwContent.getContent().getType().equals(MediaTypeEnum.IMAGE)) {
                                    imageUrl = commonSwContent.getContent().getUrl();
                                }

                                // With neither URL, useCas stays 0 and the icon fallback below
                                // runs.
                                if (imageUrl != null) {
                                    useCas = 3;
                                    Log.d(false, LOG_TAG,"cas3 : image header ou contenu du 1er item des contenus : "+ imageUrl);
                                    // imageUrl is reassigned above, so it is not effectively
                                    // final; this copy lets the callback capture it.
                                    final String urlImage = imageUrl;
                                    ImageProvider.bitmapFromUrl(holder.imBackTuile.getContext(), imageUrl, new ImageProvider.IBitmapProvided() {
                                        @Override
                                        public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                                            if(holder.boundCard != card) return;
                                            if(retCode==0){
                                                GlideDrawableImageViewTarget newTage = new GlideDrawableImageViewTarget(holder.imBackTuile2);
                                                // As in case 1, the load is skipped once the
                                                // context is destroyed.
                                                if(!UIUtils.isDestroyed(mContext)) {
                                                    Glide.with(mContext).load(urlImage).into(newTage);
                                                }
                                                holder.imBackTuile2.setVisibility(View.VISIBLE);
                                                holder.tvBigBadge.setVisibility(View.GONE);
                                            } else {
                                                Log.e(LOG_TAG,"cas3 : Erreur chargement image..." + urlImage);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // useCas is set when a load starts, not when it succeeds, so a failed download in
                // cases 1 to 3 does not fall back to the icon.
                if(useCas==0){
                    if(section.getIcon()!=null) {
                        // Cas 4 : on affiche juste l'icone de la section
                        Log.d(false, LOG_TAG,"cas4 : on affiche juste l'icone de la section");
                        ImageProvider.bitmapFromUrl(holder.imBackTuile.getContext(), section.getIcon(), new ImageProvider.IBitmapProvided() {
                            @Override
                            public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                                if(holder.boundCard != card) return;
                                if (retCode == 0) {

                                    int newWidth = (int) (originWidth * 0.9);
                                    Bitmap newBmp = ImageUtils.scaledByWidth(finalBmp, newWidth);

                                    holder.imBackTuile.setImageBitmap(newBmp);

                                    ViewGroup.LayoutParams layoutParams = holder.imBackTuile.getLayoutParams();
                                    layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                                    holder.imBackTuile.setLayoutParams(layoutParams);
                                    holder.imBackTuile.setVisibility(View.VISIBLE);
                                    holder.imBackTuile2.setVisibility(View.VISIBLE);
                                    holder.tvBigBadge.setVisibility(View.GONE);


                                    // On applique les styles si l'image est une MAImageView
                                    if(holder.imBackTuile instanceof MAImageView) {
                                        holder.imBackTuile.refreshStyle(null);
                                    }

                                    // On raffraichit
                                    holder.imBackTuile.refreshDrawableState();

                                } else {
                                    Log.e(LOG_TAG,"cas4 : Erreur chargement image..." + section.getIcon());
                                }
                            }
                        });
                    } else {
                        Log.d(false, LOG_TAG,"cas4 : y'a rien à afficher");

                        // On cache le badge
                        holder.tvBadge.setVisibility(View.GONE);
                    }
                }

                // On gère le click
                if(mClickListener!=null){
                    // Every section tile of case 3 gets the shared listener, whichever image path
                    // was taken.
                    holder.frameLayout.setTag(sectionId);
                    holder.frameLayout.setOnClickListener(mClickListener);
                }
            }
        } else {
            // Case 6: a tile without a section is driven by its action, if it has one.
            if(card.getItem().getAction()!=null){
                // Cas 6 : c'est une action
                Log.d(false, LOG_TAG,"cas6 : c'est une action générique");
                final ActionGamo actionQL = card.getItem().getAction();
                holder.frameLayout.setBackgroundColor(bgColor);
                // Action tiles use their own listener rather than mClickListener, and no tag is
                // set on the frame.
                holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The app id is read at click time, not at bind time, so a change made
                        // between bind and click is picked up.
                        long appId = DataProvider.getInstance().getAppId();
                        GenericActionManager.getInstance().startAction(v.getContext(), appId, actionQL.getAction());
                    }
                });

                // Action tiles use the same picture-then-icon order as section tiles, with the
                // same stale-callback and destroyed-context guards.
                if(card.getItem().getPicture()!=null){
                    // Action avec fond : on l'applique
                    Log.d(false, LOG_TAG,"cas6a : action avec bg : " + card.getItem().getPicture().getUrl());
                    ImageProvider.bitmapFromUrl(mContext, card.getItem().getPicture().getUrl(), new ImageProvider.IBitmapProvided() {
                        @Override
                        public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                            if(holder.boundCard != card) return;
                            if(retCode==0){
                                GlideDrawableImageViewTarget newTage = new GlideDrawableImageViewTarget(holder.imBackTuile2);
                                if(!UIUtils.isDestroyed(mContext)) {
                                    Glide.with(mContext).load(card.getItem().getPicture().getUrl()).into(newTage);
                                }
                                holder.imBackTuile2.setVisibility(View.VISIBLE);
                                holder.tvBigBadge.setVisibility(View.GONE);
                            } else {
                                Log.e(LOG_TAG,"cas6a : Erreur chargement image..." + card.getItem().getPicture().getUrl());
                            }
                        }
                    });
                } else {
                    // Sinon on met l'icone
                    if(card.getItem().getIcon()!=null) {
                        Log.d(false, LOG_TAG, "cas6b : action avec icone");
                        ImageProvider.bitmapFromUrl(holder.imBackTuile.getContext(), card.getItem().getIcon(), new ImageProvider.IBitmapProvided() {
                            @Override
                            public void onImageProvided(int retCode, Bitmap finalBmp, int originWidth, int originWidthHeight) {
                                if(holder.boundCard != card) return;
                                if (retCode == 0) {

                                    int newWidth = (int) (originWidth * 0.9);
                                    Bitmap newBmp = ImageUtils.scaledByWidth(finalBmp, newWidth);

                                    holder.imBackTuile.setImageBitmap(newBmp);

                                    ViewGroup.LayoutParams layoutParams = holder.imBackTuile.getLayoutParams();
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    holder.imBackTuile.setLayoutParams(layoutParams);
                                    holder.imBackTuile.setVisibility(View.VISIBLE);
                                    holder.imBackTuile2.setVisibility(View.VISIBLE);
                                    holder.tvBigBadge.setVisibility(View.GONE);


                                    // On applique les styles si l'image est une MAImageView
                                    if(holder.imBackTuile instanceof MAImageView) {
                                        holder.imBackTuile.refreshStyle(null);
                                    }

                                    // On raffraichit
                                    holder.imBackTuile.refreshDrawableState();
                                } else {
                                    Log.e(LOG_TAG, "cas6b : Action : Erreur chargement image..." + card.getItem().getIcon());
                                }
                            }
                        });
                    } else {
                        Log.d(false, LOG_TAG, "cas6c : y'a rien à afficher");

                        // On cache le badge
                        holder.tvBadge.setVisibility(View.GONE);
                    }
                }

                // The title background is shown only when TextUtils.isNotEmpty accepts the action
                // title; otherwise title and background are cleared.
                if(TextUtils.isNotEmpty(actionQL.getTitle())) {
                    // Titre de la tuile
                    holder.tvTitle.setText(actionQL.getTitle());
                    holder.bgTitleWidget.setVisibility(ViewGroup.VISIBLE);
                } else {
                    holder.tvTitle.setText("");
                    holder.bgTitleWidget.setVisibility(ViewGroup.GONE);
                }

            } else {
                // A tile with neither section nor action gets no image, title or click handler;
                // only its title background is hidden.
                holder.bgTitleWidget.setVisibility(ViewGroup.GONE);

            }
        }
    }

    /**
     * True when the badge parameter is non-null, not blank and not "0" after trimming. Examples: "
     * 0 " gives false, "12" gives true, and "00" gives true because only the exact "0" is
     * rejected.
     */
    private boolean haveBadge(Section section){
        String badgeNb = DataProvider.getInstance().getDSProvider().getBadgeParam(section.getId());
        if(badgeNb!=null && !badgeNb.trim().equals("") && !badgeNb.trim().equals("0")){
            return true;
        }
        return false;
    }


    /**
     * Reads the section's badge parameter, caps it at three characters and lets
     * NotificationBadge.mustShow make the final visibility call; a shown badge uses the contrast
     * color for text and the icon color as its background.
     */
    private void showBadgeIfNeed(ViewHolder holder, FlowWidget card, Section section, int textColor, int textColor3) {

        String badgeNb = DataProvider.getInstance().getDSProvider().getBadgeParam(section.getId());

        // Null, blank or "0" hides the badge at once; longer strings are cut here before the
        // visibility test.
        if(badgeNb==null || badgeNb.trim().equals("") || badgeNb.trim().equals("0")){
            holder.tvBadge.setVisibility(View.GONE);
        } else if(badgeNb.length()>3) {
            // Length is measured on the untrimmed string; "1234" becomes "123", and " 1234"
            // becomes " 12".
            badgeNb = badgeNb.substring(0, 3);
        }

        if(holder.tvBadge!=null){
            // mustShow, not the checks above, decides the final visibility of the badge.
            if (!NotificationBadge.mustShow(badgeNb)) {
                holder.tvBadge.setVisibility(View.GONE);
            } else {
                if(badgeNb.length()>3) {
                    badgeNb = badgeNb.substring(0, 3);
                }
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText(badgeNb);
                // Text and background use the pair computed in onBindViewHolder, where black or
                // white is chosen for the best contrast against the icon color.
                holder.tvBadge.setTextColor(textColor3);
                holder.tvBadge.setBadgeBackgroundColor(textColor);
            }
        }
    }

    /**
     * Fills the banner from one slideshow content; null clears the title and hides the banner
     * background.
     */
    private void refreshInfoBanniere(ViewHolder holder, CommonSwContent content) {
        if(content != null){
            Log.d(false, LOG_TAG,"Raffraichissement bannière : " + content.getTitle());
            // Titre de la tuile
            holder.tvTitle.setText(content.getTitle());

            // Creation is taken as seconds and scaled to the milliseconds Date expects; 1500000000
            // becomes 1500000000000 ms. Zero or a negative value hides the date.
            if(content.getCreation()>0){
                String txtDate = DateUtils.formatedDateYear(new Date(content.getCreation()*1000));
                holder.tvDate.setText(txtDate);
                holder.tvDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
            holder.bgTitleWidget.setVisibility(ViewGroup.VISIBLE);
        } else {
            holder.tvTitle.setText("");
            holder.bgTitleWidget.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which stays in step with the notifications issued by
        // setData and the refresh methods.
        return mData.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the adapter; the fields are
     * filled once per inflated row and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvDate;
        View bgTitleWidget;
        TextView tvBigBadge;
        NotificationBadge tvBadge;
        TextView tvTitle;
        MAImageView imBackTuile;
        ImageView imBackTuile2;
        FrameLayout frameLayout;
        /**
         * Last slideshow fragment placed in this row, kept on the holder alongside its views.
         */
        Fragment frag;
        /**
         * Card last bound to this holder; callbacks compare it by reference, not equals.
         */
        FlowWidget boundCard;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);
            bgTitleWidget = itemView.findViewById(R.id.bgTitleWidget);
            tvBigBadge = itemView.findViewById(R.id.tvBigBadge);
            tvBadge = itemView.findViewById(R.id.tvBadge);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imBackTuile = itemView.findViewById(R.id.imBackTuile);
            imBackTuile2 = itemView.findViewById(R.id.imBackTuile2);

            // The frame is found by tag rather than by id, because every row inflated from the
            // layout would share that id.
            frameLayout = (FrameLayout)itemView.findViewWithTag("fragment");
            if(frameLayout != null){
                // A unique id per row lets each fragment transaction target this row's container;
                // with a shared id, replace would resolve to whichever matching container the
                // fragment manager found first. When no view carries the tag, frameLayout stays
                // null.
                frameLayout.setId(View.generateViewId());
            }
        }
    }

}
