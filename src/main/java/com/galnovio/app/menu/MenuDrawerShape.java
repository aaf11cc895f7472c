/*
 * Binds navigation items into vertical drawer rows whose icon is clipped to a shape chosen by the
 * application structure. getView inflates the row layout, and setData fills it in order. It sets
 * the label, then shows or hides a badge taken from the data provider, and picks the shape for the
 * icon view. It then offsets odd rows when the shape tiles, and finally loads the icon
 * asynchronously through ImageProvider, applying it in the callback. getLayoutManager and
 * getDecorator supply a vertical linear layout and a divider decoration for the list, and isDrawer
 * reports true.
 */
package com.galnovio.app.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.genericui.badge.NotificationBadge;
import com.galnovio.genericui.view.MAShapeImageView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.ImageUtils;
import com.galnovio.utils.UIUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.EnumShapeIcon;
import com.galnovio.utils.datatype.MenuTypeEnum;

/**
 * Presentation of an item with shape unit alone
 */
public class    MenuDrawerShape extends  IMenuGeneric{

    private static final String LOG_TAG = "MenuDrawerShape";

    private MenuTypeEnum menuType;


    /**
     * Keeps the given menu type; no other setup happens here.
     */
    public MenuDrawerShape(MenuTypeEnum type){
        menuType = type;
    }

    @Override
    public boolean isDrawer() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context mContext) {
        // Rows stack top to bottom: vertical orientation, not reversed.
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ViewHolder getView(ViewGroup container) {
        // Inflates with the container as parent but attachToRoot false, so the row gets the
        // parent's layout params without being added to it; the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_drawer_row_shape, container, false);
        return new ViewHolder(view);
    }

    @Override
    public void setData(ViewHolder holder, NavigationItem item, int position) {
        android.graphics.Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor()));
        // The icon colour is parsed after normalisation; Color.parseColor throws
        // IllegalArgumentException on an invalid colour string, which aborts binding this row. It
        // stays effectively final so the anonymous callback below can capture it.
        int colorMenuIcon = android.graphics.Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON).getColor()));


        holder.textView.setText(item.getText());
        // The badge text is looked up by section id each time the row is bound, so a recycled row
        // shows the value for its current item.
        String alert = DataProvider.getInstance().getDSProvider().getBadgeParam(item.getIdSection());
        if(!NotificationBadge.mustShow(alert)) {
            holder.badge.setVisibility(View.GONE);
        }
        else {
            // Badge text is capped at three characters, e.g. "1234" is shown as "123".
            if (alert.length() > 3)
                alert = alert.substring(0, 3);
            holder.badge.setText(alert);
            holder.badge.setVisibility(View.VISIBLE);
            // Colours are applied only after the text is set and the badge is made visible.
            ViewHolder.initColorBadge(holder.badge);
        }
        // Rows without an icon hide the image view (else branch); with an icon, the shape and
        // offset are set before the image is requested.
        if(item.getIcon() != null){
            // Starts true, so the shift applies when no shape is configured (null structure or
            // shape), and for diamond, octo, penta, both hexagon cases and the default; star,
            // heart, rect and circle set it false.
            boolean needToShift = true;
            ApplicationStructure  applicationStructure= DataProvider.getInstance().getApplicationStructure();
            if(applicationStructure!=null && applicationStructure.getTypeShape()!=null && applicationStructure.getTypeShape() != null) {
                // A shape name that matches no constant is drawn like the default branch.
                // The default branch only covers constants not listed below.
                EnumShapeIcon enumShapeIcon;
                try {
                    // valueOf matches constant names exactly and case-sensitively, e.g. "star"
                    // does not match STAR and lands in the catch. The null check above keeps
                    // valueOf from receiving null.
                    enumShapeIcon = EnumShapeIcon.valueOf(applicationStructure.getTypeShape());
                } catch (IllegalArgumentException e) {
                    enumShapeIcon = EnumShapeIcon.HEXA_VERTICAL;
                }

                switch (enumShapeIcon){
                    case STAR:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.star_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);
                        needToShift = false;
                        break;
                    case HEART:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.heart_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);
                        needToShift =false;
                        break;
                    case DIAMOND:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.diamond_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);

                        break;
                    case OCTO:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.octo_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);

                        break;
                    case PENTA:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.pentagone_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);

                        break;
                    case RECT:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.rect_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);
                        needToShift = false;
                        break;
                    case HEXA_VERTICAL:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.hexa_quart_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);

                        break;
                    case HEXA:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.hexa_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);

                        break;
                    // Only the circle gets a border: width 10, alpha 1.0 and a transparent colour.
                    case CIRCLE:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.circle_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(10);

                        ((MAShapeImageView)holder.drawable).setBorderAlpha(1.0f);
                        ((MAShapeImageView)holder.drawable).setBorderColor(Color.TRANSPARENT);
                        needToShift = false;
                        break;
                    default:
                        ((MAShapeImageView)holder.drawable).setShapeResId(R.raw.hexa_quart_gamo);
                        ((MAShapeImageView)holder.drawable).setBorderWidth(0);
                        break;
                }
            }

            // Odd rows are shifted to the right for shapes that tile
            if(needToShift) {


                // Adapter position parity decides the offset: position 3 gets a 20dp left margin,
                // position 4 gets zero. The even branch resets margins because holders are
                // recycled and may still carry an odd-row margin. New RelativeLayout.LayoutParams
                // carry no layout rules, so they replace any rules set on this view in XML.
                if (position % 2 != 0) {
                    RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The dp value is converted with the view's resources, so the offset scales
                    // with screen density.
                    relativeLayout.setMargins(UIUtils.dpToPx(20.0f, holder.drawable.getResources()), 0, 0, 0);
                    holder.drawable.setLayoutParams(relativeLayout);

                } else {
                    RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setMargins(0, 0, 0, 0);
                    holder.drawable.setLayoutParams(relativeLayout);

                }
            }

            // The bitmap arrives through a callback, so the view is made visible only inside
            // onImageProvided; until then it keeps whatever visibility it had.
            ImageProvider.bitmapFromUrl(holder.drawable.getContext(), item.getIcon(), new ImageProvider.IBitmapProvided() {
                @Override
                public void onImageProvided(int imageType, Bitmap bitmapImage, int nbUsedByMe, int heightImage) {
                    // A callback with imageType 1 leaves the view unchanged.
                    if(imageType != 1) {

                        int finalcolor = colorMenuIcon;

                            // The bitmap is scaled to 80% of nbUsedByMe in width, e.g. 100 gives
                            // 80.
                            Bitmap transformedBitmap = ImageUtils.scaledByWidth(bitmapImage, (int) (nbUsedByMe * 0.8));

                            // The scaled bitmap then passes through punchAHoleInABitmap with
                            // white, 150 and true, and the result replaces the view's image.
                            transformedBitmap = ImageUtils.punchAHoleInABitmap(transformedBitmap, Color.WHITE, 150, true);

                            holder.drawable.setImageBitmap(transformedBitmap);
                    // Only an MAShapeImageView gets refreshStyle(null) after the new bitmap is
                    // set.
                    if(holder.drawable instanceof MAShapeImageView)
                        ((MAShapeImageView)holder.drawable).refreshStyle(null);
                        holder.drawable.refreshDrawableState();
                        holder.drawable.setVisibility(View.VISIBLE);

                    }
                }
            });
        }
        else{
            holder.drawable.setVisibility(View.GONE);
        }


    }

    @Override
    public DividerItemDecoration getDecorator(Context mContext) {
        // Vertical divider decoration with both extra arguments set to zero.
        return new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 0, 0);
    }





}
