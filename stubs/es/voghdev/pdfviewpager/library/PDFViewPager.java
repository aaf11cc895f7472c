/*
 * Stand-in for PdfViewPager's PDFViewPager (es.voghdev.pdfviewpager, not served by any registry):
 * a ViewPager showing the pages of a local PDF file, one page a screen, through PDFPagerAdapter.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        setAdapter(new PDFPagerAdapter(context, pdfPath));
    }
}
